// Stand-in for Minecraft's ChatFormatting: only the styles the mod uses.
package net.minecraft;

public enum ChatFormatting { GOLD, BOLD, YELLOW, WHITE, AQUA, GREEN, GRAY }
