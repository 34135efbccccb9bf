#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform vec3 Color;
uniform vec2 Texel;
uniform float Intensity;
uniform float Threshold;
uniform float Progress;
in vec2 texCoord;
out vec4 fragColor;
float luma(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }

void main() {
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    vec3 glow = vec3(0.0);
    for (int i = -2; i <= 2; i++)
        for (int j = -2; j <= 2; j++) {
            vec3 s = texture(DiffuseSampler, texCoord + vec2(i, j) * Texel * 2.0).rgb;
            glow += s * step(Threshold, luma(s));
        }
    fragColor = vec4(c + glow / 25.0 * Color * Intensity * Progress, 1.0);
}
