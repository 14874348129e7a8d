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
    /**
     * Writes 1 for any pname, unlike OpenGL ES, which writes the queried value; so compile status
     * reads true and the info log length reads 1.
     */
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), 1);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), 1);
    }

    /** No active attribute or uniform has a name (the length is otherwise left from an earlier call). */
    @Implementation
    protected static void glGetActiveAttrib(int program, int index, int bufsize, int[] length, int lengthOffset,
            int[] size, int sizeOffset, int[] type, int typeOffset, byte[] name, int nameOffset) {
        length[lengthOffset] = 0;
    }

    @Implementation
    protected static void glGetActiveUniform(int program, int index, int bufsize, int[] length, int lengthOffset,
            int[] size, int sizeOffset, int[] type, int typeOffset, byte[] name, int nameOffset) {
        length[lengthOffset] = 0;
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
    }
}
