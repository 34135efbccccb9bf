/*
 * Builds the Brigadier command tree under "sl module shader<STC>" and turns each parsed command
 * into a shader parameter object or a cancel packet for the player who ran it.
 * registerCommandEvent hands the dispatcher to registerServer, which puts a requires predicate on
 * the root node. registerShaderCommands splits the tree into a "run" branch, with one subtree per
 * effect, and a "cancel" branch. Each effect subtree reads its arguments in an executes lambda and
 * calls a matching trigger method, which builds the params object, gets the player from the source
 * and calls sendSTC with the task id. Every method is static and keeps no state between calls.
 */
package lannerix.sl.shaders.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.library.network.registry.SLLibraryNetwork;
import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBArgumentType;
import lannerix.sl.shaders.network.STCShaderCancelAllTypes;
import lannerix.sl.shaders.network.STCShaderPacketCancel;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.builder.AdvancedChromaticAberrationParams;
import lannerix.sl.shaders.system.chains.builder.BiColorOverlayParams;
import lannerix.sl.shaders.system.chains.builder.BloomParams;
import lannerix.sl.shaders.system.chains.builder.CRTScanFilterParams;
import lannerix.sl.shaders.system.chains.builder.ChromaticAberrationParams;
import lannerix.sl.shaders.system.chains.builder.ColorGradeParams;
import lannerix.sl.shaders.system.chains.builder.ColorOverlayParams;
import lannerix.sl.shaders.system.chains.builder.ColorWaveDistortionParams;
import lannerix.sl.shaders.system.chains.builder.ColoredImpactFrameParams;
import lannerix.sl.shaders.system.chains.builder.FocusBlurParams;
import lannerix.sl.shaders.system.chains.builder.GlowParams;
import lannerix.sl.shaders.system.chains.builder.HueRotationParams;
import lannerix.sl.shaders.system.chains.builder.ImpactFrameParams;
import lannerix.sl.shaders.system.chains.builder.NoiseOverlayParams;
import lannerix.sl.shaders.system.chains.builder.PhaseNoiseParams;
import lannerix.sl.shaders.system.chains.builder.PosterizeParams;
import lannerix.sl.shaders.system.chains.builder.RadialBlurInParams;
import lannerix.sl.shaders.system.chains.builder.RadialBlurOutParams;
import lannerix.sl.shaders.system.chains.builder.ScreenDistortionParams;
import lannerix.sl.shaders.system.chains.builder.SharpenParams;
import lannerix.sl.shaders.system.chains.builder.WaveDistortionParams;

/**
 * Holds only static members and is never instantiated here. Its command-building methods return
 * detached builder subtrees that are attached in one place, registerShaderCommands. Its trigger
 * methods turn already-parsed values into a params object and hand that object to sendSTC.
 */
public class ShaderSTCCommands {

    @SubscribeEvent
    public static void registerCommandEvent(RegisterCommandsEvent event) {
        // Passes the event's dispatcher on, so the tree is built against the same dispatcher
        // instance the event exposes. Nothing is cached here, so each firing of the event
        // registers the whole tree again.
        registerServer(event.getDispatcher());
    }

    /**
     * Attaches the single root node "sl" with a "module" child. The requires predicate sits on the
     * root, so it gates every run and cancel subcommand below it. A source that fails the
     * predicate cannot reach any child, and Brigadier also hides those children from its
     * suggestions for that source.
     */
    private static void registerServer(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Registering a root literal whose name already exists merges the new children into the
        // existing node. A second registration therefore adds branches rather than replacing them.
        dispatcher.register(
                Commands.m_82127_("sl")
                        .requires(src -> src.m_6761_(2))
                        .then(
                                Commands.m_82127_("module")
                                        .then(registerShaderCommands())));
    }

