#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform float Strength;
uniform float Progress;
uniform float Radius;
uniform float FallOff;
uniform float MaxBlur;
uniform vec2 FocalUV;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    float d = distance(texCoord, FocalUV);
    float blur = clamp((d - Radius) * FallOff, 0.0, MaxBlur) * Strength * Progress;
    vec4 sum = vec4(0.0);
    for (int i = -2; i <= 2; i++)
        for (int j = -2; j <= 2; j++)
            sum += texture(DiffuseSampler, texCoord + vec2(i, j) * blur / OutSize);
    fragColor = sum / 25.0;
}
