// Stand-in for NeoForge.
package net.neoforged.neoforge.gametest;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface PrefixGameTestTemplate {
    boolean value() default true;
}
