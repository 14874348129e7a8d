/*
 * A mutable description of one tutorial step for EffectPlayer. It holds an optional source actor
 * to be tapped, an arrow kind, a message name with its layout values, and extra actors to draw. A
 * kind of 0 means no arrow, and a null name means no message.
 */
package com.jalrinor.tiger_adventures.ui.effects.tutorial;

import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.ui.dialog.MessagePanel;

import java.util.ArrayList;

public class EffectBuilder {

    private Actor source;
    private int kind = 0;
    private String name;
    private float labelScale = 0.8f;
    private float offsetX = 0.5f;
    private float offsetY = 0.5f;
    private float spacing = 0.5f;
    private ArrayList<Actor> actors = new ArrayList<>();

    public EffectBuilder() {
    }

    public EffectBuilder(Actor owner) {
        source = owner;
    }

    public EffectBuilder addActor(Actor actor) {
        // Null actors are dropped, so callers can chain optional actors without checking them.
        if (actor == null) {
            return this;
        }
        actors.add(actor);
        return this;
    }

    public Actor getSource() {
        return source;
    }

    public int getKind() {
        return kind;
    }

    public ArrayList<Actor> getActors() {
        return actors;
    }

    /**
     * Each call builds a new MessagePanel from the current fields, with defaults 0.8, 0.5, 0.5 and
     * 0.5 if configure never ran.
     */
    public MessagePanel createStyle() {
        return new MessagePanel(name, labelScale, offsetX, offsetY, spacing);
    }

    public boolean hasKind() {
        return kind != 0;
    }

    public boolean hasName() {
        return name != null;
    }

    /**
     * The kind is passed to BobbingSprite as its mode: 1 puts the arrow above the source, and 2
     * uses the unflipped arrow.
     */
    public void setKind(int kind) {
        this.kind = kind;
    }

    public void configure(String name, float labelScale, float offsetX, float offsetY, float spacing) {
        this.name = name;
        this.labelScale = labelScale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.spacing = spacing;
    }
}
