// Stand-in for Minecraft's ServerCommandSource: method_9228 is its entity; its answers print, § codes left out.
package net.minecraft;

public record class_2168(class_1297 method_9228) {
    public void method_45068(class_2561 message) {
        System.out.println(message.string().replaceAll("§.", ""));
    }
}
