// Stand-in for AutoConfig's ConfigEntry annotations, which only shape the settings screen.
package me.shedaniel.autoconfig.annotation;

public @interface ConfigEntry {

    @interface Category {
        String value();
    }

    @interface Gui {

        @interface Tooltip {
        }

        @interface PrefixText {
        }

        @interface CollapsibleObject {
        }
    }
}
