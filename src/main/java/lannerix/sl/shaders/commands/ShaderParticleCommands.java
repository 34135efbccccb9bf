/*
 * Builds a Brigadier command tree that spawns shader particles, with one subtree for each Method
 * value. Each tree goes sl, module, shader<Particles>, the lowercase method name, effect, and then
 * one node per particle kind. Every kind shares the size, lifeTime and gravity arguments, then a
 * branch that depends on the method, then its own shader arguments, which end in an executes
 * handler. The handler builds a ShaderParticleData from the shared arguments and wraps it with the
 * kind's params in a ParticleOptions. sendParticlesParams then resolves the position, spread,
 * speed and count and hands them to spawnParticles.
 */
package lannerix.sl.shaders.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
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
import lannerix.sl.shaders.system.particles.data.BiGlowLinesShaderParams;
import lannerix.sl.shaders.system.particles.data.BiGlowOscillatingLinesShaderParams;
import lannerix.sl.shaders.system.particles.data.EclipseShaderParams;
import lannerix.sl.shaders.system.particles.data.EmberShaderParams;
import lannerix.sl.shaders.system.particles.data.GlowFireShaderParams;
import lannerix.sl.shaders.system.particles.data.GlowLinesShaderParams;
import lannerix.sl.shaders.system.particles.data.GlowSphereShaderParams;
import lannerix.sl.shaders.system.particles.data.LightningShaderParams;
import lannerix.sl.shaders.system.particles.data.PrismShaderParams;
import lannerix.sl.shaders.system.particles.data.RuneShaderParams;
import lannerix.sl.shaders.system.particles.data.WindShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;
import lannerix.sl.shaders.system.particles.particles.options.BiGlowLinesShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.BiGlowOscillatingLinesShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.EclipseShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.EmberShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.GlowFireShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.GlowLinesShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.GlowSphereShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.LightningShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.PrismShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.RuneShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.WindShaderOption;

public class ShaderParticleCommands {

    /**
     * Static handler that Forge invokes with RegisterCommandsEvent on any bus this class is
     * subscribed to; it only forwards the event's dispatcher.
     */
    @SubscribeEvent
    public static void registerCommandEvent(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        registerServer(dispatcher);
    }

    private static void registerServer(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        // A new Method constant gets its own tree here automatically, but buildBranch's switch has
        // no default, so it will not compile until the new constant is handled there too.
        for (Method m : Method.values())
            m.registerServer(dispatcher);
    }

    /**
     * Selects how placement and motion are supplied: SIMPLE takes neither and spawns one particle
     * at the player, NORMAL takes pos, delta, speed and count, and ADVANCED takes a velocity in
     * place of speed.
     */
    private enum Method {
        SIMPLE, NORMAL, ADVANCED;

        public void registerServer(CommandDispatcher<CommandSourceStack> dispatcher) {
            // Each constant registers a full tree from the sl root; Brigadier merges children that
            // share a name, so the three trees share sl, module and shader<Particles> and split at
            // the method name. The requires predicate sits on the root, so it gates every
            // subcommand.
            dispatcher.register(Commands.m_82127_("sl")
                    .requires(src -> src.m_6761_(2))
                    .then(Commands.m_82127_("module")
                            .then(Commands.m_82127_("shader<Particles>")
                                    .then(Commands.m_82127_(this.name().toLowerCase(Locale.ROOT)).then(effectList())))));
        }

        /**
         * Each particle builder gets this constant so that its executes lambda reads only the
         * arguments that exist in this method's branch shape.
         */
        private ArgumentBuilder<CommandSourceStack, ?> effectList() {
            return Commands.m_82127_("effect")
                    .then(registerEmberParticle(this))
                    .then(registerGlowFireParticle(this))
                    .then(registerPrismParticle(this))
                    .then(registerRuneParticle(this))
                    .then(registerWindParticle(this))
                    .then(registerBiGlowLinesParticle(this))
                    .then(registerBiGlowOscillatingLinesParticle(this))
                    .then(registerEclipseParticle(this))
                    .then(registerGlowSphereParticle(this))
                    .then(registerGlowLinesParticle(this))
                    .then(registerLightningParticle(this));
        }
    }

