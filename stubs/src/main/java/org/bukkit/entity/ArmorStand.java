// Stand-in for the Bukkit server API: its name is printed as a label while it shows.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;

public class ArmorStand {
    private final Location location;
    private boolean nameVisible;

    public ArmorStand(Location location) { this.location = location; }

    /**
     * Both are ignored here; Bukkit's stand would turn invisible and stop falling.
     */
    public void setVisible(boolean visible) {}
    public void setGravity(boolean gravity) {}
    public void setCustomNameVisible(boolean visible) { nameVisible = visible; }

    public void setCustomName(String name) {
        if (nameVisible) {
            Server.print("label " + name + " at " + location);
        }
    }

    public void remove() {
        if (nameVisible) {
            Server.print("label removed at " + location);
        }
        nameVisible = false;
    }
}
