// Stand-in for Minecraft's PlayerInventory: 36 main slots, armor and offhand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public boolean method_5442() {
        return Arrays.stream(stacks).allMatch(class_1799::method_7960);
    }

    public int method_5439() {
        return stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    public boolean method_7394(class_1799 stack) {
        for (int slot = 0; slot < 36; slot++) {
            if (stacks[slot].method_7960()) {
                stacks[slot] = stack;
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike Minecraft's offerOrDrop, a stack that finds no empty main slot is lost here instead
     * of dropped.
     */
    public void method_7398(class_1799 stack) {
        method_7394(stack);
    }

    @Override
    public String toString() {
        return Arrays.stream(stacks).filter(stack -> !stack.method_7960()).toList().toString();
    }
}
