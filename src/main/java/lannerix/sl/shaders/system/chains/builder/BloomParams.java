/*
 * Holds the settings for a bloom effect: timing, intensity, threshold, softness, radius and
 * colour, plus effect_area and at_look. create passes all but the last two to
 * PostChainEffectsRunner.runBloom. STC_CODEC writes everything up to the colour, while CTS_CODEC
 * appends effect_area and at_look. Values are sent as given, with no clamping here.
 */
package lannerix.sl.shaders.system.chains.builder;

import lannerix.sl.library.util.data.codec.CodecPacket;

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBPacket;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.api.PostChainEffectsRunner;

public record BloomParams(int time_in,
                          int time_out,
                          int time_hold,

                          float intensity, float threshold, float softness, float radius,

                          RGB color,
                          float effect_area, boolean at_look
)
		implements IShaderParameters {

	/**
	 * effect_area and at_look are not written, so the decoder fills them with 0 and false.
	 */
	public static final CodecPacket<BloomParams> STC_CODEC = CodecPacket.of(
			(buf, params) -> {
				buf.m_130130_    (params.time_in());
				buf.m_130130_    (params.time_out());
				buf.m_130130_    (params.time_hold());

				// The four floats go out as intensity, threshold, softness, radius; the decoder
				// reads four floats in that order into the matching constructor slots.
				buf.writeFloat    (params.intensity());
				buf.writeFloat    (params.threshold());
				buf.writeFloat    (params.softness());
				buf.writeFloat    (params.radius());

				// The colour is written last, after the four floats, so the decoder reads it only
				// after them.
				RGBPacket.CODEC_RGB.encode(buf, params.color());
			},
			buf -> new BloomParams(
					buf.m_130242_    (),
					buf.m_130242_    (),
					buf.m_130242_    (),
					buf.readFloat(),
					buf.readFloat(),
					buf.readFloat(),
					buf.readFloat(),
					RGBPacket.CODEC_RGB.decode(buf),
					0f,false)
	);

	/**
	 * Matches STC_CODEC through the colour, then adds effect_area and at_look.
	 */
	public static final CodecPacket<BloomParams> CTS_CODEC = CodecPacket.of(
			(buf, params) -> {
				buf.m_130130_    (params.time_in     ());
				buf.m_130130_    (params.time_out    ());
				buf.m_130130_    (params.time_hold   ());

				buf.writeFloat    (params.intensity()     );
				buf.writeFloat    (params.threshold()     );
				buf.writeFloat    (params.softness()      );
				buf.writeFloat    (params.radius()        );

				RGBPacket.CODEC_RGB.encode(buf, params.color());
				buf.writeFloat     (params.effect_area ());
				buf.writeBoolean   (params.at_look     ());
			},
			buf -> new BloomParams(
					buf.m_130242_    (),
					buf.m_130242_    (),
					buf.m_130242_    (),
					buf.readFloat(),
					buf.readFloat(),
					buf.readFloat(),
					buf.readFloat(),
					RGBPacket.CODEC_RGB.decode(buf),

					buf.readFloat     (),
					buf.readBoolean    ()
			)
	);

	/**
	 * Defaults effect_area to 0 and at_look to false, as the STC decoder does.
	 */
	public BloomParams(int time_in, int time_out, int time_hold,float intensity, float threshold, float softness, float radius, RGB color) {
		this(time_in, time_out, time_hold,intensity, threshold,softness, radius,color,0.0F, false);
	}

	@Override
	public IChainEffect create(String shaderID) {
		// The runner takes times as in, hold, out, not in the record's in, out, hold order.
		return PostChainEffectsRunner.runBloom(shaderID, time_in, time_hold, time_out,intensity, threshold,softness,radius,color);
	}

	@Override
	public IChainEffect create(){
		// Same as above with a null shader ID.
		return PostChainEffectsRunner.runBloom(null, time_in, time_hold, time_out, intensity, threshold,softness,radius, color);
	}

	@Override
	public ShaderEffectList effectType() { return ShaderEffectList.BLOOM; }

	@Override
	public STCShaderPacket toSTCPacket(String shaderID) { return new STCShaderPacket(shaderID, effectType(), this); }

	@Override
	public CTSShaderPacket toCTSPacket(String shaderID) { return new CTSShaderPacket(shaderID, effectType(), this); }
}
