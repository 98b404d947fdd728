// Stand-in for NeoForge: a class of game tests, with the namespace of their templates.
package net.neoforged.neoforge.gametest;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface GameTestHolder {
    String value();
}
