/*
 * Client-side initializer whose onInitializeClient does no work.
 */
package com.obvinix.beefyssurvivalutilities.client;

import net.fabricmc.api.ClientModInitializer;

public class BeefysSurvivalUtilitiesClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
	}

}
