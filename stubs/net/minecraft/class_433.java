// Stand-in for Minecraft's GameMenuScreen, the pause menu.
package net.minecraft;

public class class_433 extends class_437 {
}
