/*
 * Declares the contract for a placeable item generator: binding to the plugin and an id, placement
 * and pickup, stored item counts, levelling and a repeating production task.
 */
package com.gitlab.oblatro.retrosgenerators.interfaces;

import com.gitlab.oblatro.retrosgenerators.RetrosGenerators;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public interface IGenerator {
  /**
   * Interface fields are implicitly public static final, so these are shared constants rather than
   * per-generator state; uuid is drawn once, when the interface is initialized.
   */
  String name = "Generator";
  int level = 1;
  UUID uuid = UUID.randomUUID();
  Material material = Material.AIR;
  Material generates = Material.COAL;

  Long TICKRATE = 20L;
  Integer ITEMS_PER_CYCLE = 1;
  Double multiplier = 0.25;

  /**
   * These return an IGenerator so calls can be chained.
   */
  IGenerator bindInstance(RetrosGenerators plugin);
  IGenerator bindUUID(UUID uuid);

  UUID getUUID();
  String getName();
  ItemStack getBase();

  Material getGeneratedItem();
  Material getMaterial();

  Location getLocation();

  int getStoredCount();

  int getLevel();

  int getUpgradeCost();

  Boolean isPlaced();

  Boolean isGenerator(Object generator);

  boolean isMaxLevel();

  List<String> getParticles();

  void setStoredItems(int amount);

  void setBase(Material material);

  Boolean setLevel(int level);

  Boolean levelUp();

  void place(Location location);

  void pickup();

  void dispense();

  void clearStoredItems();

  int generateItem();
  int generateItem(int amount);

  void unload();

  Boolean startTask();
}
