package com.obnerel.tycoonmodes.registry;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Data the mod keeps on players. */
public final class ModAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "tycoonmodes");

    /**
     * The once-commands a player has already run. Saved with the player and kept on death, so a
     * respawn does not hand out the starting kit again.
     */
    public static final Supplier<AttachmentType<List<String>>> JOIN_COMMANDS_DONE = ATTACHMENT_TYPES.register(
            "join_commands_done", () -> AttachmentType.<List<String>>builder(() -> List.of())
                    .serialize(Codec.STRING.listOf()).copyOnDeath().build());

    private ModAttachments() {
    }
}
