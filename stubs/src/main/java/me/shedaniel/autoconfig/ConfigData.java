// Stand-in for Cloth Config's ConfigData (not the real library): a config class, checked after loading.
package me.shedaniel.autoconfig;

public interface ConfigData {
    default void validatePostLoad() {
    }
}
