/*
 * Mod entry point whose constructor registers one handler instance on the NeoForge game event bus,
 * so that handler's per-player hit-time maps are shared by every villager attack it sees.
 */
package selvefen.plugin.villagerprotector;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

/**
 * VillagerProtector
 * ─────────────────────────────────────────────────────────────────
 * Blocks accidental villager hits.
 * Requires a double-hit confirmation within 2 seconds to attack.
 */
@Mod("villagerprotector")
public class Villagerprotector {

    public static final String MODID = "villagerprotector";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Villagerprotector(IEventBus modEventBus) {
        // An instance is registered rather than the class because the handler's subscriber method
        // is non-static.
        NeoForge.EVENT_BUS.register(new VillagerProtectorEventHandler());
        LOGGER.info("VillagerProtector loaded! Villagers are now safe from accidental hits.");
    }
}
