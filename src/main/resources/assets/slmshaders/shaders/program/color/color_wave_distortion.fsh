#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform vec3 ColorFilter;
uniform float ColorStrength;
uniform float Amplitude;
uniform float Frequency;
uniform float Speed;
uniform float EffectTime;
uniform float Progress;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    float wave = sin(texCoord.y * Frequency + EffectTime * Speed);
    vec3 c = texture(DiffuseSampler, texCoord + vec2(wave * Amplitude * Progress * 0.01, 0.0)).rgb;
    fragColor = vec4(mix(c, ColorFilter, ColorStrength * Progress * (0.5 + 0.5 * wave)), 1.0);
}
