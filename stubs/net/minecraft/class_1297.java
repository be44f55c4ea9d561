// Stand-in for Minecraft's Entity, placed on one axis.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public final String name;
    public final double x;
    private final UUID uuid = UUID.randomUUID();

    public class_1297(String name, double x) {
        this.name = name;
        this.x = x;
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_5858(class_1297 other) {
        // Only x counts; Minecraft sums all three axes.
        return (x - other.x) * (x - other.x);
    }
}