    // ========================================================================
    // PROTOTYPE & HELPERS
    // ========================================================================

    /**
     * Applies the common structure:
     * size -> lifeTime -> gravity -> [Method Branch] -> [ParticleSpecificArgs]
     */
    private static ArgumentBuilder<CommandSourceStack, ?> applyCommonArguments(Method method, ArgumentBuilder<CommandSourceStack, ?> particleSpecificArgs) {
        // Bounds are checked while parsing: size and lifeTime reject negative values, and gravity
        // is unbounded. Example: in a NORMAL tree, ember with size 0.5, lifeTime 40 and gravity 0
        // goes 0.5 40 0 <pos> <delta> <speed> <particle_count> <colorMax> <colorMin>.
        return Commands.m_82129_("size", FloatArgumentType.floatArg(0f))
                .then(Commands.m_82129_("lifeTime", IntegerArgumentType.integer(0))
                        .then(Commands.m_82129_("gravity", FloatArgumentType.floatArg())
                                .then(buildBranch(method, particleSpecificArgs))));
    }

    /**
     * Constructs the branch based on Method (Simple vs Normal vs Advanced)
     */
    private static ArgumentBuilder<CommandSourceStack, ?> buildBranch(Method method, ArgumentBuilder<CommandSourceStack, ?> tail) {
        // The tail is attached under a different node in each case, so the shared particle
        // arguments come after whatever placement arguments the method requires.
        return switch (method) {
            // SIMPLE hangs the shader arguments straight after gravity, so pos, delta, speed,
            // particle_count and velocity never exist in its context, and the UTILS methods must
            // not read them for this method.
            case SIMPLE -> tail;
            // particle_count has a minimum of 1 and speed a minimum of 0; these values go
            // unchanged to the spawn call.
            case NORMAL -> Commands.m_82129_("pos", Vec3Argument.m_120841_())
                    .then(Commands.m_82129_("delta", Vec3Argument.m_120847_(false))
                            .then(Commands.m_82129_("speed", FloatArgumentType.floatArg(0f))
                                    .then(Commands.m_82129_("particle_count", IntegerArgumentType.integer(1))
                                            .then(tail))));
            // ADVANCED has no speed node, so sendParticlesParams keeps speed at 0; the velocity
            // vector is read in getParticleData instead.
            case ADVANCED -> Commands.m_82129_("velocity", Vec3Argument.m_120847_(false))
                    .then(Commands.m_82129_("pos", Vec3Argument.m_120841_())
                            .then(Commands.m_82129_("delta", Vec3Argument.m_120847_(false))
                                    .then(Commands.m_82129_("particle_count", IntegerArgumentType.integer(1))
                                            .then(tail))));
        };
    }

    // ========================================================================
    // PARTICLES
    // ========================================================================

    private static ArgumentBuilder<CommandSourceStack, ?> registerEmberParticle(Method method)
    {
        // The color pair is read as colorMax then colorMin, and that order must match the order in
        // which EmberShaderParams receives them.
        return Commands.m_82127_("ember")
                .then(applyCommonArguments(method,
                        Commands.m_82129_("colorMax", RGBArgumentType.rgb())
                                .then(Commands.m_82129_("colorMin", RGBArgumentType.rgb())
                                        .executes(ctx -> {
                                            // Argument lookups by name must match the node names
                                            // above exactly; a misspelled name would still
                                            // register and only fail when the command runs.
                                            EmberShaderOption options = new EmberShaderOption(getParticleData(ctx, method), new EmberShaderParams(RGBArgumentType.getRGB(ctx, "colorMax"), RGBArgumentType.getRGB(ctx, "colorMin")));
                                            return sendParticlesParams(ctx, options, method);
                                        }))));
    }

