// Stand-in for Minecraft's MinecraftClient.
package net.minecraft;

import java.io.File;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_310 {
    private static class_310 instance;
    public final File field_1697;
    public final class_315 field_1690 = new class_315();
    private final class_1144 soundManager = new class_1144();
    public class_638 field_1687;
    public class_1657 field_1724;
    public class_437 field_1755;

    public class_310(File runDirectory) {
        field_1697 = runDirectory;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    /** Opens a screen; its buttons are then added by the AFTER_INIT listeners. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // The scaled size is fixed at 427×240; in the game it follows the window.
        ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, 427, 240);
    }

    /** One client tick: a dead mob is removed 20 ticks after it died, a dead player stays. */
    public void tick() {
        field_1687.entities.removeIf(entity -> entity instanceof class_1309 living && !(entity instanceof class_1657)
            && living.method_29504() && ++living.deathTime >= 20);
        ClientTickEvents.END_CLIENT_TICK.invoker().accept(this);
    }
}
