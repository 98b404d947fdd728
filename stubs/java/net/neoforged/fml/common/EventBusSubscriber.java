// Stand-in for FML.
package net.neoforged.fml.common;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventBusSubscriber {
    /**
     * This element has no default here, unlike NeoForge's empty one.
     */
    String modid();

    Bus bus() default Bus.GAME;

    enum Bus {
        GAME, MOD
    }
}
