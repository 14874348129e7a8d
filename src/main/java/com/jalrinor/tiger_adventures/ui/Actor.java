/*
 * Forms the scene tree. Each frame the root's update() advances clocks and runs act(), the action
 * and the children. draw() then walks the same tree, composing each parent's translation, rotation
 * and pulse into a matrix set on the shared SpriteBatch. Children sit in two lists: behind is
 * drawn before the region and children after it. An actor belongs to at most one parent. Many
 * methods are aliases that forward to one implementation, so changing the target changes all of
 * them.
 */
package com.jalrinor.tiger_adventures.ui;

import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.core.TouchInput;
import com.jalrinor.tiger_adventures.effects.FontLabel;
import com.jalrinor.tiger_adventures.effects.popups.PopupSprite;
import com.jalrinor.tiger_adventures.ui.shaders.ShaderEffect;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Base of every drawn object. x and y are the top-left corner in pixels in the parent's space
 * (the screen for an unattached actor), y grows down; drawing flips y against the screen height.
 * Relative members measure against the parent's size, or the screen without a parent. Rotation
 * and pulse (a draw scale) turn and scale the actor and its children about its centre.
 */
public class Actor {

    /**
     * Local box in pixels, measured from the parent's top-left corner.
     */
    private float x, y, width, height;
    private float alpha = 1f;
    private float rotation = 0f;
    /**
     * Draw scale about the centre; 1 draws at normal size and skips the extra matrix steps.
     */
    private float pulse = 1f;
    private float alignOffset;
    /**
     * Sum of GameConfig.frameScale over every update since creation, about 60 per second at 60
     * fps.
     */
    private float elapsed;
    /**
     * Fractions of the region that are drawn, from its left and top edges; 1 shows all of it.
     */
    private float visibleX = 1f, visibleY = 1f;
    /**
     * A copy, so changing the tint never alters Color.WHITE itself.
     */
    private final Color tint = new Color(Color.WHITE);
    private TextureRegion region;
    /**
     * When set, the effect's program wins over animation, in both draw() and setShaderUniform().
     */
    private ShaderEffect effect;
    private ShaderProgram animation;
    private Runnable action;
    /**
     * Set by remove() and never cleared again.
     */
    private boolean expired = false;
    private Actor parent;
    /**
     * Both lists are updated every frame, behind first; only the draw order differs.
     */
    private final List<Actor> behind = new ArrayList<>();
    private final List<Actor> children = new ArrayList<>();

    public Actor() { }
    public Actor(TextureRegion region) {
        setRegion(region);
    }

    // FRAME

    /**
     * Advances the clock by one frame factor, runs act() and the action, then updates a copy of
     * the child list, since children may remove themselves or others meanwhile.
     */
    public void update() {
        // The clock advances before act(), so the first act() already sees one frame factor rather
        // than 0.
        elapsed += GameConfig.frameScale;
        act();
        if (action != null) {
            action.run();
        }
        // An actor added during this pass is first updated next frame. One removed during it is
        // still updated once this frame.
        List<Actor> snapshot = new ArrayList<>(behind);
        snapshot.addAll(children);
        for (Actor child : snapshot) {
            child.update();
        }
    }

    /**
     * Hook for subclasses; it runs after the clock step and before the action and the children.
     */
    public void act() { }

    public float getElapsed() {
        return elapsed;
    }

    /**
     * The action runs on every update after act(); null turns it off.
     */
    public void setAction(Runnable action) {
        this.action = action;
    }

    // LIFECYCLE

    public void remove() {
        // The flag is set even when there is no parent; a detached actor only gets the flag.
        expired = true;
        if (parent != null) {
            parent.removeChild(this);
        }
    }
    /**
     * Every alias ends in remove(), so all of them mark the actor expired, unlike removeChild().
     */
    public void expire() { remove(); }
    public void removeFromParent() { remove(); }

    public boolean isExpired() {
        return expired;
    }

    public boolean isFinished() {
        return isExpired();
    }
    public boolean isComplete() { return isFinished(); }
    public boolean isStopped() { return isExpired(); }

    // CHILDREN

