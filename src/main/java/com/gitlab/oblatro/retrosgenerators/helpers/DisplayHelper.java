/*
 * Spawns the stand once, in the constructor, at the given location; setText changes the name it
 * shows and delete removes the entity.
 */
package com.gitlab.oblatro.retrosgenerators.helpers;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;

/**
 * A floating label: an invisible armour stand that stays put and shows its name.
 */
public class DisplayHelper {

  private final ArmorStand stand;

  public DisplayHelper(Location location) {
    stand = location.getWorld().spawn(location, ArmorStand.class);
    stand.setVisible(false);
    stand.setGravity(false);
    stand.setCustomNameVisible(true);
  }

  public void setText(String text) { stand.setCustomName(text); }

  public void delete() { stand.remove(); }
}
