/*
 * Registers client-only commands under sl module shader<Overlay-Local> that start or stop local
 * overlay effects. The run vignette branch reads three durations, a strength and a color, then
 * passes them to OverlayEffectsRunner.runVignette with null as the first argument. The cancel
 * branch maps a typed effect name to an OverlayEffectList value and stops every running effect of
 * that type through OverlayEventListener.
 */
package lannerix.sl.shaders.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBArgumentType;
import lannerix.sl.shaders.api.OverlayEffectsRunner;
import lannerix.sl.shaders.listener.overlay.OverlayEventListener;
import lannerix.sl.shaders.system.overlay.OverlayEffectList;

/**
 * Restricted to the client and registered through the client command event, so these commands live
 * in the client dispatcher.
 */
@OnlyIn(Dist.CLIENT)
public class ShaderOverlayLocalCommands {

    @SubscribeEvent
    public static void registerCommandEvent(RegisterClientCommandsEvent event) {
        registerClient(event.getDispatcher());
    }

    private static void registerClient(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Uses the same sl and module literals, with the same requires check with 2, as the server
        // commands.
        dispatcher.register(Commands.m_82127_("sl")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("module")
                        .then(registerShaderCommands())));
    }

    private static ArgumentBuilder<CommandSourceStack, ?> registerShaderCommands() {
        return (Commands.m_82127_("shader<Overlay-Local>")
                .then(Commands.m_82127_("run")
                        .then(registerVignetteCommand()))
                .then(Commands.m_82127_("cancel")
                        .then(Commands.m_82129_("type", StringArgumentType.string())
                                .suggests(OverlayEffectList.OVERLAY_LIST)
                                .executes(ctx -> {
                                    // The name is upper-cased with Locale.ROOT before the lookup,
                                    // so vignette and VIGNETTE select the same entry.
                                    String effect = StringArgumentType.getString(ctx, "type");
                                    // Stops all effects of the chosen type at once, not one single
                                    // instance.
                                    OverlayEventListener.stopAllTypes(OverlayEffectList.valueOf(effect.toUpperCase(Locale.ROOT)));
                                    return 1;
                                }))));
    }

    private static ArgumentBuilder<CommandSourceStack, ?> registerVignetteCommand() {
        // The three durations must each be at least 0 and strength must be at least 0; Brigadier
        // rejects other values while parsing.
        return (Commands.m_82127_("vignette")
                .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("strength", FloatArgumentType.floatArg(0f))
                                                .then(Commands.m_82129_("color", RGBArgumentType.rgb())
                                                        .executes(ctx -> {
                                                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                            float strength = FloatArgumentType.getFloat(ctx, "strength");
                                                            RGB color = RGBArgumentType.getRGB(ctx, "color");
                                                            return triggerVignette(timeIn, timeHold, timeOut, strength, color);
                                                        })))))));
    }

    private static int triggerVignette(int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderStrength, RGB color) {
        // The first argument is null here; the command always reports 1 once runVignette returns.
        OverlayEffectsRunner.runVignette(null, shaderInTime, shaderHoldTime, shaderOutTime, shaderStrength, color);
        return 1;
    }
}
