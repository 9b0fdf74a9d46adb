// Stand-in for FML's FMLEnvironment (not the real class): production unless started with
// -Dneoforge.development=true.
package net.neoforged.fml.loading;

public class FMLEnvironment {
    public static final boolean production = !Boolean.getBoolean("neoforge.development");
}
