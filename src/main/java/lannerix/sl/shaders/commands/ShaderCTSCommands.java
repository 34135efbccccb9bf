/*
 * Registers client-side chat commands that start and stop timed screen shader effects. A Forge
 * event handler adds one command tree rooted at "sl" to the client dispatcher. Under "run" there
 * is one subtree per effect, and each subtree's final node reads its typed arguments from the
 * context and passes them to a matching trigger method. Each trigger packs the values into an
 * effect-specific Params object and calls sendCTS with the task id. The "cancel" branch parses an
 * effect type and an optional task id and forwards them to ChainEventListener. The class keeps no
 * state of its own; all effect state lives in the Params objects and the listener.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBArgumentType;
import lannerix.sl.shaders.listener.chains.ChainEventListener;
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

import static com.mojang.brigadier.arguments.StringArgumentType.string;

@OnlyIn(Dist.CLIENT)
public class ShaderCTSCommands {
    /**
     * Forge calls this with the client command registration event. Nothing in this class is
     * registered unless that event fires and reaches this handler.
     */
    @SubscribeEvent
    public static void registerCommandEvent(RegisterClientCommandsEvent event) {
        // The dispatcher from the event is the only place the tree is added, so commands exist
        // only for as long as that dispatcher is in use.
        registerClient(event.getDispatcher());
    }
    /**
     * Builds the whole tree in one register call, so the root, the permission check and every
     * effect branch are attached together.
     */
    private static void registerClient(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate sits on the root, and Brigadier checks a node's requirement
        // before its children can be parsed. So if src.m_6761_(2) is false for a source, none of
        // the nodes below, run or cancel, are usable by it.
        dispatcher.register(
                Commands.m_82127_("sl")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82127_("module")
                                .then(registerShaderCommands())
                        )
        );
    }
    /**
     * Returns the "shader<CTS>" node with two branches. "run" holds one child per effect, each
     * built by its own register method. "cancel" stops effects by type, or by type and task id.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerShaderCommands(){
        // The node name is matched exactly as written, angle brackets included, so changing it
        // changes what users must type for every effect and for cancel.
        return Commands.m_82127_("shader<CTS>")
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
                        .then(Commands.m_82129_("type",string()).suggests(ShaderEffectList.SHADER_LIST) .then(Commands.m_82129_("taskId", string())
                                .executes((ctx -> {
                                    // Enum.valueOf throws IllegalArgumentException for a name with
                                    // no matching constant, so the suggestion list only helps
                                    // typing and does not validate input. Upper-casing with
                                    // Locale.ROOT lets a lower-case entry match an upper-case
                                    // constant name whatever the default locale's case rules are.
                                    ShaderEffectList effect = ShaderEffectList.valueOf(StringArgumentType.getString(ctx, "type").toUpperCase(Locale.ROOT));
                                    // The string() argument type accepts a single word or a quoted
                                    // phrase, so a task id containing spaces must be quoted.
                                    String taskId = StringArgumentType.getString(ctx, "taskId");
                                    // Stops only the task registered under this type and id; what
                                    // happens when no such task exists is up to
                                    // ChainEventListener.
                                    ChainEventListener.stopEffectAs(effect, taskId);
                                    // Brigadier treats the returned value as the command's result
                                    // count; 1 signals one successful action.
                                    return 1;
                                }))))
                        .then(Commands.m_82129_("type", string()).suggests(ShaderEffectList.SHADER_LIST)
                                .executes(( ctx) -> {
                                    // This second "type" node has the same name as the one above.
                                    // Brigadier's addChild merges children with the same name, so
                                    // a single "type" node both runs on its own and accepts a
                                    // following taskId. Either node's tail can be changed without
                                    // touching the other, but the argument name must stay
                                    // identical for the merge to happen.
                                    ShaderEffectList effect = ShaderEffectList.valueOf(StringArgumentType.getString(ctx, "type").toUpperCase(Locale.ROOT));
                                    // Without a task id, every running task of the parsed effect
                                    // type is stopped.
                                    ChainEventListener.stopAllTypes(effect);
                                    return 1;
                                }))
                );
    }
    /**
     * "radial_blur_in" takes, in order: task id, three non-negative times, a non-negative
     * strength, a sample count of at least 1, a non-negative effect area and the atLook flag. Only
     * the last node executes, so all eight arguments are required.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerRadialBlurInCommand(){
        return Commands.m_82127_("radial_blur_in")
                .then(Commands.m_82129_("taskId",string()).then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0)).then(
                        Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0)).then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0)).then(
                                Commands.m_82129_("strength", FloatArgumentType.floatArg(0F)).then(Commands.m_82129_("sample", IntegerArgumentType.integer(1)).then(
                                        Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0)).then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                .executes((ctx -> {
                                            // The names passed to the getters must match the
                                            // registered argument names exactly, including case
                                            // ("TimeIn", not "timeIn"); a mismatch makes Brigadier
                                            // throw IllegalArgumentException when the command
                                            // runs, not at registration.
                                            String taskId = StringArgumentType.getString(ctx, "taskId");
                                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                            float strength = FloatArgumentType.getFloat(ctx, "strength");
                                            int sample = IntegerArgumentType.getInteger(ctx, "sample");
                                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
                                            // The values are passed in command order (times, then
                                            // strength, then sample); the trigger reorders them
                                            // for the Params constructor.
                                            return triggerCTSRadialBlurIn(taskId,timeIn,timeHold,timeOut,strength,sample,effectArea,atLook);
                                        }))))))))));
    }
    /**
     * Has the same argument chain, bounds and required arguments as radial_blur_in; it differs
     * only in the Params class the trigger builds.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerRadialBlurOutCommand(){
        return Commands.m_82127_("radial_blur_out")
                .then(Commands.m_82129_("taskId",string()).then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0)).then(
                        Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0)).then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0)).then(
                                Commands.m_82129_("strength", FloatArgumentType.floatArg(0F)).then(Commands.m_82129_("sample", IntegerArgumentType.integer(1)).then(
                                        Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0)).then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                                                .executes((ctx -> {
                                                    String taskId = StringArgumentType.getString(ctx, "taskId");
                                                    int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                    int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                    int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                    float strength = FloatArgumentType.getFloat(ctx, "strength");
                                                    int sample = IntegerArgumentType.getInteger(ctx, "sample");
                                                    float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                                                    boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
                                                    // Forwards the values unchanged, in command order,
                                                    // to the radial-blur-out trigger.
                                                    return triggerCTSRadialBlurOut(taskId,timeIn,timeHold,timeOut,strength,sample,effectArea,atLook);
                                                }))))))))));
    }
    /**
     * "noise_overlay" has a single time value instead of separate in, hold and out times. Scale is
     * bounded below by 1, while intensity and effect area only have to be non-negative.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerNoiseOverlayCommand(){
        return Commands.m_82127_("noise_overlay")
        .then(Commands.m_82129_("taskId",string())
                .then(Commands.m_82129_("time", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0))
                .then(Commands.m_82129_("scale", FloatArgumentType.floatArg(1))
                .then(Commands.m_82129_("color", RGBArgumentType.rgb())
                .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
                .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                        .executes((ctx) -> {
                            // The leaf reads all seven arguments, so the command must be typed in
                            // full; there is no shorter form.
                            String taskId = StringArgumentType.getString(ctx, "taskId");
                            int time = IntegerArgumentType.getInteger(ctx, "time");
                            float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                            float scale = FloatArgumentType.getFloat(ctx, "scale");
                            // RGBArgumentType parses the colour token into an RGB object; the
                            // accepted syntax is defined by that argument type.
                            RGB color = RGBArgumentType.getRGB(ctx, "color");
                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
                            // Intensity comes before scale here; the trigger swaps them for the
                            // constructor.
                            return triggerCTSNoiseOverlay(taskId,time,intensity,scale,color,effectArea,atLook);
                        }))))))));
    }
    /**
     * "color_overlay" takes three non-negative times, a non-negative intensity, a colour, an
     * effect area and atLook, and all of them are required.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerColorOverlayCommand(){
        return Commands.m_82127_("color_overlay")
        .then(Commands.m_82129_("taskId",string())
                .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0F))
                .then(Commands.m_82129_("color", RGBArgumentType.rgb())
                .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
                .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                        .executes((ctx -> {
                            String taskId = StringArgumentType.getString(ctx, "taskId");
                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                            float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                            RGB color = RGBArgumentType.getRGB(ctx, "color");
                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
                            // Passes the times in, hold, out order, matching the trigger's
                            // parameters.
                            return triggerCTSColorOverlay(taskId,timeIn,timeHold,timeOut,intensity,color,effectArea,atLook);
                        }))))))))));
    }
    /**
     * "impact_frame" has two executable depths. The command can end after atLook, which gives the
     * short form with preset timing, or it can continue with times, intensity and speed for the
     * long form. Speed is bounded below by 0.5.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerImpactFrameCommands(){
       return Commands.m_82127_("impact_frame")
        .then(Commands.m_82129_("taskId",string())
                .then(Commands.m_82129_("useAberration", BoolArgumentType.bool())
                .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
                .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                        .executes(ctx -> {
                            // Short form: the command ends at atLook, so only the task id, the
                            // aberration flag, the effect area and atLook are read. Reading
                            // "TimeIn" here would throw, because those arguments were never parsed
                            // on this path.
                            String taskId = StringArgumentType.getString(ctx, "taskId");
                            boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");
                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
                            // This call resolves to the four-argument overload, which fills in the
                            // preset timing, intensity and speed.
                            return triggerCTSImpactFrame(taskId, aberration,effectArea,atLook);
                        })
                .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0))
                .then(Commands.m_82129_("speed", FloatArgumentType.floatArg(0.5F))
                        .executes(ctx -> {
                            // Long form: the arguments from the shared prefix (useAberration,
                            // effectArea, atLook) are still present in the context, so they are
                            // read here together with the five extra values.
                            String taskId = StringArgumentType.getString(ctx, "taskId");
                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                            float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                            float speed = FloatArgumentType.getFloat(ctx, "speed");
                            boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");
                            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
                            // The nine-argument overload receives the aberration flag after speed,
                            // unlike the short form, where it directly follows the task id.
                            return triggerCTSImpactFrame(taskId, timeIn,timeHold,timeOut,intensity,speed,aberration,effectArea,atLook);
                        }))))))))));
    }
    /**
     * "chromatic_aberration" takes the common timing triple, a non-negative intensity, an effect
     * area and atLook, all of them required.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerChromaticAberrationCommand(){
        return Commands.m_82127_("chromatic_aberration")
        .then(Commands.m_82129_("taskId",string())
                .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0))
                .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
                .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
                .executes((ctx -> {
                    String taskId = StringArgumentType.getString(ctx, "taskId");
                    int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                    int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                    int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                    float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                    float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
                    boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
                    // Forwards the times in in, hold, out order; the trigger decides the
                    // constructor's order.
                    return triggerCTSChromaticAberration(taskId,timeIn,timeHold,timeOut,intensity,effectArea,atLook);
                })))))))));
    }
    /**
     * Adds a non-negative radius between intensity and effect area, compared with the plain
     * chromatic aberration command.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerAdvancedChromaticAberrationCommand(){
        return Commands.m_82127_("advanced_chromatic_aberration")
        .then(Commands.m_82129_("taskId", string())
        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("radius", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
        .executes( (ctx) -> {
            String taskId = StringArgumentType.getString(ctx, "taskId");
            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
            float intensity = FloatArgumentType.getFloat(ctx, "intensity");
            float radius = FloatArgumentType.getFloat(ctx, "radius");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // Radius is passed right after intensity, in the same position the trigger expects it.
            return triggerCTSAdvancedChromaticAberration(taskId, timeIn, timeHold, timeOut, intensity,radius,effectArea,atLook);
                })))))))));
    }
    /**
     * "focus_blur" has the longest float chain: intensity, radius, fallOff and maxBlur, each
     * non-negative, all before the effect area and atLook.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerFocusBlurCommand(){
        return Commands.m_82127_("focus_blur")
        .then(Commands.m_82129_("taskId", string())
        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("radius", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("fallOff", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("maxBlur", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
        .executes( (ctx) -> {
            String taskId = StringArgumentType.getString(ctx, "taskId");
            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
            float intensity = FloatArgumentType.getFloat(ctx, "intensity");
            float radius = FloatArgumentType.getFloat(ctx, "radius");
            float fallOff = FloatArgumentType.getFloat(ctx, "fallOff");
            float maxBlur = FloatArgumentType.getFloat(ctx, "maxBlur");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // The four shape values keep their command order through to the trigger.
            return triggerCTSFocusBlur(taskId, timeIn, timeHold, timeOut, intensity,radius,fallOff,maxBlur,effectArea,atLook);
                })))))))))));
    }
    /**
     * Registers the node "phase_noise", and its trigger builds PhaseNoiseParams. The method name
     * is only a label and plays no part in what users type.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerNoiseDistortionCommand(){
        return Commands.m_82127_("phase_noise")
        .then(Commands.m_82129_("taskId", string())
        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
        .executes( (ctx) -> {
            String taskId = StringArgumentType.getString(ctx, "taskId");
            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
            float intensity = FloatArgumentType.getFloat(ctx, "intensity");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // Calls the trigger that builds PhaseNoiseParams with the timing, intensity, effect
            // area and atLook.
            return triggerCTSNoiseDistortion(taskId, timeIn, timeHold, timeOut, intensity,effectArea,atLook);
                }))))))));
    }
    /**
     * "bicolor_overlay" takes intensity and contrast (both non-negative) followed by a dark colour
     * and a light colour. Its argument names "Intensity" and "Contrast" are capitalised, unlike
     * other commands.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerBiColorCommand(){
        return Commands.m_82127_("bicolor_overlay")
        .then(Commands.m_82129_("taskId", string())
        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("Intensity", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Contrast", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("darkColor", RGBArgumentType.rgb())
        .then(Commands.m_82129_("lightColor", RGBArgumentType.rgb())
        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
        .executes( (ctx) -> {
            String taskId = StringArgumentType.getString(ctx, "taskId");
            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
            float intensity = FloatArgumentType.getFloat(ctx, "Intensity");
            float contrast = FloatArgumentType.getFloat(ctx, "Contrast");
            RGB rgbDark = RGBArgumentType.getRGB(ctx, "darkColor");
            RGB rgbLight = RGBArgumentType.getRGB(ctx, "lightColor");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // The dark colour is passed before the light colour, in the same order as the command.
            return triggerCTSBiColorOverlay(taskId, timeIn, timeHold, timeOut, intensity,contrast,rgbDark,rgbLight, effectArea,atLook);
                })))))))))));
    }
    /**
     * "crt_filter" takes three non-negative floats (line width, dark factor, distortion) in place
     * of an intensity.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerCRTFilterCommand(){
        return Commands.m_82127_("crt_filter")
        .then(Commands.m_82129_("taskId", string())
        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("LineWidth", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("DarkFactor", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Distortion", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
        .executes( (ctx) -> {
            String taskId = StringArgumentType.getString(ctx, "taskId");
            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
            float lineWidth = FloatArgumentType.getFloat(ctx, "LineWidth");
            float darkFactor = FloatArgumentType.getFloat(ctx, "DarkFactor");
            float distortion = FloatArgumentType.getFloat(ctx, "Distortion");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // The filter values keep their command order through to the trigger.
            return triggerCTSCRTFilter(taskId, timeIn, timeHold, timeOut, lineWidth,darkFactor,distortion,effectArea,atLook);
                }))))))))));
    }
    /**
     * The "glow" node takes intensity and threshold, both non-negative, then a colour, before the
     * effect area and atLook.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerGlowOverlayCommand(){
        return Commands.m_82127_("glow")
        .then(Commands.m_82129_("taskId", string())
        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("Intensity", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Threshold", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("color", RGBArgumentType.rgb())
        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
        .executes( (ctx) -> {
            String taskId = StringArgumentType.getString(ctx, "taskId");
            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
            float intensity = FloatArgumentType.getFloat(ctx, "Intensity");
            float threshold = FloatArgumentType.getFloat(ctx, "Threshold");
            RGB color = RGBArgumentType.getRGB(ctx, "color");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // The colour follows threshold, matching the trigger's parameter list.
            return triggerCTSGlowOverlay(taskId, timeIn, timeHold, timeOut, intensity,threshold,color,effectArea,atLook);
                }))))))))));
    }
    /**
     * "sharpen" takes amount, radius and threshold, each non-negative, after the timing triple.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerSharpenCommand(){
        return Commands.m_82127_("sharpen")
        .then(Commands.m_82129_("taskId", string())
        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("Amount", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Radius", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Threshold", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
        .executes( (ctx) -> {
            String taskId = StringArgumentType.getString(ctx, "taskId");
            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
            float amount = FloatArgumentType.getFloat(ctx, "Amount");
            float radius = FloatArgumentType.getFloat(ctx, "Radius");
            float threshold = FloatArgumentType.getFloat(ctx, "Threshold");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // Passes amount, radius and threshold in that order, unchanged.
            return triggerCTSSharpen(taskId, timeIn, timeHold, timeOut, amount,radius,threshold,effectArea,atLook);
                }))))))))));
    }
    /**
     * "colored_impact_frame" mirrors impact_frame. A shared prefix of colours, contrast,
     * aberration flag, effect area and atLook can end the command (short form) or continue with
     * times, intensity and speed (long form, with speed of at least 0.5).
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerColoredImpactFrameCommands(){
        return Commands.m_82127_("colored_impact_frame")
        .then(Commands.m_82129_("taskId", string())
        .then(Commands.m_82129_("darkColor", RGBArgumentType.rgb())
        .then(Commands.m_82129_("lightColor", RGBArgumentType.rgb())
        .then(Commands.m_82129_("Contrast", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("useAberration", BoolArgumentType.bool())
        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
        .executes( (ctx) -> {
            // Short form: only the prefix arguments exist in the context on this path, so the
            // timing and speed getters must not be called here.
            String taskId = StringArgumentType.getString(ctx, "taskId");
            RGB colorDark = RGBArgumentType.getRGB(ctx, "darkColor");
            RGB colorLight = RGBArgumentType.getRGB(ctx, "lightColor");
            float contrast = FloatArgumentType.getFloat(ctx, "Contrast");
            boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // Resolves to the seven-argument overload, which applies the preset timing; the
            // aberration flag is passed before the colours here.
            return triggerCTSColoredImpactFrame(taskId,aberration,colorDark,colorLight,contrast,effectArea,atLook);
                })
        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("Intensity", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Speed", FloatArgumentType.floatArg(0.5F))
        .executes((ctx) -> {
            // Long form: reads the five trailing values plus every prefix argument again, since
            // both are in the same parsed context.
            String taskId = StringArgumentType.getString(ctx, "taskId");
            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
            float intensity = FloatArgumentType.getFloat(ctx, "Intensity");
            float speed = FloatArgumentType.getFloat(ctx, "Speed");
            RGB colorDark = RGBArgumentType.getRGB(ctx, "darkColor");
            RGB colorLight = RGBArgumentType.getRGB(ctx, "lightColor");
            float contrast = FloatArgumentType.getFloat(ctx, "Contrast");
            boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // Resolves to the twelve-argument overload; here the colours and contrast come before
            // intensity, speed and the aberration flag.
            return triggerCTSColoredImpactFrame(taskId,timeIn,timeHold,timeOut,colorDark,colorLight,contrast,intensity,speed,aberration,effectArea,atLook);
        })))))))))))));
    }
    /**
     * "wave_distortion" takes amplitude, frequency and speed, each non-negative, after the timing
     * triple.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerWaveDistortionCommand(){
        return Commands.m_82127_("wave_distortion")
        .then(Commands.m_82129_("taskId", string())
        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("Amplitude", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Frequency", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Speed", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
        .executes( (ctx) -> {
            // The task id is read after the other values here; the order of reads does not matter
            // because all arguments are already parsed.
            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
            float Amplitude = FloatArgumentType.getFloat(ctx, "Amplitude");
            float Frequency = FloatArgumentType.getFloat(ctx, "Frequency");
            float Speed = FloatArgumentType.getFloat(ctx, "Speed");
            String taskId = StringArgumentType.getString(ctx, "taskId");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // Amplitude, frequency and speed are passed in command order.
            return triggerCTSWaveDistortion(taskId,timeIn,timeHold,timeOut,Amplitude,Frequency,Speed,effectArea,atLook);
                }))))))))));
    }
    /**
     * "hue_rotation" takes a non-negative base hue and speed. The float type does not check base
     * hue against any upper limit.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerHueRotationCommand(){
        return Commands.m_82127_("hue_rotation")
        .then(Commands.m_82129_("taskId", string())
        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("BaseHue", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Speed", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
        .executes( (ctx) -> {
            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
            float BaseHue = FloatArgumentType.getFloat(ctx, "BaseHue");
            float Speed = FloatArgumentType.getFloat(ctx, "Speed");
            String taskId = StringArgumentType.getString(ctx, "taskId");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // Forwards the base hue and speed unchanged to the trigger.
            return triggerCTSHueRotation(taskId,timeIn,timeHold,timeOut,BaseHue,Speed,effectArea,atLook);
                })))))))));
    }
    /**
     * "color_grade" leaves Temperature without a lower bound, so negative values are accepted.
     * Brightness, contrast and saturation must be non-negative.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerColorGradeCommand(){
        return Commands.m_82127_("color_grade")
        .then(Commands.m_82129_("taskId", string())
        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("Temperature", FloatArgumentType.floatArg())
        .then(Commands.m_82129_("Brightness", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Contrast", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Saturation", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
        .executes( (ctx) -> {
            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
            float Temperature = FloatArgumentType.getFloat(ctx, "Temperature");
            float Brightness = FloatArgumentType.getFloat(ctx, "Brightness");
            float Contrast = FloatArgumentType.getFloat(ctx, "Contrast");
            float Saturation = FloatArgumentType.getFloat(ctx, "Saturation");
            String taskId = StringArgumentType.getString(ctx, "taskId");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // Temperature, brightness, contrast and saturation reach the trigger in command order.
            return triggerCTSColorGrade(taskId,timeIn,timeHold,timeOut,Temperature,Brightness,Contrast,Saturation,effectArea,atLook);
                })))))))))));
    }
    /**
     * "screen_distortion" leaves Amplitude unbounded, so negative values parse. "RingWith" and
     * speed must be non-negative, and the argument is spelled "RingWith" at both registration and
     * lookup.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerScreenDistortionCommand(){
        return Commands.m_82127_("screen_distortion")
        .then(Commands.m_82129_("taskId", string())
        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("Amplitude", FloatArgumentType.floatArg())
        .then(Commands.m_82129_("RingWith", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Speed", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
        .executes( (ctx) -> {
            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
            float Amplitude = FloatArgumentType.getFloat(ctx, "Amplitude");
            // The lookup key "RingWith" must stay spelled exactly like the registered argument, or
            // the lookup fails when the command runs.
            float RingWith = FloatArgumentType.getFloat(ctx, "RingWith");
            float Speed = FloatArgumentType.getFloat(ctx, "Speed");
            String taskId = StringArgumentType.getString(ctx, "taskId");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // The ring value arrives in the trigger's ringWidth parameter.
            return triggerCTSScreenDistortion(taskId,timeIn,timeHold,timeOut,Amplitude,RingWith,Speed,effectArea,atLook);
             }))))))))));
    }
    /**
     * "color_wave_distortion" follows the wave arguments with a colour strength named
     * "ColorIntensity" and a colour named "Color", eleven arguments in all.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerColorWaveDistortionCommand(){
        return Commands.m_82127_("color_wave_distortion")
        .then(Commands.m_82129_("taskId", string())
        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("Amplitude", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Frequency", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Speed", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("ColorIntensity", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Color", RGBArgumentType.rgb())
        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
        .executes( (ctx) -> {
            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
            float Amplitude = FloatArgumentType.getFloat(ctx, "Amplitude");
            float Frequency = FloatArgumentType.getFloat(ctx, "Frequency");
            float Speed = FloatArgumentType.getFloat(ctx, "Speed");
            // The local Intensity holds the "ColorIntensity" argument; it is the colour strength,
            // not a general effect intensity.
            float Intensity = FloatArgumentType.getFloat(ctx, "ColorIntensity");
            RGB color = RGBArgumentType.getRGB(ctx, "Color");
            String taskId = StringArgumentType.getString(ctx, "taskId");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // Strength is passed before the colour; the trigger swaps them for the constructor.
            return triggerCTSColorWaveDistortion(taskId,timeIn,timeHold,timeOut,Amplitude,Frequency,Speed,Intensity,color,effectArea,atLook);
                }))))))))))));
    }
    /**
     * "posterize" leaves Levels without bounds, so zero or negative values parse. Intensity must
     * be non-negative.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerPosterizeCommand(){
        return Commands.m_82127_("posterize")
        .then(Commands.m_82129_("taskId", string())
        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("Levels", FloatArgumentType.floatArg())
        .then(Commands.m_82129_("Intensity", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
        .executes( (ctx) -> {
            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
            float Levels = FloatArgumentType.getFloat(ctx, "Levels");
            float Intensity = FloatArgumentType.getFloat(ctx, "Intensity");
            String taskId = StringArgumentType.getString(ctx, "taskId");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // Levels and intensity go through unchanged in command order.
            return triggerCTSPosterize(taskId,timeIn,timeHold,timeOut,Levels,Intensity,effectArea,atLook);
                })))))))));
    }
    /**
     * "bloom" leaves Intensity unbounded, unlike the other commands, so negative intensities
     * parse. Threshold, softness and radius must be non-negative, and a colour follows them.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerBloomCommand(){
        return Commands.m_82127_("bloom")
        .then(Commands.m_82129_("taskId", string())
        .then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
        .then(Commands.m_82129_("Intensity", FloatArgumentType.floatArg())
        .then(Commands.m_82129_("Threshold", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Softness", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Radius", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("Color", RGBArgumentType.rgb())
        .then(Commands.m_82129_("effectArea", FloatArgumentType.floatArg(0))
        .then(Commands.m_82129_("atLook", BoolArgumentType.bool())
        .executes( (ctx) -> {
            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
            float Intensity = FloatArgumentType.getFloat(ctx, "Intensity");
            float Threshold = FloatArgumentType.getFloat(ctx, "Threshold");
            float Softness = FloatArgumentType.getFloat(ctx, "Softness");
            float Radius = FloatArgumentType.getFloat(ctx, "Radius");
            RGB Color = RGBArgumentType.getRGB(ctx, "Color");
            String taskId = StringArgumentType.getString(ctx, "taskId");
            float effectArea = FloatArgumentType.getFloat(ctx, "effectArea");
            boolean atLook = BoolArgumentType.getBool(ctx, "atLook");
            // Intensity, threshold, softness, radius and colour keep their command order through
            // to the trigger.
            return triggerCTSBloom(taskId,timeIn,timeHold,timeOut,Intensity,Threshold,Softness,Radius,Color,effectArea,atLook);
                }))))))))))));
    }
    /**
     * Builds the radial-blur-in parameters and hands them to sendCTS under the task id. The
     * constructor receives the times as in, out, hold and the sample before the strength, while
     * this method takes in, hold, out and strength before sample, so a change to either order must
     * be mirrored here.
     */
    private static int triggerCTSRadialBlurIn(String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderStrength, int shaderSample,float shaderEffectArea, boolean shaderAtLook){
        RadialBlurInParams rawParams = new RadialBlurInParams(shaderInTime,shaderOutTime,shaderHoldTime,shaderSample,shaderStrength,
                shaderEffectArea,shaderAtLook);
        // sendCTS is what actually starts the effect; building the Params object alone does
        // nothing visible.
        rawParams.sendCTS(taskId);
        // Always reports success once the send call returns; failures inside sendCTS are not
        // turned into a different count here.
        return 1;
    }
    /**
     * Same argument mapping as the radial-blur-in trigger: the times become in, out, hold, and the
     * sample comes before the strength.
     */
    private static int triggerCTSRadialBlurOut(String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderStrength, int shaderSample,float shaderEffectArea, boolean shaderAtLook){
        RadialBlurOutParams rawParams = new RadialBlurOutParams(shaderInTime,shaderOutTime,shaderHoldTime,shaderSample,shaderStrength,
                shaderEffectArea,shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * The constructor takes scale before intensity, the reverse of the command order. The single
     * time value is passed as given, since this effect has no separate hold or fade times.
     */
    private static int triggerCTSNoiseOverlay(String taskId, int shaderTime, float shaderIntensity, float shaderScale, RGB colorRGB, float shaderEffectArea, boolean shaderAtLook){
        NoiseOverlayParams rawParams = new NoiseOverlayParams(shaderTime,shaderScale,shaderIntensity,colorRGB,
                shaderEffectArea,shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * The times go to ColorOverlayParams as in, out, hold, followed by intensity and colour.
     */
    private static int triggerCTSColorOverlay(String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderIntensity, RGB colorRGB, float shaderEffectArea, boolean shaderAtLook){
        ColorOverlayParams rawParams = new ColorOverlayParams(shaderInTime,shaderOutTime,shaderHoldTime,shaderIntensity,colorRGB,
                shaderEffectArea,shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * Unlike most triggers, ImpactFrameParams receives the times in the same in, hold, out order
     * as this method's parameters.
     */
    private static int triggerCTSImpactFrame(String taskId, int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderIntensity, float shaderSpeed, boolean useAberration, float shaderEffectArea, boolean shaderAtLook){
        ImpactFrameParams rawParams = new ImpactFrameParams(shaderInTime,shaderHoldTime,shaderOutTime,shaderIntensity,shaderSpeed,useAberration, shaderEffectArea, shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    // Short form: preset timings, intensity and speed
    private static int triggerCTSImpactFrame(String taskId, boolean useAberration,float shaderEffectArea, boolean shaderAtLook){
        // Short-form presets, placed in the slots the long form uses for in, hold and out: in 0,
        // hold 8, out 2, with intensity 1 and speed 1. Speed 1 is above the 0.5 minimum the long
        // form enforces.
        ImpactFrameParams rawParams = new ImpactFrameParams(0,8,2,1F,1F,useAberration, shaderEffectArea, shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * The times go to the constructor as in, out, hold, followed by intensity, effect area and
     * atLook.
     */
    private static int triggerCTSChromaticAberration(String taskId, int shaderInTime, int shaderHoldTime,
            int shaderOutTime, float shaderIntensity, float shaderEffectArea, boolean shaderAtLook){
        ChromaticAberrationParams rawParams = new ChromaticAberrationParams(shaderInTime,shaderOutTime,shaderHoldTime,shaderIntensity,shaderEffectArea,shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * Radius follows intensity in the constructor, and the times are in, out, hold.
     */
    private static int triggerCTSAdvancedChromaticAberration(String taskId, int shaderInTime, int shaderHoldTime,
        int shaderOutTime, float shaderIntensity, float radius,float shaderEffectArea, boolean shaderAtLook){
        AdvancedChromaticAberrationParams rawParams = new AdvancedChromaticAberrationParams(shaderInTime,shaderOutTime,shaderHoldTime,shaderIntensity,radius,shaderEffectArea,shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * The four blur values pass through in command order after the times, which are again arranged
     * as in, out, hold.
     */
    private static int triggerCTSFocusBlur(String taskId, int shaderInTime, int shaderHoldTime,
        int shaderOutTime, float shaderIntensity, float radius, float fallOff, 
        float maxBlur, float shaderEffectArea, boolean shaderAtLook){
        FocusBlurParams rawParams = new FocusBlurParams(shaderInTime,shaderOutTime,shaderHoldTime,shaderIntensity,radius,fallOff,maxBlur,shaderEffectArea,shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * Builds PhaseNoiseParams, the same type the "phase_noise" node names, with the times as in,
     * out, hold.
     */
    private static int triggerCTSNoiseDistortion(String taskId, int shaderInTime, int shaderHoldTime,
        int shaderOutTime, float shaderIntensity, float shaderEffectArea, boolean shaderAtLook){
        PhaseNoiseParams rawParams = new PhaseNoiseParams(shaderInTime,shaderOutTime,shaderHoldTime,shaderIntensity,shaderEffectArea,shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * Line width, dark factor and distortion keep their order after the in, out, hold times.
     */
    private static int triggerCTSCRTFilter(String taskId, int shaderInTime, int shaderHoldTime,
        int shaderOutTime, float lineWidth, float darkFactor, float distortion, float shaderEffectArea, boolean shaderAtLook){
        CRTScanFilterParams rawParams = new CRTScanFilterParams(shaderInTime,shaderOutTime,shaderHoldTime,lineWidth,darkFactor,distortion,shaderEffectArea,shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * The dark colour precedes the light colour in the constructor, just as on the command line.
     */
    private static int triggerCTSBiColorOverlay(String taskId, int shaderInTime, int shaderHoldTime,
        int shaderOutTime, float shaderIntensity, float shaderContrast, RGB colorDark, RGB colorLight, float shaderEffectArea, boolean shaderAtLook){
        BiColorOverlayParams rawParams = new BiColorOverlayParams(shaderInTime,shaderOutTime,shaderHoldTime,shaderIntensity,shaderContrast,colorDark,colorLight,shaderEffectArea,shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * GlowParams receives intensity, threshold and then colour after the in, out, hold times.
     */
    private static int triggerCTSGlowOverlay(String taskId, int shaderInTime, int shaderHoldTime,
        int shaderOutTime, float shaderIntensity, float shaderThreshold, RGB color, float shaderEffectArea, boolean shaderAtLook){
        GlowParams rawParams = new GlowParams(shaderInTime,shaderOutTime,shaderHoldTime,shaderIntensity,shaderThreshold,color,shaderEffectArea,shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * Amount, radius and threshold follow the in, out, hold times in the constructor.
     */
    private static int triggerCTSSharpen(String taskId, int shaderInTime, int shaderHoldTime,
        int shaderOutTime, float shaderAmount, float shaderRadius, float shaderThreshold,float shaderEffectArea, boolean shaderAtLook){
        SharpenParams rawParams = new SharpenParams(shaderInTime,shaderOutTime,shaderHoldTime,shaderAmount,shaderRadius,shaderThreshold,shaderEffectArea,shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * ColoredImpactFrameParams takes the times in, hold, out, then intensity and speed before the
     * colours and contrast, a different order from this method's own parameters.
     */
    private static int triggerCTSColoredImpactFrame(String taskId,
    int shaderInTime, int shaderHoldTime,
    int shaderOutTime,RGB colorDark, RGB colorLight, float contrast, float shaderIntensity, float shaderSpeed, boolean useAberration, float shaderEffectArea, boolean shaderAtLook){
        ColoredImpactFrameParams rawParams = new ColoredImpactFrameParams(shaderInTime,shaderHoldTime,shaderOutTime,shaderIntensity,shaderSpeed,colorDark,colorLight,contrast,useAberration, shaderEffectArea, shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    // Short form: preset timings, intensity and speed
    private static int triggerCTSColoredImpactFrame(String taskId,
    boolean useAberration,RGB colorDark, RGB colorLight, float contrast,float shaderEffectArea, boolean shaderAtLook){
        // Uses the same presets as the plain short impact frame: in 0, hold 8, out 2, intensity 1,
        // speed 1, with the caller's colours, contrast and flags.
        ColoredImpactFrameParams rawParams = new ColoredImpactFrameParams(0,8,2,1F,1F,colorDark,colorLight,contrast,useAberration, shaderEffectArea, shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * Amplitude, frequency and speed follow the in, out, hold times in the constructor.
     */
    private static int triggerCTSWaveDistortion(String taskId, 
    int shaderInTime, int shaderHoldTime, int shaderOutTime, float amplitude, float frequency, float speed
        ,float shaderEffectArea, boolean shaderAtLook){
        WaveDistortionParams rawParams = new WaveDistortionParams(shaderInTime,shaderOutTime,shaderHoldTime,amplitude,frequency,speed, shaderEffectArea, shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * Base hue and speed follow the in, out, hold times in the constructor.
     */
    private static int triggerCTSHueRotation(String taskId, 
    int shaderInTime, int shaderHoldTime, int shaderOutTime, float baseHue, float speed
        ,float shaderEffectArea, boolean shaderAtLook){
        HueRotationParams rawParams = new HueRotationParams(shaderInTime,shaderOutTime,shaderHoldTime,baseHue,speed, shaderEffectArea, shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * Temperature, brightness, contrast and saturation follow the in, out, hold times; temperature
     * can be negative here because its argument has no lower bound.
     */
    private static int triggerCTSColorGrade(String taskId, 
    int shaderInTime, int shaderHoldTime, int shaderOutTime, float temperature, float brightness, float contrast,float saturation,float shaderEffectArea, boolean shaderAtLook){
        ColorGradeParams rawParams = new ColorGradeParams(shaderInTime,shaderOutTime,shaderHoldTime,temperature,brightness,contrast,saturation,shaderEffectArea, shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * Amplitude, which may be negative, then ring width and speed, follow the in, out, hold times.
     */
    private static int triggerCTSScreenDistortion(String taskId, 
    int shaderInTime, int shaderHoldTime, int shaderOutTime, float amplitude, float ringWidth, float speed
        ,float shaderEffectArea, boolean shaderAtLook){
        ScreenDistortionParams rawParams = new ScreenDistortionParams(shaderInTime,shaderOutTime,shaderHoldTime,amplitude,ringWidth,speed, shaderEffectArea, shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * The constructor takes the colour before colorStrength, the reverse of this method's
     * parameter order, so both positions must be kept in step with it.
     */
    private static int triggerCTSColorWaveDistortion(String taskId, 
    int shaderInTime, int shaderHoldTime, int shaderOutTime, float amplitude, float frequency, float speed,
        float colorStrength, RGB color,float shaderEffectArea, boolean shaderAtLook){
        ColorWaveDistortionParams rawParams = new ColorWaveDistortionParams(shaderInTime,shaderOutTime,shaderHoldTime,amplitude,frequency,speed, color,colorStrength,shaderEffectArea, shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * Levels may arrive as zero or negative, since its argument has no bounds; it is passed to
     * PosterizeParams unchanged.
     */
    private static int triggerCTSPosterize(String taskId, 
    int shaderInTime, int shaderHoldTime, int shaderOutTime, float levels, float intensity,float shaderEffectArea, boolean shaderAtLook){
        PosterizeParams rawParams = new PosterizeParams(shaderInTime,shaderOutTime,shaderHoldTime,levels,intensity,shaderEffectArea, shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
    /**
     * Intensity, which may be negative, then threshold, softness, radius and colour follow the in,
     * out, hold times in BloomParams.
     */
    private static int triggerCTSBloom(String taskId, 
    int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderIntensity, float shaderThreshold, float softness,float radius,RGB color,float shaderEffectArea, boolean shaderAtLook){
        BloomParams rawParams = new BloomParams(shaderInTime,shaderOutTime,shaderHoldTime,shaderIntensity,shaderThreshold,softness,radius,color,shaderEffectArea, shaderAtLook);
        rawParams.sendCTS(taskId);
        return 1;
    }
}
