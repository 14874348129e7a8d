package com.jalrinor.tiger_adventures;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Renderer stand-in (Robolectric shadow): the host has no EGL, so libGDX's check for OpenGL ES 2.0
 * answers yes instead of asking the EGL natives.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
