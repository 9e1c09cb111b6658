/*
 * Callbacks for a menu: a button clicked by index, expanding and collapsing.
 */
package com.selvinix.witowitproject.ui.view.sectorMenu;

public interface ButtonEventListener {

    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
