/*
 * Mod entry point that registers items and creative tabs on the mod bus and hooks the
 * SEWISH_PARODY clan and its two genjutsu into ShinobiAddonRegistry. It also registers AddonEvents
 * on the Forge bus. Networking registration is deferred to common setup.
 */
package org.miriro.sewishparodyaddon;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.miriro.mod.JutsuType;
import org.miriro.mod.ShinobiAddonRegistry;
import org.miriro.mod.ShinobiClan;

@Mod(SewishParodyAddon.MOD_ID)
public final class SewishParodyAddon {
    public static final String MOD_ID = "sewish_parody_addon";
    /**
     * Action ids are namespaced with MOD_ID and a colon, e.g.
     * "sewish_parody_addon:council_genjutsu".
     */
    public static final String COUNCIL_ACTION = MOD_ID + ":council_genjutsu";
    public static final String PROMISED_LAND_ACTION = MOD_ID + ":promised_land_genjutsu";

    public SewishParodyAddon(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();
        AddonItems.ITEMS.register(modBus);
        AddonCreativeTabs.TABS.register(modBus);
        modBus.addListener(this::commonSetup);

        // Picking this clan hands the player to ClanSelectionManager.beginChoice, while the client
        // screen and the choice packet carry the answers back.
        ShinobiAddonRegistry.registerClan(ShinobiClan.SEWISH_PARODY, ClanSelectionManager::beginChoice);
        // Each genjutsu is registered twice, as a slot action and as a JutsuType, and both routes
        // call the same AddonJutsuManager method.
        ShinobiAddonRegistry.registerSlotAction(COUNCIL_ACTION,
                "jutsu.sewish_parody_addon.council_genjutsu", AddonJutsuManager::castCouncil);
        ShinobiAddonRegistry.registerSlotAction(PROMISED_LAND_ACTION,
                "jutsu.sewish_parody_addon.promised_land_genjutsu", AddonJutsuManager::castPromisedLand);
        ShinobiAddonRegistry.registerJutsu(JutsuType.SEWISH_COUNCIL_SESSION, AddonJutsuManager::castCouncil);
        ShinobiAddonRegistry.registerJutsu(JutsuType.SEWISH_PROMISED_LAND, AddonJutsuManager::castPromisedLand);
        MinecraftForge.EVENT_BUS.register(AddonEvents.class);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers AddonNetworking.register until after the parallel setup event, so
        // channel registration runs on the main thread.
        event.enqueueWork(AddonNetworking::register);
    }
}
