/*
 * Heart-shaped like toggle drawn on a canvas: a grey outline when not liked, filled red when
 * liked. setLiked with animate runs a 500 ms overshoot animation that drives progress from 0 to 1.
 * While progress is below 1, onDraw scales the heart by progress and draws a fading ring around
 * it. The end listener is told only when the animation finished without being cancelled.
 */
package com.selvinix.witowitproject.ui.view.likeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class PraiseButton extends View {

    /**
     * Extends the package-level interface, so either type can be passed to
     * setOnAnimationEndListener.
     */
    public interface OnAnimationEndListener extends com.selvinix.witowitproject.ui.view.likeview.OnAnimationEndListener {
    }

    private static final int LIKED_COLOR = 0xFFFF4B5C;
    private static final int UNLIKED_COLOR = 0xFF999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    /**
     * Sets the ring's final radius at animationScaleFactor / 2 times the icon's half size. The
     * default 3 grows the ring to 1.5 times the heart.
     */
    private float animationScaleFactor = 3f;
    /**
     * 1 means at rest. onDraw only shows the ring while a liked animation keeps progress below 1.
     */
    private float progress = 1f;
    private ValueAnimator animator;
    private com.selvinix.witowitproject.ui.view.likeview.OnAnimationEndListener onAnimationEndListener;

    public PraiseButton(Context context) {
        this(context, null);
    }

    public PraiseButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 2dp stroke, used for both the unliked outline and the ring.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked, boolean animate) {
        this.liked = liked;
        // Any running animation is cancelled first, so two animators never write progress at the
        // same time.
        if (animator != null) {
            animator.cancel();
        }
        if (liked && animate) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(500);
            animator.setInterpolator(new OvershootInterpolator());
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                // Set per animation, because Android also calls onAnimationEnd after a cancel.
                private boolean canceled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Reset on both normal end and cancel, so the heart is never left partly
                    // scaled.
                    progress = 1f;
                    invalidate();
                    if (!canceled && onAnimationEndListener != null) {
                        onAnimationEndListener.onAnimationEnd(PraiseButton.this);
                    }
                }
            });
            animator.start();
        } else {
            // Without animation, the final state is drawn at once.
            progress = 1f;
            invalidate();
        }
    }

    public void setAnimationScaleFactor(float animationScaleFactor) {
        this.animationScaleFactor = animationScaleFactor;
    }

    public void setOnAnimationEndListener(com.selvinix.witowitproject.ui.view.likeview.OnAnimationEndListener listener) {
        this.onAnimationEndListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size is 24dp, which resolveSize replaces with exact specs or caps at AT_MOST
        // limits.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke width is subtracted so the outline is not clipped at the view edges.
        float size = Math.min(w, h) - paint.getStrokeWidth();
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;

        if (liked && progress < 1f) {
            // 扩散圆环：半径随动画从图标大小扩到 animationScaleFactor/2 倍，逐渐变淡
            float ring = size / 2 * (1 + (animationScaleFactor / 2 - 1) * Math.min(progress, 1f));
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(LIKED_COLOR);
            // With animationScaleFactor 3 at progress 0.5, the radius is size / 2 × 1.25 and the
            // alpha is 127. The alpha is restored to 255 right after, because the heart uses the
            // same paint.
            paint.setAlpha((int) (255 * (1 - Math.min(progress, 1f))));
            canvas.drawCircle(cx, cy, ring, paint);
            paint.setAlpha(255);
        }

        // The overshoot interpolator pushes progress above 1 for a moment, drawing the liked heart
        // slightly larger than size before it settles.
        float scale = liked ? Math.max(progress, 0f) : 1f;
        float s = size * scale;
        heart.reset();
        // Two mirrored cubic lobes run from the bottom tip at 0.40 s below centre to the top notch
        // at 0.22 s above it.
        heart.moveTo(cx, cy + s * 0.40f);
        heart.cubicTo(cx - s * 0.65f, cy - s * 0.05f, cx - s * 0.35f, cy - s * 0.55f, cx, cy - s * 0.22f);
        heart.cubicTo(cx + s * 0.35f, cy - s * 0.55f, cx + s * 0.65f, cy - s * 0.05f, cx, cy + s * 0.40f);
        heart.close();
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(liked ? LIKED_COLOR : UNLIKED_COLOR);
        canvas.drawPath(heart, paint);
    }
}
