#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform float Amplitude;
uniform float Frequency;
uniform float Speed;
uniform float EffectTime;
uniform float Progress;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec2 off = vec2(sin(texCoord.y * Frequency + EffectTime * Speed), cos(texCoord.x * Frequency + EffectTime * Speed));
    fragColor = texture(DiffuseSampler, texCoord + off * Amplitude * Progress * 0.01);
}
