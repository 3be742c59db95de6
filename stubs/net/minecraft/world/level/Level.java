// Stand-in for Minecraft's Level: a dimension's game time and placed blocks.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "the_nether"));
    public final boolean f_46443_;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ResourceKey<Level> dimension;
    public long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 step = context.to().m_82549_(context.from().m_82490_(-1.0D));
        // Samples the ray every 0.01 blocks and hits any stored block position, ignoring shapes
        // and context; Minecraft walks each crossed block and tests its collision shape.
        int steps = (int) Math.ceil(Math.sqrt(step.m_82557_(Vec3.f_82478_)) / 0.01D);
        for (int i = 0; i <= steps; i++) {
            BlockPos pos = BlockPos.m_274446_(context.from().m_165921_(context.to(), steps == 0 ? 0 : (double) i / steps));
            if (blocks.containsKey(pos)) {
                return new BlockHitResult(HitResult.Type.BLOCK, pos);
            }
        }
        return new BlockHitResult(HitResult.Type.MISS, BlockPos.m_274446_(context.to()));
    }
}
