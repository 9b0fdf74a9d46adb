package com.ixrolio.almanac.mixin;

import com.ixrolio.almanac.CommonClass;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2170.class)
public class CommandsMixin {

    @Shadow
    @Final
    private CommandDispatcher<class_2168> field_9832;
    /**
     * Runs at RETURN of the constructor, so the final dispatcher field has been assigned before
     * commands are registered on it.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void almanac$registerCommands(class_2170.class_5364 commandSelection, class_7157 commandBuildContext, CallbackInfo ci) {
        CommonClass.registerCommands(field_9832);
    }
}
