/*
 * Spawns one particle whose name must match a Particle constant exactly, or valueOf throws
 * IllegalArgumentException.
 */
package com.gitlab.oblatro.retrosgenerators.helpers;

import org.bukkit.Location;
import org.bukkit.Particle;

public class ParticleHelper {

  public static void spawnParticle(String particle, Location location) {
    location.getWorld().spawnParticle(Particle.valueOf(particle), location, 1);
  }
}
