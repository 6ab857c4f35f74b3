// Stand-in for the Bukkit server API: the server, its scheduler and its console (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private record Task(Runnable job, long period, long[] due) {}

    final World world = new World("world");
    final Player player = new Player("Steve");
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int nextId = 1;
    private long now;
    private final YamlConfiguration description = new YamlConfiguration();
    private final PrintStream out;
    private final String name;
    private final File dataFolder;
    private JavaPlugin plugin;

    public Server(File folder, PrintStream out) {
        Bukkit.server = this;
        this.out = out;
        description.load(new InputStreamReader(getClass().getClassLoader().getResourceAsStream("plugin.yml")));
        name = description.getString("name");
        dataFolder = new File(folder, "plugins/" + name);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!server.run(line)) {
                return;
            }
        }
        server.disable();
    }

    // Colour codes show in the terminal as green (for \u00a7a) or the default colour.
    public static void print(String line) {
        String shown = line.replace("\u00a7a", "\u001b[92m").replaceAll("\u00a7.", "\u001b[0m");
        Bukkit.server.out.println(shown.equals(line) ? line : shown + "\u001b[0m");
    }

    public void enable() throws ReflectiveOperationException {
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        print("[" + name + "] Enabling " + name + " v" + description.getString("version"));
        plugin.onEnable();
    }

    public void disable() {
        print("[" + name + "] Disabling " + name);
        plugin.onDisable();
        tasks.clear();
        listeners.clear();
    }

    /**
     * A line-driven console with no Bukkit counterpart: place, break, click, xp, tick, inv,
     * reload, stop, or a slash command declared in plugin.yml. Any exception is printed rather
     * than thrown, and only stop returns false.
     */
    public boolean run(String line) {
        String[] words = line.trim().split(" +");
        PlayerInventory inventory = player.getInventory();
        try {
            switch (words[0]) {
                case "place" -> {
                    int slot = Integer.parseInt(words[1]);
                    ItemStack item = inventory.getItem(slot);
                    Block block = block(words, 2);
                    block.setType(item.getType());
                    inventory.setItem(slot, null);
                    callEvent(new BlockPlaceEvent(block, item, player));
                }
                case "break" -> {
                    Block block = block(words, 1);
                    BlockBreakEvent event = new BlockBreakEvent(block, player);
                    callEvent(event);
                    if (event.isDropItems() && block.getType() != Material.AIR) {
                        world.dropItem(block.getLocation(), new ItemStack(block.getType()));
                    }
                    block.setType(Material.AIR);
                }
                case "click" -> {
                    player.setSneaking(words.length > 4 && words[4].equals("sneak"));
                    callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(words, 1)));
                    player.setSneaking(false);
                }
                case "xp" -> player.setLevel(Integer.parseInt(words[1]));
                case "tick" -> tick(Long.parseLong(words[1]));
                case "inv" -> {
                    for (int slot = 0; slot < inventory.getSize(); slot++) {
                        ItemStack item = inventory.getItem(slot);
                        if (item != null) {
                            print(slot + ": " + item.getType() + " x" + item.getAmount() + " "
                                    + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
                        }
                    }
                }
                case "reload" -> {
                    disable();
                    enable();
                }
                case "stop" -> {
                    disable();
                    return false;
                }
                default -> {
                    String label = words[0].replaceFirst("^/", "");
                    if (label.equals(words[0]) || description.get("commands." + label) == null) {
                        print("Unknown command: " + line);
                    } else if (!plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 1, words.length))) {
                        player.sendMessage(description.getString("commands." + label + ".usage"));
                    }
                }
            }
        } catch (Exception e) {
            print("Error: " + (e.getCause() != null ? e.getCause() : e));
        }
        return true;
    }

    private Block block(String[] words, int from) {
        return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    public Server getScheduler() { return this; }
    public Server getPluginManager() { return this; }

    /**
     * The plugin argument is ignored, whereas Bukkit ties each listener to its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    private void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Every @EventHandler method taking this event's type is invoked, in no set order
                // and without Bukkit's priorities or cancellation filtering.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable job, long delay) {
        return scheduleSyncRepeatingTask(plugin, job, delay, 0);
    }

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable job, long delay, long period) {
        tasks.put(nextId, new Task(job, period, new long[] {now + Math.max(delay, 1)}));
        return nextId++;
    }

    public void cancelTask(int id) { tasks.remove(id); }

    private void tick(long ticks) {
        for (long end = now + ticks; now < end;) {
            now++;
            // Time moves only through tick(). Each tick, due tasks run in id order over a copy of
            // the ids, and a repeating task's next due time is set before it runs, so it can
            // cancel itself.
            for (int id : List.copyOf(tasks.keySet())) {
                Task task = tasks.get(id);
                if (task != null && task.due()[0] == now) {
                    if (task.period() > 0) {
                        task.due()[0] += task.period();
                    } else {
                        tasks.remove(id);
                    }
                    task.job().run();
                }
            }
        }
    }
    public File getPluginDataFolder() { return dataFolder; }
}
