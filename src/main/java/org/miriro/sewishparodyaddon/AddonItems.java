/*
 * Registers the addon's three items in the sewish_parody_addon namespace: the clan scroll and two
 * AddonJutsuItem seals.
 */
package org.miriro.sewishparodyaddon;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.miriro.mod.JutsuType;

public final class AddonItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "sewish_parody_addon");

    /**
     * Each item is constructed inside a supplier, so it is built only when the deferred register
     * runs. All three use m_41487_(1).
     */
    public static final RegistryObject<Item> CLAN_SCROLL = ITEMS.register("sewish_parody_clan_scroll",
        () -> new AddonClanScrollItem(new Item.Properties().m_41487_(1)));
    /**
     * Each seal binds one JutsuType and one tooltip key; its use and its tooltip both depend on
     * that type.
     */
    public static final RegistryObject<Item> COUNCIL_SEAL = ITEMS.register("council_genjutsu_seal",
        () -> new AddonJutsuItem(new Item.Properties().m_41487_(1), JutsuType.SEWISH_COUNCIL_SESSION, "tooltip.sewish_parody_addon.council"));
    public static final RegistryObject<Item> PROMISED_LAND_SEAL = ITEMS.register("promised_land_genjutsu_seal",
        () -> new AddonJutsuItem(new Item.Properties().m_41487_(1), JutsuType.SEWISH_PROMISED_LAND, "tooltip.sewish_parody_addon.promised_land"));

    private AddonItems() {
    }
}