    private static ArgumentBuilder<CommandSourceStack, ?> registerGlowFireParticle(Method method)
    {
        // Three unbounded floats, read in r, g, b order into GlowFireShaderParams.
        return Commands.m_82127_("glow_fire").then(
                applyCommonArguments(method,
                        Commands.m_82129_("rFalloff", FloatArgumentType.floatArg()).then(Commands.m_82129_("gFalloff", FloatArgumentType.floatArg()).then(Commands.m_82129_("bFalloff", FloatArgumentType.floatArg()).executes(ctx -> {
                            GlowFireShaderOption options = new GlowFireShaderOption(getParticleData(ctx, method), new GlowFireShaderParams(FloatArgumentType.getFloat(ctx, "rFalloff"), FloatArgumentType.getFloat(ctx, "gFalloff"), FloatArgumentType.getFloat(ctx, "bFalloff")));
                            return sendParticlesParams(ctx, options, method);
                        })))));
    }

    private static ArgumentBuilder<CommandSourceStack, ?> registerPrismParticle(Method method)
    {
        // Same argument shape as glow_fire but built into PrismShaderParams, so the two kinds
        // differ only in the option and params types.
        return Commands.m_82127_("prism").then(
                applyCommonArguments(method,
                        Commands.m_82129_("rFalloff", FloatArgumentType.floatArg()).then(Commands.m_82129_("gFalloff", FloatArgumentType.floatArg()).then(Commands.m_82129_("bFalloff", FloatArgumentType.floatArg()).executes(ctx -> {
                            PrismShaderOption options = new PrismShaderOption(getParticleData(ctx, method), new PrismShaderParams(FloatArgumentType.getFloat(ctx, "rFalloff"), FloatArgumentType.getFloat(ctx, "gFalloff"), FloatArgumentType.getFloat(ctx, "bFalloff")));
                            return sendParticlesParams(ctx, options, method);
                        })))));
    }

    private static ArgumentBuilder<CommandSourceStack, ?> registerRuneParticle(Method method)
    {
        // runeSpeed comes before the three falloffs in both the command syntax and the
        // RuneShaderParams call; the falloffs are read in r, g, b order.
        return Commands.m_82127_("rune").then(
                applyCommonArguments(method,
                        Commands.m_82129_("runeSpeed", FloatArgumentType.floatArg()).then(Commands.m_82129_("rFalloff", FloatArgumentType.floatArg()).then(Commands.m_82129_("gFalloff", FloatArgumentType.floatArg()).then(Commands.m_82129_("bFalloff", FloatArgumentType.floatArg()).executes(ctx -> {
                            RuneShaderOption options = new RuneShaderOption(getParticleData(ctx, method), new RuneShaderParams(FloatArgumentType.getFloat(ctx, "runeSpeed"), FloatArgumentType.getFloat(ctx, "rFalloff"), FloatArgumentType.getFloat(ctx, "gFalloff"), FloatArgumentType.getFloat(ctx, "bFalloff")));
                            return sendParticlesParams(ctx, options, method);
                        }))))));
    }

    private static ArgumentBuilder<CommandSourceStack, ?> registerWindParticle(Method method)
    {
        // Same four-float shape as rune, with windSpeed in the first position.
        return Commands.m_82127_("wind").then(
                applyCommonArguments(method,
                        Commands.m_82129_("windSpeed", FloatArgumentType.floatArg()).then(Commands.m_82129_("rFalloff", FloatArgumentType.floatArg()).then(Commands.m_82129_("gFalloff", FloatArgumentType.floatArg()).then(Commands.m_82129_("bFalloff", FloatArgumentType.floatArg()).executes(ctx -> {
                            WindShaderOption options = new WindShaderOption(getParticleData(ctx, method), new WindShaderParams(FloatArgumentType.getFloat(ctx, "windSpeed"), FloatArgumentType.getFloat(ctx, "rFalloff"), FloatArgumentType.getFloat(ctx, "gFalloff"), FloatArgumentType.getFloat(ctx, "bFalloff")));
                            return sendParticlesParams(ctx, options, method);
                        }))))));
    }

