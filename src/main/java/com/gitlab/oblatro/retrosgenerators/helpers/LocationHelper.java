/*
 * Centres a location in its block by flooring each coordinate and adding 0.5, so 1.2 becomes 1.5
 * and -0.3 becomes -0.5.
 */
package com.gitlab.oblatro.retrosgenerators.helpers;

import org.bukkit.Location;

public class LocationHelper {

  public static Location toCenterLocation(Location location) {
    return new Location(
      location.getWorld(),
      Math.floor(location.getX()) + 0.5,
      Math.floor(location.getY()) + 0.5,
      Math.floor(location.getZ()) + 0.5
    );
  }
}
