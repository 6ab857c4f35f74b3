// Stand-in for the Bukkit server API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public record BlockPlaceEvent(Block getBlockPlaced, ItemStack getItemInHand, Player getPlayer) {}
