// Stand-in for Minecraft's Mob: an entity of a given type.
package net.minecraft.world.entity;

public class Mob extends Entity {
    public Mob(EntityType type) { super(type); }
}
