// Stand-in for Brigadier's FloatArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class FloatArgumentType {
    public static ArgumentType<Float> floatArg(float min, float max) {
        // Accepts 1e0 or 2f, which Brigadier rejects.
        return word -> ArgumentType.bounded("Float", Float.parseFloat(word), min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return (Float) context.arguments.get(name);
    }
}
