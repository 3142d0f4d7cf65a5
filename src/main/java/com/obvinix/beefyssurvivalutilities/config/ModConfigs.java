/*
 * Registers ModConfig with AutoConfig using the Jankson serializer and hands the loaded instance
 * to the given setter. get reads it back from the main mod class, so it returns null if setup has
 * not run.
 */
package com.obvinix.beefyssurvivalutilities.config;

import com.obvinix.beefyssurvivalutilities.BeefysSurvivalUtilities;

import java.util.function.Consumer;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

public class ModConfigs {

    public static void setup(Consumer<ModConfig> modConfigSetter) {
        AutoConfig.register(ModConfig.class, JanksonConfigSerializer::new);

        modConfigSetter.accept(AutoConfig.getConfigHolder(ModConfig.class).getConfig());
    }

    public static ModConfig get() {
        return BeefysSurvivalUtilities.getConfig();
    }

}
