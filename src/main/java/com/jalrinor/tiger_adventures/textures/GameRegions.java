package com.jalrinor.tiger_adventures.textures;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GameRegions
{
    public static TextureRegion region1, region2, region3, region4, region5, region6, region7, region8, region9;
    public static TextureRegion region10, region11, region12, region13, region14, region15, region16, region17, region18;
    public static TextureRegion region19, region20, region21, region22, region23, region24, region25, region26, region27;
    public static TextureRegion region28, region29, region30, region31, region32, region33, region34, region35, region36;
    public static TextureRegion region37, region38, region39, region40, region41, region42, region43, region44, region45;
    public static TextureRegion region46, region47, region48, region49, region50, region51, region52, region53, region54;
    public static TextureRegion region55, region56, region57, region58;
    public static TextureRegion fadeBackground, overlayBackground, enemyLeftRegion, enemyRightRegion, infoIcon, menuIcon;
    public static TextureRegion panelBackground, panelRegion, infoBackground, mainMenuBackground, buttonTexture, firstRegion;
    public static TextureRegion bigButtonTexture, secondRegion, thirdRegion, smallButtonTexture, quitTexture, playTexture;
    public static TextureRegion plateTexture, buttonRegion, headerBanner, homeTexture, headerRibbon, starsFrameTexture;
    public static TextureRegion chestTexture, statsTexture, helpHintTexture, decorationTexture, rankFirst, rankOne, rankTwo;
    public static TextureRegion rankThree, emptyStarTexture, filledStarTexture, musicToggleRegion, soundToggleRegion, toggleOff;
    public static TextureRegion toggleOn, counterBackground, counterIcon, circleRegion, badgeTexture, badgeRegion, priceTag;
    public static TextureRegion shopItemBackground, controlFrameBackground, progressFrameBackground, controlFrameDecoration;
    public static TextureRegion progressBarBackground, progressBarFill, progressMarker, numberFrame, swingRegion, specialRegion;
    public static TextureRegion defaultTile, streamRegion, arrowRegion, flippableArrowRegion;

    /**
     * Needs Textures.loadTextures to have run first. Every field from region1 to region58 is
     * assigned exactly once, in no numeric order, from interfaceA, interfaceB or interfaceC.
     */
    public static void loadGameRegions()
    {
        // SceneManager stretches region54 over the whole screen as its fade overlay, so this must
        // be set before SceneManager.getInstance is first called.
        region54 = new TextureRegion(Textures.interfaceA, 652, 152, 32, 32);
        // region55 is 57 wide and 400 tall, and region56 is 400 wide and 57 tall. Their rectangles
        // do not overlap.
        region55 = new TextureRegion(Textures.interfaceA, 960, 370, 57, 400);
        region56 = new TextureRegion(Textures.interfaceA, 580, 950, 400, 57);

        // GameScene uses region35 and region37 for its page arrows and region45 for its footer
        // button, so changing these rectangles changes those sprites.
        region27 = new TextureRegion(Textures.interfaceA, 710, 579, 193, 200);
        region29 = new TextureRegion(Textures.interfaceA, 505, 243, 125, 127);
        region31 = new TextureRegion(Textures.interfaceA, 805, 243, 150, 112);
        region33 = new TextureRegion(Textures.interfaceA, 650, 388, 180, 181);
        // Written through the class name, but these are the same static fields as the unqualified
        // assignments around them.
        GameRegions.region35 = new TextureRegion(Textures.interfaceA, 410, 579, 173, 200);
        GameRegions.region37 = new TextureRegion(Textures.interfaceA, 246, 784, 173, 200);
        GameRegions.region39 = new TextureRegion(Textures.interfaceA, 0, 784, 118, 200);
        region40 = new TextureRegion(Textures.interfaceA, 123, 784, 118, 200);
        region41 = new TextureRegion(Textures.interfaceA, 424, 784, 118, 200);
        region42 = new TextureRegion(Textures.interfaceA, 0, 579, 200, 190);
        region43 = new TextureRegion(Textures.interfaceA, 832, 0, 122, 111);
        region44 = new TextureRegion(Textures.interfaceA, 654, 243, 146, 134);
        region45 = new TextureRegion(Textures.interfaceA, 205, 579, 200, 197);
        region46 = new TextureRegion(Textures.interfaceA, 0, 388, 140, 165);
        region47 = new TextureRegion(Textures.interfaceA, 305, 116, 250, 122);
        region49 = new TextureRegion(Textures.interfaceA, 0, 243, 500, 105);
        region48 = new TextureRegion(Textures.interfaceA, 145, 390, 500, 172);
        region50 = new TextureRegion(Textures.interfaceA, 0, 116, 300, 116);
        region51 = new TextureRegion(Textures.interfaceA, 588, 579, 117, 140);
        region52 = new TextureRegion(Textures.interfaceA, 599, 0, 228, 93);
        region53 = new TextureRegion(Textures.interfaceA, 560, 800, 400, 124);

        // From here on the coordinates are relative to interfaceB, not interfaceA. For example,
        // region57 starts at y 126 of interfaceB.
        region57 = new TextureRegion(Textures.interfaceB, 0, 126, 400, 140);
        region58 = new TextureRegion(Textures.interfaceB, 580, 0, 200, 93);
        region1 = new TextureRegion(Textures.interfaceB, 0, 508, 200, 194);
        region2 = new TextureRegion(Textures.interfaceB, 210, 718, 200, 200);
        region3 = new TextureRegion(Textures.interfaceB, 0, 718, 200, 200);
        region4 = new TextureRegion(Textures.interfaceB, 812, 508, 200, 200);
        region5 = new TextureRegion(Textures.interfaceB, 602, 508, 200, 200);
        region6 = new TextureRegion(Textures.interfaceB, 392, 508, 200, 200);
        region7 = new TextureRegion(Textures.interfaceB, 210, 0, 250, 73);
        region8 = new TextureRegion(Textures.interfaceB, 410, 126, 350, 170);
        region9 = new TextureRegion(Textures.interfaceB, 790, 0, 94, 100);
        region10 = new TextureRegion(Textures.interfaceB, 310, 308, 300, 186);
        region11 = new TextureRegion(Textures.interfaceB, 470, 0, 100, 86);
        region12 = new TextureRegion(Textures.interfaceB, 0, 0, 200, 50);
        region13 = new TextureRegion(Textures.interfaceB, 770, 126, 250, 172);
        region14 = new TextureRegion(Textures.interfaceB, 894, 0, 120, 116);
        region15 = new TextureRegion(Textures.interfaceB, 620, 308, 200, 190);
        region16 = new TextureRegion(Textures.interfaceB, 0, 308, 300, 185);
        region17 = new TextureRegion(Textures.interfaceB, 210, 508, 172, 200);
        region18 = new TextureRegion(Textures.interfaceB, 420, 718, 300, 247);
        region19 = new TextureRegion(Textures.interfaceB, 730, 718, 250, 249);
        region20 = new TextureRegion(Textures.interfaceB, 0, 970, 421, 50);
        region21 = new TextureRegion(Textures.interfaceB, 435, 980, 413, 32);
        region22 = new TextureRegion(Textures.interfaceB, 840, 320, 64, 63);

        // These are the field numbers left unset above, cut from interfaceC.
        region23 = new TextureRegion(Textures.interfaceC, 0, 0, 246, 400);
        region24 = new TextureRegion(Textures.interfaceC, 250, 0, 400, 98);
        region25 = new TextureRegion(Textures.interfaceC, 250, 110, 225, 118);
        region26 = new TextureRegion(Textures.interfaceC, 250, 230, 200, 195);
        region28 = new TextureRegion(Textures.interfaceC, 490, 110, 138, 179);
        region30 = new TextureRegion(Textures.interfaceC, 660, 0, 172, 200);
        region32 = new TextureRegion(Textures.interfaceC, 0, 405, 200, 82);
        region34 = new TextureRegion(Textures.interfaceC, 0, 490, 300, 217);
        region36 = new TextureRegion(Textures.interfaceC, 310, 430, 181, 200);
        region38 = new TextureRegion(Textures.interfaceC, 500, 430, 187, 200);

        // Named regions: each is one of the regions above, and names for the same sprite share it.
        fadeBackground = overlayBackground = region54;
        enemyLeftRegion = region56;
        enemyRightRegion = region55;
        infoIcon = region45;
        menuIcon = region27;
        panelBackground = panelRegion = region18;
        infoBackground = region34;
        mainMenuBackground = region19;
        buttonTexture = firstRegion = region47;
        bigButtonTexture = secondRegion = thirdRegion = region50;
        smallButtonTexture = region43;
        quitTexture = region44;
        playTexture = region29;
        plateTexture = buttonRegion = region53;
        headerBanner = homeTexture = region48;
        headerRibbon = region7;
        starsFrameTexture = region25;
        chestTexture = region8;
        statsTexture = region10;
        helpHintTexture = region46;
        decorationTexture = region28;
        rankFirst = region1;
        rankOne = region17;
        rankTwo = region6;
        rankThree = region5;
        emptyStarTexture = region3;
        filledStarTexture = region2;
        musicToggleRegion = region26;
        soundToggleRegion = region15;
        toggleOff = region36;
        toggleOn = region38;
        counterBackground = region12;
        counterIcon = circleRegion = region14;
        badgeTexture = region33;
        badgeRegion = region52;
        priceTag = region58;
        shopItemBackground = region57;
        controlFrameBackground = region24;
        progressFrameBackground = region49;
        controlFrameDecoration = region13;
        progressBarBackground = region20;
        progressBarFill = region21;
        progressMarker = region9;
        numberFrame = region32;
        swingRegion = region11;
        specialRegion = region30;
        defaultTile = region42;
        streamRegion = region16;
        arrowRegion = flippableArrowRegion = region51;
    }
}
