#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform sampler2D u_texture_disp;
uniform float u_dt;
uniform float u_random;
uniform float u_part_size;

void main()
{
    vec2 shift = (texture2D(u_texture_disp, v_texCoords + vec2(u_dt / 6.2831853 + u_random, 0.0)).rg - 0.5) * u_part_size * 0.03;
    gl_FragColor = v_color * texture2D(u_texture, v_texCoords + shift);
}
