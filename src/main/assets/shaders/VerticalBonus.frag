#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float u_dt;

void main()
{
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    color.rgb += 0.3 * (0.5 + 0.5 * sin(u_dt * 6.2831853)) * color.a;
    gl_FragColor = color;
}
