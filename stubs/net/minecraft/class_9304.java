// Stand-in for Minecraft's ItemEnchantmentsComponent: the level of each enchantment.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public record class_9304(Map<class_6880<class_1887>, Integer> levels) {
    public static class class_9305 {
        private final Map<class_6880<class_1887>, Integer> levels;

        public class_9305(class_9304 component) {
            levels = new LinkedHashMap<>(component.levels);
        }

        public void method_57548(Predicate<class_6880<class_1887>> predicate) {
            levels.keySet().removeIf(predicate);
        }

        /**
         * Stores zero or negative levels, which Minecraft's builder removes instead.
         */
        public void method_57550(class_6880<class_1887> entry, int level) {
            levels.put(entry, level);
        }

        public class_9304 method_57549() {
            return new class_9304(levels);
        }
    }
}
