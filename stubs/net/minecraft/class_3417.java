// Stand-in for Minecraft's SoundEvents: the three sounds that EasyLog plays.
package net.minecraft;

public class class_3417 {

    public static final class_3414 field_15215 = new class_3414("block.wood.break");
    public static final class_3414 field_15037 = new class_3414("block.grass.break");
    public static final class_3414 field_14653 = new class_3414("block.grass.place");
}
