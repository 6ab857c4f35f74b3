/*
 * Maps short keys to Bukkit sounds: addSound resolves a name with Sound.valueOf, and play looks
 * the key up and emits it at volume and pitch 1.
 */
package com.gitlab.oblatro.retrosgenerators.abstracts;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Sound;

public abstract class ASoundEmitter {

    public HashMap<String, Sound> sounds = new HashMap<String, Sound>();

    public void addSound(String sound, String key) {
        sounds.put(key, Sound.valueOf(sound));
    }

    public void play(String key, Location loc) {
        loc.getWorld().playSound(loc, sounds.get(key), 1, 1);
    }
}
