package vz11.deathsound;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Configuration manager for DeathSound mod.
 * Handles loading, saving, and managing sound presets.
 */
public class DeathsoundConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Computed once, when the class is first initialized, so the path is fixed for the rest of the
     * session.
     */
    private static final File CONFIG_FILE = new File(class_310.method_1551().field_1697, "config/deathsound.json");

    // Sound presets - available built-in sounds
    public static final Map<String, String> SOUND_PRESETS = new HashMap<>();

    static {
        SOUND_PRESETS.put("bell", "minecraft:block.bell.use");
        SOUND_PRESETS.put("experience", "minecraft:entity.experience_orb.pickup");
        SOUND_PRESETS.put("totem", "minecraft:item.totem.use");
        SOUND_PRESETS.put("levelup", "minecraft:entity.player.levelup");
        SOUND_PRESETS.put("anvil", "minecraft:block.anvil.land");
        SOUND_PRESETS.put("thunder", "minecraft:entity.lightning_bolt.thunder");
        SOUND_PRESETS.put("ding", "minecraft:entity.arrow.hit_player");
    }

    // Configuration fields
    public String selectedSound = "bell";

    // true = play for all entity deaths
    // false = play only for player deaths
    public boolean playAllDeaths = true;
    public boolean showButtonInMenu = true;
    public float volume = 1.0f;
    /**
     * No /deathsound subcommand sets pitch; only the config file sets it.
     */
    public float pitch = 1.0f;

    // Seconds before the same entity can trigger the sound again
    public int respawnCooldown = 3;

    // Custom sound names mapped to any identifier
    public Map<String, String> customSounds = new HashMap<>();

    /**
     * Rewrites the whole file on every call. On an IOException the error is only logged, and the
     * in-memory values stay changed.
     */
    public void save() {
        try {
            if (!CONFIG_FILE.getParentFile().exists()) {
                CONFIG_FILE.getParentFile().mkdirs();
            }

            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            System.err.println("Failed to save DeathSound config: " + e.getMessage());
        }
    }

    /**
     * Validates if a sound is a preset or can be parsed as an identifier.
     *
     * @param sound The sound identifier to validate
     * @return true if valid, false otherwise
     */
    public static boolean isValidSound(String sound) {
        // Check if it's a preset
        if (SOUND_PRESETS.containsKey(sound)) {
            return true;
        }

        // Otherwise it must parse as an identifier, defaulting to the minecraft namespace
        try {
            // Limit 2 keeps everything after the first colon in the path. "a:b:c" gives namespace
            // "a" and path "b:c", which the identifier parser then accepts or rejects.
            String[] parts = sound.split(":", 2);
            String namespace = parts.length > 1 ? parts[0] : "minecraft";
            String path = parts.length > 1 ? parts[1] : parts[0];

            // Try to parse as identifier
            class_2960.method_60655(namespace, path);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Gets the actual sound identifier from a preset name or returns the input as-is.
     *
     * @param sound The sound name or identifier
     * @return The sound identifier to use
     */
    public String getSoundId(String sound) {
        if (SOUND_PRESETS.containsKey(sound)) {
            return SOUND_PRESETS.get(sound);
        }
        if (customSounds.containsKey(sound)) {
            return customSounds.get(sound);
        }
        return sound;
    }

    public static DeathsoundConfig loadOrDefault() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                DeathsoundConfig loaded = GSON.fromJson(reader, DeathsoundConfig.class);
                // An empty file yields null; fall back to defaults then
                if (loaded != null) {
                    return loaded;
                }
            } catch (IOException | JsonParseException e) {
                System.err.println("Failed to load DeathSound config: " + e.getMessage());
            }
        }

        // Also reached after a read or parse failure, so the unreadable file is overwritten with
        // defaults.
        DeathsoundConfig config = new DeathsoundConfig();
        config.save();
        return config;
    }
}
