// Stand-in for Minecraft's Entity (not the real class): its type, its level and its custom name.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private Component customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component customName) {
        this.customName = customName;
    }

    /**
     * Only lists the stack in drops, empty ones too; the game spawns an item entity.
     */
    public void spawnAtLocation(ServerLevel level, ItemStack stack) {
        level.drops.add(stack);
    }
}
