package com.obnerel.tycoonmodes.mixin;

import com.obnerel.tycoonmodes.client.ModeChoice;

import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CreateWorldScreen.class)
public class CreateWorldScreenMixin {
    /** "Create New World" asks for the mode first; the chooser submits the screen again. */
    @Inject(method = "onCreate", at = @At("HEAD"), cancellable = true)
    private void tycoonmodes$ask(CallbackInfo ci) {
        if (ModeChoice.ask((CreateWorldScreen) (Object) this)) {
            ci.cancel();
        }
    }
}
