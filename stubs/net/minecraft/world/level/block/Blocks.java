// Stand-in for Minecraft's Blocks: the blocks the addon tests for.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block f_50077_ = new Block();
    public static final Block f_50083_ = new Block();
    public static final Block f_50084_ = new Block();
    public static final Block f_49991_ = new Block();
    public static final Block f_50273_ = new Block();
    public static final Block f_50089_ = new Block();
    public static final Block f_152474_ = new Block();
    public static final Block f_50722_ = new Block();

    private Blocks() {
    }
}
