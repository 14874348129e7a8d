package com.jalrinor.tiger_adventures.panel.progress;

import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.effects.NumberDisplay;

import java.util.ArrayList;

/*
* TRAFFIC BAR FOR LEVELS PROGRESS
*/
public class ProgressBar extends Actor {

  // DECLARATIONS
  private Actor track;
  private NumberDisplay knob;
  // Markers at thresholds
  private ArrayList<Actor> segments = new ArrayList<>(); // Parts highlight
  // Base
  private int maxValue;
  // Progress points
  private int threshold1, threshold2, threshold3;
  /**
   * shownFraction is the fill the track shows; it eases toward targetFraction in update().
   */
  private float shownFraction = 0, targetFraction = 0;



  // CONSTRR
  public ProgressBar(Actor owner, float dimension) {
    owner.addChild(this);
    setRegion(GameRegions.progressBarBackground);
    // Size
    setRelativeWidth(dimension);
    // Parts
    createBase();
    createKnob();
  }




  // # COMPONENTS
  private void createKnob() {
    knob = new NumberDisplay(this, 0.45f);
    knob.setRelativePosition(1.25f, 0.50f);
  }

  private void createBase() {
    track = new Actor(GameRegions.progressBarFill);
    addChildBehind(track);
    track.setRelativeWidth(0.95f);
    track.setRelativePosition(0.50f, 0.50f);
    track.setVisibleFraction(0, 1);
  }

  // Draw hint parts according current targets
  private void createSegments() {
    // Marker images
    Actor comment;
    // Default frac assign
    float currentFrac = 1;
    // Load required amnt
    for (int i = 0; i < 3; i++) {
      // Init frac
      if (i == 0) {
        // Marker position as a share of maxValue; with threshold3 200, maxValue is 230 and the
        // third marker sits near 0.87.
        currentFrac = threshold1 / (float)maxValue;
      }
      if (i == 1) {
        currentFrac = threshold2 / (float)maxValue;
      }
      if (i == 2) {
        currentFrac = threshold3 / (float)maxValue;
      }

      // Create as rectangle fill
      comment = new Actor(GameRegions.progressMarker);
      track.addChild(comment);
      // ~Fitting
      comment.setRelativeHeight(1.5f);
      comment.setY(-track.getY()*0.5f - comment.getHeight());
      comment.setRelativeX(currentFrac);
      // Dimmed
      comment.setAlpha(0.75f);
      // Kept in threshold order; setValue reads entries 0 to 2.
      segments.add(comment);
    }
  }




  // # DYNAMICS
  @Override
  public void update() {
    super.update();

    // Progressbar replace
    if (shownFraction < targetFraction) {
      // Replace
      float step = (targetFraction - shownFraction) * 0.03f;
      // Min
      shownFraction += (step < 0.003f) ? 0.003f : step;
      // Max
      if (shownFraction > targetFraction) {
        // Clamped so the fill never overshoots; it only grows, a lower value never shrinks it.
        shownFraction = targetFraction;
      }
      track.setVisibleFraction(shownFraction, 1);
    }
  }



  // # ACCESS
  // On move counter
  public void setValue(int newValue) {
    // Needs setThresholds first: maxValue is 0 and segments empty until then.
    knob.setValue(newValue);
    // Targets
    float currentFrac = newValue/(float)maxValue;
    // New
    targetFraction = currentFrac > 1 ? 1.00f : currentFrac;
    // Animate sums up
    if (newValue > threshold1
        && segments.get(0).getAlpha() < 1.0f) {
      segments.get(0).setAlpha(1.0f);
    }
    if (newValue > threshold2
        && segments.get(1).getAlpha() < 1.0f) {
      segments.get(1).setAlpha(1.0f);
    }
    if (newValue > threshold3
        && segments.get(2).getAlpha() < 1.0f) {
      segments.get(2).setAlpha(1.0f);
    }
  }


  // PROGRESS HINTS
  public void setThresholds(int val1, int val2, int val3) {
    threshold1 = val1;
    threshold2 = val2;
    threshold3 = val3;
    // Frac fill point
    maxValue = (int)(threshold3 * 1.15f);
    // State refresh
    createSegments();
  }
}
