// Stand-in for the Bukkit server API.
package org.bukkit;

/**
 * Three of Bukkit's sounds.
 */
public enum Sound { BLOCK_NOTE_BLOCK_PLING, ENTITY_ITEM_PICKUP, ENTITY_PLAYER_LEVELUP }
