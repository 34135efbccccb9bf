#version 150

in vec3 Position;
in vec2 UV0;

uniform vec2 u_ScreenSize;

out vec2 texCoord;

void main() {
    vec2 ndc = Position.xy / u_ScreenSize * 2.0 - 1.0;
    gl_Position = vec4(ndc.x, -ndc.y, 0.0, 1.0);
    texCoord = UV0;
}
