// Stand-in for Minecraft's SimpleOption: method_41753 is its value.
package net.minecraft;

public record class_7172<T>(T method_41753) {
}
