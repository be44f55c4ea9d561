// Stand-in for Minecraft's Registry.
package net.minecraft;

import java.util.Map;

public record class_2378<T>(Map<class_2960, T> entries) {
    public T method_10223(class_2960 id) {
        return entries.get(id);
    }
}
