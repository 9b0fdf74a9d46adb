// Stand-in for Minecraft's CommandBuildContext (not the real class): a parameter type of the
// Commands constructor that CommandsMixin injects into.
package net.minecraft.commands;

public interface CommandBuildContext {
}
