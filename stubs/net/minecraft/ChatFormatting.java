// Stand-in for Minecraft's ChatFormatting: the colours the addon styles text with.
package net.minecraft;

public enum ChatFormatting {
    AQUA, GRAY, GOLD, RED
}
