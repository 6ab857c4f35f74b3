// Stand-in for the Bukkit server API: static access to the one running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static World getWorld(String name) { return server.world.getName().equals(name) ? server.world : null; }
    /**
     * Exact match only; Bukkit also accepts a case-insensitive name prefix.
     */
    public static Player getPlayer(String name) { return server.player.getName().equals(name) ? server.player : null; }
    public static CommandSender getConsoleSender() { return Server::print; }
}
