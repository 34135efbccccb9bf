#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform vec3 ColorFilter;
uniform float Intensity;
uniform float Progress;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    fragColor = vec4(mix(c, c * ColorFilter, Intensity * Progress), 1.0);
}
