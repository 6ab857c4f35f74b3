// Stand-in for the Bukkit server API: YAML read and written by dotted paths; a missing value reads as null, 0 or false.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ConfigurationSection {
    protected Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) { this.map = map; }

    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        }
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : value;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        section.put(keys[keys.length - 1], value);
    }

    /**
     * deep is ignored and only top-level keys come back, unlike Bukkit, which with true also lists
     * nested paths.
     */
    public Set<String> getKeys(boolean deep) { return Set.copyOf(map.keySet()); }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public int getInt(String path) { return (int) getDouble(path); }
    public long getLong(String path) { return (long) getDouble(path); }
    public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }
}
