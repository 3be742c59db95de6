/*
 * Runs two clan techniques on the server: a council session that pins nearby players in place
 * while timed titles play, and a territory that grows in five paid stages and buffs friendly
 * players inside it. castCouncil and castPromisedLand check clan, confirmation, unlock, skill and
 * chakra before changing anything. They then record state in the static FROZEN and TERRITORIES
 * maps, keyed by player UUID. tick must be called repeatedly from outside: it walks FROZEN on
 * every call and TERRITORIES when m_129921_ is a multiple of 10, dropping entries whose player
 * can't be found, fails m_6084_ or has left the stored dimension. removePlayer clears a departing
 * UUID from both maps and from every territory's occupant set.
 */
package org.miriro.sewishparodyaddon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundClearTitlesPacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import org.joml.Vector3f;
import org.miriro.mod.ClientboundClanVisualPacket;
import org.miriro.mod.JutsuType;
import org.miriro.mod.ModNetworking;
import org.miriro.mod.PlayerJutsuUnlockData;
import org.miriro.mod.PlayerShinobiData;
import org.miriro.mod.PlayerSkillData;
import org.miriro.mod.ShinobiClan;
import org.miriro.mod.SkillType;
import org.miriro.mod.VillageAffiliation;

public final class AddonJutsuManager {
    /**
     * Chakra charged per council cast, taken only after the skill and cooldown checks pass.
     */
    private static final int COUNCIL_COST = 300;
    /**
     * Cooldown length in the same units as the game time read in castCouncil: 20 * 60 = 1200,
     * which the cooldown message turns into 60 seconds.
     */
    private static final long COUNCIL_COOLDOWN = 20L * 60L;
    /**
     * Freeze length of 100; at 20 per title this gives exactly the five title slots 0 to 4 in
     * COUNCIL_MESSAGES.
     */
    private static final long COUNCIL_DURATION = 20L * 5L;
    /**
     * Title keys shown in order, one per 20 elapsed units; index 4 is swapped for the alternate
     * key when the session rolled the alternate ending.
     */
    private static final String[] COUNCIL_MESSAGES = {
            "message.sewish_parody_addon.council.1",
            "message.sewish_parody_addon.council.2",
            "message.sewish_parody_addon.council.3",
            "message.sewish_parody_addon.council.4",
            "message.sewish_parody_addon.council.5"
    };

    /**
     * Chakra cost per stage as a percentage of max chakra, indexed by stage - 1; its length also
     * caps the stage at 5.
     */
    private static final int[] LAND_COST_PERCENT = {20, 40, 60, 80, 100};

    /**
     * Active freezes keyed by the frozen player's UUID, held only in memory here; a new council
     * cast replaces any existing entry for the same player.
     */
    private static final Map<UUID, FreezeState> FROZEN = new HashMap<>();
    /**
     * One territory per owner UUID; an entry is rebuilt on expansion and removed when its owner
     * can't be found, fails m_6084_ or changes dimension.
     */
    private static final Map<UUID, Territory> TERRITORIES = new HashMap<>();
    /**
     * Shared dust for the territory outline and the star marker: a cyan colour at scale 1.15.
     */
    private static final DustParticleOptions CYAN_DUST =
            new DustParticleOptions(new Vector3f(0.10F, 0.85F, 1.00F), 1.15F);

    private AddonJutsuManager() {
    }

