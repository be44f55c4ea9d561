// Stand-in for Brigadier's StringArgumentType: one word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    public static ArgumentType<String> string() {
        // Accepts characters Brigadier's unquoted strings reject.
        return word -> word;
    }

    public static String getString(CommandContext<?> context, String name) {
        return (String) context.arguments.get(name);
    }
}
