// Stand-in for Minecraft's ItemStack: an item's name and its enchantments.
package net.minecraft;

import java.util.Map;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799("air");
    private final String item;
    private class_9304 enchantments = new class_9304(Map.of());

    public class_1799(String item) {
        this.item = item;
    }

    public boolean method_7960() {
        return item.equals("air");
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item);
        copy.enchantments = enchantments;
        return copy;
    }

    public class_9304 method_58657() {
        return enchantments;
    }

    /**
     * Ignores the component type and stores any value as enchantments, unlike Minecraft's set.
     */
    public <T> void method_57379(class_9331<T> type, T value) {
        enchantments = (class_9304) value;
    }

    @Override
    public String toString() {
        return item + enchantments.levels();
    }
}
