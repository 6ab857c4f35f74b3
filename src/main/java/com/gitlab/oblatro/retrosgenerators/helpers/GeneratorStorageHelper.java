/*
 * Rebuilds the generators saved in generators.yml at enable time, mapping each saved type string
 * to a class through determineGenerator and then replaying placement or pickup.
 */
package com.gitlab.oblatro.retrosgenerators.helpers;

import com.gitlab.oblatro.retrosgenerators.RetrosGenerators;
import com.gitlab.oblatro.retrosgenerators.generators.CoalGenerator;
import com.gitlab.oblatro.retrosgenerators.interfaces.IGenerator;

import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;

public class GeneratorStorageHelper {

  public static IGenerator determineGenerator(String type, String name, Long rate, Integer level, Double multiplier) {
    // Exact, case-sensitive match. Any other type throws IllegalArgumentException and a null type
    // throws NullPointerException, and either one ends restoreGenerators' loop.
    if (type.equals("CoalGenerator")) {
      return new CoalGenerator(name, rate, level, multiplier);
    }
    throw new IllegalArgumentException("Unknown generator type " + type);
  }

  // Picking up writes the UUID, level and stored count back onto the item.
  public static void restoreGenerators(RetrosGenerators instance) {
    // Each top-level key is a generator UUID string, and its section holds type, name, rate,
    // level, multiplier, stored and placed. A key that is not a UUID makes UUID.fromString throw.
    for (String key : instance.db.getKeys(false)) {
      ConfigurationSection saved = instance.db.getConfigurationSection(key);
      IGenerator gen = determineGenerator(
        saved.getString("type"),
        saved.getString("name"),
        saved.getLong("rate"),
        saved.getInt("level"),
        saved.getDouble("multiplier")
      );
      gen.bindUUID(UUID.fromString(key));
      gen.setStoredItems(saved.getInt("stored"));
      boolean placed = saved.getBoolean("placed");
      gen.bindInstance(instance);
      instance.registerNewGenerator(gen);
      if (placed) {
        gen.place(gen.getLocation());
      } else {
        gen.pickup();
      }
    }
  }
}
