/*
 * Callback receiving the PraiseButton whose like animation ran to completion.
 */
package com.selvinix.witowitproject.ui.view.likeview;

public interface OnAnimationEndListener {
    void onAnimationEnd(PraiseButton button);
}
