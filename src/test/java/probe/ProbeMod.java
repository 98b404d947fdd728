/*
 * A second mod in the test games that reports on Tycoon Modes from outside. It registers a config
 * with one value per Java type and prints ModesAPI.mode() before any server exists. It logs each
 * config reload it hears of, and /probe prints all values together with the API's answers and
 * /mode's result. The value print runs again once a server stops.
 */
package probe;

import com.obnerel.tycoonmodes.Config;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.obnerel.tycoonmodes.api.ModesAPI;

import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.world.Difficulty;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

/** A mod beside Tycoon Modes in the tests: /probe prints its config of each type and what it reads of Tycoon Modes. */
@Mod("probe")
public class ProbeMod {
    /**
     * Each value has its own type, so StartTest can check that overrides arrive in that type and
     * that a stop restores these defaults.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.ConfigValue<Integer> COUNT = BUILDER.define("count", 1);
    private static final ModConfigSpec.ConfigValue<Long> BIG = BUILDER.define("big", 10000000000L);
    private static final ModConfigSpec.ConfigValue<Double> RATIO = BUILDER.define("ratio", 0.5);
    private static final ModConfigSpec.ConfigValue<Float> SCALE = BUILDER.define("scale", 1.5f);
    private static final ModConfigSpec.ConfigValue<List<?>> NAMES = BUILDER.define("names", List.of("a"));
    private static final ModConfigSpec.ConfigValue<Difficulty> LEVEL = BUILDER.define("level", Difficulty.EASY);
    private static final ModConfigSpec.BooleanValue FLAG = BUILDER.define("flag", false);
    private static final ModConfigSpec SPEC = BUILDER.build();

    public ProbeMod(ModContainer container, IEventBus modBus) {
        container.registerConfig(ModConfig.Type.COMMON, SPEC);
        // No server runs during construction, and the tests expect this to print null.
        System.out.println("probe: mode before any server " + ModesAPI.mode());
        modBus.addListener(ModConfigEvent.Reloading.class, e -> System.out.println("probe: reloaded " + e.getConfig().getFileName()));
        // Runs after Tycoon Modes has put its values back.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, ServerStoppedEvent.class, e -> print());
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, e -> e.getDispatcher().register(Commands.literal("probe")
                .executes(ctx -> {
                    print();
                    var modes = ModesAPI.modes();
                    // The path is the mode literal, then its set literal, then the argument named
                    // mode, asked with empty remaining input.
                    var completions = e.getDispatcher().getRoot().getChild("mode").getChild("set").getChild("mode")
                            .suggestions().getSuggestions(ctx, new SuggestionsBuilder("")).join().getList();
                    System.out.println("probe: mode=" + ModesAPI.mode() + " modes=" + modes + " completions=" + completions
                            + " result=" + e.getDispatcher().execute("mode", ctx.getSource().withSuppressedOutput()));
                    // Changing the list that ModesAPI returned is expected to fail and give the
                    // error text StartTest looks for; return 1 is reached only if the change is
                    // accepted.
                    modes.add("x");
                    return 1;
                })));
    }

    private static void print() {
        // floatValue() is a Float method, so this line fails unless the stored scale really is a
        // Float.
        System.out.println("probe: count=" + COUNT.get() + " big=" + BIG.get() + " ratio=" + RATIO.get() + " scale=" + SCALE.get().floatValue() + " names="
                + NAMES.get() + " level=" + LEVEL.get() + " flag=" + FLAG.get() + " newWorldMode="
                + Config.NEW_WORLD_MODE.get() + " askOnCreate=" + Config.ASK_ON_CREATE.get());
    }
}