    /**
     * Returns the "shader<STC>" node, which has two children: "run", holding 21 effect subtrees,
     * and "cancel", holding the type and optional task-id arguments. Each register* call builds a
     * fresh subtree, so the order of the then calls affects only the order in which the children
     * are added. Two builders that used the same literal name would be merged by Brigadier instead
     * of rejected.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerShaderCommands() {
        // The literal includes the angle brackets, so players must type "shader<STC>" exactly. A
        // full run command has the shape "sl module shader<STC> run <effect> <taskId> ...",
        // followed by that effect's arguments in the fixed order its register method nests them.
        return Commands.m_82127_("shader<STC>")
                .then(Commands.m_82127_("run")
                        .then(registerRadialBlurInCommand())
                        .then(registerRadialBlurOutCommand())
                        .then(registerNoiseOverlayCommand())
                        .then(registerColorOverlayCommand())
                        .then(registerImpactFrameCommands())
                        .then(registerChromaticAberrationCommand())
                        .then(registerAdvancedChromaticAberrationCommand())
                        .then(registerFocusBlurCommand())
                        .then(registerNoiseDistortionCommand())
                        .then(registerBiColorCommand())
                        .then(registerCRTFilterCommand())
                        .then(registerGlowOverlayCommand())
                        .then(registerSharpenCommand())
                        .then(registerColoredImpactFrameCommands())
                        .then(registerWaveDistortionCommand())
                        .then(registerHueRotationCommand())
                        .then(registerColorGradeCommand())
                        .then(registerScreenDistortionCommand())
                        .then(registerColorWaveDistortionCommand())
                        .then(registerPosterizeCommand())
                        .then(registerBloomCommand())


                )

                .then(Commands.m_82127_("cancel")
                        .then(
                                Commands.m_82129_("type", StringArgumentType.string())
                                        .suggests(ShaderEffectList.SHADER_LIST)
                                        .then(Commands.m_82129_("taskId", StringArgumentType.string())
                                                .executes(ctx -> {
                                                    // Upper-casing with Locale.ROOT makes the enum
                                                    // lookup independent of the server's default locale.
                                                    // For example, "radial_blur_in" becomes
                                                    // "RADIAL_BLUR_IN" even on a system whose default
                                                    // locale changes the case mapping of the letter i. A
                                                    // name that matches no constant makes valueOf throw
                                                    // IllegalArgumentException, which leaves the handler
                                                    // before anything is sent.
                                                    ShaderEffectList effect = ShaderEffectList.valueOf(
                                                            StringArgumentType.getString(ctx, "type").toUpperCase(Locale.ROOT));
                                                    // The task id is passed through unchanged.
                                                    // StringArgumentType.string() accepts one unquoted
                                                    // word or a quoted string, so an id containing
                                                    // spaces must be typed in quotes.
                                                    String taskId = StringArgumentType.getString(ctx, "taskId");

                                                    // The player is taken from the source at execution
                                                    // time, so the cancel packet goes to whoever ran the
                                                    // command and not to a target named in the
                                                    // arguments.
                                                    ServerPlayer player = ctx.getSource().m_230896_();
                                                    // Both the task id and the resolved enum constant go
                                                    // into one STCShaderPacketCancel, which
                                                    // SLLibraryNetwork.sendTo addresses to that single
                                                    // player. Cancelling the task on other players needs
                                                    // separate executions with those players as the
                                                    // source.
                                                    SLLibraryNetwork.sendTo(
                                                            player, new STCShaderPacketCancel(taskId, effect));

                                                    // Returns a fixed result of 1 once sendTo returns.
                                                    // It does not report whether a task with that id was
                                                    // running.
                                                    return 1;
                                                })
                                        )

                        )

                        // Without a task id, every running effect of the given type is cancelled
                        .then(
                                Commands.m_82129_("type", StringArgumentType.string())
                                        .suggests(ShaderEffectList.SHADER_LIST)
                                        .executes(ctx -> {
                                            // Uses the same Locale.ROOT upper-casing and valueOf
                                            // lookup as the task-id form. Brigadier merges this
                                            // second "type" node with the first one because they
                                            // share a name. As a result, "cancel <type>" runs this
                                            // lambda and "cancel <type> <taskId>" runs the one
                                            // above.
                                            ShaderEffectList effect = ShaderEffectList.valueOf(
                                                    StringArgumentType.getString(ctx, "type").toUpperCase(Locale.ROOT));
                                            // The player comes from the executing source in the
                                            // same way as in the single-task cancel above.
                                            ServerPlayer player = ctx.getSource().m_230896_();
                                            // STCShaderCancelAllTypes carries only the effect
                                            // constant and no task id, so it covers every task of
                                            // that type for the receiving player.
                                            SLLibraryNetwork.sendTo(player, new STCShaderCancelAllTypes(effect));
                                            // Like the task-id form, this returns 1 regardless of
                                            // how many effects the packet ends up affecting.
                                            return 1;
                                        })

                        )

                );
    }

    /**
     * Builds "radial_blur_in" followed by eight required arguments: taskId, three integer times,
     * strength, sample, effectArea and atLook. Only the atLook node has executes, so stopping
     * earlier leaves the command incomplete. Values below a node's minimum fail parsing before the
     * lambda runs; for example, a sample of 0 is rejected because the bound is 1.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerRadialBlurInCommand() {
        // The literal is the word typed after "run". The argument keys inside must match the names
        // read by the getters in the lambda exactly, including case.
        return Commands.m_82127_("radial_blur_in")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("strength", FloatArgumentType.floatArg(0.0F))
                                                        .then(Commands.m_82129_("sample", IntegerArgumentType.integer(1))
                                                                .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())

                                                                                        .executes(ctx -> {
                                                                                            // Each getter looks up its value by node name. A key
                                                                                            // that does not match a node on the parsed path
                                                                                            // makes Brigadier throw at execution, not at
                                                                                            // registration.
                                                                                            String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                            // The three time values are parsed with a minimum of
                                                                                            // 0, so negative numbers never reach the trigger
                                                                                            // method. There is no upper bound.
                                                                                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                            // Strength has a lower bound of 0.0 and no upper
                                                                                            // bound. For example, 2.5 is accepted and -0.1 is
                                                                                            // rejected by the parser.
                                                                                            float strength = FloatArgumentType.getFloat(ctx, "strength");
                                                                                            // Sample is the only integer setting here with a
                                                                                            // minimum of 1 rather than 0, so a count of zero
                                                                                            // cannot be requested.
                                                                                            int sample = IntegerArgumentType.getInteger(ctx, "sample");
                                                                                            // effectArea is bounded below by 0.0 in this
                                                                                            // subtree, as it is in every effect subtree of this
                                                                                            // class.
                                                                                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                            // BoolArgumentType.bool() accepts only the words
                                                                                            // true and false.
                                                                                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                            // The values are passed in command order: in, hold,
                                                                                            // out, strength, sample. triggerSTCRadialBlurIn
                                                                                            // reorders them for its constructor, so the order
                                                                                            // here must stay aligned with that method's
                                                                                            // parameter list.
                                                                                            return triggerSTCRadialBlurIn(ctx.getSource(), taskId, timeIn, timeHold, timeOut, strength, sample, effectArea, atLook);
                                                                                        })
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                );
    }

    /**
     * Builds "radial_blur_out" with exactly the same eight arguments and bounds as radial_blur_in.
     * The only difference is that it routes to triggerSTCRadialBlurOut and so to
     * RadialBlurOutParams. The two subtrees are separate code, so a change to one bound does not
     * carry over to the other.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerRadialBlurOutCommand() {
        // A different literal keeps this subtree apart from radial_blur_in under the run node even
        // though the argument shapes are identical.
        return Commands.m_82127_("radial_blur_out")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("strength", FloatArgumentType.floatArg(0.0F))
                                                        .then(Commands.m_82129_("sample", IntegerArgumentType.integer(1))
                                                                .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                        .executes(ctx -> {
                                                                                            // Reads the same keys as the radial_blur_in lambda.
                                                                                            // Renaming a node in one subtree does not affect the
                                                                                            // other.
                                                                                            String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                            float strength = FloatArgumentType.getFloat(ctx, "strength");
                                                                                            // Sample keeps its minimum of 1 here too, so the
                                                                                            // trigger method never receives zero or a negative
                                                                                            // count.
                                                                                            int sample = IntegerArgumentType.getInteger(ctx, "sample");
                                                                                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                            // The argument order matches
                                                                                            // triggerSTCRadialBlurOut's parameters: source,
                                                                                            // taskId, in, hold, out, strength, sample,
                                                                                            // effectArea, atLook.
                                                                                            return triggerSTCRadialBlurOut(ctx.getSource(), taskId, timeIn, timeHold, timeOut, strength, sample, effectArea, atLook);
                                                                                        })
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                );
    }

    /**
     * Builds "noise_overlay", the only run subtree with a single "time" value instead of the
     * TimeIn, TimeHold and TimeOut trio. It is followed by intensity, scale, color, effectArea and
     * atLook. Scale has a minimum of 1.0, so a value such as 0.5 fails to parse.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerNoiseOverlayCommand() {
        return Commands.m_82127_("noise_overlay")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("time", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0.0F))
                                        .then(Commands.m_82129_("scale", FloatArgumentType.floatArg(1.0F))
                                                .then(Commands.m_82129_("color", RGBArgumentType.rgb())
                                                        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                .executes(ctx -> {
                                                                                    // All seven values are read before the trigger is
                                                                                    // called, so a missing key fails before any params
                                                                                    // object is built.
                                                                                    String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                    // A single duration value bounded below by 0. The
                                                                                    // trigger method passes it as the first constructor
                                                                                    // argument.
                                                                                    int time = IntegerArgumentType.getInteger(ctx, "time");
                                                                                    // Intensity is read before scale here, matching the
                                                                                    // command order. triggerSTCNoiseOverlay swaps them
                                                                                    // when it builds the params.
                                                                                    float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                                                                                    // Because of the 1.0 lower bound, a scale of exactly
                                                                                    // 1.0 is accepted and anything smaller is rejected.
                                                                                    float scale = FloatArgumentType.getFloat(ctx, "scale");
                                                                                    // The color is parsed by RGBArgumentType and read
                                                                                    // back as an RGB value under the "color" key. The
                                                                                    // textual form it accepts is defined by that
                                                                                    // argument type.
                                                                                    RGB color = RGBArgumentType.getRGB(ctx, "color");
                                                                                    float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                    boolean atLook = BoolArgumentType.getBool(ctx, "atLook");


                                                                                    // The arguments are passed as intensity then scale,
                                                                                    // matching the trigger's parameter order and not the
                                                                                    // constructor's.
                                                                                    return triggerSTCNoiseOverlay(ctx.getSource(), taskId, time, intensity, scale, color, effectArea, atLook);
                                                                                })
                                                                )

                                                        )

                                                )

                                        )

                                )
                        )

                );
    }

    /**
     * Builds "color_overlay" with the three time values, intensity, one RGB color, effectArea and
     * atLook. Its bounds follow the common pattern: times at least 0, intensity and effectArea at
     * least 0.0.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerColorOverlayCommand() {
        return Commands.m_82127_("color_overlay")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0.0F))
                                                        .then(Commands.m_82129_("color", RGBArgumentType.rgb())
                                                                .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                .executes(ctx -> {
                                                                                    // The lambda reads the eight values in the same
                                                                                    // order as the nodes are nested, though the getters
                                                                                    // do not depend on that order.
                                                                                    String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                    int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                    int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                    int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                    float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                                                                                    // The color is taken from the "color" node. The
                                                                                    // trigger passes it on directly after intensity.
                                                                                    RGB color = RGBArgumentType.getRGB(ctx, "color");
                                                                                    float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                    boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                    // Times are passed as in, hold, out, matching
                                                                                    // triggerSTCColorOverlay. That method passes out
                                                                                    // before hold to its constructor.
                                                                                    return triggerSTCColorOverlay(ctx.getSource(), taskId, timeIn, timeHold, timeOut, intensity, color, effectArea, atLook);
                                                                                })
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                );
    }

    /**
     * Builds "impact_frame" with a short form and a long form. The short form ends at atLook and
     * runs the first lambda. The long form continues from the same atLook node with TimeIn,
     * TimeHold, TimeOut, intensity and speed. Speed has a minimum of 0.5, the only non-zero float
     * bound in this subtree.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerImpactFrameCommands() {
        return Commands.m_82127_("impact_frame")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("useAberration", BoolArgumentType.bool())
                                .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                .executes(ctx -> {
                                                    // The short-form lambda sees only taskId,
                                                    // useAberration, effectArea and atLook. Reading a
                                                    // long-form key here would throw, because those
                                                    // nodes are not on the parsed path.
                                                    String taskId = StringArgumentType.getString(ctx, "taskId");
                                                    boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");
                                                    float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                    boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                    // This call matches the five-parameter overload of
                                                    // triggerSTCImpactFrame (String, boolean, float,
                                                    // boolean after the source), which supplies fixed
                                                    // timings.
                                                    return triggerSTCImpactFrame(ctx.getSource(), taskId, aberration, effectArea, atLook);
                                                })
                                                .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                                        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                                                .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                                        .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0.0F))
                                                                                .then(Commands.m_82129_("speed", FloatArgumentType.floatArg(0.5F))
                                                                                                .executes(ctx -> {
                                                                                                    // The long-form lambda runs only when all five extra
                                                                                                    // arguments are present. Its context holds every
                                                                                                    // node on the path, including the shared earlier
                                                                                                    // ones.
                                                                                                    String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                                    int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                                    int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                                    int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                                    float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                                                                                                    // The 0.5 lower bound means a speed of 0.4 fails
                                                                                                    // parsing, while 0.5 and above reach the trigger.
                                                                                                    float speed = FloatArgumentType.getFloat(ctx, "speed");

                                                                                                    // useAberration, effectArea and atLook were parsed
                                                                                                    // before the optional tail. They are read again here
                                                                                                    // from the long-form context so both branches build
                                                                                                    // from the same inputs.
                                                                                                    boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");
                                                                                                    float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                                    boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                                    // The ten-argument call selects the long overload,
                                                                                                    // which keeps the in, hold, out order for its
                                                                                                    // constructor.
                                                                                                    return triggerSTCImpactFrame(ctx.getSource(), taskId, timeIn, timeHold, timeOut, intensity, speed, aberration, effectArea, atLook);
                                                                                                })
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                );
    }

    /**
     * Builds "chromatic_aberration" with the three times, intensity, effectArea and atLook. It has
     * the fewest settings of the timed effects apart from phase_noise, which has the same shape.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerChromaticAberrationCommand() {
        return Commands.m_82127_("chromatic_aberration")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0.0F))
                                                        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                        .executes(ctx -> {
                                                                            // taskId is read from the first argument node and
                                                                            // passed through unchanged.
                                                                            String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                            float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                                                                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");

                                                                            // atLook is the last node and the only one with an
                                                                            // executes handler in this subtree.
                                                                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                            // The order here is in, hold, out, intensity. The
                                                                            // trigger reorders the times for its constructor.
                                                                            return triggerSTCChromaticAberration(ctx.getSource(), taskId, timeIn, timeHold, timeOut, intensity, effectArea, atLook);
                                                                        })
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                );
    }

    /**
     * Builds "advanced_chromatic_aberration", which takes the chromatic_aberration arguments plus
     * a radius between intensity and effectArea, bounded below by 0.0.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerAdvancedChromaticAberrationCommand() {
        return Commands.m_82127_("advanced_chromatic_aberration")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0.0F))
                                                        .then(Commands.m_82129_("radius", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                .executes(ctx -> {
                                                                                    // Reads the eight values. radius is the one key this
                                                                                    // subtree adds over chromatic_aberration.
                                                                                    String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                    int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                    int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                    int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                    float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                                                                                    // radius has a lower bound of 0.0 and no upper
                                                                                    // bound, so the trigger method can receive any
                                                                                    // non-negative float.
                                                                                    float radius = FloatArgumentType.getFloat(ctx, "radius");
                                                                                    float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                    boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                    // radius is passed right after intensity, the same
                                                                                    // place it takes in the trigger's parameter list.
                                                                                    return triggerSTCAdvancedChromaticAberration(ctx.getSource(), taskId, timeIn, timeHold, timeOut, intensity, radius, effectArea, atLook);
                                                                                })
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                );
    }

    /**
     * Builds "focus_blur", which has ten arguments after the literal: taskId, three times,
     * intensity, radius, fallOff, maxBlur, effectArea and atLook. Every float here has a lower
     * bound of 0.0, so none of them can be negative when they reach triggerSTCFocusBlur.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerFocusBlurCommand() {
        return Commands.m_82127_("focus_blur")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0.0F))
                                                        .then(Commands.m_82129_("radius", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("fallOff", FloatArgumentType.floatArg(0.0F))
                                                                        .then(Commands.m_82129_("maxBlur", FloatArgumentType.floatArg(0.0F))
                                                                                .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                                        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                                .executes(ctx -> {
                                                                                                    // taskId is read first, then the times and blur
                                                                                                    // settings in node order.
                                                                                                    String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                                    int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                                    int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                                    int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                                    float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                                                                                                    float radius = FloatArgumentType.getFloat(ctx, "radius");
                                                                                                    // The fallOff key uses a capital O. The getter must
                                                                                                    // spell it the same way or the lookup throws at
                                                                                                    // execution.
                                                                                                    float fallOff = FloatArgumentType.getFloat(ctx, "fallOff");
                                                                                                    // maxBlur is bounded only below. Whether it must
                                                                                                    // exceed radius or intensity is not checked anywhere
                                                                                                    // in this method.
                                                                                                    float maxBlur = FloatArgumentType.getFloat(ctx, "maxBlur");
                                                                                                    float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                                    boolean atLook = BoolArgumentType.getBool(ctx, "atLook");


                                                                                                    // The ten values are passed in command order. The
                                                                                                    // trigger moves only the out time ahead of the hold
                                                                                                    // time.
                                                                                                    return triggerSTCFocusBlur(ctx.getSource(), taskId, timeIn, timeHold, timeOut, intensity, radius, fallOff, maxBlur, effectArea, atLook);
                                                                                                })
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                );
    }

    /**
     * The method name says noise distortion, but the literal typed by players is "phase_noise" and
     * the trigger builds PhaseNoiseParams. Its arguments are the three times, intensity,
     * effectArea and atLook.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerNoiseDistortionCommand() {
        // Use "phase_noise" in the command line and in any scripts. The method name does not
        // appear anywhere in the tree.
        return Commands.m_82127_("phase_noise")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0.0F))
                                                        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                        .executes(ctx -> {
                                                                            // The seven reads mirror the chromatic_aberration
                                                                            // lambda, key for key.
                                                                            String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                            float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                                                                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                            // The call goes to triggerSTCNoiseDistortion, which
                                                                            // builds PhaseNoiseParams.
                                                                            return triggerSTCNoiseDistortion(ctx.getSource(), taskId, timeIn, timeHold, timeOut, intensity, effectArea, atLook);
                                                                        })
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                );
    }

    /**
     * Builds "bicolor_overlay" with the three times, Intensity, Contrast, darkColor, lightColor,
     * effectArea and atLook. Intensity and Contrast are capitalised here, unlike the lower-case
     * "intensity" of other subtrees, so keys cannot be copied between lambdas without checking
     * case.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerBiColorCommand() {
        return Commands.m_82127_("bicolor_overlay")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("Intensity", FloatArgumentType.floatArg(0.0F))
                                                        .then(Commands.m_82129_("Contrast", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("darkColor", RGBArgumentType.rgb())
                                                                        .then(Commands.m_82129_("lightColor", RGBArgumentType.rgb())
                                                                                .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                                        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                                .executes(ctx -> {
                                                                                                    // Each getter name must match this subtree's own
                                                                                                    // node names, not the lower-case names used
                                                                                                    // elsewhere.
                                                                                                    String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                                    int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                                    int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                                    int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                                    // The key is "Intensity" with a capital I. Writing
                                                                                                    // "intensity" here would throw because no such node
                                                                                                    // exists in this subtree.
                                                                                                    float intensity = FloatArgumentType.getFloat(ctx, "Intensity");
                                                                                                    float contrast = FloatArgumentType.getFloat(ctx, "Contrast");
                                                                                                    // The dark and light colors are two separate RGB
                                                                                                    // nodes in that order. Swapping the keys would swap
                                                                                                    // the colors with no parse error.
                                                                                                    RGB rgbDark = RGBArgumentType.getRGB(ctx, "darkColor");
                                                                                                    RGB rgbLight = RGBArgumentType.getRGB(ctx, "lightColor");
                                                                                                    float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                                    boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                                    // The dark color is passed before the light color,
                                                                                                    // matching both the trigger's parameters and the
                                                                                                    // constructor call inside it.
                                                                                                    return triggerSTCBiColorOverlay(ctx.getSource(), taskId, timeIn, timeHold, timeOut, intensity, contrast, rgbDark, rgbLight, effectArea, atLook);
                                                                                                })
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )

                );
    }

    /**
     * Builds "crt_filter" with the three times, LineWidth, DarkFactor, Distortion, effectArea and
     * atLook. All three filter settings have a lower bound of 0.0, so the trigger never receives
     * negative values for them.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerCRTFilterCommand() {
        return Commands.m_82127_("crt_filter")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("LineWidth", FloatArgumentType.floatArg(0.0F))
                                                        .then(Commands.m_82129_("DarkFactor", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("Distortion", FloatArgumentType.floatArg(0.0F))
                                                                        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                                .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                        .executes(ctx -> {
                                                                                            // Reads the capitalised keys LineWidth, DarkFactor
                                                                                            // and Distortion alongside the usual lower-case
                                                                                            // ones.
                                                                                            String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                            // A LineWidth of 0.0 passes the parser. Any special
                                                                                            // handling of zero would have to happen outside this
                                                                                            // class.
                                                                                            float lineWidth = FloatArgumentType.getFloat(ctx, "LineWidth");
                                                                                            float darkFactor = FloatArgumentType.getFloat(ctx, "DarkFactor");
                                                                                            float distortion = FloatArgumentType.getFloat(ctx, "Distortion");
                                                                                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                            // The filter settings are passed in command order,
                                                                                            // which is also the order the trigger forwards to
                                                                                            // CRTScanFilterParams.
                                                                                            return triggerSTCCRTFilter(ctx.getSource(), taskId, timeIn, timeHold, timeOut, lineWidth, darkFactor, distortion, effectArea, atLook);
                                                                                        })
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )

                );
    }

    /**
     * The method name says glow overlay, but the literal is "glow". It takes the three times,
     * Intensity, Threshold, one color, effectArea and atLook, and routes to triggerSTCGlowOverlay
     * and GlowParams.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerGlowOverlayCommand() {
        return Commands.m_82127_("glow")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("Intensity", FloatArgumentType.floatArg(0.0F))
                                                        .then(Commands.m_82129_("Threshold", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("color", RGBArgumentType.rgb())
                                                                        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                                .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                        .executes(ctx -> {
                                                                                            // Keys here mix capitalised Intensity and Threshold
                                                                                            // with lower-case color, matching the node names
                                                                                            // above exactly.
                                                                                            String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                            float intensity = FloatArgumentType.getFloat(ctx, "Intensity");
                                                                                            // Threshold has a lower bound of 0.0 and no upper
                                                                                            // bound.
                                                                                            float threshold = FloatArgumentType.getFloat(ctx, "Threshold");
                                                                                            RGB color = RGBArgumentType.getRGB(ctx, "color");
                                                                                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");


                                                                                            // The color follows threshold in the call, in the
                                                                                            // same place the trigger forwards it to GlowParams.
                                                                                            return triggerSTCGlowOverlay(ctx.getSource(), taskId, timeIn, timeHold, timeOut, intensity, threshold, color, effectArea, atLook);
                                                                                        })
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )

                );
    }

    /**
     * Builds "sharpen" with the three times, Amount, Radius, Threshold, effectArea and atLook. It
     * is the only subtree that uses an "Amount" key for its strength value.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerSharpenCommand() {
        return Commands.m_82127_("sharpen")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("Amount", FloatArgumentType.floatArg(0.0F))
                                                        .then(Commands.m_82129_("Radius", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("Threshold", FloatArgumentType.floatArg(0.0F))
                                                                        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                                .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                        .executes(ctx -> {
                                                                                            // The reads follow node order. Amount, Radius and
                                                                                            // Threshold are all capitalised.
                                                                                            String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                            // Amount takes the place intensity has in the other
                                                                                            // subtrees and has the same 0.0 lower bound.
                                                                                            float amount = FloatArgumentType.getFloat(ctx, "Amount");
                                                                                            float radius = FloatArgumentType.getFloat(ctx, "Radius");
                                                                                            float threshold = FloatArgumentType.getFloat(ctx, "Threshold");
                                                                                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                            // Passes amount, radius, threshold in that order.
                                                                                            // The trigger keeps this order for SharpenParams.
                                                                                            return triggerSTCSharpen(ctx.getSource(), taskId, timeIn, timeHold, timeOut, amount, radius, threshold, effectArea, atLook);
                                                                                        })
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )

                );
    }

    /**
     * Builds "colored_impact_frame". Its shared prefix is taskId, darkColor, lightColor, Contrast,
     * useAberration, effectArea and atLook, and it can end there. An optional tail of TimeIn,
     * TimeHold, TimeOut, Intensity and Speed (Speed at least 0.5) selects the long form. This
     * mirrors impact_frame, with colors and contrast placed before the aberration flag.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerColoredImpactFrameCommands() {
        return Commands.m_82127_("colored_impact_frame")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("darkColor", RGBArgumentType.rgb())
                                .then(Commands.m_82129_("lightColor", RGBArgumentType.rgb())
                                        .then(Commands.m_82129_("Contrast", FloatArgumentType.floatArg(0.0F))
                                                .then(Commands.m_82129_("useAberration", BoolArgumentType.bool())
                                                        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                        .executes(ctx -> {
                                                                            // The short-form lambda reads only the seven shared
                                                                            // nodes. No timing or intensity is read here.
                                                                            String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                            RGB colorDark = RGBArgumentType.getRGB(ctx, "darkColor");
                                                                            RGB colorLight = RGBArgumentType.getRGB(ctx, "lightColor");
                                                                            float contrast = FloatArgumentType.getFloat(ctx, "Contrast");
                                                                            boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");
                                                                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                            // The argument order differs from the command order:
                                                                            // the aberration flag comes right after taskId, then
                                                                            // the two colors and contrast. That matches the
                                                                            // eight-parameter overload's signature.
                                                                            return triggerSTCColoredImpactFrame(ctx.getSource(), taskId, aberration, colorDark, colorLight, contrast, effectArea, atLook);
                                                                        })

                                                                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                                                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                                                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                                                                .then(Commands.m_82129_("Intensity", FloatArgumentType.floatArg(0.0F))
                                                                                                        .then(Commands.m_82129_("Speed", FloatArgumentType.floatArg(0.5F))
                                                                                                                .executes(ctx -> {
                                                                                                                    // The long form re-reads every shared value as well
                                                                                                                    // as its own five, because the two lambdas have
                                                                                                                    // separate contexts.
                                                                                                                    String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                                                    int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                                                    int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                                                    int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                                                    // Capitalised "Intensity" and "Speed" here, unlike
                                                                                                                    // the lower-case intensity and speed keys of
                                                                                                                    // impact_frame.
                                                                                                                    float intensity = FloatArgumentType.getFloat(ctx, "Intensity");
                                                                                                                    // The 0.5 lower bound applies only to this Speed
                                                                                                                    // node. The short form never sees a speed value.
                                                                                                                    float speed = FloatArgumentType.getFloat(ctx, "Speed");
                                                                                                                    RGB colorDark = RGBArgumentType.getRGB(ctx, "darkColor");
                                                                                                                    RGB colorLight = RGBArgumentType.getRGB(ctx, "lightColor");
                                                                                                                    float contrast = FloatArgumentType.getFloat(ctx, "Contrast");

                                                                                                                    boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");
                                                                                                                    float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                                                    boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                                                    // Thirteen arguments select the long overload. Times
                                                                                                                    // come first, then the colors and contrast, then
                                                                                                                    // intensity, speed and the aberration flag.
                                                                                                                    return triggerSTCColoredImpactFrame(ctx.getSource(), taskId, timeIn, timeHold, timeOut, colorDark, colorLight, contrast, intensity, speed, aberration, effectArea, atLook);
                                                                                                                })
                                                                                                        )
                                                                                                )
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )

                );
    }

    /**
     * Builds "wave_distortion" with the three times, Amplitude, Frequency, Speed, effectArea and
     * atLook. All three wave settings have a lower bound of 0.0.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerWaveDistortionCommand() {
        return Commands.m_82127_("wave_distortion")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("Amplitude", FloatArgumentType.floatArg(0.0F))
                                                        .then(Commands.m_82129_("Frequency", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("Speed", FloatArgumentType.floatArg(0.0F))
                                                                        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                                .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                        .executes(ctx -> {
                                                                                            // In this lambda taskId is read after the numeric
                                                                                            // values. The getters look up by name, so the read
                                                                                            // order has no effect.
                                                                                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                            // Amplitude cannot be negative here, unlike the
                                                                                            // Amplitude of screen_distortion, which has no
                                                                                            // bound.
                                                                                            float Amplitude = FloatArgumentType.getFloat(ctx, "Amplitude");
                                                                                            float Frequency = FloatArgumentType.getFloat(ctx, "Frequency");
                                                                                            float Speed = FloatArgumentType.getFloat(ctx, "Speed");
                                                                                            String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                            // The local variables keep their capitalised names.
                                                                                            // The call passes amplitude, frequency, speed in
                                                                                            // command order.
                                                                                            return triggerSTCWaveDistortion(ctx.getSource(), taskId, timeIn, timeHold, timeOut, Amplitude,
                                                                                                    Frequency, Speed, effectArea, atLook);
                                                                                        })
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )

                );
    }

    /**
     * Builds "hue_rotation" with the three times, BaseHue, Speed, effectArea and atLook. BaseHue
     * has only a lower bound of 0.0, so any wrap-around of larger values is left to the receiving
     * side.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerHueRotationCommand() {
        return Commands.m_82127_("hue_rotation")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("BaseHue", FloatArgumentType.floatArg(0.0F))
                                                        .then(Commands.m_82129_("Speed", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                .executes(ctx -> {
                                                                                    // The times are read first and taskId later, as in
                                                                                    // the other capitalised-key lambdas.
                                                                                    int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                    int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                    int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                    // BaseHue accepts values such as 0.0 or 720.0. The
                                                                                    // parser enforces no upper limit.
                                                                                    float BaseHue = FloatArgumentType.getFloat(ctx, "BaseHue");
                                                                                    float Speed = FloatArgumentType.getFloat(ctx, "Speed");
                                                                                    String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                    float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                    boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                    // Passes BaseHue then Speed. The trigger forwards
                                                                                    // them in that order after the reordered times.
                                                                                    return triggerSTCHueRotation(ctx.getSource(), taskId, timeIn, timeHold, timeOut,
                                                                                            BaseHue, Speed, effectArea, atLook);
                                                                                })
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )

                );
    }

    /**
     * Builds "color_grade" with the three times, Temperature, Brightness, Contrast, Saturation,
     * effectArea and atLook. Temperature uses floatArg() with no bounds, so it is the one setting
     * here that can be negative. For example, -0.3 is accepted while -0.3 for Brightness is
     * rejected.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerColorGradeCommand() {
        return Commands.m_82127_("color_grade")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("Temperature", FloatArgumentType.floatArg())
                                                        .then(Commands.m_82129_("Brightness", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("Contrast", FloatArgumentType.floatArg(0.0F))
                                                                        .then(Commands.m_82129_("Saturation", FloatArgumentType.floatArg(0.0F))
                                                                                .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                                        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                                .executes(ctx -> {
                                                                                                    // Reads the three times before the grading values.
                                                                                                    // Their keys follow the same TimeIn, TimeHold,
                                                                                                    // TimeOut spelling as every timed subtree.
                                                                                                    int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                                    int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                                    int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                                    // No bounds apply to this value, so it may be
                                                                                                    // negative, zero or positive when it reaches the
                                                                                                    // trigger.
                                                                                                    float Temperature = FloatArgumentType.getFloat(ctx, "Temperature");
                                                                                                    float Brightness = FloatArgumentType.getFloat(ctx, "Brightness");
                                                                                                    float Contrast = FloatArgumentType.getFloat(ctx, "Contrast");
                                                                                                    float Saturation = FloatArgumentType.getFloat(ctx, "Saturation");
                                                                                                    String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                                    float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                                    boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                                    // The four grading values keep command order through
                                                                                                    // the call and into the ColorGradeParams
                                                                                                    // constructor.
                                                                                                    return triggerSTCColorGrade(ctx.getSource(), taskId, timeIn, timeHold, timeOut, Temperature,
                                                                                                            Brightness, Contrast, Saturation, effectArea, atLook);
                                                                                                })
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )

                );
    }

    /**
     * Builds "screen_distortion" with the three times, Amplitude, RingWith, Speed, effectArea and
     * atLook. Amplitude uses floatArg() with no bounds and may be negative, while RingWith and
     * Speed have a lower bound of 0.0.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerScreenDistortionCommand() {
        return Commands.m_82127_("screen_distortion")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("Amplitude", FloatArgumentType.floatArg())
                                                        .then(Commands.m_82129_("RingWith", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("Speed", FloatArgumentType.floatArg(0.0F))
                                                                        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                                .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                        .executes(ctx -> {
                                                                                            // Reads the times first. The key "RingWith" must
                                                                                            // match the node name exactly as spelled.
                                                                                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                            float Amplitude = FloatArgumentType.getFloat(ctx, "Amplitude");
                                                                                            // The value read from "RingWith" is passed to the
                                                                                            // trigger parameter named ringWidth. The node name
                                                                                            // is what players see in command suggestions.
                                                                                            float RingWith = FloatArgumentType.getFloat(ctx, "RingWith");
                                                                                            float Speed = FloatArgumentType.getFloat(ctx, "Speed");
                                                                                            String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                            // Passes amplitude, ring value and speed in command
                                                                                            // order. The trigger keeps that order for
                                                                                            // ScreenDistortionParams.
                                                                                            return triggerSTCScreenDistortion(ctx.getSource(), taskId, timeIn, timeHold, timeOut, Amplitude,
                                                                                                    RingWith, Speed, effectArea, atLook);
                                                                                        })
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )

                );
    }

    /**
     * Builds "color_wave_distortion", the longest effect path with eleven arguments: the three
     * times, Amplitude, Frequency, Speed, ColorIntensity, Color, effectArea and atLook. Every
     * float here has a lower bound of 0.0.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerColorWaveDistortionCommand() {
        return Commands.m_82127_("color_wave_distortion")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("Amplitude", FloatArgumentType.floatArg(0.0F))
                                                        .then(Commands.m_82129_("Frequency", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("Speed", FloatArgumentType.floatArg(0.0F))
                                                                        .then(Commands.m_82129_("ColorIntensity", FloatArgumentType.floatArg(0.0F))
                                                                                .then(Commands.m_82129_("Color", RGBArgumentType.rgb())
                                                                                        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                                                .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                                        .executes(ctx -> {
                                                                                                            // Reads the times first, then the wave settings,
                                                                                                            // then the color values.
                                                                                                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                                            float Amplitude = FloatArgumentType.getFloat(ctx, "Amplitude");
                                                                                                            float Frequency = FloatArgumentType.getFloat(ctx, "Frequency");
                                                                                                            float Speed = FloatArgumentType.getFloat(ctx, "Speed");
                                                                                                            // The "ColorIntensity" node is stored in a local
                                                                                                            // named Intensity, and the trigger receives it as
                                                                                                            // colorStrength. The same value carries three names
                                                                                                            // along the way.
                                                                                                            float Intensity = FloatArgumentType.getFloat(ctx, "ColorIntensity");
                                                                                                            // The color comes from the capitalised "Color" key,
                                                                                                            // not the lower-case "color" used by noise_overlay
                                                                                                            // and glow.
                                                                                                            RGB color = RGBArgumentType.getRGB(ctx, "Color");
                                                                                                            String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                                            // The call passes the strength before the color.
                                                                                                            // triggerSTCColorWaveDistortion swaps them when it
                                                                                                            // builds the params.
                                                                                                            return triggerSTCColorWaveDistortion(ctx.getSource(), taskId, timeIn, timeHold, timeOut, Amplitude,
                                                                                                                    Frequency, Speed, Intensity, color, effectArea, atLook);
                                                                                                        })
                                                                                                )
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )

                );
    }

    /**
     * Builds "posterize" with the three times, Levels, Intensity, effectArea and atLook. Levels is
     * a float with no bounds, so fractional, zero or negative level counts all pass the parser.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerPosterizeCommand() {
        return Commands.m_82127_("posterize")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("Levels", FloatArgumentType.floatArg())
                                                        .then(Commands.m_82129_("Intensity", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                .executes(ctx -> {
                                                                                    // Reads the times first, then Levels and Intensity,
                                                                                    // then taskId and the shared trailing values.
                                                                                    int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                    int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                    int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                    // Because floatArg() has no bounds here, a value
                                                                                    // such as 4.5 or -2 reaches the trigger unchanged.
                                                                                    float Levels = FloatArgumentType.getFloat(ctx, "Levels");
                                                                                    float Intensity = FloatArgumentType.getFloat(ctx, "Intensity");
                                                                                    String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                    float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                    boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                    // Passes levels before intensity, the same order
                                                                                    // PosterizeParams receives inside the trigger.
                                                                                    return triggerSTCPosterize(ctx.getSource(), taskId, timeIn, timeHold, timeOut, Levels,
                                                                                            Intensity, effectArea, atLook);
                                                                                })
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )

                );
    }

    /**
     * Builds "bloom" with the three times, Intensity, Threshold, Softness, Radius, Color,
     * effectArea and atLook. Intensity uses floatArg() with no bounds and may be negative, while
     * the other three floats have a lower bound of 0.0.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerBloomCommand() {
        return Commands.m_82127_("bloom")
                .then(Commands.m_82129_("taskId", StringArgumentType.string())
                        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                .then(Commands.m_82129_("Intensity", FloatArgumentType.floatArg())
                                                        .then(Commands.m_82129_("Threshold", FloatArgumentType.floatArg(0.0F))
                                                                .then(Commands.m_82129_("Softness", FloatArgumentType.floatArg(0.0F))
                                                                        .then(Commands.m_82129_("Radius", FloatArgumentType.floatArg(0.0F))
                                                                                .then(Commands.m_82129_("Color", RGBArgumentType.rgb())
                                                                                        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0.0F))
                                                                                                .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                                                                        .executes(ctx -> {
                                                                                                            // Reads eleven values. Color uses the capitalised
                                                                                                            // "Color" key, as color_wave_distortion does.
                                                                                                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                                            // Unlike intensity in most other subtrees, this
                                                                                                            // value has no lower bound.
                                                                                                            float Intensity = FloatArgumentType.getFloat(ctx, "Intensity");
                                                                                                            float Threshold = FloatArgumentType.getFloat(ctx, "Threshold");
                                                                                                            float Softness = FloatArgumentType.getFloat(ctx, "Softness");
                                                                                                            float Radius = FloatArgumentType.getFloat(ctx, "Radius");
                                                                                                            RGB Color = RGBArgumentType.getRGB(ctx, "Color");
                                                                                                            String taskId = StringArgumentType.getString(ctx, "taskId");
                                                                                                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                                                                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");

                                                                                                            // Passes the four bloom floats, then the color, then
                                                                                                            // effectArea and atLook. The trigger forwards them
                                                                                                            // in the same sequence.
                                                                                                            return triggerSTCBloom(ctx.getSource(), taskId, timeIn, timeHold, timeOut, Intensity,
                                                                                                                    Threshold, Softness, Radius, Color, effectArea, atLook);
                                                                                                        })
                                                                                                )
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )

                );
    }

    /**
     * Every trigger method in this class follows the same pattern: build the params, get the
     * player from the source, return 0 if there is none, otherwise call sendSTC with the task id
     * and return 1. This one builds RadialBlurInParams.
     */
    private static int triggerSTCRadialBlurIn(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderStrength, int shaderSample, float shaderEffectArea, boolean shaderAtLook) {
        // The constructor receives the out time before the hold time, and the sample count before
        // the strength. For example, "in=5 hold=20 out=10 strength=1.5 sample=8" arrives here as
        // (5, 10, 20, 8, 1.5, ...). Changing the parameter list means keeping this mapping in
        // step.
        RadialBlurInParams rawParams = new RadialBlurInParams(shaderInTime, shaderOutTime, shaderHoldTime,
                shaderSample, shaderStrength, shaderEffectArea, shaderAtLook);

        // The player is resolved after the params are built, so a params object is created even
        // when no player is found.
        ServerPlayer serverPlayer = source.m_230896_();

        // With no player there is no recipient, so the method returns 0 and Brigadier reports a
        // zero result for the command.
        if (serverPlayer == null) {
            return 0;
        }

        // sendSTC is handed the player and the task id. Later cancel commands can then use that
        // same id together with the effect type.
        rawParams.sendSTC(serverPlayer, taskId);


        // A result of 1 means only that sendSTC was called. The command gets no feedback about
        // what happens afterwards.
        return 1;
    }

