/*
 * Stage callbacks that CanRefreshLayout sends to a header or footer view during a pull.
 */
package com.selvinix.witowitproject.ui.view.refresh;

public interface CanRefresh {

    void onReset();

    void onPrepare();

    void onComplete();

    void onRelease();

    void onPositionChange(float currentPercent);

    void setIsHeaderOrFooter(boolean isHeader);

    void onReleaseNoEnough(float out);
}