    /**
     * Appends on top; a child of another parent moves here, and a child already here keeps its
     * place.
     */
    public void addChild(Actor child) {
        adopt(child, children);
    }
    public void addActor(Actor child) { addChild(child); }
    public void attach(Actor child) { addChild(child); }
    public void addChildTop(Actor child) { addChild(child); }

    /** Adds a child drawn before this actor's own region. */
    public void addChildBehind(Actor child) {
        adopt(child, behind);
    }

    private void adopt(Actor child, List<Actor> list) {
        // Adding a child again does nothing, even through addChildBehind: it keeps the list and
        // index it already had.
        if (child.parent == this) {
            return;
        }
        // Detaching from the old parent first keeps the child in a single tree.
        if (child.parent != null) {
            child.parent.removeChild(child);
        }
        child.parent = this;
        list.add(child);
    }

    /** Only detaches; the child is not marked expired. */
    public void removeChild(Actor child) {
        // Passing another actor's child does nothing.
        if (child.parent != this) {
            return;
        }
        // The child may be in either list, so both are searched.
        children.remove(child);
        behind.remove(child);
        child.parent = null;
    }
    public void removeActor(Actor child) { removeChild(child); }

    public Actor getScene() {
        // Recurses up to the root, which is the actor itself when it is unattached.
        return parent == null ? this : parent.getScene();
    }

    /** Index of a in its own parent's list, -1 if it has no parent. */
    public int getDepth(Actor a) {
        // Looks only in the parent's children list, so a child held in behind also gives -1; the
        // receiver is not used.
        return a.parent == null ? -1 : a.parent.children.indexOf(a);
    }

    /** Swaps two children of one parent. */
    public void swapDepth(Actor a, Actor b) {
        if (a.parent == null || a.parent != b.parent) {
            return;
        }
        int i = getDepth(a), j = getDepth(b);
        // Actors in a behind list fail this check with -1 and are left in place.
        if (i >= 0 && j >= 0) {
            Collections.swap(a.parent.children, i, j);
        }
    }

    // PIXEL GEOMETRY

    public float getX() {
        return x;
    }
    public float getY() {
        return y;
    }
    public void setX(float x) {
        this.x = x;
    }
    public void setY(float y) {
        this.y = y;
    }
    public void setPositionX(float x) { setX(x); }

    public void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void moveBy(float dx, float dy) {
        x += dx;
        y += dy;
    }
    public void translate(float dx, float dy) { moveBy(dx, dy); }
    public void moveX(float dx) { moveBy(dx, 0); }

    public float getWidth() {
        return width;
    }
    public float getHeight() {
        return height;
    }

    /** With a region the height follows the region's aspect. */
    public void setWidth(float width) {
        this.width = width;
        if (region != null) {
            // Example: a 100×50 region with setWidth(200) gives height 100.
            height = width * region.getRegionHeight() / region.getRegionWidth();
        }
    }

    /** With a region the width follows the region's aspect. */
    public void setHeight(float height) {
        this.height = height;
        if (region != null) {
            width = height * region.getRegionWidth() / region.getRegionHeight();
        }
    }

    public void setSize(float width, float height) {
        // Both sides are taken as given; the region's aspect is ignored here.
        this.width = width;
        this.height = height;
    }
    public void setScaledSize(float width, float height) { setSize(width, height); }

    /** Fits into size × size keeping the region's aspect; the larger side becomes size. */
    public void setSize(float size) {
        // Example: a 50×100 region with size 80 becomes 40×80. A square region goes through
        // setWidth.
        if (region != null && region.getRegionWidth() < region.getRegionHeight()) {
            setHeight(size);
        }
        else if (region != null) {
            setWidth(size);
        }
        else {
            setSize(size, size);
        }
    }

    /** Shrinks a wider actor to maxWidth, keeping its aspect and centre. */
    public void setMaxWidth(float maxWidth) {
        if (width > maxWidth) {
            // Example: a 300×150 box at (100,100) with maxWidth 200 becomes 200×100 at (150,125),
            // keeping its centre at (250,175).
            float centerX = getCenterX(), centerY = getCenterY();
            height *= maxWidth / width;
            width = maxWidth;
            moveTo(centerX - width / 2, centerY - height / 2);
        }
    }

