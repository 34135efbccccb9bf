// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.resources.ResourceManager;

/** The client. Each console frame is drawn right at the end of a tick, so the partial tick is 1. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** Whether the game runs on macOS. */
    public static final boolean f_91002_ = false;
    public final GameRenderer f_91063_ = new GameRenderer();
    private final Window window = new Window();
    private final TextureManager textureManager = new TextureManager();
    private final ResourceManager resourceManager = new ResourceManager();
    private final RenderTarget mainTarget = new RenderTarget(window.m_85441_(), window.m_85442_());
    private ClientLevel level = new ClientLevel();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final ParticleEngine particleEngine = new ParticleEngine(level, resourceManager);

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public RenderTarget m_91385_() {
        return mainTarget;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    /** The window takes the new size, and the main frame buffer with it. */
    public void resizeDisplay(int width, int height) {
        window.resize(width, height);
        mainTarget.m_83941_(width, height, f_91002_);
    }

    public ClientLevel level() {
        return level;
    }

    /** A fresh level takes the old one's place; the particles of the old one are dropped. */
    public void setLevel(ClientLevel level) {
        this.level = level;
        particleEngine.setLevel(level);
    }

    public ParticleEngine particleEngine() {
        return particleEngine;
    }

    public float getPartialTick() {
        return 1.0f;
    }
}
