#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform float Strength;
uniform int Samples;
uniform float Progress;
uniform vec2 FocalUV;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec2 dir = FocalUV - texCoord;
    vec4 sum = vec4(0.0);
    for (int i = 0; i < Samples; i++)
        sum += texture(DiffuseSampler, texCoord + dir * Strength * Progress * float(i) / float(Samples));
    fragColor = sum / float(max(Samples, 1));
}
