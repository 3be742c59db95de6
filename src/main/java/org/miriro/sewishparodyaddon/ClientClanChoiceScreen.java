/*
 * Shows a two-button clan prompt and sends the player's answer to the server as a
 * ServerboundClanChoicePacket. The phase picks the title and message keys, the layout and the
 * value that "Yes" sends, and the server routes 1, 2 or 0 through ClanSelectionManager. The
 * constructor is private, so instances come only from open.
 */
package org.miriro.sewishparodyaddon;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ClientClanChoiceScreen extends Screen {
    // 1 = initial clan offer, anything else = final confirmation
    private final int phase;

    private ClientClanChoiceScreen(int phase) {
        // Only phase 1 gets the choice title key; every other phase value, including 2, gets the
        // confirmation title.
        super(Component.m_237115_(phase == 1
                ? "screen.sewish_parody_addon.choice_title"
                : "screen.sewish_parody_addon.confirm_title"));
        this.phase = phase;
    }

    public static void open(int phase) {
        Minecraft.m_91087_().m_91152_(new ClientClanChoiceScreen(phase));
    }

    @Override
    protected void m_7856_() {
        // In phase 1 the button row sits 46 less than f_96544_ with x centred on 132, so with
        // f_96544_ = 240 it is at y 194 and spans x 28 to 236. Later phases centre it on half of
        // f_96543_, 18 more than half of f_96544_.
        int y = phase == 1 ? f_96544_ - 46 : f_96544_ / 2 + 18;
        int center = phase == 1 ? 132 : f_96543_ / 2;
        // "Yes" answers 1 on the offer and 2 on the confirmation, "No" always answers 0
        m_142416_(Button.m_253074_(Component.m_237115_("gui.yes"), button ->
                respond(phase == 1 ? 1 : 2)).m_252987_(center - 104, y, 100, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.no"), button ->
                respond(0)).m_252987_(center + 4, y, 100, 20).m_253136_());
    }

    /**
     * The answer is sent before m_7379_ is called, so each press sends exactly one packet.
     */
    private void respond(int response) {
        AddonNetworking.CHANNEL.sendToServer(new ServerboundClanChoicePacket(response));
        m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        if (phase == 1) {
            // Phase 1 draws left-aligned text at x 28, the title 82 and the message 66 less than
            // f_96544_, just above the button row at 46 less.
            graphics.m_280614_(f_96547_, f_96539_, 28, f_96544_ - 82, 0x55E6FF, true);
            graphics.m_280614_(f_96547_, Component.m_237115_("screen.sewish_parody_addon.choice_message"),
                    28, f_96544_ - 66, 0xFFFFFF, true);
        } else {
            graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 18, 0x55E6FF);
            graphics.m_280653_(f_96547_,
                    Component.m_237115_("screen.sewish_parody_addon.confirm_message"),
                    f_96543_ / 2, f_96544_ / 2, 0xFFFFFF);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
