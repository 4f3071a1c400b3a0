// Stand-in for Minecraft's Registry: an entry exists when a data pack on the class path defines it.
package net.minecraft;

import java.util.Optional;

public record class_2378<T>(class_5321<class_2378<T>> key) {
    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> entry) {
        String path = "/data/" + entry.id().namespace() + "/" + key.id().path() + "/" + entry.id().path() + ".json";
        return Optional.ofNullable(getClass().getResource(path)).map(url -> new class_6880.class_6883<>(entry));
    }
}
