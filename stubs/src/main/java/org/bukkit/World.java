// Stand-in for the Bukkit server API: a world that keeps its blocks and prints each effect.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) { Server.print("sound " + sound + " at " + at); }

    public void spawnParticle(Particle particle, Location at, int count) { Server.print("particle " + particle + " x" + count + " at " + at); }

    /**
     * Only prints; no entity enters the world.
     */
    public Item dropItem(Location at, ItemStack item) {
        Server.print("drop " + item.getType() + " x" + item.getAmount() + " at " + at);
        return new Item();
    }

    /**
     * Always builds an ArmorStand, so any other type makes cast throw, unlike Bukkit.
     */
    public <T> T spawn(Location at, Class<T> type) { return type.cast(new ArmorStand(at)); }
}
