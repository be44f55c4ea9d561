package vz11.deathsound;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1109;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * Handles death event detection and sound playback.
 * Tracks recently dead entities and prevents duplicate sound triggers.
 * Client-side only - plays sounds for deaths within render distance.
 */
public class DeathsoundEvents {
    // Entities found dead this tick; their cooldown does not run out while they stay dead
    private static final Set<UUID> recentlyDead = new HashSet<>();

    // Tracks when each entity was processed to avoid duplicate sounds
    // Key: UUID, Value: ticks until can trigger again
    private static final Map<UUID, Integer> processedDeaths = new HashMap<>();

    private static final int TICKS_PER_SECOND = 20;

    /**
     * Registers the death listener that plays sounds client-side.
     * Detects entity deaths and plays appropriate sound based on configuration.
     */
    public static void registerDeathListener() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // If either is null, all tracking is dropped so that no cooldowns carry over.
            if (client.field_1687 == null || client.field_1724 == null) {
                recentlyDead.clear();
                processedDeaths.clear();
                return;
            }

            // Decrement cooldowns for all tracked deaths and remove expired ones
            processedDeaths.entrySet().removeIf(entry -> {
                int newValue = entry.getValue() - 1;
                if (newValue <= 0 && !recentlyDead.contains(entry.getKey())) {
                    return true; // Remove from map
                }
                entry.setValue(newValue);
                return false;
            });

            // Reset the per-tick set of dead entities
            recentlyDead.clear();

            // Check all entities in the client world for death state
            for (class_1297 entity : client.field_1687.method_18112()) {
                // Only class_1309 instances are checked; no other entity is ever tracked.
                if (entity instanceof class_1309 living) {
                    // Check if entity just died and we haven't processed it recently
                    if (living.method_29504() && !processedDeaths.containsKey(entity.method_5667())) {
                        // Mark as dead and set cooldown
                        recentlyDead.add(entity.method_5667());

                        // Set cooldown in ticks based on configured respawn cooldown in seconds
                        int cooldownTicks = Deathsound.CONFIG.respawnCooldown * TICKS_PER_SECOND;
                        // Keyed by UUID, so an entity that reappears under the same UUID stays
                        // silent until this entry expires. The entry is set even when
                        // shouldPlaySound refuses, so an out-of-range death does not play later on
                        // coming into range.
                        processedDeaths.put(entity.method_5667(), cooldownTicks);

                        if (shouldPlaySound(entity)) {
                            playDeathSound(entity);
                        }
                    } else if (living.method_29504()) {
                        // Already-tracked dead entities are re-marked each tick so their entries
                        // outlive the countdown.
                        recentlyDead.add(entity.method_5667());
                    }
                }
            }

            // Clean up processedDeaths if it gets too large
            if (processedDeaths.size() > 1000) {
                // Drops every cooldown at once, so entities still dead will trigger the sound
                // again on the next tick.
                processedDeaths.clear();
            }
        });
    }

    /**
     * Determines if a sound should be played based on configuration and distance.
     *
     * @param entity The entity that died
     * @return true if sound should be played, false otherwise
     */
    private static boolean shouldPlaySound(class_1297 entity) {
        class_310 client = class_310.method_1551();

        // Distance check - only play if entity is within render distance
        double distanceSq = client.field_1724.method_5858(entity);
        // Convert render distance to blocks and square it for comparison
        double renderDistanceSq = Math.pow(client.field_1690.method_42503().method_41753() * 16, 2);
        if (distanceSq > renderDistanceSq) {
            return false;
        }

        // Configuration-based filtering
        if (!Deathsound.CONFIG.playAllDeaths) {
            // Player-only mode still applies the distance check above first.
            return entity instanceof class_1657;
        }

        return true;
    }

    /**
     * Plays the configured death sound.
     *
     * @param entity The entity that died (not used for playback)
     */
    public static void playDeathSound(class_1297 entity) {
        class_310 client = class_310.method_1551();

        // Resolved on every call, so config changes apply to the next death without a reload.
        String soundId = Deathsound.CONFIG.getSoundId(Deathsound.CONFIG.selectedSound);

        try {
            // Parse the identifier
            String[] parts = soundId.split(":", 2);
            String namespace = parts.length > 1 ? parts[0] : "minecraft";
            String path = parts.length > 1 ? parts[1] : parts[0];

            class_2960 soundIdentifier = class_2960.method_60655(namespace, path);

            // Get the sound event from registry
            class_3414 soundEvent = class_7923.field_41172.method_10223(soundIdentifier);

            // An identifier that parses but is not found in the registry plays nothing and logs
            // nothing.
            if (soundEvent != null) {
                // Play as a non-positional sound, at the configured pitch and volume
                client.method_1483().method_4873(
                    class_1109.method_4757(soundEvent, Deathsound.CONFIG.pitch, Deathsound.CONFIG.volume)
                );
            }
        } catch (Exception e) {
            // Catches everything so that a bad sound setting cannot break the tick handler that
            // calls this.
            System.err.println("Failed to play death sound: " + e.getMessage());
        }
    }
}
