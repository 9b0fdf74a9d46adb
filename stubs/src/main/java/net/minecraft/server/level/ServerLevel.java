// Stand-in for Minecraft's ServerLevel (not the real class): a server world that keeps what is
// dropped in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<ItemStack> drops = new ArrayList<>();
}
