#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform float Intensity;
uniform float Progress;
uniform float TimeEffect;
in vec2 texCoord;
out vec4 fragColor;

float hash(vec2 p) { return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453); }
void main() {
    float n = hash(vec2(floor(texCoord.y * OutSize.y), TimeEffect)) - 0.5;
    fragColor = texture(DiffuseSampler, texCoord + vec2(n * Intensity * Progress * 0.1, 0.0));
}
