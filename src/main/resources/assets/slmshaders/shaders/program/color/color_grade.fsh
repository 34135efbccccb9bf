#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform float Temperature;
uniform float Brightness;
uniform float Contrast;
uniform float Saturation;
uniform float Progress;
in vec2 texCoord;
out vec4 fragColor;
float luma(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }

void main() {
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    vec3 g = c + vec3(Temperature, 0.0, -Temperature) * 0.1 + Brightness;
    g = (g - 0.5) * Contrast + 0.5;
    g = mix(vec3(luma(g)), g, Saturation);
    fragColor = vec4(mix(c, g, Progress), 1.0);
}
