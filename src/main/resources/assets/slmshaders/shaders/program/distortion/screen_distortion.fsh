#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform vec2 FocalUV;
uniform float AspectRatio;
uniform float Amplitude;
uniform float RingWidth;
uniform float Speed;
uniform float Progress;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec2 d = texCoord - FocalUV;
    d.x *= AspectRatio;
    float dist = length(d);
    float ring = 1.0 - smoothstep(0.0, RingWidth, abs(dist - Progress * Speed));
    fragColor = texture(DiffuseSampler, texCoord + normalize(d + 1e-5) * ring * Amplitude * Progress * 0.05);
}
