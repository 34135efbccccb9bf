/*
 * Registers server-side commands that spawn lens-effect particles, reached as sl module
 * shader<Lens> <mode> effect <effect> followed by positional arguments. Each Method value builds
 * its own copy of the tree, in which every effect node chains the shared particle arguments, then
 * the mode's placement arguments, then the effect's own parameters. When a command runs, the
 * effect lambda reads the shared arguments through getParticleData, wraps them with an
 * effect-specific params object into a ParticleOptions, and hands it to sendParticlesParams. That
 * method resolves position, spread, speed and count for the mode, and spawnParticles emits them
 * into the executing player's level.
 */
package lannerix.sl.shaders.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.library.util.data.color.RGBArgumentType;
import lannerix.sl.shaders.system.lens.data.LensAdvancedChromaticAberrationParams;
import lannerix.sl.shaders.system.lens.data.LensChromaticAberrationParams;
import lannerix.sl.shaders.system.lens.data.LensColorGradeParams;
import lannerix.sl.shaders.system.lens.data.LensColorWaveDistortionParams;
import lannerix.sl.shaders.system.lens.data.LensDistortionParams;
import lannerix.sl.shaders.system.lens.data.LensHueRotationParams;
import lannerix.sl.shaders.system.lens.data.LensPhaseNoiseParams;
import lannerix.sl.shaders.system.lens.data.LensPosterizeParams;
import lannerix.sl.shaders.system.lens.data.LensSharpenParams;
import lannerix.sl.shaders.system.lens.data.LensShiningParams;
import lannerix.sl.shaders.system.lens.data.LensWaveDistortionParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleShape;
import lannerix.sl.shaders.system.lens.particles.options.AdvancedChromaticAberrationOption;
import lannerix.sl.shaders.system.lens.particles.options.ChromaticAberrationOption;
import lannerix.sl.shaders.system.lens.particles.options.ColorGradeOption;
import lannerix.sl.shaders.system.lens.particles.options.ColorWaveDistortionOption;
import lannerix.sl.shaders.system.lens.particles.options.DistortionOption;
import lannerix.sl.shaders.system.lens.particles.options.HueRotationOption;
import lannerix.sl.shaders.system.lens.particles.options.PhaseNoiseOption;
import lannerix.sl.shaders.system.lens.particles.options.PosterizeOption;
import lannerix.sl.shaders.system.lens.particles.options.SharpenOption;
import lannerix.sl.shaders.system.lens.particles.options.ShiningOption;
import lannerix.sl.shaders.system.lens.particles.options.WaveDistortionOption;

/**
 * Holds only static members; the command trees are built anew on each registration event, and no
 * state is kept between commands.
 */
public class ShaderLensParticleCommands {

    /**
     * Entry point for command registration: it forwards the event's dispatcher so that all three
     * mode trees are added to it.
     */
    @SubscribeEvent
    public static void registerCommandEvent(RegisterCommandsEvent event) {
        registerServer(event.getDispatcher());
    }

    private static void registerServer(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Registers the root path once per mode; this works because Brigadier merges children that
        // share a name, so the three sl trees end up as one sl node with normal, simple and
        // advanced branches.
        for (Method method : Method.values()) {
            method.registerServer(dispatcher);
        }
    }

    /**
     * Selects which placement arguments sit between the shared particle arguments and the effect
     * parameters, and how sendParticlesParams fills in position, delta, speed and count.
     */
    private enum Method {
        SIMPLE, NORMAL, ADVANCED;

        public void registerServer(CommandDispatcher<CommandSourceStack> dispatcher) {
            // The mode's lowercase name becomes a literal, so ADVANCED is typed as advanced; the
            // requires check with 2 guards the whole tree, including every effect below it.
            dispatcher.register(Commands.m_82127_("sl")
                    .requires(src -> src.m_6761_(2))
                    .then(Commands.m_82127_("module")
                            .then(Commands.m_82127_("shader<Lens>")
                                    .then(Commands.m_82127_(this.name().toLowerCase(Locale.ROOT))
                                            .then(effectList())))));
        }

