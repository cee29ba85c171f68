package selvefen.plugin.villagerprotector;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

/**
 * Per-player state for the two-hit check. A player is in one of three states: no entry (the next
 * hit is blocked), a pending first hit (a second hit within the window goes through), or confirmed
 * (hits go through until the cooldown lapses).
 */
public class VillagerProtectorEventHandler {

    // Track pending first-hit timestamps: player UUID -> hit time (ms)
    private final Map<UUID, Long> firstHitTime = new HashMap<>();

    // Track confirmed intentional hits: player UUID -> hit time (ms)
    private final Map<UUID, Long> confirmedHitTime = new HashMap<>();

    // 2-second window to confirm intent
    private static final long CONFIRM_WINDOW_MS = 2000L;

    // 5-second cooldown after a confirmed hit — no further cancels until then
    private static final long COOLDOWN_AFTER_HIT_MS = 5000L;

    @SubscribeEvent
    public void onPlayerAttackVillager(AttackEntityEvent event) {
        // Only attacks on the exact villager entity type are handled. Every other target passes
        // untouched.
        if (!(event.getTarget() instanceof Mob)) return;
        Mob mob = (Mob) event.getTarget();
        if (mob.getType() != EntityType.VILLAGER) return;

        // Only attacks by server-side players are tracked. Any other attacker is neither blocked
        // nor recorded.
        if (!(event.getEntity() instanceof ServerPlayer)) return;
        ServerPlayer player = (ServerPlayer) event.getEntity();

        UUID playerId = player.getUUID();
        // Wall-clock milliseconds, so a system clock change shifts every open window and cooldown.
        long now = System.currentTimeMillis();

        // If player recently confirmed an intentional hit, add a cooldown before re-triggering
        if (confirmedHitTime.containsKey(playerId)) {
            long timeSinceConfirmed = now - confirmedHitTime.get(playerId);
            // The cooldown slides. With hits at t=0, 4s and 8s all allowed, protection returns
            // only after 5s with no hit.
            if (timeSinceConfirmed < COOLDOWN_AFTER_HIT_MS) {
                // Update confirmed time so cooldown keeps resetting while they keep hitting
                confirmedHitTime.put(playerId, now);
                return; // Allow the hit through, no protection
            } else {
                // Cooldown expired, remove and re-enable protection
                confirmedHitTime.remove(playerId);
                // Clears any leftover first hit so the next hit counts as a fresh first hit and is
                // blocked.
                firstHitTime.remove(playerId);
            }
        }

        // First hit ever (or after cooldown expired)
        if (!firstHitTime.containsKey(playerId)) {
            // Cancel the hit
            event.setCanceled(true);
            firstHitTime.put(playerId, now);
            sendWarningMessage(player);
            return;
        }

        long timeSinceFirstHit = now - firstHitTime.get(playerId);

        // The check is inclusive. A second hit exactly 2000 ms after the first is still accepted.
        if (timeSinceFirstHit <= CONFIRM_WINDOW_MS) {
            // Second hit within 2 seconds — confirmed intentional, allow it through
            firstHitTime.remove(playerId);
            confirmedHitTime.put(playerId, now); // Start the 5s cooldown
            sendConfirmedMessage(player);
            // Do NOT cancel the event — hit goes through
        } else {
            // Too late — reset, cancel, warn again
            event.setCanceled(true);
            // A late hit starts a new window. After a first hit at t=0 and another at t=2.5s, a
            // hit at t=4s confirms.
            firstHitTime.put(playerId, now);
            sendWarningMessage(player);
        }
    }

    private void sendWarningMessage(ServerPlayer player) {
        // true shows the text in the action bar, not chat.
        player.displayClientMessage(
                Component.literal("⚠ VILLAGER PROTECTED ⚠")
                        .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD),
                true
        );
        // Blank chat line to set the box apart.
        player.sendSystemMessage(Component.literal(""));
        player.sendSystemMessage(
                Component.literal("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
                        .withStyle(ChatFormatting.YELLOW)
        );
        player.sendSystemMessage(
                Component.literal("  🛡 VillagerProtector")
                        .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD)
        );
        player.sendSystemMessage(
                Component.literal("  Hit blocked! Was this intentional?")
                        .withStyle(ChatFormatting.WHITE)
        );
        player.sendSystemMessage(
                Component.literal("  ➜ Hit again within 2 seconds to confirm.")
                        .withStyle(ChatFormatting.AQUA)
        );
        player.sendSystemMessage(
                Component.literal("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
                        .withStyle(ChatFormatting.YELLOW)
        );
    }

    private void sendConfirmedMessage(ServerPlayer player) {
        player.displayClientMessage(
                Component.literal("✔ Hit confirmed! Protection paused for 5s")
                        .withStyle(ChatFormatting.GREEN),
                true
        );
        player.sendSystemMessage(
                Component.literal("  ✔ Intentional hit confirmed.")
                        .withStyle(ChatFormatting.GREEN)
        );
        player.sendSystemMessage(
                Component.literal("  Protection will re-enable in 5 seconds of no hits.")
                        .withStyle(ChatFormatting.GRAY)
        );
    }
}