    private static ArgumentBuilder<CommandSourceStack, ?> registerBiGlowLinesParticle(Method method)
    {
        // Two colors and a rotation; the handler sits on the rotation node, so all three must be
        // typed.
        return Commands.m_82127_("bi_glow_lines").then(
                applyCommonArguments(method,
                        Commands.m_82129_("colorMax", RGBArgumentType.rgb()).then(Commands.m_82129_("colorMin", RGBArgumentType.rgb()).then(Commands.m_82129_("rotation", FloatArgumentType.floatArg()).executes(ctx -> {
                            BiGlowLinesShaderOption options = new BiGlowLinesShaderOption(getParticleData(ctx, method), new BiGlowLinesShaderParams(RGBArgumentType.getRGB(ctx, "colorMax"), RGBArgumentType.getRGB(ctx, "colorMin"), FloatArgumentType.getFloat(ctx, "rotation")));
                            return sendParticlesParams(ctx, options, method);
                        })))));
    }

    private static ArgumentBuilder<CommandSourceStack, ?> registerBiGlowOscillatingLinesParticle(Method method)
    {
        // Same argument shape as bi_glow_lines; only the option and params types differ.
        return Commands.m_82127_("bi_glow_oscillating_lines").then(
                applyCommonArguments(method,
                Commands.m_82129_("colorMax", RGBArgumentType.rgb()).then(Commands.m_82129_("colorMin", RGBArgumentType.rgb()).then(Commands.m_82129_("rotation", FloatArgumentType.floatArg()).executes(ctx -> {
                    BiGlowOscillatingLinesShaderOption options = new BiGlowOscillatingLinesShaderOption(getParticleData(ctx, method), new BiGlowOscillatingLinesShaderParams(RGBArgumentType.getRGB(ctx, "colorMax"), RGBArgumentType.getRGB(ctx, "colorMin"), FloatArgumentType.getFloat(ctx, "rotation")));
                    return sendParticlesParams(ctx, options, method);
                })))));
    }

    private static ArgumentBuilder<CommandSourceStack, ?> registerEclipseParticle(Method method)
    {
        // A single color is the only shader argument, so executes is attached directly to that
        // node.
        return Commands.m_82127_("eclipse").then(
                applyCommonArguments(method,
                        Commands.m_82129_("color", RGBArgumentType.rgb()).executes(ctx -> {
                            EclipseShaderOption options = new EclipseShaderOption(getParticleData(ctx, method), new EclipseShaderParams(RGBArgumentType.getRGB(ctx, "color")));
                            return sendParticlesParams(ctx, options, method);
                        })));
    }

    private static ArgumentBuilder<CommandSourceStack, ?> registerGlowLinesParticle(Method method)
    {
        // Color then rotation, both required because executes is on the rotation node.
        return Commands.m_82127_("glow_lines").then(
                applyCommonArguments(method,
                Commands.m_82129_("color", RGBArgumentType.rgb()).then(Commands.m_82129_("rotation", FloatArgumentType.floatArg()).executes(ctx -> {
                    GlowLinesShaderOption options = new GlowLinesShaderOption(getParticleData(ctx, method), new GlowLinesShaderParams(RGBArgumentType.getRGB(ctx, "color"), FloatArgumentType.getFloat(ctx, "rotation")));
                    return sendParticlesParams(ctx, options, method);
                }))));
    }

    private static ArgumentBuilder<CommandSourceStack, ?> registerGlowSphereParticle(Method method)
    {
        // Single-color shape, like eclipse.
        return Commands.m_82127_("glow_sphere").then(
                applyCommonArguments(method,
                Commands.m_82129_("color", RGBArgumentType.rgb()).executes(ctx -> {
                    GlowSphereShaderOption options = new GlowSphereShaderOption(getParticleData(ctx, method), new GlowSphereShaderParams(RGBArgumentType.getRGB(ctx, "color")));
                    return sendParticlesParams(ctx, options, method);
                })));
    }

