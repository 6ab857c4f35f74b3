/*
 * Routes block events to generators by scanning the plugin's shared list. Placing an unplaced
 * generator's item places that generator. Right-clicking a placed one dispenses, or, when
 * sneaking, upgrades it in exchange for player levels. Breaking one picks it up and hands its item
 * to the breaker.
 */
package com.gitlab.oblatro.retrosgenerators.listeners;

import com.gitlab.oblatro.retrosgenerators.RetrosGenerators;
import com.gitlab.oblatro.retrosgenerators.helpers.SoundHelper;
import com.gitlab.oblatro.retrosgenerators.interfaces.IGenerator;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class GeneratorListener implements Listener {

  private RetrosGenerators instance;

  public GeneratorListener(RetrosGenerators instance) { this.instance = instance; }

  @EventHandler
  public void onPlace(BlockPlaceEvent event) {
    for (IGenerator gen : instance.getGenerators()) {
      // Only the first unplaced generator whose item matches is placed, and the place event itself
      // is never cancelled.
      if (!gen.isPlaced() && gen.isGenerator(event.getItemInHand())) {
        gen.place(event.getBlockPlaced().getLocation());
        return;
      }
    }
  }

  @EventHandler
  public void onInteract(PlayerInteractEvent event) {
    // Left clicks and clicks in the air leave gen null, so only a right click on a placed
    // generator's block goes on.
    IGenerator gen = event.getAction() == Action.RIGHT_CLICK_BLOCK ? placedAt(event.getClickedBlock()) : null;
    Player player = event.getPlayer();
    if (gen == null) {
      return;
    } else if (!player.isSneaking()) {
      gen.dispense();
    } else if (gen.isMaxLevel()) {
      player.sendMessage(ChatColor.RED + "This generator is at its max level");
    } else if (player.getLevel() < gen.getUpgradeCost()) {
      player.sendMessage(ChatColor.RED + "Upgrading costs " + gen.getUpgradeCost() + " levels");
    } else {
      player.setLevel(player.getLevel() - gen.getUpgradeCost());
      gen.levelUp();
      SoundHelper.playSound(instance.getSoundsConfig().getString("generator.upgrade"), gen.getLocation());
    }
  }

  @EventHandler
  public void onBreak(BlockBreakEvent event) {
    IGenerator gen = placedAt(event.getBlock());
    if (gen != null) {
      // Stops the block's own drop; the player receives the generator's item from getBase instead.
      event.setDropItems(false);
      gen.pickup();
      event.getPlayer().getInventory().addItem(gen.getBase());
    }
  }

  // isGenerator(Block) reads the saved location, which only placed generators have.
  private IGenerator placedAt(Block block) {
    for (IGenerator gen : instance.getGenerators()) {
      if (gen.isPlaced() && gen.isGenerator(block)) {
        return gen;
      }
    }
    return null;
  }
}
