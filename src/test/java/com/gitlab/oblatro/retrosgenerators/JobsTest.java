/*
 * End-to-end tests that run the plugin inside a scripted Server, feed it console lines, and match
 * both the printed output and the YAML files it writes. Each run call builds a new Server over the
 * same temporary folder, so saved files carry over between runs within one test, which restart and
 * upgradeRefusals rely on.
 */
package com.gitlab.oblatro.retrosgenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Mine makes 4 coal each 40 ticks; "#" is a green bar, "|" a gray one.
class JobsTest {

  /**
   * A sneaking right click on the block at 1 64 1, where place puts the generator, which takes the
   * upgrade path.
   */
  static final String SNEAK = "click 1 64 1 sneak";

  @TempDir
  File dir;

  String run(String... lines) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server = new Server(dir, new PrintStream(out, true, "UTF-8"));
    server.enable();
    for (String line : lines) {
      // Shortcuts: "give" gives a CoalGenerator named Mine, and "place" places inventory slot 0 at
      // 1 64 1.
      server.run(line.equals("give") ? "/generators give CoalGenerator Mine" : line.equals("place") ? "place 0 1 64 1" : line);
    }
    // The bar replacements must run first, because the final replaceAll strips every colour escape
    // and would make green and gray bars look alike.
    return out.toString("UTF-8").replace("\u001b[92m\u2588", "#").replace("\u001b[0m\u2588", "|").replaceAll("\u001b\\[\\d+m", "");
  }

  String file(String name) throws Exception {
    return Files.readString(new File(dir, "plugins/RetrosGenerators/" + name).toPath());
  }

  @Test
  void start() throws Exception {
    assertTrue(run().contains("Enabling RetrosGenerators v1.0\n[Retro's Generators]: Enabled"));
    assertTrue(file("config.yml").contains("rate") && file("sounds.yml").contains("full") && file("particles.yml").contains("count"));
  }

  @Test
  void give() throws Exception {
    assertTrue(run("give", "/generators give CoalGenerator", "inv").contains(
        "0: COAL_BLOCK x1 Mine [Info:, Generates COAL, Level 1, Multipier 0.5, Item Cap 512, Stored Items 0]\n1: COAL_BLOCK x1 CoalGenerator"));
    assertTrue(file("generators.yml").contains("name: Mine\n  rate: 40\n  level: 1\n  multiplier: 0.5"));
  }

  @Test
  void giveFallsBackToTopLevelKeys() throws Exception {
    run();
    Files.writeString(new File(dir, "plugins/RetrosGenerators/config.yml").toPath(), "CoalGenerator:\n  rate: 30\nmultiplier: 0.25\n");
    // The config has rate only under CoalGenerator and multiplier only at the top level, and the
    // saved generator takes both, with level still 1.
    run("give");
    assertTrue(file("generators.yml").contains("rate: 30\n  level: 1\n  multiplier: 0.25"));
  }

  @Test
  void placeAndGenerate() throws Exception {
    String out = run("give", "place", "tick 5200");
    assertTrue(out.contains("label Mine at world 1.0 65.26 1.0\nlabel Lv.1 ||||||") && file("generators.yml").contains("x: 1.0"));
    assertTrue(out.contains("particle FLAME x1 at world 1.5 65.5 1.5\n".repeat(3) + "label Lv.1 ###|||"));
    assertTrue(out.contains("sound BLOCK_NOTE_BLOCK_PLING at world 1.0 64.0 1.0"));
    // Nine pieces after splitting means the output holds eight 64-coal drops.
    assertEquals(9, out.split("drop COAL x64").length);
  }

  @Test
  void collect() throws Exception {
    // At the 4 coal per 40 ticks noted above, 680 ticks make 68 coal, which comes out as a stack
    // of 64 followed by 4.
    String out = run("give", "place", "tick 680", "click 1 64 1", "tick 2", "click 1 64 1", "tick 2");
    assertTrue(out.contains("|||||| at world 1.0 65.0 1.0\ndrop COAL x64 at world 1.5 65.5 1.5\nparticle CLOUD x1"));
    assertTrue(out.endsWith("drop COAL x4 at world 1.5 65.5 1.5\nparticle CLOUD x1 at world 1.5 65.5 1.5\nsound ENTITY_ITEM_PICKUP at world 1.5 65.5 1.5\n"));
  }

  @Test
  void upgrade() throws Exception {
    assertTrue(run("give", "place", "xp 30", SNEAK, SNEAK).endsWith("Lv.3 |||||| at world 1.0 65.0 1.0\nsound ENTITY_PLAYER_LEVELUP at world 1.0 64.0 1.0\n"));
  }

  @Test
  void upgradeRefusals() throws Exception {
    assertTrue(run("give", "place", "xp 9", SNEAK).endsWith("Lv.1 |||||| at world 1.0 65.0 1.0\nmessage to Steve: Upgrading costs 10 levels\n"));
    // This run starts from the generators.yml the first run left, so the generator is already
    // placed at 1 64 1; by the last sneak it has reached max level.
    assertTrue(run("xp 100", SNEAK, SNEAK, SNEAK, SNEAK, SNEAK).endsWith("LEVELUP at world 1.0 64.0 1.0\nmessage to Steve: This generator is at its max level\n"));
  }

  @Test
  void pickup() throws Exception {
    // The 8 items stored after 80 ticks stay with the generator through break and re-place, and
    // nothing is dropped at any point.
    String out = run("give", "place", "tick 80", "break 1 64 1", "inv", "place 0 2 64 2", "tick 40");
    assertTrue(out.contains("removed at world 1.0 65.0 1.0\nlabel removed"));
    assertTrue(out.contains("Level 1, Multipier 0.5, Item Cap 512, Stored Items 8]\nlabel Mine at world 2.0"));
    assertTrue(out.endsWith("particle FLAME x1 at world 2.5 65.5 2.5\n".repeat(3) + "label Lv.1 #||||| at world 2.0 65.0 2.0\n"));
    assertTrue(!out.contains("drop"));
  }

  @Test
  void freeze() throws Exception {
    String out = run("give", "place", "/generators freeze", "tick 40", "/generators freeze", "tick 40");
    // While frozen the label reads FROZEN; after unfreezing, the next output is a particle again.
    assertTrue(out.contains("frozen\nlabel FROZEN at world 1.0 65.0 1.0\nmessage to Steve: Generators unfrozen\nparticle"));
  }

  @Test
  void restart() throws Exception {
    run("give", "place", "tick 80", "xp 10", SNEAK, "stop");
    assertTrue(run("tick 40", "stop").contains("label Lv.2 #|||||"));
    assertTrue(file("generators.yml").contains("level: 2\n  multiplier: 0.5\n  placed: true") && file("generators.yml").contains("stored: 17"));
  }

  @Test
  void reload() throws Exception {
    // reload disables and re-enables within one Server; the restored count and a later place at 2
    // 64 2 show the broken generator survives it.
    assertTrue(run("give", "place", "break 1 64 1", "reload", "place 0 2 64 2").contains("Enabled with 1 generators\nlabel Mine at world 2.0"));
  }
}
