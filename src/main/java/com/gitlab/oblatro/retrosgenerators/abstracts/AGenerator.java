/*
 * Keeps a stored item count for a placed generator block, grows it on a timer and spills it as
 * dropped items. bindInstance must come first, because sounds, config lookups and the data store
 * all go through the plugin instance. place then creates the floating text, records the location
 * and starts a self-rescheduling task that calls the subclass's generate. Each generator's state
 * is kept in the instance's db under keys prefixed by its UUID. pickup cancels the pending task
 * and saves the level and count. The static caps and flags are shared by every generator.
 */
package com.gitlab.oblatro.retrosgenerators.abstracts;

import com.gitlab.oblatro.retrosgenerators.RetrosGenerators;
import com.gitlab.oblatro.retrosgenerators.effects.ItemFountain;
import com.gitlab.oblatro.retrosgenerators.helpers.DisplayHelper;
import com.gitlab.oblatro.retrosgenerators.helpers.LocationHelper;
import com.gitlab.oblatro.retrosgenerators.helpers.LoggingHelper;
import com.gitlab.oblatro.retrosgenerators.helpers.ParticleHelper;
import com.gitlab.oblatro.retrosgenerators.helpers.StringColorParser;
import com.gitlab.oblatro.retrosgenerators.interfaces.IGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public abstract class AGenerator extends ASoundEmitter implements IGenerator {

    static Integer ITEMS_PER_CYCLE;
    /**
     * Shared by every generator: setStoredItems and generateItem never let the count exceed
     * ITEM_CAP, and levelUp and setLevel stop at LEVEL_CAP.
     */
    static Integer ITEM_CAP = 512;
    static Integer LEVEL_CAP = 5;
    /**
     * When true, reaching the cap dispenses everything at once; when false, full is set and
     * generation pauses until clearStoredItems.
     */
    static Boolean POP_WHEN_FULL = true;
    /**
     * Height in blocks of the name text above the status text.
     */
    static Double DISPLAY_OFFSET = 0.26;

    // start Unconfigurable
    private Integer level = 1;
    private RetrosGenerators instance;
    protected Material material;
    protected Material generates;
    protected ItemStack baseBlock;
    /**
     * Id of the pending delayed task; startTask overwrites it every cycle, so pickup cancels the
     * live one.
     */
    protected int taskId;
    /**
     * Gates both generateItem and startTask; pickup clears it, which stops the chain.
     */
    protected boolean placed;
    protected DisplayHelper displayHelper;
    protected DisplayHelper nameHelper;
    /**
     * Set only when the cap is reached with POP_WHEN_FULL false; while it is true, generateItem
     * adds nothing.
     */
    protected boolean full;
    public final String name;
    public final Long tickrate;
    public final Double multiplier;

    // end Unconfigurable

    private UUID uuid;
    protected int storedItemCount = 0;


    /**
     * Starts with a fresh random UUID and the coal defaults, which bindUUID can replace. baseBlock
     * is built from material here, so a later change to material leaves the item unchanged unless
     * setBase is called.
     */
    public AGenerator(String name, Long tickRate, Integer level, Double multiplier) {
        this.name = name;
        this.level = level;
        this.multiplier = multiplier;
        this.tickrate = tickRate;
        this.uuid = UUID.randomUUID();
        this.material = Material.COAL_BLOCK;
        this.generates = Material.COAL;

        this.baseBlock = new ItemStack(this.material);
    }


    @Override
    public IGenerator bindUUID(UUID uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public IGenerator bindInstance(RetrosGenerators instance) {
        this.instance = instance;
        this.registerSounds();
        this.saveBasic();
        return this;
    }

    /**
     * Reads the full, dispense and upgrade sound names from the generator section of the sounds
     * config; a name that is not a Sound constant makes addSound throw.
     */
    public void registerSounds() {
        ConfigurationSection sounds =
                this.instance
                        .getSoundsConfig()
                        .getConfigurationSection("generator");

        addSound(sounds.getString("full"), "full");
        addSound(sounds.getString("dispense"), "dispense");
        addSound(sounds.getString("upgrade"), "upgrade");
    }

    @Override
    public UUID getUUID() {
        return this.uuid;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    @Override
    public boolean isMaxLevel() {

        if (this.getLevel() == AGenerator.LEVEL_CAP) {
            return true;
        }
        return false;
    }

    @Override
    public ItemStack getBase() {
        return this.baseBlock;
    }

    @Override
    public int getUpgradeCost() {
        // Cost grows linearly with level: at level 3 with a cost-multiplier of 100, the cost is
        // 300.
        return this.getLevel() * this.instance.getConfig().getInt("cost-multiplier");
    }

    @Override
    public Material getGeneratedItem() {
        return this.generates;
    }

    @Override
    public Material getMaterial() {
        return this.material;
    }

    @Override
    public int getStoredCount() {
        return this.storedItemCount;
    }

    @Override
    public List<String> getParticles() {
        return Arrays.asList(
                this.instance.getParticlesConfig().getString("generator.generate"),
                this.instance.getParticlesConfig().getString("generator.spew")
        );
    }

    @Override
    public Location getLocation() {
        // Depends on place having stored the w, x, y and z entries under this UUID; the world is
        // looked up by name on every call.
        ConfigurationSection location = (ConfigurationSection) this.instance.db.get(this.uuid.toString() + ".location");
        return new Location(
                Bukkit.getWorld(location.getString("w")),
                location.getDouble("x"),
                location.getDouble("y"),
                location.getDouble("z"));
    }

    @Override
    public Boolean isPlaced() {
        return this.placed;
    }


    @Override
    public Boolean isGenerator(Object obj) {
        if (obj instanceof Block) {
            // Blocks match on the string form of their location, which covers the world and the
            // exact coordinates; items match on equal meta, so the name and lore set by attachMeta
            // must agree.
            return ((Block) obj).getLocation().toString().equals(this.getLocation().toString());
        }
        if (obj instanceof ItemStack) {
            return ((ItemStack) obj).getItemMeta().equals(this.getBase().getItemMeta());
        }
        return false;
    }


    @Override
    public void setStoredItems(int count) {
        // Clamps to ITEM_CAP, so 600 becomes 512; the status text is not refreshed here.
        this.storedItemCount = count <= this.ITEM_CAP ? count : this.ITEM_CAP;

    }

    @Override
    public void setBase(Material material) {
        this.baseBlock.setType(material);

    }

    @Override
    public Boolean setLevel(int level) {

        // Accepts any value up to LEVEL_CAP and refreshes the status text, which needs the
        // displayHelper created by place.
        if (level <= AGenerator.LEVEL_CAP) {
            this.level = level;
            this.displayHelper.setText(getDisplay());
            return true;
        }
        return false;

    }

    @Override
    public Boolean levelUp() {
        if (!this.isMaxLevel()) {
            this.level = this.getLevel() + 1;
            this.displayHelper.setText(getDisplay());
            return true;
        }
        return false;

    }

    /**
     * Stores the fields needed to rebuild this generator, including the concrete class's simple
     * name as type and the material names as strings, then saves the store.
     */
    private void saveBasic() {
        this.instance.db.set(this.uuid.toString() + ".name", name);
        this.instance.db.set(this.uuid.toString() + ".rate", tickrate);
        this.instance.db.set(this.uuid.toString() + ".level", level);
        this.instance.db.set(this.uuid.toString() + ".multiplier", multiplier);
        this.instance.db.set(this.uuid.toString() + ".placed", placed);
        this.instance.db.set(this.uuid.toString() + ".type", this.getClass().getSimpleName());
        this.instance.db.set(this.uuid.toString() + ".generates", generates.toString());
        this.instance.db.set(this.uuid.toString() + ".material", material.toString());
        this.instance.db.save();
    }

    @Override
    public void place(Location location) {
        this.placed = true;
        // The status text sits one block above the given location; with show-names on, a second
        // line holding the name sits DISPLAY_OFFSET above it.
        this.displayHelper = new DisplayHelper(
                new Location(
                        location.getWorld(),
                        location.getX(),
                        location.getY() + 1,
                        location.getZ()
                )
        );

        if (this.instance.getConfig().getBoolean("show-names")) {
            this.nameHelper = new DisplayHelper(
                    new Location(
                            location.getWorld(),
                            location.getX(),
                            location.getY() + 1 + AGenerator.DISPLAY_OFFSET,
                            location.getZ()
                    )
            );
            this.nameHelper.setText(this.getName());
        }
        this.displayHelper.setText(this.getDisplay());
        // saveBasic runs again so that placed=true is stored along with the location before the
        // task starts.
        this.saveBasic();
        this.instance.db.set(this.uuid.toString() + ".location.w", location.getWorld().getName());
        this.instance.db.set(this.uuid.toString() + ".location.x", location.getX());
        this.instance.db.set(this.uuid.toString() + ".location.y", location.getY());
        this.instance.db.set(this.uuid.toString() + ".location.z", location.getZ());
        this.instance.db.save();
        this.startTask();

    }

    @Override
    public void pickup() {
        // The pending cycle is cancelled, so placing it again starts just one new chain. unload
        // saves level and count, then attachMeta copies them onto the item.
        this.placed = false;
        Bukkit.getServer().getScheduler().cancelTask(this.taskId);
        this.unload();
        this.attachMeta();
        this.instance.db.set(this.uuid.toString() + ".placed", this.placed);
        this.instance.db.save();

    }

    /**
     * Rebuilds the display name and six lore lines from the current fields; the first line is
     * prefixed with a colour string derived from the UUID, and isGenerator compares this meta when
     * matching items.
     */
    protected void attachMeta() {
        ItemMeta meta = this.baseBlock.getItemMeta();
        meta.setDisplayName(this.name);
        List<String> lore = new ArrayList<String>();
        lore.add(StringColorParser.uuidToColor(this.uuid.toString()) + "Info:");
        lore.add("Generates " + this.generates.toString());
        lore.add("Level " + this.level);
        lore.add("Multipier " + this.multiplier);
        lore.add("Item Cap " + this.ITEM_CAP);
        lore.add("Stored Items " + this.storedItemCount);
        meta.setLore(lore);
        this.baseBlock.setItemMeta(meta);
    }

    @Override
    public void clearStoredItems() {
        this.storedItemCount = 0;
        this.full = false;
        this.displayHelper.setText(getDisplay());
    }


    @Override
    public int generateItem() {
        return this.generateItem(IGenerator.ITEMS_PER_CYCLE);
    }


    public String getColorizedCount() {
        // Colour bands by fill percentage: under 25 grey, under 50 white, under 75 yellow, then
        // red. For example, 256 of 512 is 50 percent and shows yellow, and a full 512 falls
        // through to the final red.
        double perc = (storedItemCount / (double) ITEM_CAP) * 100;
        if (perc < 25) {
            return ChatColor.GRAY + "" + storedItemCount;
        } else if (perc > 24 && perc < 50) {
            return ChatColor.WHITE + "" + storedItemCount;
        } else if (perc > 49 && perc < 75) {
            return ChatColor.YELLOW + "" + storedItemCount;
        } else if (perc > 74 && perc < 100) {
            return ChatColor.RED + "" + storedItemCount;
        }
        return ChatColor.RED + "" + storedItemCount;
    }

    public String getDisplay() {
        // While the plugin is frozen, the status line shows only FROZEN instead of the level and
        // bar.
        if (this.instance.isFrozen()) {
            return ChatColor.WHITE + "FROZEN";
        } else {
            return ChatColor.WHITE + "Lv." + this.getLevel() + " " + getBarDisplay();
        }
    }

    public String getBarDisplay() {
        // Six segments, with segment i green when the scaled fill exceeds i. For example, 100 of
        // 512 scales to about 1.17, giving two green and four grey; an empty generator is all
        // grey.
        double perc = (storedItemCount / (double) ITEM_CAP) * 6;
        String bars = "";

        for (int i = 0; i < 6; i++) {
            if (perc > i) {
                bars = bars + ChatColor.GREEN + "\u2588";
            } else {
                bars = bars + ChatColor.GRAY + "\u2588";
            }
        }
        return bars;
    }


    @Override
    public int generateItem(int amount) {
        // Adds nothing while full, unplaced or frozen, but still returns the current count.
        if (!this.full && this.placed && !this.instance.isFrozen()) {

            // Per-cycle yield is amount × multiplier × 10 × level − 1, e.g. 1 × 5 × 2 − 1 = 9 for
            // multiplier 0.5 at level 2; never below 0.
            int cycleYield = (int) Math.max(0, Math.floor(((amount * (this.multiplier * 10)) * this.level) - 1));
            // The cap check uses the whole cycle yield even in speed-up mode, where only one item
            // is added. For example, 505 stored plus a yield of 9 exceeds 512 and takes the full
            // branch.
            if (this.storedItemCount + cycleYield <= AGenerator.ITEM_CAP) {

                // With speed-up on, the count grows by one per cycle and startTask shortens the
                // delay instead.
                if (!this.instance.getConfig().getBoolean("speed-up")) {
                    this.storedItemCount += cycleYield;
                } else {
                    this.storedItemCount++;
                }

                // Spawn Particles
                for (int i = 0; i < this.instance.getParticlesConfig().getInt("generator.count"); i++) {
                    doParticles();
                }
            } else {
                this.play("full", this.getLocation());

                // The count is pinned to the cap first, so dispense spills the full amount and
                // then clears it back to zero.
                this.full = !AGenerator.POP_WHEN_FULL;
                this.storedItemCount = AGenerator.ITEM_CAP;
                if (AGenerator.POP_WHEN_FULL) {
                    this.dispense();
                }
            }
            this.displayHelper.setText(getDisplay());
        }

        // Refreshes the text so the FROZEN label appears even though nothing was generated.
        if (this.instance.isFrozen()) {
            this.displayHelper.setText(getDisplay());
        }

        return this.storedItemCount;
    }

    @Override
    public Boolean startTask() {
        if (this.placed) {
            // Speed-up cuts the wait by multiplier×10 ticks for each level above 1: a rate of 100
            // with multiplier 0.5 at level 3 gives 100 − 5×2 = 90 ticks. Without speed-up, the
            // plain rate is used.
            Double taskWait = this.instance.getConfig().getBoolean("speed-up") ? Math.floor(this.tickrate - (this.multiplier * 10) * (this.level - 1)) : tickrate;
            // Each run calls generate and then schedules the next run, so a chain has one pending
            // task at a time and taskId holds the latest one.
            this.taskId = Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this.instance, new Runnable() {
                public void run() {
                    generate();
                    startTask();
                }
            }, taskWait.longValue());
            return true;
        }
        return false;
    }

    /**
     * Called once per cycle by the scheduled task; subclasses define what a cycle produces.
     */
    public abstract Boolean generate();

    @Override
    public void dispense() {
        // Does nothing when empty. Otherwise it spawns the stored count one block above the block
        // centre, using the spew particle, the dispense sound and the configured stack size, then
        // clears the count and the full flag.
        if (this.storedItemCount > 0) {

            ItemFountain itemFountain = new ItemFountain(
                    this.instance,
                    this.getParticles().get(1),
                    this.sounds.get("dispense"),
                    0.5,
                    0.15);

            Vector offset = new Vector(0, 1, 0);
            ItemStack item = new ItemStack(this.getGeneratedItem());
            itemFountain.spawnItems(
                    LocationHelper.toCenterLocation(this.getLocation()).add(offset),
                    item,
                    this.storedItemCount,
                    this.instance.getConfig().getInt("item_stack_size"));
            this.clearStoredItems();
        }
    }

    private void doParticles() {
        // Uses the first configured particle, generator.generate, one block above the block
        // centre; generateItem calls this generator.count times per successful cycle.
        Vector offset = new Vector(0, 1, 0);
        ParticleHelper.spawnParticle(
                this.getParticles().get(0),
                LocationHelper.toCenterLocation(this.getLocation()).add(offset));
    }

    @Override
    public void unload() {
        // The text helpers exist only after place, and nameHelper only when show-names is on,
        // hence the null checks; the level and stored count are then written to the store.
        if (this.displayHelper != null) {
            this.displayHelper.delete();
        }
        if (this.nameHelper != null) {
            this.nameHelper.delete();
        }

        this.instance.db.set(this.uuid.toString() + ".level", this.getLevel());
        this.instance.db.set(this.uuid.toString() + ".stored", this.getStoredCount());
        this.instance.db.save();

        LoggingHelper.info("Unloaded & saved generator " + this.getUUID().toString());
    }
}
