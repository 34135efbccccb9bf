#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform float Intensity;
uniform float Progress;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec2 off = (texCoord - 0.5) * Intensity * Progress * 0.02;
    fragColor = vec4(texture(DiffuseSampler, texCoord + off).r, texture(DiffuseSampler, texCoord).g, texture(DiffuseSampler, texCoord - off).b, 1.0);
}
