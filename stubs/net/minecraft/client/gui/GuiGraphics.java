// Stand-in for Minecraft's GuiGraphics: keeps what was drawn where instead of rendering it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<Drawn> drawn = new ArrayList<>();

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn(text.getString(), x, y, color));
        // Each character counts six pixels here; Minecraft's font measures each glyph.
        return x + text.getString().length() * 6;
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        drawn.add(new Drawn(text.getString(), x, y, color));
    }

    public record Drawn(String text, int x, int y, int color) {
    }
}
