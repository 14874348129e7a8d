/*
 * Base type for screens; its constructor sizes every scene to fill the screen.
 */
package com.jalrinor.tiger_adventures.scenes;

import com.jalrinor.tiger_adventures.ui.Actor;

public abstract class Scene extends Actor
{
    public Scene()
    {
        fillScreen();
    }
}
