// Stand-in for the Bukkit server API: a YAML file, read and written by snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {

    public YamlConfiguration() { super(new LinkedHashMap<>()); }

    public void load(Reader reader) {
        Map<String, Object> loaded = new Yaml().load(reader);
        map = loaded == null ? new LinkedHashMap<>() : loaded;
    }

    /**
     * No InvalidConfigurationException here; bad YAML surfaces as a snakeyaml runtime exception.
     */
    public void load(File file) throws IOException {
        try (Reader reader = new FileReader(file)) {
            load(reader);
        }
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(map));
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (IOException e) {
            Server.print("Cannot load " + file + ": " + e);
        }
        return config;
    }
}
