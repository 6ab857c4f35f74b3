/*
 * Prints console messages behind a purple plugin-name prefix, with white, green, yellow or red
 * text for info, success, warning and error.
 */
package com.gitlab.oblatro.retrosgenerators.helpers;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class LoggingHelper {
  /**
   * RESET ends the purple prefix so each message shows only its own level colour.
   */
  private static void wrap(String message) {
    Bukkit.getConsoleSender().sendMessage(
      "[" + ChatColor.LIGHT_PURPLE + "Retro's Generators" + ChatColor.RESET + "]: " + message
    );
  }

  public static void info(String message) { wrap(ChatColor.WHITE + message); }
  public static void success(String message) { wrap(ChatColor.GREEN + message); }
  public static void warning(String message) { wrap(ChatColor.YELLOW + message); }
  public static void error(String message) { wrap(ChatColor.RED + message); }
}
