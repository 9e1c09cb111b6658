// Stand-in for TransformersTip (cn.bingoogolapple.transformerstip), written from this app's calls: a popup tip shown beside an anchor view.
package cn.bingoogolapple.transformerstip;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow with a transparent background: the builder setters only store values, and show()
 * calls initView once on the first show, measures the tip, places it above or below the anchor and
 * end-aligned or centred by the gravity bits, then adds the dp offsets scaled by screen density.
 */
public abstract class TransformersTip extends PopupWindow {
    // tip gravity bits as this app passes them: 1 above the anchor (else below),
    // 256 right edges aligned (else centred on the anchor, 128)
    private static final int GRAVITY_TO_TOP = 1;
    private static final int GRAVITY_ALIGN_END = 256;

    private final View anchorView;
    private boolean viewInitialized;
    private int tipGravity;
    private int tipOffsetXDp;
    private int tipOffsetYDp;
    private int arrowOffsetXDp;
    private boolean backgroundDimEnabled;

    public TransformersTip(View anchorView, int layoutId) {
        this(anchorView, LayoutInflater.from(anchorView.getContext()).inflate(layoutId, null));
    }

    public TransformersTip(View anchorView, View tipView) {
        super(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchorView = anchorView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Called once with the tip's view, just before it is first shown. */
    protected abstract void initView(View contentView);

    public TransformersTip setTipGravity(int tipGravity) {
        this.tipGravity = tipGravity;
        return this;
    }

    public TransformersTip setTipOffsetXDp(int tipOffsetXDp) {
        this.tipOffsetXDp = tipOffsetXDp;
        return this;
    }

    public TransformersTip setTipOffsetYDp(int tipOffsetYDp) {
        this.tipOffsetYDp = tipOffsetYDp;
        return this;
    }

    public TransformersTip setArrowOffsetXDp(int arrowOffsetXDp) {
        this.arrowOffsetXDp = arrowOffsetXDp;
        return this;
    }

    public TransformersTip setBackgroundDimEnabled(boolean backgroundDimEnabled) {
        this.backgroundDimEnabled = backgroundDimEnabled;
        return this;
    }

    public TransformersTip setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        setOutsideTouchable(dismissOnTouchOutside);
        setFocusable(dismissOnTouchOutside);
        return this;
    }

    public void show() {
        View contentView = getContentView();
        if (!viewInitialized) {
            viewInitialized = true;
            initView(contentView);
        }
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int x = (tipGravity & GRAVITY_ALIGN_END) != 0
                ? location[0] + anchorView.getWidth() - width
                : location[0] + (anchorView.getWidth() - width) / 2;
        int y = (tipGravity & GRAVITY_TO_TOP) != 0
                ? location[1] - height
                : location[1] + anchorView.getHeight();
        float density = anchorView.getResources().getDisplayMetrics().density;
        x += (int) (tipOffsetXDp * density);
        y += (int) (tipOffsetYDp * density);
        showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    public void dismissTip() {
        dismiss();
    }
}
