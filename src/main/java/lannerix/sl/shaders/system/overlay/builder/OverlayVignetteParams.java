/*
 * Holds the timings, strength and color of a vignette overlay and turns them into either a network
 * packet or a running client effect. STC_CODEC writes and reads the fields for STCOverlayPacket,
 * and both create methods pass them to OverlayEffectsRunner.runVignette.
 */
package lannerix.sl.shaders.system.overlay.builder;

import org.jetbrains.annotations.Nullable;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBPacket;
import lannerix.sl.shaders.api.OverlayEffectsRunner;
import lannerix.sl.shaders.network.STCOverlayPacket;
import lannerix.sl.shaders.system.overlay.OverlayEffectList;
import lannerix.sl.shaders.system.overlay.effects.IOverlayEffect;

public record OverlayVignetteParams(
        int time_in,
        int time_out,
        int time_hold,
        float intensity,
        RGB color
) implements IOverlayParameters {

    /**
     * Fields are read back in the order they are written: in, out, hold, intensity, then color.
     * Both sides must change together, or decoded timings land in the wrong components.
     */
    public static final CodecPacket<OverlayVignetteParams> STC_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());
                buf.writeFloat(params.intensity());
                RGBPacket.CODEC_RGB.encode(buf, params.color());
            }, buf -> new OverlayVignetteParams(
                    buf.m_130242_(),
                    buf.m_130242_(),
                    buf.m_130242_(),
                    buf.readFloat(),
                    RGBPacket.CODEC_RGB.decode(buf)
            )
    );

    @Override
    public IOverlayEffect create(@Nullable String id) {
        // The runner takes hold before out, unlike the order of the record components, so
        // time_hold is the third argument here.
        return OverlayEffectsRunner.runVignette(id, time_in, time_hold, time_out, intensity, color);
    }

    @Override
    public IOverlayEffect create() {
        return OverlayEffectsRunner.runVignette(null, time_in, time_hold, time_out, intensity, color);
    }

    @Override
    public OverlayEffectList effectType() {
        return OverlayEffectList.VIGNETTE;
    }

    @Override
    public STCOverlayPacket toSTCPacket(String id) {
        // The packet carries the given id, the VIGNETTE type and this record itself.
        return new STCOverlayPacket(
                id,
                effectType(),
                this
        );
    }
}
