// Stand-in for FML's ModConfig (not the real class): the kind of a registered config.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        LOCAL
    }
}
