// Stand-in for Minecraft's EnchantmentEffectComponents (not the real class): here an effect that a
// stack's enchantments give is kept on the stack as a component of that type.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponentType;

public class EnchantmentEffectComponents {
    public static final DataComponentType<Boolean> PREVENT_EQUIPMENT_DROP = new DataComponentType<>();
}
