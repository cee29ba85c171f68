// Example: plays the host's part. It constructs the mod as the loader would, then lets one
// server player hit a villager for each stdin line "villager", a zombie for any other line.
import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import selvefen.plugin.villagerprotector.Villagerprotector;

public class ExampleHost {
    public static void main(String[] args) throws Exception {
        new Villagerprotector(BusBuilder.builder().build());
        ServerPlayer player = new ServerPlayer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            EntityType type = line.trim().equals("villager") ? EntityType.VILLAGER : EntityType.ZOMBIE;
            AttackEntityEvent hit = NeoForge.EVENT_BUS.post(new AttackEntityEvent(player, new Mob(type)));
            System.out.println("hit on " + type + (hit.isCanceled() ? ": canceled" : ": went through"));
        }
    }
}
