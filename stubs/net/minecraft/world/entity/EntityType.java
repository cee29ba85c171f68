// Stand-in for Minecraft's EntityType: a villager and one other mob type.
package net.minecraft.world.entity;

public enum EntityType { VILLAGER, ZOMBIE }
