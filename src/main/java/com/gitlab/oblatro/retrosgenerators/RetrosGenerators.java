/*
 * Plugin entry point: onEnable copies out any missing config files, loads the sound and particle
 * configs and the generators.yml store, rebuilds saved generators into the shared list, then
 * registers the block listener. Other classes reach this state through the static getPlugin, the
 * public db field and the getters. onDisable calls unload on every listed generator. onCommand
 * handles the give and freeze subcommands.
 */
package com.gitlab.oblatro.retrosgenerators;

import com.gitlab.oblatro.retrosgenerators.commands.GiveGenerator;
import com.gitlab.oblatro.retrosgenerators.helpers.DatabaseHelper;
import com.gitlab.oblatro.retrosgenerators.helpers.GeneratorStorageHelper;
import com.gitlab.oblatro.retrosgenerators.helpers.LoggingHelper;
import com.gitlab.oblatro.retrosgenerators.interfaces.IGenerator;
import com.gitlab.oblatro.retrosgenerators.listeners.GeneratorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class RetrosGenerators extends JavaPlugin {

  /**
   * Set at the start of onEnable, so getPlugin returns null until the plugin has been enabled
   * once.
   */
  private static RetrosGenerators plugin;

  public DatabaseHelper db;
  private YamlConfiguration soundsConfig;
  private YamlConfiguration particlesConfig;
  private final List<IGenerator> generators = new ArrayList<IGenerator>();
  private boolean frozen;

  public static RetrosGenerators getPlugin() { return plugin; }

  @Override
  public void onEnable() {
    plugin = this;
    // With false, saveResource leaves files the server owner already has in place and copies only
    // the missing ones out of the jar.
    saveDefaultConfig();
    saveResource("sounds.yml", false);
    saveResource("particles.yml", false);
    soundsConfig = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "sounds.yml"));
    particlesConfig = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "particles.yml"));
    db = new DatabaseHelper(new File(getDataFolder(), "generators.yml"));

    // Must come after db is assigned, because restoring reads instance.db.
    GeneratorStorageHelper.restoreGenerators(this);
    getServer().getPluginManager().registerEvents(new GeneratorListener(this), this);
    LoggingHelper.success("Enabled with " + generators.size() + " generators");
  }

  @Override
  public void onDisable() {
    for (IGenerator generator : generators) {
      generator.unload();
    }
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    // Example: "/generators give CoalGenerator Mine" arrives as args [give, CoalGenerator, Mine].
    // "/generators give" alone falls through to false, so the command's usage text is shown.
    if (args.length >= 2 && args[0].equalsIgnoreCase("give")) {
      new GiveGenerator(this).give(sender, command, label, args);
      return true;
    }
    if (args.length == 1 && args[0].equalsIgnoreCase("freeze")) {
      // Each freeze flips the flag, and a new plugin instance starts unfrozen.
      frozen = !frozen;
      sender.sendMessage(frozen ? "Generators frozen" : "Generators unfrozen");
      return true;
    }
    return false;
  }

  public YamlConfiguration getSoundsConfig() { return soundsConfig; }

  public YamlConfiguration getParticlesConfig() { return particlesConfig; }

  public boolean isFrozen() { return frozen; }

  public List<IGenerator> getGenerators() { return generators; }

  public void registerNewGenerator(IGenerator generator) { generators.add(generator); }
}
