/*
 * Checks villager protection by posting attack events on NeoForge's game bus and reading whether
 * each one ended canceled. The mod is built once, before any test, with a fresh mod bus of its
 * own. Each test makes a new ServerPlayer, which gets its own random UUID. The timed tests sleep
 * 100 ms past the two- and five-second marks.
 */
package selvefen.plugin.villagerprotector;

import static net.minecraft.world.entity.EntityType.VILLAGER;
import static net.minecraft.world.entity.EntityType.ZOMBIE;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VillagerProtectorTest {

    @BeforeAll
    static void loadMod() {
        new Villagerprotector(BusBuilder.builder().build());
    }

    private static boolean hit(Player player, EntityType type) {
        // True means the hit was stopped, because some listener canceled the event.
        return NeoForge.EVENT_BUS.post(new AttackEntityEvent(player, new Mob(type))).isCanceled();
    }

    @Test
    void firstHitOnVillagerIsCanceledAndWarned() {
        PrintStream out = System.out;
        ByteArrayOutputStream screen = new ByteArrayOutputStream();
        // The ServerPlayer stub prints its messages to System.out, so the warning lands in this
        // buffer.
        System.setOut(new PrintStream(screen, true));
        try {
            assertTrue(hit(new ServerPlayer(), VILLAGER));
        } finally {
            // Restoring stdout in finally keeps a failed assertion from leaving later tests
            // redirected.
            System.setOut(out);
        }
        assertTrue(screen.toString().contains("VILLAGER PROTECTED"));
    }

    @Test
    void secondHitWithinTwoSecondsAndCooldownHitsGoThrough() {
        ServerPlayer player = new ServerPlayer();
        assertTrue(hit(player, VILLAGER));
        assertFalse(hit(player, VILLAGER));
        assertFalse(hit(player, VILLAGER));
    }

    @Test
    void secondHitAfterTwoSecondsIsCanceledAgain() throws InterruptedException {
        ServerPlayer player = new ServerPlayer();
        assertTrue(hit(player, VILLAGER));
        Thread.sleep(2100);
        assertTrue(hit(player, VILLAGER));
    }

    @Test
    void protectionReturnsFiveSecondsAfterLastHit() throws InterruptedException {
        ServerPlayer player = new ServerPlayer();
        // This first hit's result is not checked here; it only arms the second one.
        hit(player, VILLAGER);
        assertFalse(hit(player, VILLAGER));
        Thread.sleep(5100);
        assertTrue(hit(player, VILLAGER));
    }

    @Test
    void otherMobsAndClientPlayersAreLeftAlone() {
        assertFalse(hit(new ServerPlayer(), ZOMBIE));
        // A plain Player stands for a client-side player.
        assertFalse(hit(new Player(), VILLAGER));
    }
}
