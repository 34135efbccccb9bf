#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform float BaseHue;
uniform float Speed;
uniform float TimeEffect;
uniform float Progress;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    float a = fract(BaseHue + TimeEffect * Speed * 0.01) * 6.2831853 * Progress;
    vec3 k = vec3(0.57735);
    vec3 r = c * cos(a) + cross(k, c) * sin(a) + k * dot(k, c) * (1.0 - cos(a));
    fragColor = vec4(r, 1.0);
}