        /**
         * Attaches all eleven effect subcommands under effect, each built for this mode, so the
         * same effect name takes a different argument list depending on the mode literal before
         * it.
         */
        private ArgumentBuilder<CommandSourceStack, ?> effectList() {
            return (Commands.m_82127_("effect")
                    .then(registerDistortionParticle(this))
                    .then(registerSharpenParticle(this))
                    .then(registerPhaseNoiseParticle(this))
                    .then(registerShiningParticle(this))
                    .then(registerPosterizeParticle(this))
                    .then(registerHueRotationParticle(this))
                    .then(registerColorGradeParticle(this))
                    .then(registerChromaticAberrationParticle(this))
                    .then(registerAdvancedChromaticAberrationParticle(this))
                    .then(registerWaveDistortionParticle(this))
                    .then(registerColorWaveDistortionParticle(this)));
        }
    }

    /**
     * Builds the five arguments every effect shares, in a fixed order, and appends the mode
     * branch, then the effect's own chain. Only the tail of that chain carries executes, so a
     * command is complete only once every argument is given. The names used here must match the
     * lookups in getParticleData. For example, a normal distortion command is sl module
     * shader<Lens> normal effect distortion <size> <lifeTime> <gravity> <allowSizeChange>
     * <particleShape> <pos> <delta> <speed> <particle_count> <distortStrength>.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> applyCommonArguments(Method method, ArgumentBuilder<CommandSourceStack, ?> particleSpecificArgs) {
        return Commands.m_82129_("size", FloatArgumentType.floatArg(0))
                .then(Commands.m_82129_("lifeTime", IntegerArgumentType.integer(0))
                        .then(Commands.m_82129_("gravity", FloatArgumentType.floatArg())
                                .then(Commands.m_82129_("allowSizeChange", BoolArgumentType.bool())
                                        .then(Commands.m_82129_("particleShape", StringArgumentType.string())
                                                .suggests(LensParticleShape.PARTICLE_SHAPES)
                                                .then(buildBranch(method, particleSpecificArgs))))));
    }

    /**
     * Returns the placement arguments for the mode, wrapping particleSpecificArgs as the innermost
     * node. SIMPLE adds nothing, so its effect parameters follow particleShape directly.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> buildBranch(Method method, ArgumentBuilder<CommandSourceStack, ?> particleSpecificArgs) {
        return switch (method) {
            case SIMPLE -> particleSpecificArgs;
            // NORMAL takes a position, a spread, a speed that must be at least 0, and a count that
            // must be at least 1.
            case NORMAL -> Commands.m_82129_("pos", Vec3Argument.m_120841_())
                    .then(Commands.m_82129_("delta", Vec3Argument.m_120847_(false))
                            .then(Commands.m_82129_("speed", FloatArgumentType.floatArg(0))
                                    .then(Commands.m_82129_("particle_count", IntegerArgumentType.integer(1))
                                            .then(particleSpecificArgs))));
            // ADVANCED puts velocity first and has no speed node, so speed stays at 0 in
            // sendParticlesParams; getParticleData reads velocity for this mode only.
            case ADVANCED -> Commands.m_82129_("velocity", Vec3Argument.m_120847_(false))
                    .then(Commands.m_82129_("pos", Vec3Argument.m_120841_())
                            .then(Commands.m_82129_("delta", Vec3Argument.m_120847_(false))
                                    .then(Commands.m_82129_("particle_count", IntegerArgumentType.integer(1))
                                            .then(particleSpecificArgs))));
        };
    }

    /**
     * Distortion is the only effect whose parameter is bounded at both ends: Brigadier rejects a
     * distortStrength outside 0 to 0.3 while parsing, before the lambda runs.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerDistortionParticle(Method method) {
        return Commands.m_82127_("distortion")
                .then(applyCommonArguments(method,
                        Commands.m_82129_("distortStrength", FloatArgumentType.floatArg(0.f, 0.3f))
                                .executes(ctx -> {
                                    // Like every effect lambda below, this reads the shared
                                    // particle data, builds the effect's params from its own
                                    // arguments, and returns the spawn result, either 0 or 1.
                                    DistortionOption options = new DistortionOption(getParticleData(ctx, method),
                                            new LensDistortionParams(FloatArgumentType.getFloat(ctx, "distortStrength")));
                                    return sendParticlesParams(ctx, options, method);
                                })));
    }

    /**
     * amount, radius and threshold are plain floats with no range, so negative values reach
     * LensSharpenParams unchanged.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerSharpenParticle(Method method) {
        return Commands.m_82127_("sharpen")
                .then(applyCommonArguments(method,
                        Commands.m_82129_("amount", FloatArgumentType.floatArg())
                                .then(Commands.m_82129_("radius", FloatArgumentType.floatArg())
                                        .then(Commands.m_82129_("threshold", FloatArgumentType.floatArg())
                                                .executes(ctx -> {
                                                    SharpenOption options = new SharpenOption(getParticleData(ctx, method),
                                                            new LensSharpenParams(FloatArgumentType.getFloat(ctx, "amount"),
                                                                    FloatArgumentType.getFloat(ctx, "radius"),
                                                                    FloatArgumentType.getFloat(ctx, "threshold")));
                                                    return sendParticlesParams(ctx, options, method);
                                                })))));
    }

    /**
     * Takes a single unbounded intensity.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerPhaseNoiseParticle(Method method) {
        return Commands.m_82127_("phase_noise")
                .then(applyCommonArguments(method,
                        Commands.m_82129_("intensity", FloatArgumentType.floatArg())
                                .executes(ctx -> {
                                    PhaseNoiseOption options = new PhaseNoiseOption(getParticleData(ctx, method),
                                            new LensPhaseNoiseParams(FloatArgumentType.getFloat(ctx, "intensity")));
                                    return sendParticlesParams(ctx, options, method);
                                })));
    }

    /**
     * The color is parsed by RGBArgumentType and read back with getRGB under the same name, color.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerShiningParticle(Method method) {
        return Commands.m_82127_("shining")
                .then(applyCommonArguments(method,
                        Commands.m_82129_("intensity", FloatArgumentType.floatArg())
                                .then(Commands.m_82129_("threshold", FloatArgumentType.floatArg())
                                        .then(Commands.m_82129_("color", RGBArgumentType.rgb())
                                                .executes(ctx -> {
                                                    ShiningOption options = new ShiningOption(getParticleData(ctx, method),
                                                            new LensShiningParams(FloatArgumentType.getFloat(ctx, "intensity"),
                                                                    FloatArgumentType.getFloat(ctx, "threshold"),
                                                                    RGBArgumentType.getRGB(ctx, "color")));
                                                    return sendParticlesParams(ctx, options, method);
                                                })))));
    }

    /**
     * levels is parsed as a float rather than an integer, so fractional values such as 2.5 are
     * accepted.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerPosterizeParticle(Method method) {
        return Commands.m_82127_("posterize")
                .then(applyCommonArguments(method,
                        Commands.m_82129_("levels", FloatArgumentType.floatArg())
                                .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg())
                                        .executes(ctx -> {
                                            PosterizeOption options = new PosterizeOption(getParticleData(ctx, method),
                                                    new LensPosterizeParams(FloatArgumentType.getFloat(ctx, "levels"),
                                                            FloatArgumentType.getFloat(ctx, "intensity")));
                                            return sendParticlesParams(ctx, options, method);
                                        }))));
    }

    /**
     * baseHue and hueSpeed are passed through in the same order as they are typed.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerHueRotationParticle(Method method) {
        return Commands.m_82127_("hue_rotation")
                .then(applyCommonArguments(method,
                        Commands.m_82129_("baseHue", FloatArgumentType.floatArg())
                                .then(Commands.m_82129_("hueSpeed", FloatArgumentType.floatArg())
                                        .executes(ctx -> {
                                            HueRotationOption options = new HueRotationOption(getParticleData(ctx, method),
                                                    new LensHueRotationParams(FloatArgumentType.getFloat(ctx, "baseHue"),
                                                            FloatArgumentType.getFloat(ctx, "hueSpeed")));
                                            return sendParticlesParams(ctx, options, method);
                                        }))));
    }

    /**
     * The four grading values are typed and passed in the order saturation, contrast, brightness,
     * temperature; reordering one side alone would swap their meanings.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerColorGradeParticle(Method method) {
        return Commands.m_82127_("color_grade")
                .then(applyCommonArguments(method,
                        Commands.m_82129_("saturation", FloatArgumentType.floatArg())
                                .then(Commands.m_82129_("contrast", FloatArgumentType.floatArg())
                                        .then(Commands.m_82129_("brightness", FloatArgumentType.floatArg())
                                                .then(Commands.m_82129_("temperature", FloatArgumentType.floatArg())
                                                        .executes(ctx -> {
                                                            ColorGradeOption options = new ColorGradeOption(getParticleData(ctx, method),
                                                                    new LensColorGradeParams(FloatArgumentType.getFloat(ctx, "saturation"),
                                                                            FloatArgumentType.getFloat(ctx, "contrast"),
                                                                            FloatArgumentType.getFloat(ctx, "brightness"),
                                                                            FloatArgumentType.getFloat(ctx, "temperature")));
                                                            return sendParticlesParams(ctx, options, method);
                                                        }))))));
    }

    /**
     * Shares its single intensity argument with the advanced variant, which adds a radius after
     * it.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerChromaticAberrationParticle(Method method) {
        return Commands.m_82127_("chromatic_aberration")
                .then(applyCommonArguments(method,
                        Commands.m_82129_("intensity", FloatArgumentType.floatArg())
                                .executes(ctx -> {
                                    ChromaticAberrationOption options = new ChromaticAberrationOption(getParticleData(ctx, method),
                                            new LensChromaticAberrationParams(FloatArgumentType.getFloat(ctx, "intensity")));
                                    return sendParticlesParams(ctx, options, method);
                                })));
    }

    private static ArgumentBuilder<CommandSourceStack, ?> registerAdvancedChromaticAberrationParticle(Method method) {
        return Commands.m_82127_("advanced_chromatic_aberration")
                .then(applyCommonArguments(method,
                        Commands.m_82129_("intensity", FloatArgumentType.floatArg())
                                .then(Commands.m_82129_("radius", FloatArgumentType.floatArg())
                                        .executes(ctx -> {
                                            AdvancedChromaticAberrationOption options = new AdvancedChromaticAberrationOption(getParticleData(ctx, method),
                                                    new LensAdvancedChromaticAberrationParams(FloatArgumentType.getFloat(ctx, "intensity"),
                                                            FloatArgumentType.getFloat(ctx, "radius")));
                                            return sendParticlesParams(ctx, options, method);
                                        }))));
    }

    /**
     * amplitude, frequency and waveSpeed are typed in that order and passed to
     * LensWaveDistortionParams in the same order.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerWaveDistortionParticle(Method method) {
        return Commands.m_82127_("wave_distortion")
                .then(applyCommonArguments(method,
                        Commands.m_82129_("amplitude", FloatArgumentType.floatArg())
                                .then(Commands.m_82129_("frequency", FloatArgumentType.floatArg())
                                        .then(Commands.m_82129_("waveSpeed", FloatArgumentType.floatArg())
                                                .executes(ctx -> {
                                                    WaveDistortionOption options = new WaveDistortionOption(getParticleData(ctx, method),
                                                            new LensWaveDistortionParams(FloatArgumentType.getFloat(ctx, "amplitude"),
                                                                    FloatArgumentType.getFloat(ctx, "frequency"),
                                                                    FloatArgumentType.getFloat(ctx, "waveSpeed")));
                                                    return sendParticlesParams(ctx, options, method);
                                                })))));
    }

    /**
     * Here colorFilter comes before the wave parameters shared with wave_distortion, so the two
     * commands do not list amplitude, frequency and waveSpeed at the same positions.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerColorWaveDistortionParticle(Method method) {
        return Commands.m_82127_("color_wave_distortion")
                .then(applyCommonArguments(method,
                        Commands.m_82129_("colorFilter", RGBArgumentType.rgb())
                                .then(Commands.m_82129_("colorStrength", FloatArgumentType.floatArg())
                                        .then(Commands.m_82129_("amplitude", FloatArgumentType.floatArg())
                                                .then(Commands.m_82129_("frequency", FloatArgumentType.floatArg())
                                                        .then(Commands.m_82129_("waveSpeed", FloatArgumentType.floatArg())
                                                                .executes(ctx -> {
                                                                    // The constructor takes the values in the order they
                                                                    // are typed: color filter, color strength, then the
                                                                    // three wave values.
                                                                    ColorWaveDistortionOption options = new ColorWaveDistortionOption(getParticleData(ctx, method),
                                                                            new LensColorWaveDistortionParams(RGBArgumentType.getRGB(ctx, "colorFilter"),
                                                                                    FloatArgumentType.getFloat(ctx, "colorStrength"),
                                                                                    FloatArgumentType.getFloat(ctx, "amplitude"),
                                                                                    FloatArgumentType.getFloat(ctx, "frequency"),
                                                                                    FloatArgumentType.getFloat(ctx, "waveSpeed")));
                                                                    return sendParticlesParams(ctx, options, method);
                                                                })))))));
    }

    /**
     * Collects the five shared arguments into a LensParticleData. Velocity is read only in
     * ADVANCED mode, because only that tree defines a velocity argument; the other modes pass an
     * empty Optional.
     */
    private static LensParticleData getParticleData(CommandContext<CommandSourceStack> ctx, Method m) {
        // Requesting velocity in SIMPLE or NORMAL would fail, since those trees have no such
        // argument, hence the mode check before the read.
        Optional<Vec3> velocity = (m == Method.ADVANCED) ? Optional.of(Vec3Argument.m_120844_(ctx, "velocity")) : Optional.empty();
        return new LensParticleData(
                FloatArgumentType.getFloat(ctx, "size"),
                IntegerArgumentType.getInteger(ctx, "lifeTime"),
                FloatArgumentType.getFloat(ctx, "gravity"),
                BoolArgumentType.getBool(ctx, "allowSizeChange"),
                LensParticleShape.valueOf(StringArgumentType.getString(ctx, "particleShape").toUpperCase(Locale.ROOT)),
                velocity);
    }

