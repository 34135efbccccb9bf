#version 150

uniform sampler2D Sampler0;
uniform float u_Time;
uniform float u_Intensity;
uniform vec3 u_Color;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    float mask = texture(Sampler0, texCoord).r;
    float edge = smoothstep(0.35, 0.85, distance(texCoord, vec2(0.5)));
    fragColor = vec4(u_Color, clamp(edge * u_Intensity * (0.5 + 0.5 * mask), 0.0, 1.0));
}
