// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float health = 20;
    public int deathTime;

    public class_1309(String name, double x) {
        super(name, x);
    }

    public boolean method_29504() {
        return health <= 0;
    }
}
