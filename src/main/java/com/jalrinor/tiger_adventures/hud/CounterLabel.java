/*
 * Shows the player's gold total on a HUD plate with a circle frame. Each update() rereads the gold
 * from GameProgress and places the text just left of the frame.
 */
package com.jalrinor.tiger_adventures.hud;

import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.effects.FontLabel;

public class CounterLabel extends Actor {

  // DECLARATIONS
  private Actor frame;
  private FontLabel countLabel;


  // CONSTR
  public CounterLabel(Actor owner, float hudSize) {
    owner.addChild(this);
    setRegion(GameRegions.counterBackground);
    setRelativeWidth(hudSize);
    // The frame must exist before the first update, because updateCount places the label from the
    // frame's x and width.
    createFrame();
    createCountLabel();
  }


  // Frame creator
  private void createFrame () {
    frame = new Actor(GameRegions.circleRegion);
    addChild(frame);
    frame.setRelativeHeight(0.55f);
    frame.setRelativePosition(0.7f, 0.53f);
  }

  private void createCountLabel () {
    countLabel = addLabel(Fonts.fontSize40,
        "", 0.5f, 0.47f);
  }


  // Show coins count
  private void updateCount () {
    // The text is rebuilt every frame, so the width read below is that of the new number.
    countLabel.setText(GameProgress.getInstance().getGold()+"");
    // The right edge of the text sits a tenth of the frame's width left of the frame; e.g. frame x
    // 100, width 40, text width 30 gives x 100-30-4=66.
    countLabel.setRelativeY(0.5f);
    // Align at the left
    countLabel.setX(frame.getX()-countLabel.getWidth()-frame.getWidth()*0.10f);
  }



  // DYNAMIC
  @Override
  public void update() {
    super.update();
    updateCount();
  }
}
