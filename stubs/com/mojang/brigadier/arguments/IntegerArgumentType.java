// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class IntegerArgumentType {
    public static ArgumentType<Integer> integer(int min, int max) {
        // Accepts a leading plus, which Brigadier rejects.
        return word -> ArgumentType.bounded("Integer", Integer.parseInt(word), min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return (Integer) context.arguments.get(name);
    }
}
