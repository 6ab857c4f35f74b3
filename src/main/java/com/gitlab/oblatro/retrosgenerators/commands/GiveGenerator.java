/*
 * Gives the command sender a new generator item. args[1] picks the type and its config section,
 * and args[2], if present, names it; otherwise the type is used as the name. The generator is
 * bound to and registered with the plugin before its item goes into the sender's inventory.
 */
package com.gitlab.oblatro.retrosgenerators.commands;

import com.gitlab.oblatro.retrosgenerators.RetrosGenerators;
import com.gitlab.oblatro.retrosgenerators.helpers.GeneratorStorageHelper;
import com.gitlab.oblatro.retrosgenerators.interfaces.IGenerator;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GiveGenerator {

  private RetrosGenerators instance;

  public GiveGenerator(RetrosGenerators instance) { this.instance = instance; }

  public void give(CommandSender sender, Command command, String label, String[] args) {
    Player player = Bukkit.getPlayer(sender.getName());
    String type = args[1];
    String name = args.length == 3 ? args[2] : type;

    // Bukkit's getLong and getDouble return 0 for a missing key, so a zero here falls back to the
    // top-level rate or multiplier.
    Long rate = RetrosGenerators.getPlugin().getConfig().getLong(type + ".rate");
    Double multiplier = RetrosGenerators.getPlugin().getConfig().getDouble(type + ".multiplier");

    IGenerator gen = GeneratorStorageHelper.determineGenerator(
      type, 
      name, 
      rate != 0 ? rate : RetrosGenerators.getPlugin().getConfig().getLong("rate"), 
      1, 
      multiplier != 0 ? multiplier : RetrosGenerators.getPlugin().getConfig().getDouble("multiplier")
    );
    gen.bindInstance(instance);

    instance.registerNewGenerator(gen);
    player.getInventory().addItem(gen.getBase());
  }

}
