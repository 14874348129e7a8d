/*
 * The contract for swinging, stopping, fetching or selecting item slots by index.
 */
package com.jalrinor.tiger_adventures.panel;

import com.jalrinor.tiger_adventures.effects.popups.PopupSprite;

/*
* PROXIES FOR THE SWINGERS
*/
public interface ReelControl {

  void deactivateItem(int index);
  PopupSprite getItem(int index);
  void activateItem(int index);
  void selectItem(int index);
}