    private static ArgumentBuilder<CommandSourceStack, ?> registerLightningParticle(Method method)
    {
        // Color plus rotation, like glow_lines.
        return Commands.m_82127_("lightning").then(
                applyCommonArguments(method,
                Commands.m_82129_("color", RGBArgumentType.rgb()).then(Commands.m_82129_("rotation", FloatArgumentType.floatArg()).executes(ctx -> {
                    LightningShaderOption options = new LightningShaderOption(getParticleData(ctx, method), new LightningShaderParams(RGBArgumentType.getRGB(ctx, "color"), FloatArgumentType.getFloat(ctx, "rotation")));
                    return sendParticlesParams(ctx, options, method);
                }))));
    }

    // ========================================================================
    // UTILS
    // ========================================================================

    private static ShaderParticleData getParticleData(CommandContext<CommandSourceStack> ctx, Method method) {
        // Only ADVANCED defines a velocity node; Brigadier throws on a lookup of an argument that
        // was never parsed, so the other methods pass an empty Optional.
        Optional<Vec3> velocity = (method == Method.ADVANCED)
                ? Optional.of(Vec3Argument.m_120844_(ctx, "velocity"))
                : Optional.empty();

        // size, lifeTime and gravity exist in all three branch shapes, so these reads hold for
        // every method.
        return new ShaderParticleData(
                FloatArgumentType.getFloat(ctx, "size"),
                IntegerArgumentType.getInteger(ctx, "lifeTime"),
                FloatArgumentType.getFloat(ctx, "gravity"),
                velocity
        );
    }

    private static int sendParticlesParams(CommandContext<CommandSourceStack> ctx, ParticleOptions options, Method method) {
        // Read once here and checked for null below, so a source without a player takes the
        // fallback paths.
        ServerPlayer player = ctx.getSource().m_230896_();
        // Stays 0 for SIMPLE and ADVANCED; only NORMAL has a speed argument to read.
        float speed = 0f;
        Vec3 pos;
        Vec3 delta;
        int count;

        if (method == Method.SIMPLE) {
            // Uses the player's position when there is a player, and otherwise falls back to the
            // shared Vec3.f_82478_ constant; delta and count are fixed, so SIMPLE always requests
            // one particle.
            pos = (player != null) ? player.m_20182_() : Vec3.f_82478_;
            delta = Vec3.f_82478_;
            count = 1;
        } else {
            // NORMAL and ADVANCED both define pos, delta and particle_count, so these reads are
            // valid for either method.
            pos = Vec3Argument.m_120844_(ctx, "pos");
            delta = Vec3Argument.m_120844_(ctx, "delta");
            count = IntegerArgumentType.getInteger(ctx, "particle_count");

            if (method == Method.NORMAL) {
                speed = FloatArgumentType.getFloat(ctx, "speed");
            }
        }

        // This is a reference comparison, so it matches when pos is that constant instance, as the
        // SIMPLE fallback assigns it; the result is 0 and nothing is spawned.
        if (pos == Vec3.f_82478_ && player == null) return 0;

        // The command's result is spawnParticles' return, which is 1 when the spawn call is made
        // and 0 when it is not.
        return spawnParticles(ctx.getSource(), options, pos, delta, speed, count);
    }

    private static int spawnParticles(CommandSourceStack source, ParticleOptions particle, Vec3 pos, Vec3 delta, float speed, int count) {
        // Looks up the player again because the level comes from the player; without one there is
        // nowhere to spawn, so the command result is 0.
        ServerPlayer serverPlayer = source.m_230896_();
        if (serverPlayer == null) return 0;

        // Particles go into the player's level, even though pos was resolved against the command
        // source.
        ServerLevel level = serverPlayer.m_284548_();
        // Arguments go in this order: particle, x, y, z, count, the delta x, y and z, then speed.
        // Example: NORMAL with count 5 and speed 0.1 passes 5 and 0.1 here, while SIMPLE passes
        // count 1, a zero delta and speed 0.
        level.m_8767_(particle, pos.f_82479_, pos.f_82480_, pos.f_82481_, count, delta.f_82479_, delta.f_82480_, delta.f_82481_, speed);
        // Returns 1 regardless of the count requested.
        return 1;
    }
}
