/*
 * Mod entry point. On initialization it loads the config through ModConfigs and keeps the loaded
 * instance in a static field that getConfig exposes. It then registers the EasyLog event handlers
 * and the easylog command.
 */
package com.obvinix.beefyssurvivalutilities;

import com.obvinix.beefyssurvivalutilities.command.common.EasyLogCommands;
import com.obvinix.beefyssurvivalutilities.config.ModConfig;
import com.obvinix.beefyssurvivalutilities.config.ModConfigs;
import com.obvinix.beefyssurvivalutilities.events.ModEvents;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeefysSurvivalUtilities implements ModInitializer {

	public static final String MOD_ID = "beefyssurvivalutilities";
	public static final String FRIENDLY_MOD_NAME = "Beefy's Survival Utilities";
	public static final Logger LOGGER = LoggerFactory.getLogger(FRIENDLY_MOD_NAME);

	private static ModConfig config;

	public static ModConfig getConfig() {
		return config;
	}

	@Override
	public void onInitialize() {
		// The setter lambda fills the static field here, before any handler or command is
		// registered. Until this runs, getConfig returns null.
		ModConfigs.setup(modConfig -> config = modConfig);
		ModEvents.registerEvents();
		EasyLogCommands.register();
	}

}
