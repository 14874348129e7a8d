/*
 * Cuts the grid-object sprites out of the gridObjectsA and gridObjectsB atlases into public static
 * regions, with rectangles given in texture pixels from the top-left corner. loadCommonRegions
 * reads Textures fields, so it must run after Textures.loadTextures; Textures.loadRegions calls it
 * after GameRegions.loadGameRegions.
 */
package com.jalrinor.tiger_adventures.textures;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CommonRegions
{
    /**
     * Each field is null until loadCommonRegions runs.
     */
    public static TextureRegion staticTile, fixedTile, region3, region4, region5, cycleFrame5, switchFrame1;
    public static TextureRegion switchFrame2, cycleFrame3, cycleFrame4, threeFrame1, threeFrame2, threeFrame3;
    public static TextureRegion backgroundRegion, blinkOff, blinkOn, cycleFrame1, cycleFrame2;
    public static TextureRegion scalingFrame1, scalingFrame2;
    public static TextureRegion[] frames;

    public static void loadCommonRegions()
    {
        // frames holds six regions, indexes 0 to 5, all from gridObjectsA; their sizes vary, for
        // example frames[3] is 200 wide but 194 tall and frames[4] only 179 wide.
        frames = new TextureRegion[6];
        frames[0] = new TextureRegion(Textures.gridObjectsA, 0, 0, 200, 200);
        frames[1] = new TextureRegion(Textures.gridObjectsA, 558, 0, 198, 200);
        frames[2] = new TextureRegion(Textures.gridObjectsA, 403, 204, 190, 200);
        frames[3] = new TextureRegion(Textures.gridObjectsA, 597, 204, 200, 194);
        frames[4] = new TextureRegion(Textures.gridObjectsA, 801, 204, 179, 200);
        frames[5] = new TextureRegion(Textures.gridObjectsA, 406, 408, 200, 200);

        // Every field is set exactly once. In cycleFrame, threeFrame, switchFrame and scalingFrame,
        // frame k is the look with k hits left.
        staticTile = new TextureRegion(Textures.gridObjectsA, 0, 408, 200, 200);
        fixedTile = new TextureRegion(Textures.gridObjectsA, 203, 408, 200, 200);
        region3 = new TextureRegion(Textures.gridObjectsA, 0, 204, 195, 200);
        region4 = new TextureRegion(Textures.gridObjectsA, 199, 204, 200, 195);
        region5 = new TextureRegion(Textures.gridObjectsA, 760, 0, 200, 200);
        backgroundRegion = new TextureRegion(Textures.gridObjectsA, 353, 0, 200, 200);
        blinkOff = new TextureRegion(Textures.gridObjectsA, 610, 410, 200, 200);
        blinkOn = new TextureRegion(Textures.gridObjectsA, 815, 410, 200, 200);
        // The cycleFrame row sits at y 610, stepping 205 pixels across, except that cycleFrame4
        // and cycleFrame5 start 2 pixels lower, at y 612.
        cycleFrame1 = new TextureRegion(Textures.gridObjectsA, 0, 610, 200, 200);
        cycleFrame2 = new TextureRegion(Textures.gridObjectsA, 205, 610, 200, 200);
        cycleFrame3 = new TextureRegion(Textures.gridObjectsA, 410, 610, 200, 200);
        cycleFrame4 = new TextureRegion(Textures.gridObjectsA, 615, 612, 200, 200);
        cycleFrame5 = new TextureRegion(Textures.gridObjectsA, 820, 612, 198, 200);
        switchFrame1 = new TextureRegion(Textures.gridObjectsA, 0, 815, 198, 200);
        switchFrame2 = new TextureRegion(Textures.gridObjectsA, 205, 815, 198, 200);
        // The three threeFrame regions share one row at y 815, each 188 by 200, spaced 200 pixels
        // apart.
        threeFrame1 = new TextureRegion(Textures.gridObjectsA, 410, 815, 188, 200);
        threeFrame2 = new TextureRegion(Textures.gridObjectsA, 610, 815, 188, 200);
        threeFrame3 = new TextureRegion(Textures.gridObjectsA, 810, 815, 188, 200);

        // The two scalingFrame regions come from gridObjectsB, each 146 by 171, placed at x 0 and
        // 150, leaving a 4-pixel gap.
        scalingFrame1 = new TextureRegion(Textures.gridObjectsB, 0, 0, 146, 171);
        scalingFrame2 = new TextureRegion(Textures.gridObjectsB, 150, 0, 146, 171);
    }
}
