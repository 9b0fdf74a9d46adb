// Stand-in for Minecraft's EnchantmentHelper (not the real class): whether a stack has an effect.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static boolean has(ItemStack stack, DataComponentType<?> effect) {
        return stack.get(effect) != null;
    }
}
