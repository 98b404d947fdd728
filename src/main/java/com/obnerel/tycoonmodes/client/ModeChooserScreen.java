package com.obnerel.tycoonmodes.client;

import com.obnerel.tycoonmodes.mixin.CreateWorldScreenInvoker;
import com.obnerel.tycoonmodes.mode.Modes;
import com.obnerel.tycoonmodes.mode.WorldMode;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

/**
 * The mode picker shown in front of the world creation screen: a vanilla screen with the mode
 * choices as large buttons, each with its description right below.
 *
 * <p>Picking a mode stores it as pending in {@link WorldMode} and submits the create screen again.
 */
public class ModeChooserScreen extends Screen {

    private static final int BUTTON_W = 200;
    private static final int ROW_H = 44;
    private static final String ELLIPSIS = "\u2026";

    /**
     * Guard flag: while it is set (during the re-call of the submit), the create screen must not
     * ask again and must do the usual processing instead.
     */
    static boolean chosen;

    private final CreateWorldScreen parent;
    private List<Modes.ModeDef> modes = List.of();

    public ModeChooserScreen(CreateWorldScreen parent) {
        super(Component.translatable("tycoonmodes.chooser.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Read again on every init, including resizes, and render uses this same list, so the
        // descriptions stay under their buttons.
        modes = Modes.all();
        int top = top();
        for (int i = 0; i < modes.size(); i++) {
            Modes.ModeDef mode = modes.get(i);
            // Buttons are 20 high in 44-high rows; render draws the description in the space
            // below. The tooltip holds the full text, since the drawn lines may be cut.
            addRenderableWidget(Button.builder(Component.literal(mode.name(language())), b -> pick(mode))
                    .bounds(width / 2 - BUTTON_W / 2, top + i * ROW_H, BUTTON_W, 20)
                    .tooltip(Tooltip.create(Component.literal(mode.description(language())))).build());
        }
        addRenderableWidget(Button.builder(Component.translatable("gui.back"), b -> onClose())
                .bounds(width / 2 - 50, top + modes.size() * ROW_H + 6, 100, 20).build());
    }

    private int top() {
        // Centers the rows plus the back button (26 for its gap and height), never above 40 so the
        // title drawn 24 higher stays visible. Example: height 240, 3 modes: 120 - (132 + 26) / 2
        // = 41.
        return Math.max(40, height / 2 - (modes.size() * ROW_H + 26) / 2);
    }

    /** The UI language of the player, as usually looked up in lang files. */
    private String language() {
        return Minecraft.getInstance().getLanguageManager().getSelected();
    }

    private void pick(Modes.ModeDef mode) {
        // The pending mode is stored before the create runs, so the new world can pick it up.
        WorldMode.setPending(mode.id());
        chosen = true;
        // The create screen is made current again before its create runs.
        minecraft.setScreen(parent);
        try {
            ((CreateWorldScreenInvoker) parent).tycoonmodes$create();
        } finally {
            // Cleared even when the create throws; otherwise every later create would skip the
            // chooser.
            chosen = false;
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        g.drawCenteredString(font, title, width / 2, top() - 24, 0xFFFFFF);
        int top = top();
        for (int i = 0; i < modes.size(); i++) {
            // At most 360 wide, or the screen width less 20 on each side.
            List<String> lines = descriptionLines(modes.get(i).description(language()), Math.min(width - 40, 360));
            for (int l = 0; l < lines.size(); l++) {
                // Lines start 23 below the row top, just under the button, 9 apart, so two lines
                // fit in the 44-high row.
                g.drawCenteredString(font, lines.get(l), width / 2, top + i * ROW_H + 23 + l * 9, 0xA0A0A0);
            }
        }
    }

    /** Wraps the description to at most two lines, ellipsis when it does not fit in those. */
    private List<String> descriptionLines(String text, int max) {
        List<String> lines = new ArrayList<>();
        for (FormattedText line : font.getSplitter().splitLines(text, max, Style.EMPTY)) {
            lines.add(line.getString());
        }
        if (lines.size() <= 2) {
            return lines;
        }
        // Everything after the first line is joined again and cut to fit beside the ellipsis, e.g.
        // four wrapped lines become line one plus a shortened second line.
        String rest = String.join(" ", lines.subList(1, lines.size()));
        String second = font.plainSubstrByWidth(rest, max - font.width(ELLIPSIS)).stripTrailing() + ELLIPSIS;
        return List.of(lines.get(0), second);
    }

    @Override
    public void onClose() {
        // Returns without a pending mode; the create screen is not submitted.
        minecraft.setScreen(parent);
    }
}
