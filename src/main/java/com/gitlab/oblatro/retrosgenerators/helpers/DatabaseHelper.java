/*
 * A YamlConfiguration tied to one file: the constructor loads it when it exists and save writes
 * back to the same path.
 */
package com.gitlab.oblatro.retrosgenerators.helpers;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * generators.yml: the generators' saved state.
 */
public class DatabaseHelper extends YamlConfiguration {

  private final File file;

  public DatabaseHelper(File file) {
    this.file = file;
    // Read and write failures are only logged, so a missing or unreadable file leaves the store
    // empty and the plugin keeps running.
    try {
      if (file.exists()) {
        load(file);
      }
    } catch (IOException e) {
      LoggingHelper.error("Could not read " + file + ": " + e);
    }
  }

  public void save() {
    try {
      save(file);
    } catch (IOException e) {
      LoggingHelper.error("Could not save " + file + ": " + e);
    }
  }
}
