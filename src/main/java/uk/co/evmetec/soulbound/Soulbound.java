/*
 * Server-side entry point that runs the soulbound enchantment's registration step once at mod
 * initialization.
 */
package uk.co.evmetec.soulbound;

import net.fabricmc.api.ModInitializer;

import uk.co.evmetec.soulbound.enchantment.SoulboundEnchantment;

public class Soulbound implements ModInitializer {

    @Override
    public void onInitialize() {
        SoulboundEnchantment.register();
    }
}
