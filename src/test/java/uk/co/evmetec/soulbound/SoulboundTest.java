/*
 * Runs a death and respawn on the given stacks and checks that only soulbound ones return, with
 * the soulbound_enchantment namespace rewritten to soulbound:soulbound at level 1.
 */
package uk.co.evmetec.soulbound;

import static org.junit.Assert.assertEquals;

import net.minecraft.server.Main;
import org.junit.Test;

public class SoulboundTest {
    @Test
    public void soulboundItemComesBackAfterDeath() {
        assertEquals("[diamond_sword{soulbound:soulbound=1}]", Main.respawn("diamond_sword=soulbound:soulbound", "dirt").toString());
    }

    @Test
    public void oldEnchantmentBecomesSoulbound() {
        assertEquals("[bow{soulbound:soulbound=1}]", Main.respawn("bow=soulbound_enchantment:soulbound").toString());
    }
}
