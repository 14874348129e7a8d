#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float u_dt;

// Area gem: a pulsing light ring along the inside of the gem's outline, where a neighbour
// 12 texels away is transparent.
void main()
{
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    float d = 12.0 / 1024.0;
    float inside = min(min(texture2D(u_texture, v_texCoords + vec2(d, 0.0)).a, texture2D(u_texture, v_texCoords - vec2(d, 0.0)).a),
            min(texture2D(u_texture, v_texCoords + vec2(0.0, d)).a, texture2D(u_texture, v_texCoords - vec2(0.0, d)).a));
    float ring = 1.0 - inside;
    color.rgb = mix(color.rgb, vec3(1.0), ring * (0.5 + 0.3 * sin(u_dt * 6.2831853)));
    gl_FragColor = color;
}
