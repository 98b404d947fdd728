// Stand-in for the game: marks a game test method.
package net.minecraft.gametest.framework;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface GameTest {
    String template() default "";

    String batch() default "defaultBatch";
}