    public float getCenterX() {
        return x + width / 2;
    }
    public float getCenterY() {
        return y + height / 2;
    }

    public float getWorldX() {
        // Sums x down the parent chain. Parents' rotation and pulse are ignored, as in
        // isTouched().
        return parent == null ? x : parent.getWorldX() + x;
    }
    public float getWorldY() {
        return parent == null ? y : parent.getWorldY() + y;
    }

    /**
     * Uses the full screen size even inside a parent, in the parent's coordinates.
     */
    public void fillScreen() {
        moveTo(0, 0);
        setSize(GameConfig.screenWidth, GameConfig.screenHeight);
    }
    public void init() { fillScreen(); }
    public void initContainer() { fillScreen(); }
    public void reset() { fillScreen(); }

    // RELATIVE GEOMETRY (parent's size, or the screen)

    public float getBaseWidth() {
        // A child of a 0×0 parent gets size 0 from every relative setter, so size the parent
        // first.
        return parent == null ? GameConfig.screenWidth : parent.width;
    }
    private float getBaseHeight() {
        return parent == null ? GameConfig.screenHeight : parent.height;
    }

    /** Width relative to the reference box; x and y are kept. */
    public void setScale(float scale) {
        // Example: in a 400-pixel-wide parent, setScale(0.5) gives width 200, with the height
        // taken from the region's aspect.
        setWidth(scale * getBaseWidth());
    }
    public void setRelativeWidth(float scale) { setScale(scale); }

    public void setRelativeHeight(float scale) {
        setHeight(scale * getBaseHeight());
    }
    public void setScaleFactor(float scale) { setRelativeHeight(scale); }

    public void setScaleXY(float scaleX, float scaleY) {
        // Each side scales on its own, so the region may be stretched.
        setSize(scaleX * getBaseWidth(), scaleY * getBaseHeight());
    }

    /** Puts the centre at (relativeX, relativeY) of the reference box, once, with the current size. */
    public void setPosition(float relativeX, float relativeY) {
        // Example: with screen width 1080, width 200 and relativeX 0.5, x = 540 − 100 = 440.
        // Changing the size later does not re-centre.
        setRelativeX(relativeX);
        setRelativeY(relativeY);
    }
    public void setOrigin(float relativeX, float relativeY) { setPosition(relativeX, relativeY); }
    public void setRelativePosition(float relativeX, float relativeY) { setPosition(relativeX, relativeY); }

    public void setRelativeX(float relativeX) {
        x = relativeX * getBaseWidth() - width / 2;
    }
    public void setRelativeY(float relativeY) {
        y = relativeY * getBaseHeight() - height / 2;
    }

    public float getRelativeY() {
        // Inverse of setRelativeY: the centre's position as a fraction of the reference height.
        return getCenterY() / getBaseHeight();
    }
    public float getRelativeHeight() {
        return height / getBaseHeight();
    }

    // LOOK

    /**
     * Null means no region. A 0×0 actor takes the region's pixel size; otherwise the width is kept
     * and the height follows the region.
     */
    public void setRegion(TextureRegion region) {
        this.region = region;
        if (region == null) {
            return;
        }
        // Example: a fresh 0×0 actor given a 64×32 region becomes 64×32 pixels.
        if (width == 0 && height == 0) {
            setSize(region.getRegionWidth(), region.getRegionHeight());
        }
        else {
            // Keeps the width and recomputes the height from the new region's aspect.
            setWidth(width);
        }
    }

    /** Draws only the left fractionX and the top fractionY of the region. */
    public void setVisibleFraction(float fractionX, float fractionY) {
        visibleX = fractionX;
        visibleY = fractionY;
    }

    public void setAlpha(float alpha) {
        // Clamped to [0,1], so repeated decrements land exactly on 0.
        this.alpha = Math.max(0f, Math.min(1f, alpha));
    }
    public float getAlpha() {
        return alpha;
    }
    public float getOpacity() { return getAlpha(); }

    public float getTotalAlpha() {
        // Multiplied up to the root: 0.5 under a 0.5 parent draws at 0.25.
        return parent == null ? alpha : alpha * parent.getTotalAlpha();
    }

