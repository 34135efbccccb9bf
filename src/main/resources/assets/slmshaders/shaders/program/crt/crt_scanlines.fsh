#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform float LineWidth;
uniform float DarkFactor;
uniform float Distortion;
uniform float EffectTime;
uniform float Progress;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec2 uv = texCoord - 0.5;
    uv *= 1.0 + dot(uv, uv) * Distortion * Progress;
    uv += 0.5;
    vec3 c = texture(DiffuseSampler, uv).rgb;
    float line = step(0.5, fract((uv.y * OutSize.y + EffectTime) / max(LineWidth, 1.0)));
    fragColor = vec4(c * (1.0 - line * DarkFactor * Progress), 1.0);
}
