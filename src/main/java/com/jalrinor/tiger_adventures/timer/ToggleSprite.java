/*
 * A sprite that switches between the off and on images and grows by a fifth when on. refresh()
 * keeps the bottom edge in place, and activate() acts only on the first call.
 */
package com.jalrinor.tiger_adventures.timer;

import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.jalrinor.tiger_adventures.ui.Actor;

public class ToggleSprite extends Actor {

  // DECLARATIONS
  protected boolean activated = false;
  private float baseScale;



  // CONSTRUCTOR
  public ToggleSprite(Actor owner, float dimension) {
    owner.addChild(this);
    // This must be set before refresh, which sizes the sprite from it.
    baseScale = dimension;
    refresh();
  }



  // SHOW CURRENT STATE
  protected void refresh() {
    // Height before resize
    float previousHeight = getHeight();

    // Visual
    setRegion(activated ? GameRegions.toggleOn : GameRegions.toggleOff);
    // The sprite is shifted by the change in height so that growing doesn't move its bottom edge.
    setRelativeWidth(activated ? baseScale * 1.2f : baseScale);

    // POS CORRECTION
    moveBy(0, previousHeight - getHeight());
  }





  // ACTIVATE
  public void activate() {
    // Check
    if (!activated) {
      activated =true;
      refresh();
    }
  }



  protected void forceActivate() {
    // This redraws even when the sprite is already on, unlike activate.
    activated =true;
    refresh();
  }
}