    /**
     * Checks run in a fixed order so that nothing is spent on a refused cast: clan and unlock,
     * genjutsu of at least 250, cooldown, then chakra. The cooldown is started only after the
     * chakra is taken. Returns true only when the session actually starts.
     */
    public static boolean castCouncil(ServerPlayer caster, boolean controlDown) {
        if (!canUse(caster, JutsuType.SEWISH_COUNCIL_SESSION)) {
            return false;
        }

        if (PlayerSkillData.get(caster, SkillType.GENJUTSU) < 250) {
            caster.m_5661_(
                    Component.m_237110_("message.sewish_parody_addon.genjutsu_required", 250),
                    true
            );
            return false;
        }

        long now = caster.m_284548_().m_46467_();
        long cooldownEnds = AddonPlayerData.councilCooldown(caster);
        if (cooldownEnds - now > 0L) {
            // Rounds the remaining time up to whole seconds, so 21 units left shows 2 and 20 left
            // shows 1.
            long seconds = (cooldownEnds - now + 19L) / 20L;
            caster.m_5661_(
                    Component.m_237110_("message.sewish_parody_addon.cooldown", seconds),
                    true
            );
            return false;
        }

        if (!PlayerSkillData.consumeChakra(caster, COUNCIL_COST)) {
            caster.m_5661_(
                    Component.m_237115_("message.sewish_parody_addon.not_enough_chakra"),
                    true
            );
            return false;
        }

        // Stored as an absolute end time rather than a countdown, so nothing has to update it per
        // tick; the check above compares it with the current time.
        AddonPlayerData.setCouncilCooldown(caster, now + COUNCIL_COOLDOWN);

        ServerLevel level = caster.m_284548_();
        // Collects targets from m_6907_ that pass m_6084_ and whose m_20280_ to the caster is at
        // most 144.
        List<ServerPlayer> inRange = new ArrayList<>();
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_6084_() && player.m_20280_(caster) <= 144.0D) {
                inRange.add(player);
            }
        }
        // Guarantees the caster is frozen too, even if the filter above left them out.
        if (!inRange.contains(caster)) {
            inRange.add(caster);
        }

        // One in ten sessions ends with the alternate final title.
        boolean alternateEnding = caster.m_217043_().m_188501_() < 0.10F;

        for (ServerPlayer player : inRange) {
            // lastMessage starts at -1 so the first pass in tickFrozen shows title 0; the stored
            // position is where the player stays pinned for the whole session.
            FROZEN.put(player.m_20148_(), new FreezeState(
                    level.m_46472_(),
                    player.m_20182_(),
                    now,
                    now + COUNCIL_DURATION,
                    alternateEnding,
                    -1
            ));
            // Fade-in 2, stay 16 and fade-out 2 add up to 20, the spacing between council titles,
            // so each title has cleared before the next arrives.
            player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(2, 16, 2));

            ModNetworking.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new ClientboundClanVisualPacket("", 0, 0.0F, 100, 0.08F)
            );

            spawnCouncilParticles(level, player.m_20182_());
        }

        return true;
    }

    public static boolean castPromisedLand(ServerPlayer caster, boolean controlDown) {
        if (!canUse(caster, JutsuType.SEWISH_PROMISED_LAND)) {
            return false;
        }

        // With controlDown set, the cast dismisses the territory at no cost and without the
        // ninjutsu check; the return value reports whether there was one to remove.
        if (controlDown) {
            Territory removed = TERRITORIES.remove(caster.m_20148_());
            caster.m_213846_(Component.m_237115_(
                    removed == null ? "message.sewish_parody_addon.land_not_active"
                            : "message.sewish_parody_addon.land_removed"
            ));
            return removed != null;
        }

        if (PlayerSkillData.get(caster, SkillType.NINJUTSU) < 500) {
            caster.m_5661_(
                    Component.m_237110_("message.sewish_parody_addon.ninjutsu_required", 500),
                    true
            );
            return false;
        }

        Territory current = TERRITORIES.get(caster.m_20148_());
        // Stage example: no territory, or one in another dimension, gives 1; stage 3 in this
        // dimension gives 4; stage 5 stays 5 because of the cap, so recasting at full size charges
        // 100% again and keeps the same size.
        int nextStage = current == null || current.dimension != caster.m_9236_().m_46472_()
                ? 1
                : Math.min(LAND_COST_PERCENT.length, current.stage + 1);

        int percent = LAND_COST_PERCENT[nextStage - 1];
        // Cost example: max chakra 250 at stage 2 (40%) costs 100; max 7 at stage 1 costs
        // ceil(1.4) = 2; the max(1, ...) means even a max of zero costs 1.
        int cost = Math.max(1, (int) Math.ceil(PlayerSkillData.getMaxChakra(caster) * percent / 100.0D));

        if (!PlayerSkillData.consumeChakra(caster, cost)) {
            caster.m_5661_(
                    Component.m_237115_("message.sewish_parody_addon.not_enough_chakra"),
                    true
            );
            return false;
        }

        // An expansion keeps the old center; only a fresh claim aims at the block the caster is
        // looking at.
        BlockPos center = current != null && current.dimension == caster.m_9236_().m_46472_()
                ? current.center
                : lookedBlock(caster);

        // nextStage is 1 whenever current is null, so current.playersInside is only read when a
        // same-dimension territory exists. Handing the set on keeps players already inside from
        // being warned again after an expansion.
        Territory territory = new Territory(
                caster.m_9236_().m_46472_(),
                center,
                nextStage,
                nextStage == 1 ? new HashSet<>() : current.playersInside
        );

        TERRITORIES.put(caster.m_20148_(), territory);
        caster.m_213846_(Component.m_237115_(
                nextStage == 1
                        ? "message.sewish_parody_addon.land_claimed"
                        : "message.sewish_parody_addon.land_expanded"
        ));
        // Draws the star marker from a point derived from the center and offset by (0, 1.2, 0).
        spawnStar(caster.m_284548_(), Vec3.m_82512_(center).m_82520_(0.0D, 1.2D, 0.0D));
        return true;
    }

    /**
     * Freezes are enforced on every call so pinned players can't drift; territory scans, which
     * loop over every player for each territory, run on one call in ten.
     */
    public static void tick(MinecraftServer server) {
        tickFrozen(server);
        if (server.m_129921_() % 10 == 0) {
            tickTerritories(server);
        }
    }

    /**
     * Removes the UUID both as a frozen player and as a territory owner. It also drops the UUID
     * from every other territory's occupant set, so coming back later counts as a fresh entry with
     * a new warning.
     */
    public static void removePlayer(UUID uuid) {
        FROZEN.remove(uuid);
        TERRITORIES.remove(uuid);
        for (Territory territory : TERRITORIES.values()) {
            territory.playersInside.remove(uuid);
        }
    }

    private static void tickFrozen(MinecraftServer server) {
        // An explicit iterator lets expired entries be removed while walking the map without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<UUID, FreezeState>> iterator = FROZEN.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, FreezeState> entry = iterator.next();
            ServerPlayer player = server.m_6846_().m_11259_(entry.getKey());
            FreezeState state = entry.getValue();

            // Ends the freeze when the player can't be found, fails m_6084_, has moved to another
            // dimension, or the end time is reached; titles are cleared only when there is a
            // player to send to.
            if (player == null
                    || !player.m_6084_()
                    || player.m_9236_().m_46472_() != state.dimension
                    || player.m_284548_().m_46467_() >= state.endsAt) {
                if (player != null) {
                    player.f_8906_.m_9829_(new ClientboundClearTitlesPacket(false));
                }
                iterator.remove();
                continue;
            }

            // Zeroes motion and f_19789_ on every pass, then snaps the player back to the stored
            // position only when m_82557_ exceeds 0.0025, so tiny drift doesn't cause a teleport
            // each pass; rotation is kept as it is.
            player.m_20256_(Vec3.f_82478_);
            player.f_19789_ = 0.0F;
            if (player.m_20182_().m_82557_(state.position) > 0.0025D) {
                player.m_8999_(
                        player.m_284548_(),
                        state.position.f_82479_,
                        state.position.f_82480_,
                        state.position.f_82481_,
                        player.m_146908_(),
                        player.m_146909_()
                );
            }

            // A new council title every second, each shown once.
            int message = (int) ((player.m_284548_().m_46467_() - state.startedAt) / 20L);
            // Elapsed time 0-19 gives index 0 and 80-99 gives 4. The range check skips indexes
            // past the array, and the comparison with lastMessage sends each title once even
            // though this runs on every pass.
            if (message >= 0 && message < COUNCIL_MESSAGES.length && message != state.lastMessage) {
                String key = message == 4 && state.alternateEnding
                        ? "message.sewish_parody_addon.council.alternate"
                        : COUNCIL_MESSAGES[message];
                player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237115_(key)));
                // FreezeState is immutable, so the entry is replaced with a copy that carries the
                // index just shown.
                entry.setValue(state.withLastMessage(message));
            }
        }
    }

    private static void tickTerritories(MinecraftServer server) {
        Iterator<Map.Entry<UUID, Territory>> iterator = TERRITORIES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Territory> entry = iterator.next();
            ServerPlayer owner = server.m_6846_().m_11259_(entry.getKey());
            Territory territory = entry.getValue();

            // A territory ends once its owner is missing, fails m_6084_ or is in a different
            // dimension; it does not come back when the owner returns.
            if (owner == null || !owner.m_6084_() || owner.m_9236_().m_46472_() != territory.dimension) {
                iterator.remove();
                continue;
            }

            // half is stage + 1, so stage 1 covers a 5-wide square and stage 5 a 13-wide one (see
            // inside).
            int half = territory.stage + 1;
            ServerLevel level = owner.m_284548_();
            // Rebuilt on each scan and used below to drop players who have left.
            Set<UUID> currentlyInside = new HashSet<>();

            for (ServerPlayer player : level.m_6907_()) {
                if (!inside(player.m_20182_(), territory.center, half)) {
                    continue;
                }
                currentlyInside.add(player.m_20148_());

                // add returns true only for a UUID not already recorded, so the warning fires once
                // per entry into the area; the owner is not excluded.
                if (territory.playersInside.add(player.m_20148_())) {
                    showPromisedLandWarning(player);
                }

                if (isFriendly(owner, player)) {
                    // Effects last 30 and are reapplied on each scan for as long as the player
                    // stays inside.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 2, false, false, true));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 30, 2, false, false, true));
                }
            }

            // Forgets players who are no longer inside, so leaving and coming back triggers the
            // warning again.
            territory.playersInside.retainAll(currentlyInside);
            drawBoundary(level, territory.center, half);
        }
    }

    /**
     * A player counts as friendly when they share the SEWISH_PARODY clan, pass the owner's m_7307_
     * check, or are protected allies by village affiliation; any one of these is enough.
     */
    private static boolean isFriendly(ServerPlayer owner, ServerPlayer player) {
        return PlayerShinobiData.hasClan(player, ShinobiClan.SEWISH_PARODY)
                || owner.m_7307_(player)
                || VillageAffiliation.areProtectedAllies(owner.m_284548_(), owner, player);
    }

    private static void showPromisedLandWarning(ServerPlayer player) {
        // The animation packet is sent first so the title and subtitle that follow use its
        // 10/70/15 timing.
        player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 70, 15));
        player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
                Component.m_237115_("message.sewish_parody_addon.land_entered_title")
        ));
        player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(
                Component.m_237115_("message.sewish_parody_addon.land_entered_subtitle")
        ));
    }

    /**
     * Shared gate for both casts: the player must hold the SEWISH_PARODY clan with the addon's
     * confirmed flag set, and must have the jutsu unlocked. Each failure sends its own message.
     */
    private static boolean canUse(ServerPlayer player, JutsuType type) {
        if (!PlayerShinobiData.hasClan(player, ShinobiClan.SEWISH_PARODY)
                || !AddonPlayerData.confirmed(player)) {
            player.m_5661_(
                    Component.m_237115_("message.sewish_parody_addon.clan_required"),
                    true
            );
            return false;
        }

        if (!PlayerJutsuUnlockData.hasUnlocked(player, type)) {
            player.m_5661_(
                    Component.m_237115_("message.sewish_parody_addon.not_unlocked"),
                    true
            );
            return false;
        }
        return true;
    }

    /**
     * Clips from m_146892_ toward a point 64 times m_20154_ away, hitting block colliders and
     * ignoring fluids. When no block is hit it falls back to the block at the far end, so a claim
     * always gets a center.
     */
    private static BlockPos lookedBlock(ServerPlayer player) {
        Vec3 start = player.m_146892_();
        Vec3 end = start.m_82549_(player.m_20154_().m_82490_(64.0D));
        BlockHitResult hit = player.m_284548_().m_45547_(new ClipContext(
                start,
                end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        ));
        return hit.m_6662_() == HitResult.Type.BLOCK ? hit.m_82425_() : BlockPos.m_274446_(end);
    }

    /**
     * Two axes are tested against a square of half + 0.5 around the block's middle (center + 0.5),
     * and the third against 12 either side of the raw center value. With half 2 that is 2.5 each
     * way, a 5-block span.
     */
    private static boolean inside(Vec3 position, BlockPos center, int half) {
        return Math.abs(position.f_82479_ - (center.m_123341_() + 0.5D)) <= half + 0.5D
                && Math.abs(position.f_82481_ - (center.m_123343_() + 0.5D)) <= half + 0.5D
                && Math.abs(position.f_82480_ - center.m_123342_()) <= 12.0D;
    }

    /**
     * Places one particle per block along each of the four edges at offsets -half and +half,
     * giving 4 * (2 * half + 1) particles, 20 at stage 1, with corners drawn twice. The ring sits
     * on the outermost block middles, half a block inside the edge that inside() accepts.
     */
    private static void drawBoundary(ServerLevel level, BlockPos center, int half) {
        double y = center.m_123342_() + 1.05D;
        for (int i = -half; i <= half; i++) {
            level.m_8767_(
                    CYAN_DUST,
                    center.m_123341_() + i + 0.5D,
                    y,
                    center.m_123343_() - half + 0.5D,
                    1,
                    0.0D, 0.0D, 0.0D,
                    0.0D
            );
            level.m_8767_(
                    CYAN_DUST,
                    center.m_123341_() + i + 0.5D,
                    y,
                    center.m_123343_() + half + 0.5D,
                    1,
                    0.0D, 0.0D, 0.0D,
                    0.0D
            );
            level.m_8767_(
                    CYAN_DUST,
                    center.m_123341_() - half + 0.5D,
                    y,
                    center.m_123343_() + i + 0.5D,
                    1,
                    0.0D, 0.0D, 0.0D,
                    0.0D
            );
            level.m_8767_(
                    CYAN_DUST,
                    center.m_123341_() + half + 0.5D,
                    y,
                    center.m_123343_() + i + 0.5D,
                    1,
                    0.0D, 0.0D, 0.0D,
                    0.0D
            );
        }
    }

    /**
     * Twelve points spaced 30 degrees apart on a radius of 2.4 around the player. Points 0, 3, 6
     * and 9 use ParticleTypes.f_123792_ and the rest use the item particle, three per point with a
     * small spread.
     */
    private static void spawnCouncilParticles(ServerLevel level, Vec3 center) {
        ItemParticleOption paper = new ItemParticleOption(
                ParticleTypes.f_123752_,
                new ItemStack(Items.f_42516_)
        );
        for (int i = 0; i < 12; i++) {
            double angle = (Math.PI * 2.0D * i) / 12.0D;
            double x = center.f_82479_ + Math.cos(angle) * 2.4D;
            double z = center.f_82481_ + Math.sin(angle) * 2.4D;
            level.m_8767_(
                    i % 3 == 0 ? ParticleTypes.f_123792_ : paper,
                    x,
                    center.f_82480_ + 1.1D,
                    z,
                    3,
                    0.12D,
                    0.25D,
                    0.12D,
                    0.01D
            );
        }
    }

    private static void spawnStar(ServerLevel level, Vec3 center) {
        // Visiting every second vertex (0, 2, 4, 1, 3, back to 0) traces a five-pointed star
        // instead of a pentagon.
        int[] order = {0, 2, 4, 1, 3, 0};
        Vec3[] points = new Vec3[5];
        for (int i = 0; i < 5; i++) {
            // Vertices sit 72 degrees apart on a radius of 2, starting at -90 degrees, where the
            // cosine offset is zero.
            double angle = -Math.PI / 2.0D + i * Math.PI * 2.0D / 5.0D;
            points[i] = center.m_82520_(Math.cos(angle) * 2.0D, 0.0D, Math.sin(angle) * 2.0D);
        }
        for (int i = 0; i < order.length - 1; i++) {
            Vec3 from = points[order[i]];
            Vec3 to = points[order[i + 1]];
            // Each of the 5 edges gets 11 samples at fractions 0 to 1 passed to m_165921_, 55
            // particles in all, with shared vertices drawn twice.
            for (int step = 0; step <= 10; step++) {
                Vec3 point = from.m_165921_(to, step / 10.0D);
                level.m_8767_(CYAN_DUST, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    /**
     * playersInside is the only mutable part. Growing the territory replaces the whole object and
     * hands on its playersInside.
     */
    private static final class Territory {
        /**
         * The dimension the territory was claimed in; a mismatch with the owner's dimension
         * removes it in tickTerritories and makes castPromisedLand start over at stage 1.
         */
        private final ResourceKey<Level> dimension;
        private final BlockPos center;
        /**
         * Runs from 1 to LAND_COST_PERCENT.length and sets both the cost of the next cast and the
         * half-width stage + 1.
         */
        private final int stage;
        /**
         * UUIDs already warned during their current stay, pruned of players who have left on each
         * scan.
         */
        private final Set<UUID> playersInside;

        private Territory(ResourceKey<Level> dimension, BlockPos center, int stage, Set<UUID> playersInside) {
            this.dimension = dimension;
            this.center = center;
            this.stage = stage;
            this.playersInside = playersInside;
        }
    }

    /**
     * Snapshot of one frozen player's session: where they are pinned, the start and end times used
     * for the title index and for expiry, the ending chosen at cast time, and the last title index
     * sent, -1 before any.
     */
    private record FreezeState(
            ResourceKey<Level> dimension,
            Vec3 position,
            long startedAt,
            long endsAt,
            boolean alternateEnding,
            int lastMessage
    ) {
        FreezeState withLastMessage(int message) {
            return new FreezeState(dimension, position, startedAt, endsAt, alternateEnding, message);
        }
    }
}
