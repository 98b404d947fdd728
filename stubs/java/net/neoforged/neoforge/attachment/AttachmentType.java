// Stand-in for NeoForge.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public record AttachmentType<T>(Supplier<T> defaultValue, Codec<T> serializer) {

    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    public static class Builder<T> {
        private final Supplier<T> defaultValue;
        private Codec<T> serializer;

        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

        /**
         * A second call here just replaces the codec, whereas NeoForge's builder throws
         * IllegalStateException once a serializer is set.
         */
        public Builder<T> serialize(Codec<T> codec) {
            serializer = codec;
            return this;
        }

        /** Death is not modelled by the stand-in, so there is nothing to copy. */
        public Builder<T> copyOnDeath() { return this; }
        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, serializer); }
    }
}
