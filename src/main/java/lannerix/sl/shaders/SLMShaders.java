/*
 * Runs once when the game constructs the mod with its loading context. Seven packet types are
 * registered with SLLibraryNetwork, and the particle and lens type registers join the mod bus on
 * every side. The server-to-client command classes and the particle and lens particle command
 * classes go on the Forge game bus on every side. Overlay, chain, particle and lens listeners, the
 * remaining commands and the instance registries are registered only on the client. Identifier
 * turns the mod id into resource locations and deferred registers.
 */
package lannerix.sl.shaders;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.IForgeRegistry;

import lannerix.sl.library.network.registry.SLLibraryNetwork;
import lannerix.sl.shaders.commands.ShaderCTSCommands;
import lannerix.sl.shaders.commands.ShaderLensParticleCommands;
import lannerix.sl.shaders.commands.ShaderLocalCommands;
import lannerix.sl.shaders.commands.ShaderOverlayLocalCommands;
import lannerix.sl.shaders.commands.ShaderParticleCommands;
import lannerix.sl.shaders.commands.ShaderSTCCommands;
import lannerix.sl.shaders.listener.chains.ChainEventListener;
import lannerix.sl.shaders.listener.lens.LensEventListener;
import lannerix.sl.shaders.listener.overlay.OverlayEventListener;
import lannerix.sl.shaders.listener.particle.ParticleEventListener;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCOverlayCancelAllTypes;
import lannerix.sl.shaders.network.STCOverlayPacket;
import lannerix.sl.shaders.network.STCOverlayPacketCancel;
import lannerix.sl.shaders.network.STCShaderCancelAllTypes;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacketCancel;
import lannerix.sl.shaders.system.lens.registry.RegistryLensParticles;
import lannerix.sl.shaders.system.lens.registry.RegistryLensParticlesType;
import lannerix.sl.shaders.system.lens.registry.RegistryShaderLensInstance;
import lannerix.sl.shaders.system.overlay.registry.RegistryShaderOverlayInstance;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticleInstance;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticles;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticlesType;

/**
 * The mod's start: the game constructs it with the mod's loading context, and it registers each
 * listener, registry and command on the bus it belongs to.
 */
@Mod(SLMShaders.MOD_ID)
public class SLMShaders {
    public static final String MOD_ID = "slmshaders";
    public static final Identifier IDENTIFIER = new Identifier(MOD_ID);
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /** True only where the Iris shaders mod (Oculus on Forge) is loaded. */
    public static final boolean isIris = ModList.get().isLoaded("oculus");

    /**
     * The mod bus comes from the loading context; game-wide listeners use MinecraftForge.EVENT_BUS
     * instead.
     */
    public SLMShaders(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();
        // Packet registration sits outside the client check, so both directions of every packet
        // are known on a dedicated server as well as on the client.
        SLLibraryNetwork.register(STCShaderPacket.STC_SHADER);
        SLLibraryNetwork.register(CTSShaderPacket.CTS_SHADER);
        SLLibraryNetwork.register(STCShaderPacketCancel.STC_SHADER_CANCEL);
        SLLibraryNetwork.register(STCShaderCancelAllTypes.STC_SHADER_CANCEL_ALL);
        SLLibraryNetwork.register(STCOverlayPacket.STC_OVERLAY);
        SLLibraryNetwork.register(STCOverlayPacketCancel.STC_OVERLAY_CANCEL);
        SLLibraryNetwork.register(STCOverlayCancelAllTypes.STC_OVERLAY_CANCEL_ALL);
        // Passing a Class registers its static event handlers with the bus, so no instance is
        // created.
        MinecraftForge.EVENT_BUS.register(ShaderSTCCommands.class);
        MinecraftForge.EVENT_BUS.register(ShaderParticleCommands.class);
        // Deferred registers must be attached to the mod bus during construction. Doing it here,
        // before the side check, registers the particle types on both sides.
        RegistryShaderParticlesType.REGISTRY.register(modBus);
        MinecraftForge.EVENT_BUS.register(ShaderLensParticleCommands.class);
        RegistryLensParticlesType.REGISTRY.register(modBus);
        // Everything in this block is registered only on the client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Registry classes listen on the mod bus, while listeners and commands go on the game
            // bus; swapping a class between buses would leave its handlers without the events they
            // subscribe to.
            modBus.register(RegistryShaderOverlayInstance.class);
            MinecraftForge.EVENT_BUS.register(OverlayEventListener.class);
            MinecraftForge.EVENT_BUS.register(ShaderOverlayLocalCommands.class);
            MinecraftForge.EVENT_BUS.register(ChainEventListener.class);
            MinecraftForge.EVENT_BUS.register(ShaderLocalCommands.class);
            MinecraftForge.EVENT_BUS.register(ShaderCTSCommands.class);
            modBus.register(RegistryShaderParticles.class);
            modBus.register(RegistryShaderParticleInstance.class);
            MinecraftForge.EVENT_BUS.register(ParticleEventListener.class);
            modBus.register(RegistryLensParticles.class);
            modBus.register(RegistryShaderLensInstance.class);
            MinecraftForge.EVENT_BUS.register(LensEventListener.class);
        }
    }

    /** The mod's namespace. */
    public record Identifier(String namespace) {
        /**
         * For example, IDENTIFIER.location("textures/x.png") yields slmshaders:textures/x.png.
         */
        public ResourceLocation location(String path) {
            return new ResourceLocation(namespace, path);
        }

        /**
         * The returned register still has to be registered on the mod bus before its entries take
         * effect, as the constructor does for the particle type registers.
         */
        public <T> DeferredRegister<T> registry(IForgeRegistry<T> registry) {
            return DeferredRegister.create(registry, namespace);
        }
    }
}
