// Stand-in for the Bukkit server API.
package org.bukkit.event.block;

/**
 * Only one of Bukkit's five actions.
 */
public enum Action { RIGHT_CLICK_BLOCK }
