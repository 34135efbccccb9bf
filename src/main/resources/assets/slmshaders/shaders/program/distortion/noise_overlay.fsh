#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform float TimeEffect;
uniform float Intensity;
uniform float Scale;
uniform vec3 ColorFilter;
uniform vec2 FocalUV;
in vec2 texCoord;
out vec4 fragColor;

float hash(vec2 p) { return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453); }
void main() {
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    float n = hash(floor((texCoord - FocalUV) * OutSize / Scale) + TimeEffect);
    fragColor = vec4(mix(c, n * ColorFilter, Intensity), 1.0);
}
