#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform vec3 ColorDark;
uniform vec3 ColorLight;
uniform float Intensity;
uniform float Contrast;
uniform float Progress;
in vec2 texCoord;
out vec4 fragColor;
float luma(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }

void main() {
    vec4 c = texture(DiffuseSampler, texCoord);
    float l = clamp((luma(c.rgb) - 0.5) * (1.0 + Contrast) + 0.5, 0.0, 1.0);
    fragColor = vec4(mix(c.rgb, mix(ColorDark, ColorLight, l), Intensity * Progress), 1.0);
}
