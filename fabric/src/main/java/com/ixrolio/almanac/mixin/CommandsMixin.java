package com.ixrolio.almanac.mixin;

import com.ixrolio.almanac.CommonClass;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Merged into Minecraft's Commands class so the mod's commands are registered on the same
 * dispatcher as the game's own.
 */
@Mixin(Commands.class)
public class CommandsMixin {

    /**
     * Shadowing exposes the target's own dispatcher field to this mixin.
     */
    @Shadow
    @Final
    private CommandDispatcher<CommandSourceStack> dispatcher;
    /**
     * Runs at the end of the constructor, after the dispatcher field is assigned; the parameters
     * must match the constructor's signature for the injection to apply, though they go unused.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void almanac$registerCommands(Commands.CommandSelection commandSelection, CommandBuildContext commandBuildContext, CallbackInfo ci) {
        CommonClass.registerCommands(dispatcher);
    }
}
