package com.jalrinor.tiger_adventures.timer;

import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.strings.LocalizedStrings;
import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.effects.EffectManager;
import com.jalrinor.tiger_adventures.effects.FontLabel;
import com.jalrinor.tiger_adventures.ui.dialog.StatsPanel;

import java.util.Calendar;

/*
* VISUAL CLOCK FOR GIFT CLAIM
*/
public class ClockSprite extends ToggleSprite {

  // DECLARATIONS
  private FontLabel label;
  /**
   * Starts at 0; updateDisplay in the constructor may switch it to 1 before the check below.
   */
  private int state = 0; // 0-timer, 1-unlocked



  // CONSTRUCTOR
  public ClockSprite(Actor owner, float dimension) {
    super(owner, dimension);
    // Pos align
    setAlignOffset(-1f);
    createLabel();
    updateDisplay();
    // While the timer runs the sprite shows as active via forceActivate, which skips the reward
    // granted in activate().
    if (state == 0) {
      forceActivate();
    }
  }



  // CALCULATE GAME TIME
  // Time elapsed from start sub msec
  private Calendar currentGameTime() {
    Calendar currentDate = Calendar.getInstance();
    // The returned millis equal now minus the stored chest value; callers read them as elapsed
    // time.
    currentDate.setTimeInMillis(currentDate.getTimeInMillis() - GameProgress.getInstance().getChestReward());
    return currentDate;
  }

  private void createLabel() {
    label = new FontLabel(Fonts.fontSize28, "");
    addChild(label);
  }

  // DISPLAY LEFT-AT
  private void showCountdown() {
    // Compute remaining
    Calendar chestLeft = currentGameTime(); // Elapsed
    // Counter
    Calendar chestUnlocksAt = Calendar.getInstance();
    // Both calendars use the local zone, so offsets cancel: 30 minutes elapsed shows 01:30:00.
    chestUnlocksAt.setTimeInMillis(0); // Zero
    chestUnlocksAt.set(Calendar.HOUR, 2); // 2h
    chestUnlocksAt.setTimeInMillis(chestUnlocksAt.getTimeInMillis() - chestLeft.getTimeInMillis()); // Remaining

    // Hrs mins
    int hrs = (chestUnlocksAt.get(Calendar.HOUR) % 24);
    int min = (chestUnlocksAt.get(Calendar.MINUTE) % 60);
    int sec = (chestUnlocksAt.get(Calendar.SECOND) % 60);
    // Hours stay below 2 here, so the fixed "0" prefix always yields two digits.
    label.setText("0"+hrs
        +":"+(min < 10 ? "0"+min : min)
        +":"+(sec < 10 ? "0"+sec : sec));

    // Align center again
    label.setRelativePosition(0.5f, 1.1f);
  }

  private void showSlotText() {
    label.setText(LocalizedStrings.unlockLabels[LocalizedStrings.language] +"!");
    // Align center again
    label.setRelativePosition(0.5f, 1.1f);
  }

  // CHECK CHEST STATE
  private void updateDisplay() {
    // Compute total elapsed hours
    int currentHours = (int)(currentGameTime().getTimeInMillis() / 1000 / 60 / 60);
    // Test against usual chest timer duration
    if (currentHours >= 2) {
      // Text change
      if (state != 1) {
        if (activated) {
          activated = false;
          refresh();
        }
        // Entering state 1 with activated cleared is what lets a tap claim the chest in update().
        state = 1;
      }
      // Text
      showSlotText();
    } else {
      // Timer display
      if (state != 0) {
        // Drops any running action when the timer restarts.
        setAction(null);
        state = 0;
      }
      showCountdown();
    }
  }

  @Override
  public void update() {
    super.update();
    updateDisplay();
    // Tap check
    if (isTouched()
        && !activated
        && state == 1) {
      // The !activated guard prevents repeat claims, since activate() below grants gold on every
      // call.
      activate();
    }
  }


  @Override
  public void activate() {
    // Resetting the timer sends the next updateDisplay back to the countdown and state 0.
    super.activate();
    // Effect and rewarding
    AudioManager.playSound(AudioManager.treasureSound);
    GameProgress.getInstance().addGold(120);
    EffectManager.getInstance().addPopupFirst(new StatsPanel(120));
    // Reset chest timer
    GameProgress.getInstance().resetChestTimer();
  }
}
