/*
 * Starts the mod and keeps its settings in one static config that the pause-menu button both shows
 * and changes: each press steps the selection through the preset names, then the custom names,
 * saves it and plays it at once.
 */
package vz11.deathsound;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_433;
import net.minecraft.class_4185;

/**
 * The mod's client entrypoint: loads the config, registers the command, the death listener
 * and the pause-menu button.
 */
public class Deathsound implements ClientModInitializer {
    public static DeathsoundConfig CONFIG;

    @Override
    public void onInitializeClient() {
        CONFIG = DeathsoundConfig.loadOrDefault();
        DeathsoundCommand.register();
        DeathsoundEvents.registerDeathListener();

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Checked on each screen init, so hiding the button takes effect the next time the
            // menu opens.
            if (screen instanceof class_433 && CONFIG.showButtonInMenu) {
                Screens.getButtons(screen).add(class_4185.method_46430(buttonLabel(), button -> {
                    // The next sound of the list that tab completion offers
                    List<String> sounds = new ArrayList<>(DeathsoundConfig.SOUND_PRESETS.keySet());
                    sounds.addAll(CONFIG.customSounds.keySet());
                    // A name outside the list gives indexOf -1 and so index 0; with 8 names, index
                    // 7 wraps to (7+1)%8 = 0.
                    CONFIG.selectedSound = sounds.get((sounds.indexOf(CONFIG.selectedSound) + 1) % sounds.size());
                    CONFIG.save();
                    DeathsoundEvents.playDeathSound(client.field_1724);
                    // The label was built once and would otherwise keep the old name.
                    button.method_25355(buttonLabel());
                }).method_46434(scaledWidth / 2 - 102, scaledHeight / 4 + 144, 204, 20).method_46431());
            }
        });
    }

    private static class_2561 buttonLabel() {
        return class_2561.method_43470("Death Sound: " + CONFIG.selectedSound);
    }
}
