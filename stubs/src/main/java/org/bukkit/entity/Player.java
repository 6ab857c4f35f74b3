// Stand-in for the Bukkit server API: the one player, whose messages are printed.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private int level;
    private boolean sneaking;

    public Player(String name) { this.name = name; }

    public String getName() { return name; }
    /**
     * Prints to the console here rather than reaching a client.
     */
    public void sendMessage(String message) { Server.print("message to " + name + ": " + message); }
    public PlayerInventory getInventory() { return inventory; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
}
