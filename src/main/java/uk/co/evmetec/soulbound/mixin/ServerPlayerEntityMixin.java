package uk.co.evmetec.soulbound.mixin;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1282;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uk.co.evmetec.soulbound.enchantment.SoulboundEnchantment;

@Mixin(class_3222.class)
public class ServerPlayerEntityMixin {
    /**
     * Static and keyed by player UUID, then by slot index, so entries are found by player rather
     * than by this instance. Concurrent because one map serves every player.
     */
    @Unique
    private static final Map<UUID, Map<Integer, class_1799>> SOULBOUND_ITEMS = new ConcurrentHashMap<>();

    /**
     * Injects into the onDeath method of ServerPlayerEntity to handle soulbound items when a player dies.
     *
     * @param source The damage source that killed the player
     * @param ci Callback info for the injection
     */
    @Inject(method = "method_6078(Lnet/minecraft/class_1282;)V", at = @At("HEAD"))
    private void onPlayerDeath(class_1282 source, CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;

        // Access the player's inventory
        class_1661 playerInventory = player.method_31548();
        // Slot index is kept so each item can go back where it was.
        Map<Integer, class_1799> soulboundItems = new HashMap<>();

        if (playerInventory.method_5442()) {
            return;
        }

        // Store any item that has the soulbound enchantment
        for (int i = 0; i < playerInventory.method_5439(); i++) {
            class_1799 itemStack = playerInventory.method_5438(i);
            if (!itemStack.method_7960() && soulbound$hasEnchantment(player.method_51469(), itemStack)) {
                // Store the actual item stack
                soulboundItems.put(i, itemStack.method_7972()); // Copy to ensure no unintended mutations

                // Remove the soulbound item from the player's inventory immediately
                playerInventory.method_5447(i, class_1799.field_8037);
            }
        }

        // Only a non-empty map is stored, so a death with nothing soulbound never overwrites an
        // entry still pending for this player.
        if (soulboundItems.isEmpty()) {
            return;
        }

        // Store the soulbound items in the custom map
        SOULBOUND_ITEMS.put(player.method_5667(), soulboundItems);
    }

    @Inject(method = "method_34225()V", at = @At("HEAD"))
    private void onPlayerRespawn(CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;

        // Quick exit when no player has items waiting.
        if (SOULBOUND_ITEMS.isEmpty()) {
            return;
        }

        soulbound$returnItems(player);
    }

    @Inject(method = "method_34225()V", at = @At("HEAD"))
    private void onPlayerConnect(CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        class_1661 inventory = player.method_31548();

        // Iterate through the entire player inventory
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);

            // Check if the stack has the old soulbound enchantment
            if (!stack.method_7960() && soulbound$hasOldSoulbound(player.method_51469(), stack)) {
                // Get the enchantments component of the item
                class_9304 enchantmentsComponent = stack.method_58657();

                if (enchantmentsComponent == null) continue;
                // Both keys must resolve in the enchantment registry; if either is missing the
                // stack is left unchanged.
                Optional<class_6880.class_6883<class_1887>> oldSoulboundEntry = player.method_51469().method_30349().method_30530(class_7924.field_41265).method_46746(OLD_SOULBOUND);
                Optional<class_6880.class_6883<class_1887>> newSoulboundEntry = player.method_51469().method_30349().method_30530(class_7924.field_41265).method_46746(SoulboundEnchantment.SOULBOUND);

                if (oldSoulboundEntry.isEmpty() || newSoulboundEntry.isEmpty()) {
                    continue;
                }
                // Copy to a new builder
                class_9304.class_9305 builder = new class_9304.class_9305(enchantmentsComponent);
                // Remove the old soulbound enchantment
                builder.method_57548(enchantment -> enchantment.method_40225(OLD_SOULBOUND));
                // Checked before the component is replaced: an existing new enchantment keeps its
                // level, otherwise it is added at level 1.
                if (!soulbound$hasEnchantment(player.method_51469(), stack)) {
                    builder.method_57550(newSoulboundEntry.get(), 1);
                }


                // The rebuilt component replaces the old one on the same stack.
                stack.method_57379(class_9334.field_49633, builder.method_57549());
            }
        }
    }

    @Unique
    private void soulbound$returnItems(class_3222 player) {
        // Removed rather than read, so each stored set is handed back at most once.
        Map<Integer, class_1799> soulboundItems = SOULBOUND_ITEMS.remove(player.method_5667());

        if (soulboundItems == null || soulboundItems.isEmpty()) {
            return;
        }

        class_1661 playerInventory = player.method_31548();

        // Restore each soulbound item to its original slot if possible, or handle accordingly
        soulboundItems.forEach((slot, itemStack) -> {
            // Ensure the slot is within the inventory range
            if (slot >= 0 && slot < playerInventory.method_5439()) {
                class_1799 existingStack = playerInventory.method_5438(slot);

                // If the slot is empty, place the soulbound item back
                if (existingStack.method_7960()) {
                    // The stored copy returns to the slot it was taken from.
                    playerInventory.method_5447(slot, itemStack);
                } else {
                    // Try to find an alternate slot in the inventory
                    boolean inserted = playerInventory.method_7394(itemStack);

                    // If no space is available, drop the item at the player's location
                    if (!inserted) {
                        player.method_7329(itemStack, true, false);
                    }
                }
            } else {
                // If the stored slot is out of bounds, insert into inventory or drop it
                playerInventory.method_7398(itemStack);
            }
        });
    }

    @Unique
    private boolean soulbound$hasEnchantment(class_1937 world, class_1799 stack) {
        // False when the key is not in the registry, so no item is kept unless SOULBOUND is
        // registered.
        return world.method_30349().method_30530(class_7924.field_41265)
                .method_46746(SoulboundEnchantment.SOULBOUND)
                .map(enchantmentReference -> class_1890.method_8225(enchantmentReference, stack) > 0)
                .orElse(false);
    }

    /**
     * Older key; stacks carrying it are converted to SOULBOUND.
     */
    @Unique
    private static final class_5321<class_1887> OLD_SOULBOUND = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("soulbound_enchantment", "soulbound"));
    @Unique
    private boolean soulbound$hasOldSoulbound(class_1937 world, class_1799 stack) {
        class_6880<class_1887> entry = world.method_30349().method_30530(class_7924.field_41265)
                .method_46746(OLD_SOULBOUND)
                .orElse(null);
        // entry is null when OLD_SOULBOUND is not registered, which gives false.
        return entry != null && class_1890.method_8225(entry, stack) > 0;
    }
}
