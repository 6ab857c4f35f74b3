// Stand-in for the Bukkit server API.
package org.bukkit.util;

/**
 * Immutable here, where Bukkit's Vector is mutable.
 */
public record Vector(double x, double y, double z) {
}
