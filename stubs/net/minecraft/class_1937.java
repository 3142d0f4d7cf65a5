// Stand-in for Minecraft's World: blocks kept in a map, air where nothing was set; a sound is printed as a line.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {

    public final Map<class_2338, class_2680> blocks = new HashMap<>();

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean method_8651(class_2338 pos, boolean drop, class_1657 breaker) {
        return method_8501(pos, class_2246.field_10124.method_9564());
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        System.out.printf("sound %s at %.0f %.0f %.0f%n", sound, x, y, z);
    }

    public class_8109 method_48963() {
        return new class_8109();
    }
}
