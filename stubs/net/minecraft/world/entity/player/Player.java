// Stand-in for Minecraft's Player; one that is not a ServerPlayer stands for a client-side player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

public class Player extends Entity {
    /**
     * getType() gives null in this stub, unlike Minecraft, where a player has the player type.
     */
    public Player() { super(null); } // nothing reads a player's type
}
