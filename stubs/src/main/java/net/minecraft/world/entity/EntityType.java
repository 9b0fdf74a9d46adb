// Stand-in for Minecraft's EntityType (not the real class): a kind of entity and its translation key.
package net.minecraft.world.entity;

public class EntityType<T> {
    private final String descriptionId;

    public EntityType(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String getDescriptionId() {
        return descriptionId;
    }
}
