/*
 * Slices the three interface atlases into named public static TextureRegions for menus, buttons,
 * stars, icons and panels. Each rectangle is x, y, width and height in pixels of its source
 * texture, counted from the top-left corner, so a region is only as right as the atlas image it
 * indexes. Textures.loadRegions calls loadGameRegions before CommonRegions.loadCommonRegions.
 */
package com.jalrinor.tiger_adventures.textures;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GameRegions
{
    /**
     * All fields stay null until loadGameRegions runs; a second call replaces each with a new
     * region over the same textures.
     */
    public static TextureRegion rankNoStars, filledStarTexture, emptyStarTexture, creditsIcon, rankThreeStars;
    public static TextureRegion rankTwoStars, headerRibbon, chestTexture, progressMarker, statsTexture, swingRegion;
    public static TextureRegion counterBackground, controlFrameDecoration, circleRegion, soundToggleRegion;
    public static TextureRegion streamRegion, rankOneStar, panelBackground, mainMenuBackground;
    public static TextureRegion progressBarBackground, progressBarFill, bubbleRegion, region23;
    public static TextureRegion controlFrameBackground, starsFrameTexture, musicToggleRegion, menuIcon;
    public static TextureRegion decorationTexture, playTexture, specialRegion, region31, numberFrame, badgeTexture;
    public static TextureRegion infoBackground, leftArrowRegion, toggleOff, rightArrowRegion, toggleOn, hammerIcon;
    public static TextureRegion swapIcon, extraTurnsIcon, defaultTile, smallButtonTexture, rateTexture, infoIcon;
    public static TextureRegion helpHintTexture, buttonTexture, headerBanner, progressFrameBackground;
    public static TextureRegion bigButtonTexture, arrowRegion, badgeRegion, plateTexture, fadeBackground;
    public static TextureRegion enemyColumnRegion, enemyRowRegion, shopItemBackground, priceTag;

    /**
     * Needs Textures.loadTextures to have run first. Every field is assigned exactly once, from
     * interfaceA, interfaceB or interfaceC.
     */
    public static void loadGameRegions()
    {
        // SceneManager stretches fadeBackground over the whole screen as its fade overlay, so this
        // must be set before SceneManager.getInstance is first called.
        fadeBackground = new TextureRegion(Textures.interfaceA, 652, 152, 32, 32);
        // enemyColumnRegion is 57 wide and 400 tall, and enemyRowRegion is 400 wide and 57 tall.
        // Their rectangles do not overlap.
        enemyColumnRegion = new TextureRegion(Textures.interfaceA, 960, 370, 57, 400);
        enemyRowRegion = new TextureRegion(Textures.interfaceA, 580, 950, 400, 57);

        // GameScene uses leftArrowRegion and rightArrowRegion for its page arrows and infoIcon for
        // its footer button, so changing these rectangles changes those sprites.
        menuIcon = new TextureRegion(Textures.interfaceA, 710, 579, 193, 200);
        playTexture = new TextureRegion(Textures.interfaceA, 505, 243, 125, 127);
        region31 = new TextureRegion(Textures.interfaceA, 805, 243, 150, 112);
        badgeTexture = new TextureRegion(Textures.interfaceA, 650, 388, 180, 181);
        leftArrowRegion = new TextureRegion(Textures.interfaceA, 410, 579, 173, 200);
        rightArrowRegion = new TextureRegion(Textures.interfaceA, 246, 784, 173, 200);
        // hammerIcon, swapIcon and extraTurnsIcon are each 118 by 200 on the y 784 row, at x 0,
        // 123 and 424, with rightArrowRegion between the second and third.
        hammerIcon = new TextureRegion(Textures.interfaceA, 0, 784, 118, 200);
        swapIcon = new TextureRegion(Textures.interfaceA, 123, 784, 118, 200);
        extraTurnsIcon = new TextureRegion(Textures.interfaceA, 424, 784, 118, 200);
        defaultTile = new TextureRegion(Textures.interfaceA, 0, 579, 200, 190);
        smallButtonTexture = new TextureRegion(Textures.interfaceA, 832, 0, 122, 111);
        rateTexture = new TextureRegion(Textures.interfaceA, 654, 243, 146, 134);
        infoIcon = new TextureRegion(Textures.interfaceA, 205, 579, 200, 197);
        helpHintTexture = new TextureRegion(Textures.interfaceA, 0, 388, 140, 165);
        // buttonTexture (250 by 122) and bigButtonTexture (300 by 116) share the y 116 row; the
        // big one is wider but 6 pixels shorter.
        buttonTexture = new TextureRegion(Textures.interfaceA, 305, 116, 250, 122);
        progressFrameBackground = new TextureRegion(Textures.interfaceA, 0, 243, 500, 105);
        headerBanner = new TextureRegion(Textures.interfaceA, 145, 390, 500, 172);
        bigButtonTexture = new TextureRegion(Textures.interfaceA, 0, 116, 300, 116);
        arrowRegion = new TextureRegion(Textures.interfaceA, 588, 579, 117, 140);
        badgeRegion = new TextureRegion(Textures.interfaceA, 599, 0, 228, 93);
        plateTexture = new TextureRegion(Textures.interfaceA, 560, 800, 400, 124);

        // From here on the coordinates are relative to interfaceB, not interfaceA. For example,
        // shopItemBackground starts at y 126 of interfaceB.
        shopItemBackground = new TextureRegion(Textures.interfaceB, 0, 126, 400, 140);
        priceTag = new TextureRegion(Textures.interfaceB, 580, 0, 200, 93);
        // The four rank regions lie on the y 508 row of interfaceB: rankNoStars at x 0 is 200 by
        // 194, rankOneStar at x 210 is 172 by 200, and rankTwoStars and rankThreeStars are 200 by
        // 200.
        rankNoStars = new TextureRegion(Textures.interfaceB, 0, 508, 200, 194);
        // filledStarTexture and emptyStarTexture are both 200 by 200 on the y 718 row, filled at x
        // 210 and empty at x 0.
        filledStarTexture = new TextureRegion(Textures.interfaceB, 210, 718, 200, 200);
        emptyStarTexture = new TextureRegion(Textures.interfaceB, 0, 718, 200, 200);
        creditsIcon = new TextureRegion(Textures.interfaceB, 812, 508, 200, 200);
        rankThreeStars = new TextureRegion(Textures.interfaceB, 602, 508, 200, 200);
        rankTwoStars = new TextureRegion(Textures.interfaceB, 392, 508, 200, 200);
        headerRibbon = new TextureRegion(Textures.interfaceB, 210, 0, 250, 73);
        chestTexture = new TextureRegion(Textures.interfaceB, 410, 126, 350, 170);
        progressMarker = new TextureRegion(Textures.interfaceB, 790, 0, 94, 100);
        statsTexture = new TextureRegion(Textures.interfaceB, 310, 308, 300, 186);
        swingRegion = new TextureRegion(Textures.interfaceB, 470, 0, 100, 86);
        // counterBackground, 200 by 50, starts at interfaceB's top-left corner.
        counterBackground = new TextureRegion(Textures.interfaceB, 0, 0, 200, 50);
        controlFrameDecoration = new TextureRegion(Textures.interfaceB, 770, 126, 250, 172);
        circleRegion = new TextureRegion(Textures.interfaceB, 894, 0, 120, 116);
        // soundToggleRegion comes from interfaceB while musicToggleRegion comes from interfaceC,
        // so the two toggles live on different atlases.
        soundToggleRegion = new TextureRegion(Textures.interfaceB, 620, 308, 200, 190);
        streamRegion = new TextureRegion(Textures.interfaceB, 0, 308, 300, 185);
        rankOneStar = new TextureRegion(Textures.interfaceB, 210, 508, 172, 200);
        panelBackground = new TextureRegion(Textures.interfaceB, 420, 718, 300, 247);
        mainMenuBackground = new TextureRegion(Textures.interfaceB, 730, 718, 250, 249);
        // progressBarFill is 413 by 32, 8 pixels narrower and 18 shorter than
        // progressBarBackground's 421 by 50.
        progressBarBackground = new TextureRegion(Textures.interfaceB, 0, 970, 421, 50);
        progressBarFill = new TextureRegion(Textures.interfaceB, 435, 980, 413, 32);
        bubbleRegion = new TextureRegion(Textures.interfaceB, 840, 320, 64, 63);

        // The rest are cut from interfaceC.
        region23 = new TextureRegion(Textures.interfaceC, 0, 0, 246, 400);
        controlFrameBackground = new TextureRegion(Textures.interfaceC, 250, 0, 400, 98);
        starsFrameTexture = new TextureRegion(Textures.interfaceC, 250, 110, 225, 118);
        musicToggleRegion = new TextureRegion(Textures.interfaceC, 250, 230, 200, 195);
        decorationTexture = new TextureRegion(Textures.interfaceC, 490, 110, 138, 179);
        specialRegion = new TextureRegion(Textures.interfaceC, 660, 0, 172, 200);
        numberFrame = new TextureRegion(Textures.interfaceC, 0, 405, 200, 82);
        infoBackground = new TextureRegion(Textures.interfaceC, 0, 490, 300, 217);
        // toggleOff is 181 wide and toggleOn 187 wide, both 200 tall on the y 430 row, so the two
        // states differ in width.
        toggleOff = new TextureRegion(Textures.interfaceC, 310, 430, 181, 200);
        toggleOn = new TextureRegion(Textures.interfaceC, 500, 430, 187, 200);
    }
}
