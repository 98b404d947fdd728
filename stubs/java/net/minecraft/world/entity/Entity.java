// Stand-in for Minecraft: an entity with NeoForge's data attachments; movement is not modelled.
package net.minecraft.world.entity;

import com.google.gson.JsonObject;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class Entity {
    private final ServerLevel level;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    protected Entity(ServerLevel level) { this.level = level; }
    public MinecraftServer getServer() { return level.getServer(); }
    /**
     * The position is fixed at 0, 64, 0 and the rotation at 0, 0 for every entity, whereas
     * Minecraft returns the entity's real values.
     */
    public Vec3 position() { return new Vec3(0, 64, 0); }
    public Vec2 getRotationVector() { return new Vec2(0, 0); }

    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), t -> t.defaultValue().get());
    }

    public <T> T setData(Supplier<AttachmentType<T>> type, T data) { return (T) attachments.put(type.get(), data); }

    /** As in NeoForge, an unregistered type cannot be saved. */
    public JsonObject saveAttachments() {
        var out = new JsonObject();
        attachments.forEach((type, value) -> {
            if (type.serializer() == null) return;
            var key = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type);
            if (key == null) throw new IllegalStateException("Cannot serialize unregistered attachment type");
            out.add(key, ((AttachmentType<Object>) type).serializer().encode(value));
        });
        return out;
    }

    public void loadAttachments(JsonObject saved) {
        for (var type : NeoForgeRegistries.ATTACHMENT_TYPES) {
            var key = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type);
            if (type.serializer() != null && saved.has(key)) attachments.put(type, type.serializer().decode(saved.get(key)));
        }
    }
}
