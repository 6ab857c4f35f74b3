/*
 * Puts the colour-code character before every character, doubling the length: a 36-character UUID
 * string comes back as 72 characters.
 */
package com.gitlab.oblatro.retrosgenerators.helpers;

import net.md_5.bungee.api.ChatColor;

public class StringColorParser {

  // Every character goes behind a colour-code character, so none of them shows.
  public static String uuidToColor(String uuid) {
    StringBuilder colored = new StringBuilder();
    for (char c : uuid.toCharArray()) {
      colored.append(ChatColor.COLOR_CHAR).append(c);
    }
    return colored.toString();
  }
}
