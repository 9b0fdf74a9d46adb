// Stand-in for Cloth Config's ConfigEntry annotations (not the real library): hints for the config
// screen, which is not built here.
package me.shedaniel.autoconfig.annotation;

public class ConfigEntry {
    public static class Gui {
        public @interface CollapsibleObject {
        }
    }
}
