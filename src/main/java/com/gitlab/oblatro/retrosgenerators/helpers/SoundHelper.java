/*
 * Plays a sound at a location with volume and pitch 1.
 */
package com.gitlab.oblatro.retrosgenerators.helpers;

import org.bukkit.Location;
import org.bukkit.Sound;

public class SoundHelper {

  /**
   * Sound.valueOf throws IllegalArgumentException when the name matches no constant.
   */
  public static void playSound(String sound, Location location) {
    location.getWorld().playSound(location, Sound.valueOf(sound), 1, 1);
  }

  public static void playSound(Sound sound, Location location) {
    location.getWorld().playSound(location, sound, 1, 1);
  }
}
