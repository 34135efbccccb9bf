/*
 * Builds a client-only command tree that lets a player with enough permission start screen
 * post-processing effects by hand and stop them by type. The Forge client command registration
 * event supplies the dispatcher; registerClient roots the tree, and registerShaderCommands hangs
 * 21 effect subtrees under a shared run node and a cancel node beside it. Each effect subtree
 * reads its typed arguments from the command context and hands them to a matching private trigger
 * method, which forwards them to PostChainEffectsRunner with null as the first argument and
 * returns 1. The class has no fields, so every command is independent of the ones run before it.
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
import lannerix.sl.shaders.api.PostChainEffectsRunner;
import lannerix.sl.shaders.listener.chains.ChainEventListener;
import lannerix.sl.shaders.system.chains.ShaderEffectList;

/**
 * Marks the class as belonging only to the client distribution, which matches its reliance on the
 * client-side command registration event.
 */
@OnlyIn(Dist.CLIENT)
public class ShaderLocalCommands {

	/**
	 * Forge calls this once per client command registration pass. Because the method is static,
	 * the class object itself, not an instance, must be registered on the event bus that posts the
	 * event, or this handler never runs and none of the commands below exist.
	 */
	@SubscribeEvent
	public static void registerCommandEvent(RegisterClientCommandsEvent event) {
		registerClient(event.getDispatcher());
	}
	/**
	 * Roots everything at sl, then module. The requires predicate passes 2 to m_6761_ on the
	 * command source; when it returns false, the whole branch, including every effect and cancel,
	 * is hidden from suggestions and cannot be run.
	 */
	private static void registerClient(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.m_82127_("sl").requires((source) -> source.m_6761_(2))
				.then(Commands.m_82127_("module").then(registerShaderCommands())));
	}

	/**
	 * Attaches each effect builder as a child of run, and cancel as a sibling of run. Each child
	 * name must be unique among its siblings, because Brigadier merges children that share a name
	 * instead of keeping both. The order of the then calls only sets insertion order. It does not
	 * give one effect priority over another.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerShaderCommands() {
		// Resulting paths have the shape sl module shader<Local> run <effect> <arguments...> and
		// sl module shader<Local> cancel <type>. The angle brackets belong to the node name and
		// are not placeholders.
		return Commands.m_82127_("shader<Local>")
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
						.then(registerBloomCommand()))
				.then(Commands.m_82127_("cancel").then(Commands.m_82129_("type", StringArgumentType.string())
						.suggests(ShaderEffectList.SHADER_LIST).executes(ctx -> {
							// StringArgumentType.string() accepts one unquoted word or a quoted
							// string. Suggestions come from ShaderEffectList.SHADER_LIST, but the
							// typed value is not restricted to them.
							String effect = StringArgumentType.getString(ctx, "type");
							// Upper-casing uses Locale.ROOT so the result does not depend on the
							// player's default locale; for example, bloom or Bloom both become
							// BLOOM before valueOf. The resolved constant goes to
							// ChainEventListener.stopAllTypes, which decides what stopping that
							// type means.
							ChainEventListener.stopAllTypes(ShaderEffectList.valueOf(effect.toUpperCase(Locale.ROOT))); 
							// Returns 1 after stopAllTypes returns. The result does not report
							// whether any effect of that type was running.
							return 1;
						})));
	}

	/**
	 * Five required arguments in fixed order: TimeIn, TimeHold, TimeOut, strength, sample. Only
	 * the last node has executes, so stopping early leaves an incomplete command. The three times
	 * and strength must be at least 0, and sample at least 1. Brigadier checks these bounds while
	 * parsing, so the lambda never sees smaller values. Example: radial_blur_in 5 20 5 0.5 8 gives
	 * timeIn 5, timeHold 20, timeOut 5, strength 0.5, sample 8.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerRadialBlurInCommand() {
		return Commands.m_82127_("radial_blur_in")
				.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
						.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
								.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
										.then(Commands.m_82129_("strength", FloatArgumentType.floatArg(0f))
												.then(Commands.m_82129_("sample", IntegerArgumentType.integer(1)).executes(ctx -> {
													// Lookups must use exactly the case-sensitive names
													// given to m_82129_ on the path above. A mismatch is
													// not caught at registration and only fails when the
													// command runs.
													int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
													int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
													int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
													float strength = FloatArgumentType.getFloat(ctx, "strength");
													int sample = IntegerArgumentType.getInteger(ctx, "sample");
													// Values pass through unchanged. Nothing here clamps
													// or rescales them beyond the parse-time minimums.
													return triggerRadialBlurIn(timeIn, timeHold, timeOut, strength, sample);
												}))))));
	}

	/**
	 * Same argument names, order and bounds as radial_blur_in. The only difference is that
	 * execution goes to triggerRadialBlurOut, so a change to one argument list usually needs the
	 * same change here to keep the pair alike.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerRadialBlurOutCommand() {
		return Commands.m_82127_("radial_blur_out")
				.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
						.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
								.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
										.then(Commands.m_82129_("strength", FloatArgumentType.floatArg(0f))
												.then(Commands.m_82129_("sample", IntegerArgumentType.integer(1)).executes(ctx -> {
													int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
													int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
													int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
													float strength = FloatArgumentType.getFloat(ctx, "strength");
													int sample = IntegerArgumentType.getInteger(ctx, "sample");
													// Passes the five values in the same order they were
													// parsed.
													return triggerRadialBlurOut(timeIn, timeHold, timeOut, strength, sample);
												}))))));
	}

	/**
	 * Takes a single time value instead of the in, hold and out phases used by most other effects.
	 * Intensity may be 0, but scale must be at least 1. Example: noise_overlay 40 0.3 2 followed
	 * by a color gives time 40, intensity 0.3, scale 2.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerNoiseOverlayCommand() {
		return Commands.m_82127_("noise_overlay")
				.then(Commands.m_82129_("time", IntegerArgumentType.integer(0))
						.then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0f))
								.then(Commands.m_82129_("scale", FloatArgumentType.floatArg(1f))
										.then(Commands.m_82129_("color", RGBArgumentType.rgb()).executes(ctx -> {
											int time = IntegerArgumentType.getInteger(ctx, "time");
											float intensity = FloatArgumentType.getFloat(ctx, "intensity");
											float scale = FloatArgumentType.getFloat(ctx, "scale");
											// The color format and its validation belong to
											// RGBArgumentType. This lambda only receives the
											// already parsed RGB.
											RGB color = RGBArgumentType.getRGB(ctx, "color");

											// The color object is handed on as parsed, with no
											// copy or check made here.
											return triggerNoiseOverlay(time, intensity, scale, color);
										})))));
	}

	/**
	 * Three non-negative phase times, a non-negative intensity, then a color. All five are
	 * required before the command can run.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerColorOverlayCommand() {
		return Commands.m_82127_("color_overlay")
				.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
						.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
								.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
										.then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0))
												.then(Commands.m_82129_("color", RGBArgumentType.rgb()).executes(ctx -> {
													int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
													int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
													int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
													float intensity = FloatArgumentType.getFloat(ctx, "intensity");

													RGB color = RGBArgumentType.getRGB(ctx, "color");

													// The argument order matches triggerColorOverlay:
													// times first, then intensity, then color.
													return triggerColorOverlay(timeIn, timeHold, timeOut, intensity, color);
												}))))));
	}

	/**
	 * Accepts two forms. With only useAberration, the executes on that node runs
	 * triggerImpactFrame(boolean) with built-in timings. With all five further arguments, the
	 * executes on speed runs the full overload. Supplying some but not all of the extra arguments
	 * ends on a node without executes, so that command is incomplete. Speed has a minimum of 0.5,
	 * unlike the other floats here, which have a minimum of 0.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerImpactFrameCommands() {
			return Commands.m_82127_("impact_frame")
					.then(Commands.m_82129_("useAberration", BoolArgumentType.bool())
							.executes(ctx -> {
								// In the short form this is the only value read. Timings,
								// intensity and speed come from the defaults in the one-argument
								// trigger.
								boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");
								return triggerImpactFrame(aberration);
							})
							.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
									.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
											.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
													.then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0f))
														.then(Commands.m_82129_("speed", FloatArgumentType.floatArg(0.5f)).executes(ctx -> {
															int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
															int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
															int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
															float intensity = FloatArgumentType.getFloat(ctx, "intensity");
															float speed = FloatArgumentType.getFloat(ctx, "speed");
															// useAberration sits on an ancestor node, so its
															// value is still present in the same context when
															// the deeper executes runs.
															boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");

															// Chooses the six-parameter overload. Its parameter
															// order matches the order in which the values were
															// read.
															return triggerImpactFrame(timeIn, timeHold, timeOut, intensity, speed, aberration);
														})))))));
	}

	/**
	 * Four required arguments: three phase times and an intensity, all with a minimum of 0.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerChromaticAberrationCommand() {
		return Commands.m_82127_("chromatic_aberration")
				.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
						.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
								.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
										.then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0)).executes(ctx -> {
													int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
													int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
													int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
													float intensity = FloatArgumentType.getFloat(ctx, "intensity");
													return triggerChromaticAberration(timeIn, timeHold, timeOut, intensity);
												})))));
	}

	/**
	 * Same as chromatic_aberration plus a radius, also with a minimum of 0. Both commands must be
	 * given in full before they run.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerAdvancedChromaticAberrationCommand() {
		return Commands.m_82127_("advanced_chromatic_aberration")
				.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
						.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
								.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
							.then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0)).
						then(Commands.m_82129_("radius", FloatArgumentType.floatArg(0)).executes(ctx -> {
													int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
													int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
													int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
													float intensity = FloatArgumentType.getFloat(ctx, "intensity");
													float radius = FloatArgumentType.getFloat(ctx, "radius");
													// Intensity comes before radius, matching
													// triggerAdvancedChromaticAberration and the runner
													// call it makes.
													return triggerAdvancedChromaticAberration(timeIn, timeHold, timeOut, intensity, radius);
												}))))));
	}

	/**
	 * Seven required arguments: three times, then intensity, radius, fallOff and maxBlur, with
	 * every float at least 0. The command name, the trigger method and the runner method use
	 * different words, so searches for one name will not find the others.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerFocusBlurCommand() {
		return Commands.m_82127_("focus_blur")
				.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
						.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
								.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
										.then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0)).
												then(Commands.m_82129_("radius", FloatArgumentType.floatArg(0)).
														then(Commands.m_82129_("fallOff", FloatArgumentType.floatArg(0)).
												then(Commands.m_82129_("maxBlur", FloatArgumentType.floatArg(0)).executes(ctx -> {
											int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
											int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
											int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
											float intensity = FloatArgumentType.getFloat(ctx, "intensity");
											float radius = FloatArgumentType.getFloat(ctx, "radius");
											float fallOff = FloatArgumentType.getFloat(ctx, "fallOff");
											float maxBlur = FloatArgumentType.getFloat(ctx, "maxBlur");
											// Routes through triggerFocalBlur, which calls
											// runFocusBlur.
											return triggerFocalBlur(timeIn, timeHold, timeOut, intensity, radius, fallOff, maxBlur);
										}))))))));
	}

	/**
	 * The command name is phase_noise, while the trigger is triggerDistortionNoise and the runner
	 * is runPhaseNoise. It takes three times and one non-negative intensity.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerNoiseDistortionCommand() {
		return Commands.m_82127_("phase_noise")
				.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
						.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
								.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
										.then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0)).executes(ctx -> {
													int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
													int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
													int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
													float intensity = FloatArgumentType.getFloat(ctx, "intensity");
													return triggerDistortionNoise(timeIn, timeHold, timeOut, intensity);
												})))));
	}

	/**
	 * Seven required arguments, ending with two colors in dark-then-light order. The keys
	 * Intensity and Contrast are capitalized here. They are separate from the lower-case keys used
	 * in other subtrees, so each lookup must match its own subtree's spelling.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerBiColorCommand() {
		return Commands.m_82127_("bicolor_overlay")
				.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
						.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
								.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
										.then(Commands.m_82129_("Intensity", FloatArgumentType.floatArg(0))
												.then(Commands.m_82129_("Contrast", FloatArgumentType.floatArg(0))
														.then(Commands.m_82129_("darkColor", RGBArgumentType.rgb())
																.then(Commands.m_82129_("lightColor", RGBArgumentType.rgb()).executes(ctx -> {
																		int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
																		int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
																		int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
																		float intensity = FloatArgumentType.getFloat(ctx, "Intensity");
																		float contrast = FloatArgumentType.getFloat(ctx, "Contrast");
																		RGB darkColor = RGBArgumentType.getRGB(ctx, "darkColor");
																		RGB lightColor = RGBArgumentType.getRGB(ctx, "lightColor");

																		// Dark color is passed before light color, which is
																		// the order triggerBiColorOverlay and
																		// runBiColorOverlay expect.
																		return triggerBiColorOverlay(timeIn, timeHold, timeOut, intensity, contrast, darkColor, lightColor);
													}))))))));
	}

	/**
	 * Three times followed by LineWidth, DarkFactor and Distortion, each at least 0.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerCRTFilterCommand() {
		return Commands.m_82127_("crt_filter")
				.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
						.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
								.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
										.then(Commands.m_82129_("LineWidth", FloatArgumentType.floatArg(0))
												.then(Commands.m_82129_("DarkFactor", FloatArgumentType.floatArg(0))
														.then(Commands.m_82129_("Distortion", FloatArgumentType.floatArg(0)).executes(ctx -> {
															int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
															int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
															int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
															float lineWidth = FloatArgumentType.getFloat(ctx, "LineWidth");
															float darkFactor = FloatArgumentType.getFloat(ctx, "DarkFactor");
															float distortion = FloatArgumentType.getFloat(ctx, "Distortion");
															// The three floats keep their parsed order: line
															// width, dark factor, distortion.
															return triggerCRTFilter(timeIn, timeHold, timeOut, lineWidth, darkFactor, distortion);
														})))))));
	}

	/**
	 * The command is named glow and takes three times, Intensity, Threshold and a color. Intensity
	 * and Threshold must be at least 0.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerGlowOverlayCommand() {
		return Commands.m_82127_("glow")
				.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
						.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
								.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
										.then(Commands.m_82129_("Intensity", FloatArgumentType.floatArg(0))
												.then(Commands.m_82129_("Threshold", FloatArgumentType.floatArg(0))
												.then(Commands.m_82129_("color", RGBArgumentType.rgb())
														.executes(ctx -> {
															int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
															int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
															int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
															float intensity = FloatArgumentType.getFloat(ctx, "Intensity");
															float threshold = FloatArgumentType.getFloat(ctx, "Threshold");
															RGB color = RGBArgumentType.getRGB(ctx, "color");

															// The color goes last, after intensity and
															// threshold.
															return triggerGlow(timeIn, timeHold, timeOut, intensity, threshold, color);
														})))))));
	}

	/**
	 * Three times and three floats, all with a minimum of 0. The first float is keyed Amount.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerSharpenCommand() {
			return Commands.m_82127_("sharpen")
					.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
							.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
									.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
											.then(Commands.m_82129_("Amount", FloatArgumentType.floatArg(0))
													.then(Commands.m_82129_("Radius", FloatArgumentType.floatArg(0))
													.then(Commands.m_82129_("Threshold", FloatArgumentType.floatArg(0))
															.executes(ctx -> {
																		int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
																		int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
																		int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
																		// The value keyed Amount is held in a variable named
																		// intensity and arrives in triggerSharpen as
																		// shaderAmount. The three names refer to one value.
																		float intensity = FloatArgumentType.getFloat(ctx, "Amount");
																		float radius = FloatArgumentType.getFloat(ctx, "Radius");
																		float threshold = FloatArgumentType.getFloat(ctx, "Threshold");

																		return triggerSharpen(timeIn, timeHold, timeOut, intensity, radius, threshold);
					})))))));
	}

	/**
	 * The first four arguments are darkColor, lightColor, Contrast and useAberration. Stopping
	 * after useAberration runs the short form with built-in timings. Continuing with TimeIn,
	 * TimeHold, TimeOut, Intensity and Speed runs the full form. Speed has a minimum of 0.5, as in
	 * impact_frame. Giving only part of the trailing five leaves the command incomplete.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerColoredImpactFrameCommands() {
			return Commands.m_82127_("colored_impact_frame")
					.then(Commands.m_82129_("darkColor", RGBArgumentType.rgb())
						.then(Commands.m_82129_("lightColor", RGBArgumentType.rgb())
							.then(Commands.m_82129_("Contrast", FloatArgumentType.floatArg(0))
								.then(Commands.m_82129_("useAberration", BoolArgumentType.bool())
											.executes(ctx -> {
												RGB darkColor = RGBArgumentType.getRGB(ctx, "darkColor");
												RGB lightColor = RGBArgumentType.getRGB(ctx, "lightColor");
												float contrast = FloatArgumentType.getFloat(ctx, "Contrast");
												boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");
												// The short-form overload takes useAberration first,
												// then the colors and contrast. This differs from
												// the order in which they were typed.
												return triggerColoredImpactFrame(aberration, darkColor, lightColor, contrast);
											})
							.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
							.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
									.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
											.then(Commands.m_82129_("Intensity", FloatArgumentType.floatArg(0))
												.then(Commands.m_82129_("Speed", FloatArgumentType.floatArg(0.5F)).executes(ctx -> {
													int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
													int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
													int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
													float intensity = FloatArgumentType.getFloat(ctx, "Intensity");
													float speed = FloatArgumentType.getFloat(ctx, "Speed");
													// The colors, contrast and aberration flag come from
													// ancestor nodes shared with the short form, so they
													// are read from the same context.
													RGB darkColor = RGBArgumentType.getRGB(ctx, "darkColor");
													RGB lightColor = RGBArgumentType.getRGB(ctx, "lightColor");
													float contrast = FloatArgumentType.getFloat(ctx, "Contrast");
													boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");

													// Parameters are reordered for the nine-argument
													// overload: times, colors, contrast, intensity,
													// speed, then the flag. That overload reorders them
													// again for the runner.
													return triggerColoredImpactFrame(timeIn, timeHold, timeOut, darkColor, lightColor, contrast, intensity, speed, aberration);
													}))))))))));
	}

	/**
	 * Three times and Amplitude, Frequency and Speed, all with a minimum of 0.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerWaveDistortionCommand() {
			return Commands.m_82127_("wave_distortion")
					.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
							.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
									.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
											.then(Commands.m_82129_("Amplitude", FloatArgumentType.floatArg(0))
												.then(Commands.m_82129_("Frequency", FloatArgumentType.floatArg(0))
													.then(Commands.m_82129_("Speed", FloatArgumentType.floatArg(0)).executes(ctx -> {
														int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
														int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
														int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
														float Amplitude = FloatArgumentType.getFloat(ctx, "Amplitude");
														float Frequency = FloatArgumentType.getFloat(ctx, "Frequency");
														float Speed = FloatArgumentType.getFloat(ctx, "Speed");
														// Amplitude, frequency and speed stay in parsed
														// order through the trigger and the runner.
														return triggerWaveDistortion(timeIn, timeHold, timeOut, Amplitude, Frequency, Speed);
													})))))));
	}

	/**
	 * Three times, then BaseHue and Speed, both with a minimum of 0. No upper limit is applied to
	 * BaseHue here.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerHueRotationCommand() {
			return Commands.m_82127_("hue_rotation")
					.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
							.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
									.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
									.then(Commands.m_82129_("BaseHue", FloatArgumentType.floatArg(0))
											.then(Commands.m_82129_("Speed", FloatArgumentType.floatArg(0)).executes(ctx -> {
														int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
														int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
														int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
														float BaseHue = FloatArgumentType.getFloat(ctx, "BaseHue");
														float Speed = FloatArgumentType.getFloat(ctx, "Speed");
														// The base hue is passed before speed.
														return triggerHueRotation(timeIn, timeHold, timeOut, BaseHue, Speed);
													}))))));
	}

	/**
	 * Temperature is built with floatArg() and no minimum, so negative values parse. Brightness,
	 * Contrast and Saturation must be at least 0. Example: color_grade 10 40 10 -0.5 1 1.2 0.8
	 * yields temperature -0.5.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerColorGradeCommand() {
			return Commands.m_82127_("color_grade")
					.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
							.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
									.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
											.then(Commands.m_82129_("Temperature", FloatArgumentType.floatArg())
													.then(Commands.m_82129_("Brightness", FloatArgumentType.floatArg(0))
														.then(Commands.m_82129_("Contrast", FloatArgumentType.floatArg(0))
																.then(Commands.m_82129_("Saturation", FloatArgumentType.floatArg(0))
																			.executes(ctx -> {
																int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
																int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
																int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
																float Temperature = FloatArgumentType.getFloat(ctx, "Temperature");
																float Brightness = FloatArgumentType.getFloat(ctx, "Brightness");
																float Contrast = FloatArgumentType.getFloat(ctx, "Contrast");
																float Saturation = FloatArgumentType.getFloat(ctx, "Saturation");
																// All four grading values pass straight through
																// without any clamping.
																return triggerColorGrade(timeIn, timeHold, timeOut, Temperature, Brightness, Contrast, Saturation);
														}))))))));
	}

	/**
	 * Amplitude has no minimum and may be negative. The argument keyed RingWith and Speed must be
	 * at least 0.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerScreenDistortionCommand() {
			return Commands.m_82127_("screen_distortion")
					.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
							.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
									.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
									.then(Commands.m_82129_("Amplitude", FloatArgumentType.floatArg())
											.then(Commands.m_82129_("RingWith", FloatArgumentType.floatArg(0))
												.then(Commands.m_82129_("Speed", FloatArgumentType.floatArg(0))
														.executes(ctx -> {
														int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
														int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
														int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
														float Amplitude = FloatArgumentType.getFloat(ctx, "Amplitude");
														// The value keyed RingWith, spelled as here, becomes
														// the ringWidth parameter of
														// triggerRadialScreenDistortion.
														float RingWith = FloatArgumentType.getFloat(ctx, "RingWith");
														float Speed = FloatArgumentType.getFloat(ctx, "Speed");
														// The trigger is named triggerRadialScreenDistortion
														// but calls runScreenDistortion.
														return triggerRadialScreenDistortion(timeIn, timeHold, timeOut, Amplitude, RingWith, Speed);
													})))))));
	}

	/**
	 * Eight required arguments: three times, Amplitude, Frequency, Speed and ColorIntensity, all
	 * at least 0, then Color. It is one of the longest paths, so every value must be typed before
	 * it can run.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerColorWaveDistortionCommand() {
			return Commands.m_82127_("color_wave_distortion")
					.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
							.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
									.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
									.then(Commands.m_82129_("Amplitude", FloatArgumentType.floatArg(0))
											.then(Commands.m_82129_("Frequency", FloatArgumentType.floatArg(0))
												.then(Commands.m_82129_("Speed", FloatArgumentType.floatArg(0))
														.then(Commands.m_82129_("ColorIntensity", FloatArgumentType.floatArg(0))
																.then(Commands.m_82129_("Color", RGBArgumentType.rgb()).executes(ctx -> {
																				int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
																				int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
																				int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
																				float Amplitude = FloatArgumentType.getFloat(ctx, "Amplitude");
																				float Frequency = FloatArgumentType.getFloat(ctx, "Frequency");
																				float Speed = FloatArgumentType.getFloat(ctx, "Speed");
																				// ColorIntensity is read into Intensity and reaches
																				// the trigger as colorStrength.
																				float Intensity = FloatArgumentType.getFloat(ctx, "ColorIntensity");
																				RGB color = RGBArgumentType.getRGB(ctx, "Color");
																				// The color goes last, after the strength value.
																				return triggerColorWaveDistortion(timeIn, timeHold, timeOut, Amplitude, Frequency, Speed, Intensity, color);
																			})))))))));
	}

	/**
	 * Levels is built with floatArg() and no minimum, so zero and negative values parse. Intensity
	 * must be at least 0.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerPosterizeCommand() {
			return Commands.m_82127_("posterize")
					.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
							.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
									.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
									.then(Commands.m_82129_("Levels", FloatArgumentType.floatArg())
											.then(Commands.m_82129_("Intensity", FloatArgumentType.floatArg(0))
														.executes(ctx -> {
														int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
														int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
														int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
														float Levels = FloatArgumentType.getFloat(ctx, "Levels");
														float Intensity = FloatArgumentType.getFloat(ctx, "Intensity");
														// Levels is passed as a float as parsed and is not
														// rounded to a whole number here.
														return triggerPosterize(timeIn, timeHold, timeOut, Levels, Intensity);
													}))))));
	}

	/**
	 * Intensity is built with floatArg() and no minimum, so negative values parse. Threshold,
	 * Softness and Radius must be at least 0, and a color follows as the final required argument.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> registerBloomCommand() {
			return Commands.m_82127_("bloom")
					.then(Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
							.then(Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
									.then(Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
									.then(Commands.m_82129_("Intensity", FloatArgumentType.floatArg())
											.then(Commands.m_82129_("Threshold", FloatArgumentType.floatArg(0))
												.then(Commands.m_82129_("Softness", FloatArgumentType.floatArg(0))
													.then(Commands.m_82129_("Radius", FloatArgumentType.floatArg(0))
														.then(Commands.m_82129_("Color", RGBArgumentType.rgb()).executes(ctx -> {
																int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
																int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
																int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
																float Intensity = FloatArgumentType.getFloat(ctx, "Intensity");
																float Threshold = FloatArgumentType.getFloat(ctx, "Threshold");
																float Softness = FloatArgumentType.getFloat(ctx, "Softness");
																float Radius = FloatArgumentType.getFloat(ctx, "Radius");
																RGB Color = RGBArgumentType.getRGB(ctx, "Color");
																// Eight values in parsed order: times, intensity,
																// threshold, softness, radius, color.
																return triggerBloom(timeIn, timeHold, timeOut, Intensity, Threshold, Softness, Radius, Color);
															})))))))));
	}
// //////////////////////////////////////////////////////////////////// Called by commands

	private static int triggerRadialBlurIn(int shaderInTime, int shaderHoldTime, int shaderOutTime,
										   float shaderStrength, int shaderSample)
	{
		// Like every trigger below, this passes null as the first runner argument and returns 1
		// once the runner call returns, so the dispatcher counts one success.
		PostChainEffectsRunner.runRadialBlurIn(null, shaderInTime, shaderHoldTime, shaderOutTime, shaderStrength, shaderSample);
		return 1;
	}

	private static int triggerRadialBlurOut(int shaderInTime, int shaderHoldTime, int shaderOutTime,
										   float shaderStrength, int shaderSample)
	{
		// Mirrors triggerRadialBlurIn with the same parameter order, sending the values to
		// runRadialBlurOut instead.
		PostChainEffectsRunner.runRadialBlurOut(null, shaderInTime, shaderHoldTime, shaderOutTime, shaderStrength, shaderSample);
		return 1;
	}
	private static int triggerNoiseOverlay(int shaderTime, float shaderIntensity, float shaderScale,
										   RGB colorRGB)
	{
		// The single time value goes in the second position, right after the null.
		PostChainEffectsRunner.runNoiseOverlay(null, shaderTime, shaderIntensity, shaderScale, colorRGB);
		return 1;
	}

	private static int triggerColorOverlay(int shaderInTime, int shaderHoldTime, int shaderOutTime,
										   float ShaderIntensity, RGB colorRGB)
	{
		// The intensity and color follow the three phase times.
		PostChainEffectsRunner.runColorOverlay(null, shaderInTime, shaderHoldTime, shaderOutTime, ShaderIntensity, colorRGB);
		return 1;
	}

	private static int triggerImpactFrame(int shaderInTime, int shaderHoldTime, int shaderOutTime,
										  float shaderIntensity, float shaderSpeed, boolean useAberration) {
		// Full form: every value comes from the command. Speed is already at least 0.5 because of
		// the parse-time minimum.
		PostChainEffectsRunner.runImpactFrame(null, shaderInTime, shaderHoldTime, shaderOutTime, shaderIntensity, shaderSpeed, useAberration);
		return 1;
	}

	private static int triggerImpactFrame(boolean useAberration) {
		// Short form with fixed values: in 0, hold 8, out 2, so 10 in total, plus intensity 1.0
		// and speed 1.0. These constants never pass through argument parsing, so no command
		// minimum applies to them.
		PostChainEffectsRunner.runImpactFrame(null, 0, 8, 2, 1.0F, 1.0F, useAberration);
		return 1;
	}


	private static int triggerChromaticAberration(int shaderInTime, int shaderHoldTime, int shaderOutTime,
												  float ShaderIntensity)
	{
		// Passes the three times and the intensity unchanged.
		PostChainEffectsRunner.runChromaticAberration(null, shaderInTime, shaderHoldTime, shaderOutTime, ShaderIntensity);
		return 1;
	}

	private static int triggerAdvancedChromaticAberration(int shaderInTime, int shaderHoldTime, int shaderOutTime,
														  float ShaderIntensity, float radius)
	{
		// Radius follows intensity in the runner call.
		PostChainEffectsRunner.runAdvancedChromaticAberration(null, shaderInTime, shaderHoldTime, shaderOutTime, ShaderIntensity, radius);
		return 1;
	}

	private static int triggerFocalBlur(int shaderInTime, int shaderHoldTime, int shaderOutTime,
								float ShaderIntensity, float radius, float fallOff, float maxBlur)
	{
		// Intensity, radius, fallOff and maxBlur keep their parsed order.
		PostChainEffectsRunner.runFocusBlur(null, shaderInTime, shaderHoldTime, shaderOutTime, ShaderIntensity, radius, fallOff, maxBlur);
		return 1;
	}

	private static int triggerDistortionNoise(int shaderInTime, int shaderHoldTime, int shaderOutTime,
											  float ShaderIntensity)
	{
		// Forwards to runPhaseNoise, the runner method matching the phase_noise command.
		PostChainEffectsRunner.runPhaseNoise(null, shaderInTime, shaderHoldTime, shaderOutTime, ShaderIntensity);

		return 1;
	}

	private static int triggerCRTFilter(int shaderInTime, int shaderHoldTime, int shaderOutTime,
										float lineWidth, float darkFactor, float distortion)
	{
		// Line width, dark factor and distortion are forwarded in that order.
		PostChainEffectsRunner.runCRTFilter(null, shaderInTime, shaderHoldTime, shaderOutTime, lineWidth, darkFactor, distortion);

		return 1;
	}

	private static int triggerBiColorOverlay(int shaderInTime, int shaderHoldTime, int shaderOutTime,
											 float shaderIntensity, float shaderContrast, RGB colorDark, RGB colorLight)
	{
		// After intensity and contrast come the dark color, then the light color.
		PostChainEffectsRunner.runBiColorOverlay(null, shaderInTime, shaderHoldTime, shaderOutTime, shaderIntensity, shaderContrast, colorDark, colorLight);

		return 1;
	}

	private static int triggerGlow(int shaderInTime, int shaderHoldTime, int shaderOutTime,
								   float shaderIntensity, float shaderThreshold, RGB color)
	{
		// The color is the last runner argument, after intensity and threshold.
		PostChainEffectsRunner.runGlow(null, shaderInTime, shaderHoldTime, shaderOutTime, shaderIntensity, shaderThreshold, color);
		return 1;
	}

	private static int triggerSharpen(int shaderInTime, int shaderHoldTime, int shaderOutTime,
										   float shaderAmount, float shaderRadius, float shaderThreshold)
	{
		// Amount, radius and threshold go to runSharpen in that order.
		PostChainEffectsRunner.runSharpen(null, shaderInTime, shaderHoldTime, shaderOutTime, shaderAmount, shaderRadius, shaderThreshold);
		return 1;
	}

	private static int triggerColoredImpactFrame(int shaderInTime, int shaderHoldTime, int shaderOutTime,
												 RGB colorDark,RGB colorLight, float contrast, float shaderIntensity, float shaderSpeed, boolean useAberration) {
		// The runner takes intensity and speed before the colors, then contrast, then the flag.
		// This is a different order from this method's own parameters, so reordering either list
		// requires checking this call.
		PostChainEffectsRunner.runImpactFrameColor(null, shaderInTime, shaderHoldTime, shaderOutTime, shaderIntensity, shaderSpeed, colorDark,colorLight, contrast, useAberration);
		return 1;
	}

	private static int triggerColoredImpactFrame(boolean useAberration, RGB colorDark,RGB colorLight, float contrast) {
		// Uses the same fixed timings as the plain impact frame short form: in 0, hold 8, out 2,
		// intensity 1.0, speed 1.0. Only the colors, contrast and flag come from the command.
		PostChainEffectsRunner.runImpactFrameColor(null, 0, 8, 2, 1.0F, 1.0F, colorDark,colorLight, contrast, useAberration);
		return 1;
	}

	private static int triggerWaveDistortion(int shaderInTime, int shaderHoldTime, int shaderOutTime,
												 float amplitude,float frequency, float speed) {
		// Amplitude, frequency and speed follow the three times.
		PostChainEffectsRunner.runWaveDistortion(null, shaderInTime, shaderHoldTime, shaderOutTime, amplitude, frequency, speed);
		return 1;
	}

	private static int triggerHueRotation(int shaderInTime, int shaderHoldTime, int shaderOutTime,
										  float baseHue,float speed) {
		// Base hue comes before speed.
		PostChainEffectsRunner.runHueRotation(null, shaderInTime, shaderHoldTime, shaderOutTime, baseHue, speed);
		return 1;
	}

	private static int triggerColorGrade(int shaderInTime, int shaderHoldTime, int shaderOutTime,
										  float temperature,float brightness, float contrast, float saturation) {
		// Temperature, brightness, contrast and saturation are forwarded in the order the command
		// reads them.
		PostChainEffectsRunner.runColorGrade(null, shaderInTime, shaderHoldTime, shaderOutTime, temperature, brightness, contrast, saturation);
		return 1;
	}

	private static int triggerRadialScreenDistortion(int shaderInTime, int shaderHoldTime, int shaderOutTime,
										 float amplitude,float ringWidth, float speed) {
		// ringWidth sits between amplitude and speed in the runner call.
		PostChainEffectsRunner.runScreenDistortion(null, shaderInTime, shaderHoldTime, shaderOutTime, amplitude, ringWidth, speed);
		return 1;
	}

	private static int triggerColorWaveDistortion(int shaderInTime, int shaderHoldTime, int shaderOutTime,
										 float amplitude,float frequency, float speed, float colorStrength, RGB color) {
		// The color strength value precedes the color, matching the parsed order.
		PostChainEffectsRunner.runColorWaveDistortion(null, shaderInTime, shaderHoldTime, shaderOutTime, amplitude, frequency, speed, colorStrength, color);
		return 1;
	}

	private static int triggerPosterize(int shaderInTime, int shaderHoldTime, int shaderOutTime,
										 float levels, float intensity) {
		// Levels and intensity are forwarded as parsed.
		PostChainEffectsRunner.runPosterize(null, shaderInTime, shaderHoldTime, shaderOutTime, levels, intensity);
		return 1;
	}

	private static int triggerBloom(int shaderInTime, int shaderHoldTime, int shaderOutTime,
								   float shaderIntensity, float shaderThreshold, float softness, float radius, RGB color)
	{
		// All eight command values reach runBloom in the order the bloom command reads them.
		PostChainEffectsRunner.runBloom(null, shaderInTime, shaderHoldTime, shaderOutTime, shaderIntensity, shaderThreshold, softness, radius, color);
		return 1;
	}
}
