/*
 * Client entry point; its initialization hook does no work.
 */
package uk.co.evmetec.soulbound.client;

import net.fabricmc.api.ClientModInitializer;

public class SoulboundClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {

    }
}
