package com.jalrinor.tiger_adventures;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;

/**
 * Renderer stand-in (Robolectric shadow): the host has no GPU. Shaders compile and link, the
 * version string names OpenGL ES 2.0; every other GL call stays Robolectric's no-op.
 */
@Implements(GLES20.class)
public class ShadowGLES20Renderer extends ShadowGLES20 {
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), 1);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), 1);
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
    }
}
