#version 150

uniform sampler2D Sampler0;
uniform vec2 SpriteMin;
uniform vec2 SpriteMax;
uniform vec2 ScreenSize;
uniform float TimeEffect;
uniform vec3 ColorMax;
uniform vec3 ColorMin;
uniform float Rotation;

in vec2 texCoord;
in vec4 vertexColor;

out vec4 fragColor;

vec2 rotate(vec2 p, float a) { return mat2(cos(a), -sin(a), sin(a), cos(a)) * p; }

void main() {
    vec2 uv = (texCoord - SpriteMin) / max(SpriteMax - SpriteMin, vec2(1e-5));
    float glow = clamp(1.0 - length(uv - 0.5) * 2.0, 0.0, 1.0);
    float line = smoothstep(0.2, 0.0, abs(rotate(uv - 0.5, Rotation).y - 0.1 * sin(TimeEffect * 4.0 + uv.x * 10.0)));
    vec3 col = mix(ColorMin, ColorMax, line);
    float alpha = texture(Sampler0, texCoord).a * vertexColor.a * max(max(col.r, col.g), col.b);
    fragColor = vec4(col, alpha);
}
