/*
 * Registers EasyLog's event handlers, then logs a debug message once done.
 */
package com.obvinix.beefyssurvivalutilities.events;

import com.obvinix.beefyssurvivalutilities.util.Logger;

public class ModEvents {

    public static void registerEvents() {
        EasyLog.registerEvent();

        Logger.get().debug("Finished registering events.");
    }

}
