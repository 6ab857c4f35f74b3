/*
 * Each spawnItems call schedules its own repeating task with its own counters, so several
 * fountains can run at once without sharing state.
 */
package com.gitlab.oblatro.retrosgenerators.effects;

import com.gitlab.oblatro.retrosgenerators.RetrosGenerators;
import com.gitlab.oblatro.retrosgenerators.helpers.ParticleHelper;
import com.gitlab.oblatro.retrosgenerators.helpers.SoundHelper;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * Throws items up, a stack a tick, each with the particle, the sound and a random sideways speed.
 */
public class ItemFountain {

  private final RetrosGenerators instance;
  private final String particle;
  private final Sound sound;
  private final double upSpeed;
  private final double sideSpeed;
  private final Random random = new Random();

  public ItemFountain(RetrosGenerators instance, String particle, Sound sound, double upSpeed, double sideSpeed) {
    this.instance = instance;
    this.particle = particle;
    this.sound = sound;
    this.upSpeed = upSpeed;
    this.sideSpeed = sideSpeed;
  }

  public void spawnItems(Location location, ItemStack item, int count, int stackSize) {
    // left[0] counts the items still to throw and left[1] holds the task id. The array lets the
    // lambda change one and read the other. The id is only known once scheduling returns, and it
    // is in place before the first run on a later tick.
    int[] left = {count, 0};
    left[1] = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(instance, () -> {
      ItemStack stack = item.clone();
      // Example: count 136 with stackSize 64 drops 64, 64 and 8 on three ticks, left[0] going 72,
      // 8, -56 before the cancel.
      stack.setAmount(Math.min(left[0], stackSize));
      left[0] -= stackSize;
      location.getWorld().dropItem(location, stack).setVelocity(
        new Vector((random.nextDouble() - 0.5) * sideSpeed, upSpeed, (random.nextDouble() - 0.5) * sideSpeed));
      ParticleHelper.spawnParticle(particle, location);
      SoundHelper.playSound(sound, location);
      if (left[0] <= 0) {
        Bukkit.getServer().getScheduler().cancelTask(left[1]);
      }
    }, 0, 1);
  }
}
