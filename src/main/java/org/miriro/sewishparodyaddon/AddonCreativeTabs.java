/*
 * Registers one creative tab in the sewish_parody_addon namespace, with the clan scroll as icon
 * and the scroll plus both seals as contents.
 */
package org.miriro.sewishparodyaddon;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class AddonCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "sewish_parody_addon");

    /**
     * The icon and the item list are lambdas, so AddonItems entries are read through get() only
     * when the tab is built, not while this class loads.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
        .m_257941_(Component.m_237115_("itemGroup.sewish_parody_addon.main"))
        .m_257737_(() -> AddonItems.CLAN_SCROLL.get().m_7968_())
        .m_257501_((params, output) -> {
            output.m_246326_(AddonItems.CLAN_SCROLL.get());
            output.m_246326_(AddonItems.COUNCIL_SEAL.get());
            output.m_246326_(AddonItems.PROMISED_LAND_SEAL.get());
        })
        .m_257652_());

    private AddonCreativeTabs() {
    }
}
