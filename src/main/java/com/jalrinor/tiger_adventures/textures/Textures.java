/*
 * Loads the game's textures from the internal graphics folder into public static fields: two JPEG
 * images with plain linear filtering and five PNG atlases with mipmaps. loadTextures must run
 * before loadRegions, whose region builders read these fields; loadLoadingTexture loads only
 * loadingTexture and can run on its own.
 */
package com.jalrinor.tiger_adventures.textures;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class Textures
{
    public static Texture loadingTexture;
    public static Texture background;
    public static Texture displacement;
    public static Texture gridObjectsA, gridObjectsB;
    public static Texture interfaceA, interfaceB, interfaceC;

    public static void loadTextures()
    {
        background = loadTexture("backgrounds/Background.jpg");
        displacement = loadTexture("Displacement.jpg");

        gridObjectsA = loadMipmapTexture("GridObjectsAA.png");
        gridObjectsB = loadMipmapTexture("GridObjectsBB.png");
        interfaceA = loadMipmapTexture("InterfaceAA.png");
        interfaceB = loadMipmapTexture("InterfaceBB.png");
        interfaceC = loadMipmapTexture("InterfaceCC.png");
    }

    public static void loadLoadingTexture()
    {
        loadingTexture = loadTexture("loading.jpg");
    }

    public static void loadRegions()
    {
        GameRegions.loadGameRegions();
        CommonRegions.loadCommonRegions();
    }

    /**
     * On any exception the stack trace is printed and null is returned, so the matching field
     * stays null instead of the failure propagating.
     */
    private static Texture loadTexture(String name)
    {
        try
        {
            Texture outTexture = new Texture(Gdx.files.internal("graphics/" + name));
            outTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            return outTexture;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static Texture loadMipmapTexture(String name)
    {
        try
        {
            // The true argument makes libGDX build mipmaps, which the MipMapLinearLinear minifying
            // filter blends when the atlas is drawn smaller.
            Texture outTexture = new Texture(Gdx.files.internal("graphics/" + name), true);
            outTexture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
            return outTexture;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
