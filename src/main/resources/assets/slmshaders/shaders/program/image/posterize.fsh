#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform float Levels;
uniform float Intensity;
uniform float Progress;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    vec3 p = floor(c * max(Levels, 1.0)) / max(Levels, 1.0);
    fragColor = vec4(mix(c, p, Intensity * Progress), 1.0);
}
