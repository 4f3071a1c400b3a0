// The example server: loads the mod, and a player joins, dies and respawns.
package net.minecraft.server;

import java.util.UUID;
import net.fabricmc.loader.Knot;
import net.minecraft.*;
import uk.co.evmetec.soulbound.Soulbound;

public class Main {
    public static class_1661 respawn(String... items) {
        Knot.launch("soulbound.mixins.json");
        new Soulbound().onInitialize();
        UUID uuid = UUID.randomUUID();
        class_3222 player = new class_3222(uuid);
        for (int slot = 0; slot < items.length; slot++) {
            String[] parts = items[slot].split("[=:]");
            class_1799 stack = new class_1799(parts[0]);
            if (parts.length == 3) {
                class_9304.class_9305 builder = new class_9304.class_9305(stack.method_58657());
                builder.method_57550(new class_6880.class_6883<>(new class_5321<>(new class_2960(parts[1], parts[2]))), 1);
                stack.method_57379(class_9334.field_49633, builder.method_57549());
            }
            player.method_31548().method_5447(slot, stack);
        }
        player.method_34225();
        player.method_6078(new class_1282());
        player = new class_3222(uuid);
        player.method_34225();
        return player.method_31548();
    }

    /**
     * Unlike Minecraft's server Main, this prints a simulated respawn instead of starting a
     * server.
     */
    public static void main(String[] args) {
        System.out.println(respawn(args));
    }
}
