#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform float Amount;
uniform float Radius;
uniform float Threshold;
uniform vec2 TexelSize;
uniform float Progress;
in vec2 texCoord;
out vec4 fragColor;
float luma(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }

void main() {
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    vec2 o = TexelSize * Radius;
    vec3 blur = (texture(DiffuseSampler, texCoord + vec2(o.x, 0.0)).rgb + texture(DiffuseSampler, texCoord - vec2(o.x, 0.0)).rgb
        + texture(DiffuseSampler, texCoord + vec2(0.0, o.y)).rgb + texture(DiffuseSampler, texCoord - vec2(0.0, o.y)).rgb) * 0.25;
    vec3 detail = c - blur;
    fragColor = vec4(c + step(Threshold, abs(luma(detail))) * detail * Amount * Progress, 1.0);
}
