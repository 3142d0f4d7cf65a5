// Stand-in for Minecraft's Registries: only the item registry, holding air (the empty hand) and stick.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_7923 {

    public static final Registry<class_1792> field_41178 = new Registry<>();

    static {
        field_41178.register(class_2960.method_60654("air"), new class_1792());
        field_41178.register(class_2960.method_60654("stick"), new class_1792());
    }

    public static class Registry<T> {

        private final Map<class_2960, Entry<T>> entries = new HashMap<>();

        public T register(class_2960 id, T value) {
            entries.put(id, new Entry<>(value));
            return value;
        }

        /** Empty for an id that is not registered. */
        public Optional<Entry<T>> method_10223(class_2960 id) {
            return Optional.ofNullable(entries.get(id));
        }
    }

    public record Entry<T>(T comp_349) {
    }
}
