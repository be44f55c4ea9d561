// Stand-in for Minecraft's ButtonWidget, its own builder; nothing is drawn, so no position is kept.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 {
    public class_2561 message;
    public final Consumer<class_4185> onPress;

    private class_4185(class_2561 message, Consumer<class_4185> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 message, Consumer<class_4185> onPress) {
        return new class_4185(message, onPress);
    }

    public class_4185 method_46434(int x, int y, int width, int height) {
        return this;
    }

    public class_4185 method_46431() {
        return this;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }
}