    public void setTint(float r, float g, float b, float a) {
        // The tint's alpha is pinned to 1 and a goes to alpha instead, so it also fades the
        // children through getTotalAlpha().
        tint.set(r, g, b, 1f);
        setAlpha(a);
    }

    public void setColor(int rgba) {
        // Color.set(int) reads an RGBA8888 value, alpha included, into the tint. That alpha
        // affects only this actor's region, not its children.
        tint.set(rgba);
    }
    public void setColorRgba(int rgba) { setColor(rgba); }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
    public float getRotation() {
        return rotation;
    }
    public void rotate(float degrees) {
        // Degrees added to the current angle; positive values turn counter-clockwise on screen,
        // because the matrix works in y-up space.
        rotation += degrees;
    }
    public void setOffset(float rotation) { setRotation(rotation); }
    public float getOffset() { return getRotation(); }

    public void setPulse(float pulse) {
        this.pulse = pulse;
    }
    public float getPulse() {
        return pulse;
    }

    public void setShaderEffect(ShaderEffect effect) {
        this.effect = effect;
    }

    /** Program used when no ShaderEffect is set. */
    public void setAnimation(ShaderProgram program) {
        animation = program;
    }

    /** Called after the program is bound, before the region is drawn. */
    protected void setUniforms() { }

    public void setShaderUniform(String name, float value) {
        // glUniform acts on the bound program, so call this from setUniforms(), where draw() has
        // already bound it.
        ShaderProgram program = effect != null ? effect.getShader() : animation;
        if (program != null) {
            program.setUniformf(name, value);
        }
    }

    public void setAlignOffset(float alignOffset) {
        this.alignOffset = alignOffset;
    }

    // INPUT

    /** True on every frame the pointer is down inside the unrotated box. */
    public boolean isTouched() {
        // Compares against the unrotated, unscaled box at the world position, in the same y-down
        // pixels as TouchInput.
        float worldX = getWorldX(), worldY = getWorldY();
        return TouchInput.isTouched()
                && TouchInput.getX() >= worldX && TouchInput.getX() <= worldX + width
                && TouchInput.getY() >= worldY && TouchInput.getY() <= worldY + height;
    }
    /** True only on the frame the press lands inside, while nothing has consumed it. */
    public boolean isTapped() { return isTouched() && TouchInput.isPressed(); }

    // DRAW

    /** Parent's children space, then own rotation and pulse about the centre. */
    private Matrix4 getTransform() {
        // A root starts from identity. A child starts from its parent's children transform, so the
        // parents' rotation and pulse carry down.
        Matrix4 transform = parent == null ? new Matrix4() : parent.getChildrenTransform();
        if (rotation != 0 || pulse != 1) {
            // The pivot is the centre in y-up coordinates, because the batch draws with y flipped.
            // x and y stay local because the parent's translation is already in the matrix.
            float pivotX = getCenterX(), pivotY = Gdx.graphics.getHeight() - getCenterY();
            // Read right to left: move the pivot to the origin, scale, rotate, then move back, so
            // the actor turns and grows about its own centre.
            transform.translate(pivotX, pivotY, 0).rotate(0, 0, 1, rotation).scale(pulse, pulse, 1).translate(-pivotX, -pivotY, 0);
        }
        return transform;
    }

    private Matrix4 getChildrenTransform() {
        // Moves the origin to this actor's top-left corner, so a child's x and y measure from it;
        // y is negated because the matrix is y-up.
        return getTransform().translate(x, -y, 0);
    }

    private static void setTransform(SpriteBatch batch, Matrix4 transform) {
        // setTransformMatrix flushes the batch, so an unchanged matrix is not set again.
        if (!Arrays.equals(batch.getTransformMatrix().val, transform.val)) {
            batch.setTransformMatrix(transform);
        }
    }