    /**
     * Same shape as triggerSTCRadialBlurIn, but it builds RadialBlurOutParams.
     */
    private static int triggerSTCRadialBlurOut(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderStrength, int shaderSample, float shaderEffectArea, boolean shaderAtLook) {
        // Uses the same reordering as the radial blur in trigger: in, out, hold, then sample
        // before strength.
        RadialBlurOutParams rawParams = new RadialBlurOutParams(shaderInTime, shaderOutTime, shaderHoldTime,
                shaderSample, shaderStrength, shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);


        return 1;
    }


    /**
     * This builder takes one time value, followed by scale, intensity and color (the record's order), then the effect
     * area and atLook.
     */
    private static int triggerSTCNoiseOverlay(CommandSourceStack source, String taskId, int shaderTime, float shaderIntensity, float shaderScale, RGB colorRGB, float shaderEffectArea, boolean shaderAtLook) {
        // Scale and intensity are swapped here relative to the parameters. For example, intensity
        // 0.8 with scale 3.0 reaches the constructor as (time, 3.0, 0.8, color, ...).
        NoiseOverlayParams rawParams = new NoiseOverlayParams(shaderTime, shaderScale, shaderIntensity, colorRGB,
                shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Builds ColorOverlayParams from three times, intensity and one color.
     */
    private static int triggerSTCColorOverlay(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderIntensity, RGB colorRGB, float shaderEffectArea, boolean shaderAtLook) {
        // The times are passed as in, out, hold. A command with "10 40 20" therefore reaches the
        // constructor as (10, 20, 40, ...).
        ColorOverlayParams rawParams = new ColorOverlayParams(shaderInTime, shaderOutTime, shaderHoldTime, shaderIntensity, colorRGB,
                shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Long form of the impact frame trigger. It is selected by its ten-parameter list.
     */
    private static int triggerSTCImpactFrame(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderIntensity, float shaderSpeed, boolean useAberration, float shaderEffectArea, boolean shaderAtLook) {
        // Unlike most triggers here, this one keeps the times in in, hold, out order. It then
        // passes intensity, speed and the aberration flag before effectArea and atLook.
        ImpactFrameParams rawParams = new ImpactFrameParams(shaderInTime, shaderHoldTime, shaderOutTime, shaderIntensity, shaderSpeed, useAberration,
                shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);


        return 1;
    }

    /**
     * Short-form overload with fixed values. Matched by position against the long form's
     * constructor call, the defaults are in 0, hold 8, out 2, intensity 1 and speed 1. Speed 1
     * also satisfies the 0.5 minimum the long form enforces on typed input.
     */
    private static int triggerSTCImpactFrame(CommandSourceStack source, String taskId, boolean useAberration, float shaderEffectArea, boolean shaderAtLook) {
        // Default timings and strength for the short form of the command
        ImpactFrameParams rawParams = new ImpactFrameParams(0, 8, 2, 1, 1, useAberration, shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);


        return 1;
    }


    /**
     * Builds ChromaticAberrationParams for the chromatic_aberration subcommand.
     */
    private static int triggerSTCChromaticAberration(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderIntensity, float shaderEffectArea, boolean shaderAtLook) {
        // The times are passed as in, out, hold, followed by intensity, effectArea and atLook.
        ChromaticAberrationParams rawParams = new ChromaticAberrationParams(shaderInTime, shaderOutTime, shaderHoldTime, shaderIntensity,
                shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Builds AdvancedChromaticAberrationParams. The only difference from the plain version is a
     * radius after intensity.
     */
    private static int triggerSTCAdvancedChromaticAberration(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderIntensity, float radius, float shaderEffectArea, boolean shaderAtLook) {
        // The times are reordered to in, out, hold, as in most triggers. radius directly follows
        // intensity.
        AdvancedChromaticAberrationParams rawParams = new AdvancedChromaticAberrationParams(shaderInTime, shaderOutTime, shaderHoldTime, shaderIntensity, radius,
                shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Builds FocusBlurParams from the ten parsed values, the largest argument set of any
     * single-form effect apart from color_wave_distortion and bloom.
     */
    private static int triggerSTCFocusBlur(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderIntensity,
                                           float radius, float fallOff, float maxBlur, float shaderEffectArea, boolean shaderAtLook) {
        // In, out, hold, then intensity, radius, fallOff and maxBlur in command order.
        FocusBlurParams rawParams = new FocusBlurParams(shaderInTime, shaderOutTime, shaderHoldTime, shaderIntensity, radius, fallOff, maxBlur,
                shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Reached from the "phase_noise" literal. It builds PhaseNoiseParams even though its name says
     * noise distortion.
     */
    private static int triggerSTCNoiseDistortion(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderIntensity, float shaderEffectArea, boolean shaderAtLook) {
        // The times are passed as in, out, hold, followed by intensity, effectArea and atLook.
        PhaseNoiseParams rawParams = new PhaseNoiseParams(shaderInTime, shaderOutTime, shaderHoldTime, shaderIntensity,
                shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Builds CRTScanFilterParams for the crt_filter subcommand.
     */
    private static int triggerSTCCRTFilter(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float lineWidth, float darkFactor, float distortion, float shaderEffectArea, boolean shaderAtLook) {
        // In, out, hold, then lineWidth, darkFactor and distortion unchanged from command order.
        CRTScanFilterParams rawParams = new CRTScanFilterParams(shaderInTime, shaderOutTime, shaderHoldTime, lineWidth, darkFactor, distortion,
                shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Builds BiColorOverlayParams from intensity, contrast and a dark and a light color.
     */
    private static int triggerSTCBiColorOverlay(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderIntensity, float shaderContrast, RGB colorDark, RGB colorLight, float shaderEffectArea, boolean shaderAtLook) {
        // After the in, out, hold reordering, intensity and contrast come before the dark then
        // light color.
        BiColorOverlayParams rawParams = new BiColorOverlayParams(shaderInTime, shaderOutTime, shaderHoldTime, shaderIntensity, shaderContrast, colorDark, colorLight,
                shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        // Only the task id travels with the params. The two colors are inside the params object.
        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Builds GlowParams for the "glow" literal.
     */
    private static int triggerSTCGlowOverlay(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderIntensity, float shaderThreshold, RGB color, float shaderEffectArea, boolean shaderAtLook) {
        // In, out, hold, then intensity, threshold and color in command order.
        GlowParams rawParams = new GlowParams(shaderInTime, shaderOutTime, shaderHoldTime, shaderIntensity, shaderThreshold, color,
                shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Builds SharpenParams. Amount takes the position intensity holds in the other triggers.
     */
    private static int triggerSTCSharpen(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderAmount, float shaderRadius, float shaderThreshold, float shaderEffectArea, boolean shaderAtLook) {
        // In, out, hold, then amount, radius and threshold in command order.
        SharpenParams rawParams = new SharpenParams(shaderInTime, shaderOutTime, shaderHoldTime, shaderAmount, shaderRadius, shaderThreshold,
                shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }


    /**
     * Long form of the colored impact frame trigger, selected by its thirteen-parameter list.
     */
    private static int triggerSTCColoredImpactFrame(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, RGB colorDark, RGB colorLight, float contrast, float shaderIntensity, float shaderSpeed, boolean useAberration, float shaderEffectArea, boolean shaderAtLook) {
        // The times stay in in, hold, out order, as in the impact frame trigger. Intensity and
        // speed come next, then dark color, light color and contrast, and the aberration flag last
        // before effectArea and atLook. This differs from the parameter order, where the colors
        // and contrast come before intensity.
        ColoredImpactFrameParams rawParams = new ColoredImpactFrameParams(shaderInTime, shaderHoldTime, shaderOutTime, shaderIntensity, shaderSpeed, colorDark, colorLight, contrast,
                useAberration, shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Short-form overload. Matched by position against the long constructor call, the fixed values
     * give in 0, hold 8, out 2, intensity 1 and speed 1. The typed colors, contrast and aberration
     * flag fill the remaining slots.
     */
    private static int triggerSTCColoredImpactFrame(CommandSourceStack source, String taskId, boolean useAberration, RGB colorDark, RGB colorLight, float contrast, float shaderEffectArea, boolean shaderAtLook) {
        // Default timings and strength for the short form of the command
        ColoredImpactFrameParams rawParams = new ColoredImpactFrameParams(0, 8, 2, 1, 1, colorDark, colorLight, contrast,
                useAberration, shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        // Even with fixed timings, the typed task id is what sendSTC receives, so a short-form
        // effect can be cancelled by id like any other.
        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }


    /**
     * Builds WaveDistortionParams from amplitude, frequency and speed.
     */
    private static int triggerSTCWaveDistortion(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float amplitude, float frequency, float speed, float shaderEffectArea, boolean shaderAtLook) {
        // In, out, hold, then amplitude, frequency and speed in command order.
        WaveDistortionParams rawParams = new WaveDistortionParams(shaderInTime, shaderOutTime, shaderHoldTime, amplitude, frequency, speed,
                shaderEffectArea, shaderAtLook);
        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Builds HueRotationParams from a base hue and a speed.
     */
    private static int triggerSTCHueRotation(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float baseHue, float speed, float shaderEffectArea, boolean shaderAtLook) {
        // In, out, hold, then baseHue before speed.
        HueRotationParams rawParams = new HueRotationParams(shaderInTime, shaderOutTime, shaderHoldTime,
                baseHue, speed, shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Builds ColorGradeParams. temperature is the only value here the command lets be negative.
     */
    private static int triggerSTCColorGrade(CommandSourceStack source, String taskId, int shaderInTime,
                                            int shaderHoldTime, int shaderOutTime, float temperature,
                                            float brightness, float contrast, float saturation,
                                            float shaderEffectArea, boolean shaderAtLook) {
        // In, out, hold, then temperature, brightness, contrast and saturation, unchanged from
        // command order.
        ColorGradeParams rawParams = new ColorGradeParams(shaderInTime, shaderOutTime, shaderHoldTime,
                temperature, brightness, contrast, saturation, shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Builds ScreenDistortionParams. ringWidth carries the value typed for the "RingWith" node.
     */
    private static int triggerSTCScreenDistortion(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float amplitude, float ringWidth, float speed, float shaderEffectArea, boolean shaderAtLook) {
        // In, out, hold, then amplitude, ringWidth and speed. amplitude may be negative because
        // its node has no bounds.
        ScreenDistortionParams rawParams = new ScreenDistortionParams(shaderInTime, shaderOutTime, shaderHoldTime,
                amplitude, ringWidth, speed, shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Builds ColorWaveDistortionParams. colorStrength holds the value typed for "ColorIntensity".
     */
    private static int triggerSTCColorWaveDistortion(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float amplitude, float frequency, float speed, float colorStrength, RGB color, float shaderEffectArea, boolean shaderAtLook) {
        // Passes color before colorStrength, the reverse of the parameter order. For example,
        // strength 0.6 with some color c reaches the constructor as (..., speed, c, 0.6,
        // effectArea, atLook).
        ColorWaveDistortionParams rawParams = new ColorWaveDistortionParams(shaderInTime, shaderOutTime, shaderHoldTime, amplitude, frequency, speed, color, colorStrength, shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Builds PosterizeParams from a float level count and an intensity.
     */
    private static int triggerSTCPosterize(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime,
                                           int shaderOutTime, float levels, float intensity, float shaderEffectArea, boolean shaderAtLook) {
        // In, out, hold, then levels and intensity. levels arrives unbounded from the parser.
        PosterizeParams rawParams = new PosterizeParams(shaderInTime, shaderOutTime, shaderHoldTime, levels, intensity, shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

    /**
     * Builds BloomParams for the bloom subcommand. Its intensity may be negative because that node
     * has no bounds.
     */
    private static int triggerSTCBloom(CommandSourceStack source, String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime,
                                       float shaderIntensity, float shaderThreshold, float softness, float radius, RGB color,
                                       float shaderEffectArea, boolean shaderAtLook) {
        // In, out, hold, then intensity, threshold, softness, radius and color in command order.
        BloomParams rawParams = new BloomParams(shaderInTime, shaderOutTime, shaderHoldTime, shaderIntensity, shaderThreshold, softness, radius, color,
                shaderEffectArea, shaderAtLook);

        ServerPlayer serverPlayer = source.m_230896_();

        if (serverPlayer == null) {
            return 0;
        }

        // As in every trigger here, the params object is handed to sendSTC only after the player
        // check, so a source without a player sends nothing.
        rawParams.sendSTC(serverPlayer, taskId);

        return 1;
    }

}
