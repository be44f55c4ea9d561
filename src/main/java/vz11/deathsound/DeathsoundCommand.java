/*
 * Builds the /deathsound command tree with Brigadier and attaches it to the dispatcher supplied by
 * the Fabric registration callback. Each subcommand changes one field of the shared
 * Deathsound.CONFIG, writes the whole config to disk at once, and reports the new value back to
 * the command source. The sound argument suggests built-in preset and custom names. Running the
 * bare command prints the current sound and a usage summary.
 */
package vz11.deathsound;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Registers the /deathsound command and its subcommands.
 */
public class DeathsoundCommand {
    /**
     * Registers the command with Fabric's API.
     */
    public static void register() {
        // The lambda runs whenever the callback supplies a dispatcher, so the tree is rebuilt each
        // time rather than kept in a static.
        CommandRegistrationCallback.EVENT.register((dispatcher, registry, environment) -> {
            dispatcher.register(
                class_2170.method_9247("deathsound")
                    .then(class_2170.method_9244("sound", StringArgumentType.string())
                        .suggests((context, builder) -> {
                            // Copying the preset keys into a new list keeps the static preset map
                            // itself from being modified by the addAll below.
                            List<String> allSounds = new ArrayList<>(DeathsoundConfig.SOUND_PRESETS.keySet());
                            allSounds.addAll(Deathsound.CONFIG.customSounds.keySet());
                            for (String sound : allSounds) {
                                builder.suggest(sound);
                            }
                            return builder.buildFuture();
                        })
                        .executes(context -> {
                            // The argument uses Brigadier's quotable string, so a name containing
                            // ':' must be quoted, e.g. "minecraft:block.bell.use", while a preset
                            // like bell can be typed bare.
                            String sound = StringArgumentType.getString(context, "sound");

                            // Validate sound
                            if (!DeathsoundConfig.isValidSound(sound)) {
                                // The error lists only the built-in presets, although isValidSound
                                // also accepts any name that parses as an identifier.
                                context.getSource().method_45068(class_2561.method_43470("§cInvalid sound. Valid presets: §e" + String.join(", ", DeathsoundConfig.SOUND_PRESETS.keySet())));
                                // Returning 0 reports the command as unsuccessful and leaves the
                                // stored sound unchanged.
                                return 0;
                            }

                            // The value is assigned before the test playback because
                            // playDeathSound reads selectedSound through getSoundId rather than
                            // taking the sound as a parameter.
                            Deathsound.CONFIG.selectedSound = sound;
                            Deathsound.CONFIG.save();

                            // Play test sound
                            if (context.getSource().method_9228() != null) {
                                // The entity is absent when the command does not come from an
                                // entity, and then no test sound plays; playback ignores the
                                // entity itself.
                                DeathsoundEvents.playDeathSound(context.getSource().method_9228());
                            }

                            context.getSource().method_45068(class_2561.method_43470("§aDeath sound set to: §e" + sound));
                            return 1;
                        })
                    )
                    .then(class_2170.method_9247("mode")
                        .then(class_2170.method_9247("all")
                            .executes(context -> {
                                // shouldPlaySound reads this flag for every new death, so the
                                // change applies from the next client tick with no restart.
                                Deathsound.CONFIG.playAllDeaths = true;
                                Deathsound.CONFIG.save();
                                context.getSource().method_45068(class_2561.method_43470("§aMode set to: §eAll entity deaths"));
                                return 1;
                            }))
                        .then(class_2170.method_9247("players")
                            .executes(context -> {
                                Deathsound.CONFIG.playAllDeaths = false;
                                Deathsound.CONFIG.save();
                                context.getSource().method_45068(class_2561.method_43470("§aMode set to: §ePlayer deaths only"));
                                return 1;
                            })))
                    .then(class_2170.method_9247("volume")
                        .then(class_2170.method_9244("value", FloatArgumentType.floatArg(0.0f, 2.0f))
                            .executes(context -> {
                                // The argument type already rejects values outside 0.0 to 2.0, so
                                // no range check is needed here.
                                float volume = FloatArgumentType.getFloat(context, "value");
                                Deathsound.CONFIG.volume = volume;
                                Deathsound.CONFIG.save();
                                context.getSource().method_45068(class_2561.method_43470("§aVolume set to: §e" + volume));
                                return 1;
                            })))
                    .then(class_2170.method_9247("gui")
                        .then(class_2170.method_9247("show")
                            .executes(context -> {
                                Deathsound.CONFIG.showButtonInMenu = true;
                                Deathsound.CONFIG.save();
                                context.getSource().method_45068(class_2561.method_43470("§aGUI button will now be shown in pause menu"));
                                return 1;
                            }))
                        .then(class_2170.method_9247("hide")
                            .executes(context -> {
                                Deathsound.CONFIG.showButtonInMenu = false;
                                Deathsound.CONFIG.save();
                                context.getSource().method_45068(class_2561.method_43470("§aGUI button will now be hidden in pause menu"));
                                return 1;
                            })))
                    .then(class_2170.method_9247("cooldown")
                        .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(0, 60))
                            .executes(context -> {
                                // The parser enforces 0 to 60. The death tracker multiplies this
                                // by 20 ticks per second, so 3 gives a 60-tick window, and 0 lets
                                // a death trigger again on the next tick once the entity is no
                                // longer dead.
                                int seconds = IntegerArgumentType.getInteger(context, "seconds");
                                // Cooldowns already counting down keep their old tick count; only
                                // deaths detected after this change use the new value.
                                Deathsound.CONFIG.respawnCooldown = seconds;
                                Deathsound.CONFIG.save();
                                context.getSource().method_45068(class_2561.method_43470("§aRespawn cooldown set to: §e" + seconds + " seconds"));
                                return 1;
                            })))
                    .then(class_2170.method_9247("list")
                        .executes(context -> {
                            context.getSource().method_45068(class_2561.method_43470("§6Available sound presets:"));
                            // The presets live in a HashMap, so the order of this listing is not
                            // fixed and may differ from the order they were added.
                            for (String preset : DeathsoundConfig.SOUND_PRESETS.keySet()) {
                                context.getSource().method_45068(class_2561.method_43470("§e- " + preset));
                            }

                            // The custom section header is printed only when at least one custom
                            // sound exists, so an empty map prints nothing extra.
                            if (!Deathsound.CONFIG.customSounds.isEmpty()) {
                                context.getSource().method_45068(class_2561.method_43470("§6Custom sounds:"));
                                for (String custom : Deathsound.CONFIG.customSounds.keySet()) {
                                    context.getSource().method_45068(class_2561.method_43470("§e- " + custom));
                                }
                            }

                            return 1;
                        }))
                    .executes(context -> {
                        // Show help message
                        context.getSource().method_45068(class_2561.method_43470("§6DeathSound §7- §eCurrently using: §b" + Deathsound.CONFIG.selectedSound));
                        context.getSource().method_45068(class_2561.method_43470("§7Use §f/deathsound <sound> §7to change the sound"));
                        context.getSource().method_45068(class_2561.method_43470("§7Use §f/deathsound list §7to see available sounds"));
                        context.getSource().method_45068(class_2561.method_43470("§7Use §f/deathsound mode <all|players> §7to change mode"));
                        context.getSource().method_45068(class_2561.method_43470("§7Use §f/deathsound gui <show|hide> §7to toggle GUI button"));
                        context.getSource().method_45068(class_2561.method_43470("§7Use §f/deathsound cooldown <seconds> §7to set respawn delay"));
                        // The bare command always succeeds, because it only reads the config and
                        // never changes it.
                        return 1;
                    })
            );
        });
    }
}
