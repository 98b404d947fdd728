// Stand-in for NeoForge: whether template names get the lowercased class name and a dot before them.
package net.neoforged.neoforge.gametest;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface PrefixGameTestTemplate {
    boolean value() default true;
}
