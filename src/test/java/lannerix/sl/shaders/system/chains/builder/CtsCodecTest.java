/*
 * Round-trips AdvancedChromaticAberrationParams through the client-to-server codec of its effect
 * entry.
 */
package lannerix.sl.shaders.system.chains.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.network.FriendlyByteBuf;

import lannerix.sl.shaders.system.chains.ShaderEffectList;

class CtsCodecTest {
    @Test
    void advancedChromaticAberrationCarriesItsTargetingToTheServer() {
        var params = new AdvancedChromaticAberrationParams(1, 2, 3, 0.5f, 0.25f, 12f, true);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        ShaderEffectList.ADVANCED_CHROMATIC_ABERRATION.codecCTS().encode(buf, params);
        assertEquals(params, ShaderEffectList.ADVANCED_CHROMATIC_ABERRATION.codecCTS().decode(buf));
        // Equal params and no bytes left show that decode reads back exactly the fields encode
        // wrote, the trailing flag included.
        assertEquals(0, buf.readableBytes());
    }
}