    public void draw(SpriteBatch batch) {
        float totalAlpha = getTotalAlpha();
        // A zero total alpha skips the whole subtree, because every descendant's total alpha is
        // zero as well.
        if (totalAlpha == 0) {
            return;
        }
        // Copies of the batch state, restored at the end so siblings and the caller draw as
        // before.
        Matrix4 savedTransform = batch.getTransformMatrix().cpy();
        Color savedColor = batch.getColor().cpy();
        Matrix4 transform = getTransform();
        Matrix4 childrenTransform = transform.cpy().translate(x, -y, 0);

        for (Actor child : behind) {
            // Set before each child because the region step may have left another matrix; when the
            // matrix already matches, setTransform skips the flush.
            setTransform(batch, childrenTransform);
            child.draw(batch);
        }

        if (region != null) {
            setTransform(batch, transform);
            // The tint's own alpha is scaled by the inherited total alpha.
            batch.setColor(tint.r, tint.g, tint.b, tint.a * totalAlpha);
            ShaderProgram program = effect != null ? effect.getShader() : animation;
            if (program != null) {
                batch.setShader(program);
                // The effect's uniforms are set first, so setUniforms() can override any uniform
                // of the same name.
                if (effect != null) {
                    effect.apply();
                }
                setUniforms();
            }
            float u = region.getU(), v = region.getV(), u2 = region.getU2(), v2 = region.getV2();
            // The bottom edge is raised by the hidden part, and that edge's v moves toward v2 by
            // the same fraction. A partial fraction therefore crops the region from the bottom and
            // right instead of squashing it. For example, visibleX 0.5 draws the left half at half
            // width.
            batch.draw(region.getTexture(), x, Gdx.graphics.getHeight() - y - height * visibleY,
                    width * visibleX, height * visibleY,
                    u, v + (v2 - v) * visibleY, u + (u2 - u) * visibleX, v);
            if (program != null) {
                // Returns to the default shader so later draws are not affected.
                batch.setShader(null);
            }
            batch.setColor(savedColor);
        }

        for (Actor child : children) {
            setTransform(batch, childrenTransform);
            child.draw(batch);
        }

        // Restores what the caller had, even when there was no region or child.
        setTransform(batch, savedTransform);
        batch.setColor(savedColor);
    }
    public void render(SpriteBatch batch) { draw(batch); }

    // BUILDERS

    public Actor addSprite(TextureRegion region, float scale, float x, float y) {
        Actor sprite = new Actor(region);
        // Attached before scaling, because setScale and setPosition measure against this actor's
        // size.
        addChild(sprite);
        sprite.setScale(scale);
        sprite.setPosition(x, y);
        return sprite;
    }
    public Actor addImage(TextureRegion region, float scale, float x, float y) { return addSprite(region, scale, x, y); }
    public Actor addRegion(TextureRegion region, float scale, float x, float y) { return addSprite(region, scale, x, y); }
    public Actor createSprite(TextureRegion region, float scale, float x, float y) { return addSprite(region, scale, x, y); }

    public Actor addBackground(TextureRegion region, float scale, float x, float y) {
        Actor sprite = new Actor(region);
        addChildBehind(sprite);
        sprite.setScale(scale);
        sprite.setPosition(x, y);
        return sprite;
    }

    public FontLabel addFontLabel(BitmapFont font, String text, float x, float y) {
        FontLabel label = new FontLabel(font, text);
        addChild(label);
        // Attached first so that any relative placement measures against this actor.
        label.setOrigin(x, y);
        return label;
    }
    public FontLabel addLabel(BitmapFont font, String text, float x, float y) { return addFontLabel(font, text, x, y); }
    public FontLabel addText(BitmapFont font, String text, float x, float y) { return addFontLabel(font, text, x, y); }

    public FontLabel addColoredText(BitmapFont font, String text, float x, float y, int rgba) {
        FontLabel label = addFontLabel(font, text, x, y);
        label.setColor(rgba);
        return label;
    }

    public PopupSprite addPopup(TextureRegion region, float scale, float x, float y) {
        PopupSprite popup = new PopupSprite(region);
        addChild(popup);
        popup.setScale(scale);
        popup.setPosition(x, y);
        return popup;
    }

    /** The label is centred on the popup after it is scaled. */
    public PopupSprite addPopupLabel(TextureRegion region, String text, BitmapFont font, float scale, float x, float y) {
        PopupSprite popup = new PopupSprite(region);
        addChild(popup);
        popup.setScale(scale);
        popup.setLabel(font, text);
        // Positioned last so the centring uses the size from setScale.
        popup.setPosition(x, y);
        return popup;
    }
}
