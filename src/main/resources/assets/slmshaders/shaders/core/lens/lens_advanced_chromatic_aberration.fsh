#version 150

uniform sampler2D Sampler0;
uniform sampler2D Sampler1;
uniform int Shape;
uniform vec2 SpriteMin;
uniform vec2 SpriteMax;
uniform vec2 ScreenSize;
uniform float Intensity;
uniform float Radius;

in vec2 texCoord;
in vec4 vertexColor;

out vec4 fragColor;

// The particle's outline, by LensParticleShape ordinal: 1 inside, 0 outside.
float shapeMask(vec2 p) {
    vec2 a = abs(p);
    if (Shape == 0) return step(length(p), 0.5);
    if (Shape == 1) return step(max(a.x, a.y), 0.5);
    if (Shape == 2) return step(a.y, 0.08) * step(a.x, 0.5);
    if (Shape == 3) return step(a.x, 0.08) * step(a.y, 0.5);
    if (Shape == 4) return step(a.x, 0.5) * step(a.y, 0.3);
    if (Shape == 5) return step(p.y, 0.4) * step(a.x * 1.7, 0.4 - p.y);
    if (Shape == 6) return step(length(p * vec2(1.0, 1.6)), 0.5);
    if (Shape == 7) return step(length(p), 0.5) * step(0.35, length(p));
    if (Shape == 8 || Shape == 9 || Shape == 10) {
        float n = Shape == 8 ? 5.0 : Shape == 9 ? 6.0 : 8.0;
        float s = 6.2831853 / n;
        float ang = atan(p.x, p.y);
        return step(cos(floor(0.5 + ang / s) * s - ang) * length(p), 0.42);
    }
    if (Shape == 11) return step(a.x + a.y, 0.5);
    if (Shape == 12) return step(length(vec2(max(a.x - 0.25, 0.0), a.y)), 0.25);
    return step(a.y, 0.12) * step(a.x, 0.3) + step(p.x, 0.5) * step(0.2, p.x) * step(a.y, 0.5 - p.x);
}
float luma(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }

vec3 scene(vec2 p) { return texture(Sampler1, p).rgb; }

void main() {
    vec2 uv = (texCoord - SpriteMin) / max(SpriteMax - SpriteMin, vec2(1e-5));
    vec2 screen = gl_FragCoord.xy / ScreenSize;
    float mask = shapeMask(uv - 0.5) * texture(Sampler0, texCoord).a * vertexColor.a;
    if (mask <= 0.0) discard;
    vec2 off = (uv - 0.5) * Intensity * mask * smoothstep(0.0, Radius + 0.001, length(uv - 0.5)) * 0.02;
    vec3 col = vec3(scene(screen + off).r, scene(screen).g, scene(screen - off).b);
    fragColor = vec4(col, 1.0);
}
