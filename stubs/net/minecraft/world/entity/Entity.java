// Stand-in for Minecraft's Entity: a type and its own UUID.
package net.minecraft.world.entity;

import java.util.UUID;

public class Entity {
    private final EntityType type;
    private final UUID uuid = UUID.randomUUID();

    public Entity(EntityType type) { this.type = type; }

    public EntityType getType() { return type; }

    public UUID getUUID() { return uuid; }
}
