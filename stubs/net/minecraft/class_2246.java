// Stand-in for Minecraft's Blocks: air and the blocks that EasyLog names, each with its id.
package net.minecraft;

/**
 * Only these blocks exist here, each a plain class_2248 with an id; in Minecraft, Blocks holds
 * every block of the game, and air, logs, leaves and saplings are their own block subclasses with
 * settings.
 */
public class class_2246 {

    public static final class_2248 field_10124 = new class_2248("air");
    public static final class_2248 field_10431 = new class_2248("oak_log");
    public static final class_2248 field_10037 = new class_2248("spruce_log");
    public static final class_2248 field_10511 = new class_2248("birch_log");
    public static final class_2248 field_10306 = new class_2248("jungle_log");
    public static final class_2248 field_10533 = new class_2248("acacia_log");
    public static final class_2248 field_10010 = new class_2248("dark_oak_log");
    public static final class_2248 field_37545 = new class_2248("mangrove_log");
    public static final class_2248 field_42729 = new class_2248("cherry_log");
    public static final class_2248 field_54715 = new class_2248("pale_oak_log");
    public static final class_2248 field_22118 = new class_2248("crimson_stem");
    public static final class_2248 field_22111 = new class_2248("warped_stem");
    public static final class_2248 field_10519 = new class_2248("stripped_oak_log");
    public static final class_2248 field_10436 = new class_2248("stripped_spruce_log");
    public static final class_2248 field_10366 = new class_2248("stripped_birch_log");
    public static final class_2248 field_10254 = new class_2248("stripped_jungle_log");
    public static final class_2248 field_10622 = new class_2248("stripped_acacia_log");
    public static final class_2248 field_10244 = new class_2248("stripped_dark_oak_log");
    public static final class_2248 field_37548 = new class_2248("stripped_mangrove_log");
    public static final class_2248 field_42732 = new class_2248("stripped_cherry_log");
    public static final class_2248 field_54716 = new class_2248("stripped_pale_oak_log");
    public static final class_2248 field_22119 = new class_2248("stripped_crimson_stem");
    public static final class_2248 field_22112 = new class_2248("stripped_warped_stem");
    public static final class_2248 field_10503 = new class_2248("oak_leaves");
    public static final class_2248 field_9988 = new class_2248("spruce_leaves");
    public static final class_2248 field_10539 = new class_2248("birch_leaves");
    public static final class_2248 field_10335 = new class_2248("jungle_leaves");
    public static final class_2248 field_10098 = new class_2248("acacia_leaves");
    public static final class_2248 field_10035 = new class_2248("dark_oak_leaves");
    public static final class_2248 field_37551 = new class_2248("mangrove_leaves");
    public static final class_2248 field_42731 = new class_2248("cherry_leaves");
    public static final class_2248 field_54714 = new class_2248("pale_oak_leaves");
    public static final class_2248 field_10541 = new class_2248("nether_wart_block");
    public static final class_2248 field_22115 = new class_2248("warped_wart_block");
    public static final class_2248 field_10566 = new class_2248("dirt");
    public static final class_2248 field_10520 = new class_2248("podzol");
    public static final class_2248 field_10402 = new class_2248("mycelium");
    public static final class_2248 field_10253 = new class_2248("coarse_dirt");
    public static final class_2248 field_28685 = new class_2248("rooted_dirt");
    public static final class_2248 field_28681 = new class_2248("moss_block");
    public static final class_2248 field_37576 = new class_2248("mud");
    public static final class_2248 field_54731 = new class_2248("pale_moss_block");
    public static final class_2248 field_10394 = new class_2248("oak_sapling");
    public static final class_2248 field_10217 = new class_2248("spruce_sapling");
    public static final class_2248 field_10575 = new class_2248("birch_sapling");
    public static final class_2248 field_10276 = new class_2248("jungle_sapling");
    public static final class_2248 field_10385 = new class_2248("acacia_sapling");
    public static final class_2248 field_10160 = new class_2248("dark_oak_sapling");
    public static final class_2248 field_37544 = new class_2248("mangrove_propagule");
    public static final class_2248 field_42727 = new class_2248("cherry_sapling");
    public static final class_2248 field_54712 = new class_2248("pale_oak_sapling");
    public static final class_2248 field_22121 = new class_2248("crimson_fungus");
    public static final class_2248 field_22114 = new class_2248("warped_fungus");
}
