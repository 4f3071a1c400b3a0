/*
 * Defines a registry key whose identifier has both namespace and path set to soulbound.
 */
package uk.co.evmetec.soulbound.enchantment;

import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class SoulboundEnchantment {

    public static final class_5321<class_1887> SOULBOUND = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("soulbound", "soulbound"));

    /**
     * Has no body, so calling it only triggers class initialization, which builds the key.
     */
    public static void register() {
    }
}
