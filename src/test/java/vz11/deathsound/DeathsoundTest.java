/*
 * Drives the mod end to end through Main: each test feeds text lines to Main.run, captures what
 * they print and counts the '[sound]' lines among them. Client, world and config are shared by
 * every test, so a test first sets the values it relies on rather than trusting what an earlier
 * test left or the order tests run in.
 */
package vz11.deathsound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Drives the stand-in client's lines; the client starts once, on a config holding a custom sound. */
class DeathsoundTest {
    static final Path CONFIG_FILE = Path.of("target/run/config/deathsound.json");

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(CONFIG_FILE.getParent());
        // Written before Main.start, which runs the entrypoint that loads the config, so that load
        // sees the custom sound.
        Files.writeString(CONFIG_FILE, "{\"customSounds\": {\"scream\": \"minecraft:entity.ghast.scream\"}}");
        Main.start("target/run");
    }

    static String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Main.run reports errors by printing their message, so capturing standard output collects
        // replies and errors alike.
        System.setOut(new PrintStream(printed, true));
        for (String line : lines) {
            Main.run(line);
        }
        System.setOut(out);
        return printed.toString();
    }

    /**
     * Each played sound prints one line starting with [sound], so the count is the number of
     * sounds played.
     */
    static long sounds(String printed) {
        return printed.lines().filter(line -> line.startsWith("[sound]")).count();
    }

    @Test
    void startReadsTheConfigOrWritesTheDefaults() throws Exception {
        assertEquals("minecraft:entity.ghast.scream", Deathsound.CONFIG.customSounds.get("scream"));

        // An empty file and a cut-off JSON object both load as the defaults, whose selected sound
        // is bell.
        Files.writeString(CONFIG_FILE, "");
        assertEquals("bell", DeathsoundConfig.loadOrDefault().selectedSound);
        Files.writeString(CONFIG_FILE, "{\"selectedSound\": \"anvil\",");
        assertEquals("bell", DeathsoundConfig.loadOrDefault().selectedSound);
        // With no file at all, loading writes the defaults to it.
        Files.delete(CONFIG_FILE);
        DeathsoundConfig.loadOrDefault();
        assertTrue(Files.readString(CONFIG_FILE).contains("\"selectedSound\": \"bell\""));
        // Puts the running config back into the file, which the default write just replaced.
        Deathsound.CONFIG.save();
    }

    @Test
    void helpNamesTheCurrentSound() {
        assertTrue(run("/deathsound").startsWith("DeathSound - Currently using: " + Deathsound.CONFIG.selectedSound + "\n"));
    }

    @Test
    void soundIsCheckedSavedAndPlayedOnce() throws Exception {
        // Sets a known sound first so the rejected one can be shown to leave it unchanged.
        run("/deathsound anvil");
        String printed = run("/deathsound Bad!Sound");
        assertTrue(printed.startsWith("Invalid sound. Valid presets: "));
        assertEquals(0, sounds(printed));
        assertEquals("anvil", Deathsound.CONFIG.selectedSound);

        printed = run("/deathsound thunder");
        assertEquals(1, sounds(printed));
        assertTrue(printed.contains("[sound] minecraft:entity.lightning_bolt.thunder volume"));
        assertTrue(printed.contains("Death sound set to: thunder"));
        assertTrue(Files.readString(CONFIG_FILE).contains("\"selectedSound\": \"thunder\""));

        assertTrue(run("/deathsound scream").contains("[sound] minecraft:entity.ghast.scream "));
        // A sound id that is neither a preset nor a custom name is played as given, under the
        // minecraft namespace.
        assertTrue(run("/deathsound block.note_block.pling").contains("[sound] minecraft:block.note_block.pling "));
        // An id the sound registry lacks is still accepted, but no sound line is printed.
        assertEquals("Death sound set to: no.such_sound\n", run("/deathsound no.such_sound"));
    }

    @Test
    void tabCompletesTheSoundsAndWords() {
        // The empty last word matches everything: presets, then custom names, then subcommand
        // words.
        String printed = run("tab /deathsound ");
        for (String sound : DeathsoundConfig.SOUND_PRESETS.keySet()) {
            assertTrue(printed.contains(sound + "\n"));
        }
        assertTrue(printed.contains("scream\nmode\nvolume\ngui\ncooldown\nlist\n"));
        assertEquals("players\n", run("tab /deathsound mode p"));
    }

    @Test
    void listShowsPresetsThenCustomSounds() {
        String printed = run("/deathsound list");
        assertTrue(printed.startsWith("Available sound presets:\n- "));
        assertEquals(7, printed.lines().takeWhile(line -> !line.equals("Custom sounds:")).filter(line -> line.startsWith("- ")).count());
        assertTrue(printed.endsWith("Custom sounds:\n- scream\n"));
    }

    @Test
    void volumeAndCooldownKeepToTheirBounds() throws Exception {
        // Sets in-range values first so the rejected ones below can be shown to change nothing.
        run("/deathsound volume 1.5", "/deathsound cooldown 3");
        assertEquals("Float must not be more than 2.0, found 3.0\n", run("/deathsound volume 3"));
        assertEquals("Integer must not be less than 0, found -1\n", run("/deathsound cooldown -1"));
        assertEquals(1.5f, Deathsound.CONFIG.volume);

        assertEquals("Volume set to: 0.5\n", run("/deathsound volume 0.5"));
        assertEquals("Respawn cooldown set to: 5 seconds\n", run("/deathsound cooldown 5"));
        String saved = Files.readString(CONFIG_FILE);
        assertTrue(saved.contains("\"volume\": 0.5") && saved.contains("\"respawnCooldown\": 5"));
    }

    @Test
    void deathsPlayWithinViewDistanceModeAndCooldown() {
        run("/deathsound cooldown 3", "/deathsound mode players");
        assertFalse(Deathsound.CONFIG.playAllDeaths);
        assertEquals(0, sounds(run("spawn zombie 10", "kill zombie", "tick 2")));
        assertEquals(1, sounds(run("kill me", "tick 1")));
        // A second death inside the 3-second cooldown is silent.
        assertEquals(0, sounds(run("respawn me", "tick 1", "kill me", "tick 1")));
        // After 60 more ticks the cooldown is over, so the next death below plays again.
        assertEquals(0, sounds(run("tick 60")));
        assertEquals(1, sounds(run("respawn me", "tick 1", "kill me", "tick 1")));
        run("respawn me");

        assertEquals("Mode set to: All entity deaths\n", run("/deathsound mode all"));
        // Cooldown off; the cow at x 10 is in range and 'far' at x 193 lies outside the view
        // distance, so one death sounds.
        assertEquals(1, sounds(run("/deathsound cooldown 0", "spawn cow 10", "spawn far 193", "kill cow", "kill far", "tick 30")));
    }

    @Test
    void pauseMenuButtonShowsHidesAndMovesTheSoundOn() throws Exception {
        run("/deathsound bell", "/deathsound gui show");
        assertEquals("[0] Death Sound: bell\n", run("pause"));
        assertEquals(1, sounds(run("click 0")));
        assertFalse(Deathsound.CONFIG.selectedSound.equals("bell"));
        assertEquals("[0] Death Sound: " + Deathsound.CONFIG.selectedSound + "\n", run("pause"));
        assertTrue(Files.readString(CONFIG_FILE).contains("\"selectedSound\": \"" + Deathsound.CONFIG.selectedSound + "\""));

        run("/deathsound gui hide");
        assertEquals("", run("pause"));
    }
}
