// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public Location add(Vector v) { x += v.x(); y += v.y(); z += v.z(); return this; }

    /**
     * Prints the world name and coordinates separated by spaces, unlike Bukkit, whose Location
     * text is a labelled "Location{world=...}" form that also includes yaw and pitch.
     */
    @Override
    public String toString() { return world.getName() + " " + x + " " + y + " " + z; }
}
