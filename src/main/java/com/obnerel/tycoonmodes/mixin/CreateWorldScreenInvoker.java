/*
 * Mixin accessor that lets other code call the create-world screen's onCreate method directly,
 * starting world creation.
 */
package com.obnerel.tycoonmodes.mixin;

import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(CreateWorldScreen.class)
public interface CreateWorldScreenInvoker {
    /**
     * Calling tycoonmodes$create on a CreateWorldScreen cast to this interface runs its onCreate.
     */
    @Invoker("onCreate")
    void tycoonmodes$create();
}
