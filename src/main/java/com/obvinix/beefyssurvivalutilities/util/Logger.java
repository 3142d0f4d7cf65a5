/*
 * Hands other code the mod's SLF4J logger, kept by BeefysSurvivalUtilities.
 */
package com.obvinix.beefyssurvivalutilities.util;

import com.obvinix.beefyssurvivalutilities.BeefysSurvivalUtilities;

public class Logger {

    public static org.slf4j.Logger get() {
        return BeefysSurvivalUtilities.LOGGER;
    }

}