    /**
     * Turns the mode into concrete spawn values. For example, SIMPLE run by a player gives the
     * player's position, zero delta, count 1 and speed 0, while NORMAL copies pos, delta,
     * particle_count and speed straight from the arguments. It returns 0 when nothing can be
     * spawned.
     */
    private static int sendParticlesParams(CommandContext<CommandSourceStack> ctx, ParticleOptions options, Method m) {
        ServerPlayer player = ctx.getSource().m_230896_();

        Vec3 pos, delta;
        int particleCount;
        // Starts at 0 and is overwritten only for NORMAL, so both SIMPLE and ADVANCED spawn with
        // speed 0.
        float speed = 0;

        if (m == Method.SIMPLE) {
            // Without a player the fallback is the shared f_82478_ instance itself; the reference
            // comparison below relies on this to detect that case.
            pos = (player != null) ? player.m_20182_() : Vec3.f_82478_;
            delta = Vec3.f_82478_;
            particleCount = 1;
        } else {
            // NORMAL and ADVANCED both take pos, delta and particle_count by the same names, so
            // one read path serves both.
            pos = Vec3Argument.m_120844_(ctx, "pos");
            delta = Vec3Argument.m_120844_(ctx, "delta");
            particleCount = IntegerArgumentType.getInteger(ctx, "particle_count");
            if (m == Method.NORMAL) {
                speed = FloatArgumentType.getFloat(ctx, "speed");
            }
        }

        // Without a player the simple mode has no position to spawn at
        if (pos == Vec3.f_82478_ && player == null) return 0;

        // Passes the original source on, so spawnParticles can look up the executing player again.
        return spawnParticles(ctx.getSource(), options, pos, delta, speed, particleCount);
    }

    /**
     * Spawns through the executing player's level and returns 0 whenever the source yields no
     * player, even if an explicit position was given.
     */
    private static int spawnParticles(CommandSourceStack source, ParticleOptions particle, Vec3 pos, Vec3 delta, float speed, int count) {
        ServerPlayer serverPlayer = source.m_230896_();
        if (serverPlayer == null) return 0;

        // The level comes from the player, so particles appear in the dimension that player is in.
        ServerLevel level = serverPlayer.m_284548_();
        // Passes, in this order: the options, the position components, the count, the delta
        // components, then speed.
        level.m_8767_(
                particle,
                pos.f_82479_, pos.f_82480_, pos.f_82481_,
                count,
                delta.f_82479_, delta.f_82480_, delta.f_82481_,
                speed
        );
        // Reports 1 for any successful call, whatever the particle count.
        return 1;
    }
}
