package com.jalrinor.tiger_adventures.textures;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CommonRegions
{
    public static TextureRegion region1, region2, region3, region4, region5, region6, region7, region8, region9;
    public static TextureRegion region10, region11, region12, region13, region14, region15, region16, region17, region18;
    public static TextureRegion region19, region20;
    public static TextureRegion cycleFrame1, cycleFrame2, cycleFrame3, cycleFrame4, cycleFrame5, threeFrame1, threeFrame2;
    public static TextureRegion threeFrame3, switchFrame1, switchFrame2, blinkOff, blinkOn, scalingFrame1, scalingFrame2;
    public static TextureRegion staticTile, fixedTile, backgroundRegion;
    public static TextureRegion[] frames;

    /**
     * Textures.loadTextures must run first. Each region reads its texture's size when built, so a
     * null gridObjectsA or gridObjectsB (a failed load) fails here.
     */
    public static void loadCommonRegions()
    {
        // Six entries, indices 0 to 5, each cut from its own rectangle of gridObjectsA.
        frames = new TextureRegion[6];
        // Rectangles are x, y, width and height in pixels from the texture's top-left corner, so
        // frames[1] spans x 558 to 755 and y 0 to 199.
        frames[0] = new TextureRegion(Textures.gridObjectsA, 0, 0, 200, 200);
        frames[1] = new TextureRegion(Textures.gridObjectsA, 558, 0, 198, 200);
        frames[2] = new TextureRegion(Textures.gridObjectsA, 403, 204, 190, 200);
        frames[3] = new TextureRegion(Textures.gridObjectsA, 597, 204, 200, 194);
        frames[4] = new TextureRegion(Textures.gridObjectsA, 801, 204, 179, 200);
        frames[5] = new TextureRegion(Textures.gridObjectsA, 406, 408, 200, 200);

        // The assignment order does not follow the field numbers, but every field from region1 to
        // region20 is set exactly once.
        region1 = new TextureRegion(Textures.gridObjectsA, 0, 408, 200, 200);
        region2 = new TextureRegion(Textures.gridObjectsA, 203, 408, 200, 200);
        region3 = new TextureRegion(Textures.gridObjectsA, 0, 204, 195, 200);
        region4 = new TextureRegion(Textures.gridObjectsA, 199, 204, 200, 195);
        region5 = new TextureRegion(Textures.gridObjectsA, 760, 0, 200, 200);
        region14 = new TextureRegion(Textures.gridObjectsA, 353, 0, 200, 200);
        region15 = new TextureRegion(Textures.gridObjectsA, 610, 410, 200, 200);
        region16 = new TextureRegion(Textures.gridObjectsA, 815, 410, 200, 200);
        region17 = new TextureRegion(Textures.gridObjectsA, 0, 610, 200, 200);
        region18 = new TextureRegion(Textures.gridObjectsA, 205, 610, 200, 200);
        region9 = new TextureRegion(Textures.gridObjectsA, 410, 610, 200, 200);
        region10 = new TextureRegion(Textures.gridObjectsA, 615, 612, 200, 200);
        region6 = new TextureRegion(Textures.gridObjectsA, 820, 612, 198, 200);
        region7 = new TextureRegion(Textures.gridObjectsA, 0, 815, 198, 200);
        region8 = new TextureRegion(Textures.gridObjectsA, 205, 815, 198, 200);
        region11 = new TextureRegion(Textures.gridObjectsA, 410, 815, 188, 200);
        region12 = new TextureRegion(Textures.gridObjectsA, 610, 815, 188, 200);
        region13 = new TextureRegion(Textures.gridObjectsA, 810, 815, 188, 200);

        region19 = new TextureRegion(Textures.gridObjectsB, 0, 0, 146, 171);
        region20 = new TextureRegion(Textures.gridObjectsB, 150, 0, 146, 171);

        // Named regions: frame k is the look with k hits left.
        cycleFrame1 = region17;
        cycleFrame2 = region18;
        cycleFrame3 = region9;
        cycleFrame4 = region10;
        cycleFrame5 = region6;
        threeFrame1 = region11;
        threeFrame2 = region12;
        threeFrame3 = region13;
        switchFrame1 = region7;
        switchFrame2 = region8;
        blinkOff = region15;
        blinkOn = region16;
        scalingFrame1 = region19;
        scalingFrame2 = region20;
        staticTile = region1;
        fixedTile = region2;
        backgroundRegion = region14;
    }
}
