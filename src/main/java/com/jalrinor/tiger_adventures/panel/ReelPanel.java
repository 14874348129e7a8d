/*
 * Builds the bottom control panel: a backdrop with menu and info icons, and a progress frame
 * holding a progress bar, three swinging item slots and an inventory grid. Each update() polls the
 * icons and slots for taps, opening dialogs or passing a slot's index to
 * BoardScene.onBoosterClicked, and rewrites the remaining-turns hint. The ReelControl methods find
 * slots by each slot's own index, except getItem, which uses list position. setProgress must run
 * before selectItem, since the bar's setValue reads the markers that only setThresholds creates.
 */
package com.jalrinor.tiger_adventures.panel;

import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.strings.LocalizedStrings;
import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.common.game.level.goals.GoalList;
import com.jalrinor.tiger_adventures.common.game.level.setup.LevelStats;
import com.jalrinor.tiger_adventures.game.grid.BoardScene;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.effects.EffectManager;
import com.jalrinor.tiger_adventures.effects.FontLabel;
import com.jalrinor.tiger_adventures.ui.dialog.InfoPanel;
import com.jalrinor.tiger_adventures.ui.dialog.MainMenuPanel;
import com.jalrinor.tiger_adventures.panel.progress.ProgressBar;
import com.jalrinor.tiger_adventures.ui.effects.panel.progress.inventory.InventoryGrid;
import com.jalrinor.tiger_adventures.effects.popups.PopupSprite;
import com.jalrinor.tiger_adventures.effects.popups.SwingingNumber;

import java.util.ArrayList;

/*
* CONTROL ELEMENTS FRAME
*/
public class ReelPanel extends Actor implements ReelControl {

  // DECLARATIONS
  private BoardScene session;
  private LevelStats reelData; // Source bindings
  private GoalList progressSource;
  private InventoryGrid reelBar; // Items plates
  private Actor progressFrame; // Area with items
  private Actor leftFrame; // Bottom-left panel
  protected ArrayList<SwingingNumber> items = new ArrayList<>(); // Primary
  private int selectedIndex; // Current selec
  private ProgressBar progressBar;
  private FontLabel hintLabel = null;
  protected PopupSprite iconOn = null;
  private PopupSprite iconOff = null;
  // Instant state
  private int lastSelected = -1;
  private int lastHovered = -1;



  // CONSTRUCTOR
  public ReelPanel(BoardScene eventSession, LevelStats items, GoalList progs) {
    // Bindings
    session = eventSession;
    reelData = items;
    progressSource = progs;
    // Default setup
    // NB Container
    initContainer();
    // The backdrop comes first because the icons and the hint label are attached to leftFrame.
    createBackdrop();
    createProgressFrame();
    // The reel bar is parented to progressFrame, so it must follow createProgressFrame.
    createReelBar();
    // Level hints
    if (progs.hasGoal(1)) {
      // The hint exists only when goal 1 is present; updateHint skips a null label.
      createHintLabel();
    }
  }


  // # LEFT FRAME ITEMS
  private void createLeftFrame() {
    // This menu icon is polled in processCompletion and opens MainMenuPanel when tapped.
    iconOn = new PopupSprite(GameRegions.menuIcon);
    leftFrame.addChild(iconOn);
    // Dims
    iconOn.setRelativeWidth(0.07f);
    iconOn.setRelativePosition(0.117f, 0.28f);
  }

  private void createRightFrame() {
    // This info icon is polled in processCompletion and opens InfoPanel when tapped.
    iconOff = new PopupSprite(GameRegions.infoIcon);
    leftFrame.addChild(iconOff);
    // Dims
    iconOff.setRelativeWidth(0.09f);
    iconOff.setRelativePosition(0.265f, 0.278f);
  }

  // Bottom items
  private void createItems() {
    // Instance demo storage
    SwingingNumber slot;
    // Fill em all
    for (int i = 0; i < 3; i++) {
      // Default instance
      slot = new SwingingNumber(0.085f, i);
      slot.createLabel(Fonts.fontSize28, 1.1f, 1.1f);
      // The slot's index i is what refreshItems later forwards; the slots sit at relative x 0.10,
      // 0.252 and 0.404.
      progressFrame.addChild(slot);
      // Pos
      slot.setRelativePosition(0.10f+i*0.152f, 0.56f);
      items.add(slot);
    }
  }


  // Items panel
  private void createReelBar() {
    // Built inside progressFrame from the level stats, with size and font given here.
    reelBar = new InventoryGrid(reelData,
        progressFrame,
        0.37f, 0.5f, Fonts.fontSize28);
    reelBar.setRelativePosition(0.74f, 0.70f);
  }


