/*
 * Config data that AutoConfig loads and saves under the mod id. All entries sit in the easylog
 * category, and EasyLog reads them through these getters each time it handles a break or a tick.
 */
package com.obvinix.beefyssurvivalutilities.config;

import com.obvinix.beefyssurvivalutilities.BeefysSurvivalUtilities;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

@Config(name = BeefysSurvivalUtilities.MOD_ID)
public class ModConfig implements ConfigData {

    @ConfigEntry.Category("easylog")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.Gui.PrefixText
    private boolean easyLogEnabled = true;

    @ConfigEntry.Category("easylog")
    @ConfigEntry.Gui.Tooltip
    private String leafIncludeItem = "minecraft:stick";

    @ConfigEntry.Category("easylog")
    @ConfigEntry.Gui.Tooltip
    private boolean banBirch = false;

    @ConfigEntry.Category("easylog")
    @ConfigEntry.Gui.Tooltip
    private int banBirchDamage = 4;

    @ConfigEntry.Category("easylog")
    @ConfigEntry.Gui.Tooltip
    private boolean autoReplant = true;

    @ConfigEntry.Gui.CollapsibleObject
    @ConfigEntry.Category("easylog")
    @ConfigEntry.Gui.Tooltip
    private AdvancedEasyLog advancedEasyLog = new AdvancedEasyLog();

    public static class AdvancedEasyLog {
        @ConfigEntry.Gui.Tooltip
        private int maxBlocksPerTick = 50;

        public int getMaxBlocksPerTick() {
            return maxBlocksPerTick;
        }
    }

    public AdvancedEasyLog getEasyLogAdvancedSettings() {
        return advancedEasyLog;
    }

    public String getLeafIncludeItem() {
        return this.leafIncludeItem;
    }

    public boolean getBanBirch() {
        return this.banBirch;
    }

    public int getBanBirchDamage() {
        return this.banBirchDamage;
    }

    public boolean isEasyLogEnabled() {
        return easyLogEnabled;
    }

    public boolean getAutoReplant() {
        return this.autoReplant;
    }
}
