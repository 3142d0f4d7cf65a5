// Stand-in for Minecraft's ServerTickManager: the frozen, stepping and sprinting flags.
package net.minecraft;

public class class_8915 {

    public boolean frozen;
    public boolean stepping;
    public boolean sprinting;

    public boolean method_54754() {
        return frozen;
    }

    public boolean method_54752() {
        return stepping;
    }

    public boolean method_54670() {
        return sprinting;
    }
}