  // Lateral item container
  private void createProgressFrame() {
    // Aspect
    progressFrame = new Actor();
    progressFrame.setRegion(GameRegions.progressFrameBackground);
    addChild(progressFrame);
    // Custom size
    progressFrame.setRelativeWidth(1.0f);
    // Push out
    int lower = GameConfig.bottomInset == 0 ? GameConfig.screenHeight/10 : GameConfig.bottomInset;
    // The gap below is the bottom inset, or a tenth of the screen height when the inset is 0; e.g.
    // height 1000, inset 0, frame height 200 gives y 1000-200-100=700.
    progressFrame.moveTo(0, GameConfig.screenHeight-progressFrame.getHeight()-lower);

    // Inject sub items
    // Progress
    progressBar = new ProgressBar(progressFrame, 0.60f);
    progressBar.setRelativePosition(0.35f, -0.12f);

    // State objs
    createItems();
  }


  // Parent frame
  private void createBackdrop() {
    leftFrame = new Actor();
    leftFrame.setRegion(GameRegions.controlFrameBackground);
    addChild(leftFrame);
    // Push bottom-left
    leftFrame.setRelativeWidth(1.0f);
    leftFrame.moveTo(0, 0);
  // Wise scale
    leftFrame.addImage(
      GameRegions.controlFrameDecoration,
      0.285f,
      0.495f,
      0.47f);

    // Both icons attach to leftFrame, so they can only be made after it is built.
    createLeftFrame();
    createRightFrame();
  }


  // Level-help display
  private void createHintLabel() {
    hintLabel = new FontLabel(Fonts.fontSize52);
    hintLabel.setColor(0x99ff99ff);
    leftFrame.addChild(hintLabel);
  }






  /**
   * REACTIONS TO ITEM TAPS
   */
  private void refreshItems() {
    // Forward tapped items to the session
    for (int i = 0; i < items.size(); i++) {
      // Each tapped slot is reported by its own index, not by its list position.
      if (items.get(i).checkTrigger()) {
        int slot = items.get(i).getIndex();
        session.onBoosterClicked(slot);
      }
    }
    // Items counter update
    reelBar.setRelativePosition(0.74f, 0.58f);
  }


  // Incoming actions
  private void processCompletion () {

    // Info button
    if (iconOff != null) {
      // Each icon is checked on every frame; a tap queues its dialog at the front of the popups.
      if (iconOff.checkTrigger()) {
        EffectManager.getInstance().
            addPopupFirst(new InfoPanel());
      }
    }

    // Menu button
    if (iconOn != null) {
      if (iconOn.checkTrigger()) {
        EffectManager.getInstance().
            addPopupFirst(new MainMenuPanel());
      }
    }

    // Texts
    updateHint();
    // Items
    refreshItems();
  }


  // On moves limited levels
  private void updateHint() {
    if (hintLabel != null) {
      // Every % in the localized template becomes the count left for goal 1; e.g. 12 remaining
      // puts 12 in its place.
      hintLabel.setText(LocalizedStrings.turnsPercentLabels[LocalizedStrings.language]
          .replace("%",
              progressSource.getRemaining(1)+""));
      // The position is set again after the text changes so it follows the new width.
      hintLabel.setRelativePosition(0.805f, 0.28f);
    }
  }









  // DYNAMIC
  // Update items
  @Override
  public void update() {
    super.update();
    // Taps are handled after the base update, once per frame.
    processCompletion();
  }



  // PROGRESS IMPLEMENT
  public void setProgress(int val1, int val2, int val3) {
    // The bar sets its full value to 1.15 times the third threshold and adds its markers; e.g.
    // 100, 200, 300 gives a max of 345.
    progressBar.setThresholds(val1, val2, val3);
  }



  // REEL IMPLEMENT
  @Override
  public void deactivateItem(int index) {
    // Swinging-desactivate
    for (int i = 0; i < items.size(); i++) {
      // Every slot whose index matches stops swinging, whatever its place in the list.
      if (items.get(i).getIndex() == index) {
        items.get(i).setSwinging(false);
      }
    }
  }

  @Override
  public PopupSprite getItem (int index) {
    // Get item of type if exists
    if (items.size() > index) {
      // Looks up by list position; an index at or past the size returns null.
      return items.get(index);
    }
    return null;
  }

  @Override
  public void activateItem(int index) {
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).getIndex() == index) {
        // Every slot whose index matches starts swinging.
        items.get(i).setSwinging(true);
      }
    }
  }


  @Override
  public void selectItem(int currentProg) {
    // Toggle current
    selectedIndex = currentProg;
    // The bar moves its knob and fill target and lights each marker once the value passes that
    // marker's threshold.
    progressBar.setValue(currentProg);
  }
}
