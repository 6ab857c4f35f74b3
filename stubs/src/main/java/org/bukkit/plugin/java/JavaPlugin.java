// Stand-in for the Bukkit server API: a plugin, with its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private final File dataFolder = Bukkit.getServer().getPluginDataFolder();
    private YamlConfiguration config;

    public File getDataFolder() { return dataFolder; }
    public Server getServer() { return Bukkit.getServer(); }

    public YamlConfiguration getConfig() {
        if (config == null) {
            // Reads only the file, where Bukkit also applies the bundled config.yml as defaults.
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    public void saveDefaultConfig() { saveResource("config.yml", false); }

    public void saveResource(String path, boolean replace) {
        File file = new File(dataFolder, path);
        // An existing file is kept without a message, where Bukkit logs a warning.
        if (replace || !file.exists()) {
            try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
                dataFolder.mkdirs();
                Files.write(file.toPath(), in.readAllBytes());
            } catch (IOException e) {
                Server.print("Cannot save " + file + ": " + e);
            }
        }
    }

    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
