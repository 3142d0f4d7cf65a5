// Stand-in for Minecraft's PlayerEntity: a name, its world, sneaking, an off-hand stack and health.
package net.minecraft;

public class class_1657 {

    private final class_2561 name;
    private final class_1937 world;
    public boolean sneaking;
    public class_1799 offHand = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654("air")).get().comp_349());
    public float health = 20;

    public class_1657(String name, class_1937 world) {
        this.name = class_2561.method_43470(name);
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public class_2561 method_5476() {
        return name;
    }

    /**
     * Takes the full amount and always returns true; Minecraft's damage applies armor and
     * invulnerability first.
     */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        health -= amount;
        return true;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("to " + name + ": " + message);
    }
}
