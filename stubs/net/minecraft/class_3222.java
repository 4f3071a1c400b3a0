// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.UUID;

public class class_3222 {
    private final UUID uuid;
    private final class_1661 inventory = new class_1661();

    public class_3222(UUID uuid) {
        this.uuid = uuid;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1937 method_51469() {
        return new class_1937();
    }

    public UUID method_5667() {
        return uuid;
    }

    /**
     * Empty body, so nothing is dropped, unlike Minecraft's dropItem.
     */
    public void method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
    }

    public void method_6078(class_1282 source) {
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            inventory.method_5447(slot, class_1799.field_8037);
        }
    }

    public void method_34225() {
    }
}
