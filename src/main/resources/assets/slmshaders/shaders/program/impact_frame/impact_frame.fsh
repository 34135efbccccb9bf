#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 OutSize;
uniform float Time;
uniform float Intensity;
uniform float Speed;
uniform float ImpactThreshold;
uniform float ImpactThresholdLerp;
uniform float InvertFactor;
uniform float CappedGrayscale;
in vec2 texCoord;
out vec4 fragColor;
float luma(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }

void main() {
    float l = luma(texture(DiffuseSampler, texCoord).rgb) / CappedGrayscale;
    float v = smoothstep(ImpactThreshold - ImpactThresholdLerp, ImpactThreshold + ImpactThresholdLerp, l);
    v = mix(v, 1.0 - v, InvertFactor);
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    fragColor = vec4(mix(c, vec3(v), clamp(Time * Intensity * Speed, 0.0, 1.0)), 1.0);
}
