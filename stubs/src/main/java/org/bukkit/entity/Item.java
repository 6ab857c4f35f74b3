// Stand-in for the Bukkit server API: a dropped item, which the world does not move.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Item {
    /**
     * Does nothing here, where Bukkit sets the item's motion.
     */
    public void setVelocity(Vector velocity) {}
}
