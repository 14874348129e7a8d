#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float u_dt;

// Column gem: light vertical stripes that scroll to the right by one stripe per u_dt cycle.
void main()
{
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    float stripe = step(0.5, fract(v_texCoords.x * 24.0 - u_dt));
    color.rgb = mix(color.rgb, vec3(1.0), 0.5 * stripe);
    gl_FragColor = color;
}
