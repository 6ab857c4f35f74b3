// Stand-in for the Bukkit server API.
package org.bukkit;

public enum ChatColor {
    /**
     * Only six of Bukkit's colours.
     */
    LIGHT_PURPLE('d'), RESET('r'), WHITE('f'), GREEN('a'), YELLOW('e'), RED('c');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
