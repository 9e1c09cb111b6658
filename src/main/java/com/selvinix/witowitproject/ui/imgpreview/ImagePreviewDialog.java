/*
 * A full-screen, swipeable image viewer. The URL list and start index travel as fragment
 * arguments, while the entry view and exit callback are handed over through package-private
 * setters. onCreateView builds a black background, a ViewPager2 of image pages and a page counter
 * entirely in code. On a fresh open with an entry view, the pager starts shrunk over that view and
 * grows to full size. exit() either shrinks the pager back into the view the callback returns or
 * fades it out, and then dismisses.
 */
package com.selvinix.witowitproject.ui.imgpreview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏左右滑动看图，由 ImagePreviewBuilder 打开；点图片或返回键退出，图片由 ImagePreviewLoad 设置的加载器加载。
 */
public class ImagePreviewDialog extends DialogFragment {
    /**
     * Argument keys; the URLs and the position survive fragment recreation through the arguments
     * bundle.
     */
    private static final String KEY_URLS = "urls";
    private static final String KEY_POSITION = "position";

    /**
     * Plain fields, not arguments, so they are null after the system recreates the fragment. In
     * that case there is no entry animation and exit falls back to fading.
     */
    private View pairView;
    private ImagePreviewBuilder.ImagePreviewExitListener exitListener;
    private View background;
    private ViewPager2 pager;
    /**
     * Set by the first exit() call, so further back presses or taps during the 250 ms animation
     * start no second animation or dismiss.
     */
    private boolean exiting;

    static ImagePreviewDialog newInstance(ArrayList<String> urls, int position) {
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_URLS, urls);
        args.putInt(KEY_POSITION, position);
        ImagePreviewDialog dialog = new ImagePreviewDialog();
        dialog.setArguments(args);
        return dialog;
    }

    void setPairView(View pairView) {
        this.pairView = pairView;
    }

    void setExitListener(ImagePreviewBuilder.ImagePreviewExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTheme() in onCreateDialog returns the full-screen black theme set here.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The back key is routed to exit() instead of an immediate cancel, so the closing
        // animation plays before dismissal.
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                exit();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both values come from requireArguments, so the fragment has to be created through
        // newInstance.
        List<String> urls = requireArguments().getStringArrayList(KEY_URLS);
        int position = requireArguments().getInt(KEY_POSITION);

        FrameLayout root = new FrameLayout(requireContext());
        background = new View(requireContext());
        background.setBackgroundColor(Color.BLACK);
        // The background is its own view, not the root's color, so its alpha can fade
        // independently of the pager.
        root.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        pager = new ViewPager2(requireContext());
        pager.setAdapter(new PageAdapter(urls));
        // Passing false jumps straight to the chosen page without a scroll animation.
        pager.setCurrentItem(position, false);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView indicator = new TextView(requireContext());
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 30 dp in pixels; at density 3.0 that is 90. The cast truncates any fraction.
        indicatorParams.bottomMargin = (int) (30 * getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);
        // Keeps the counter in step with swiping. The text is one-based, so index 0 of 5 images
        // reads "1/5".
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int current) {
                indicator.setText((current + 1) + "/" + urls.size());
            }
        });
        // The callback is registered after setCurrentItem, so it never reports the starting page;
        // the text is set here once instead.
        indicator.setText((position + 1) + "/" + urls.size());

        // The entry animation runs only on a fresh creation that has an entry view.
        if (savedInstanceState == null && pairView != null) {
            // Posted so it runs after layout, when the pager has a real size and screen position
            // to measure.
            root.post(() -> {
                // A zero pager width would make the scale in moveToward infinite, and an entry
                // view that is not shown has no meaningful position.
                if (pairView.isShown() && pager.getWidth() > 0) {
                    // The pager jumps onto the entry view's bounds instantly, then grows back to
                    // scale 1 and offset 0 while the background fades in, both over 250 ms.
                    moveToward(pairView, false);
                    background.setAlpha(0f);
                    background.animate().alpha(1f).setDuration(250).start();
                    pager.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(250).start();
                }
            });
        }
        return root;
    }

    /** 把 pager 缩放平移到 target 在屏幕上的位置；animate 为 true 时以动画方式进行。 */
    private void moveToward(View target, boolean animate) {
        // The scale maps the pager's size onto the target's, and the translation moves the pager's
        // centre onto the target's centre; both rely on the default pivot at the view centre. For
        // a 1080x1920 pager at (0,0) and a 270x480 target at (100,200), the scale is 0.25 each way
        // and the translation is (100+135-540, 200+240-960) = (-305, -520).
        int[] targetLocation = new int[2];
        int[] pagerLocation = new int[2];
        target.getLocationOnScreen(targetLocation);
        pager.getLocationOnScreen(pagerLocation);
        float scaleX = target.getWidth() / (float) pager.getWidth();
        float scaleY = target.getHeight() / (float) pager.getHeight();
        float translationX = targetLocation[0] + target.getWidth() / 2f - (pagerLocation[0] + pager.getWidth() / 2f);
        float translationY = targetLocation[1] + target.getHeight() / 2f - (pagerLocation[1] + pager.getHeight() / 2f);
        // The animated branch dismisses when it ends, so it is used only for exiting; the instant
        // branch sets up the entry animation.
        if (animate) {
            pager.animate().scaleX(scaleX).scaleY(scaleY).translationX(translationX).translationY(translationY)
                    .setDuration(250).withEndAction(this::dismissAllowingStateLoss).start();
        } else {
            pager.setScaleX(scaleX);
            pager.setScaleY(scaleY);
            pager.setTranslationX(translationX);
            pager.setTranslationY(translationY);
        }
    }

    private void exit() {
        if (exiting) {
            return;
        }
        exiting = true;
        // Asks for the view that matches the page now showing, which may differ from the page
        // first opened.
        View target = exitListener != null ? exitListener.getExitView(pager.getCurrentItem()) : null;
        background.animate().alpha(0f).setDuration(250).start();
        // The pager shrinks into the target only if the target is still shown; otherwise it fades
        // out in place. Both paths end with dismissAllowingStateLoss, which does not throw if
        // state was already saved.
        if (target != null && target.isShown()) {
            moveToward(target, true);
        } else {
            pager.animate().alpha(0f).setDuration(250).withEndAction(this::dismissAllowingStateLoss).start();
        }
    }

    /**
     * A non-static inner class, so pages can call exit() and loads can pass this fragment.
     */
    private class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        private final List<String> urls;

        PageAdapter(List<String> urls) {
            this.urls = urls;
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout page = new FrameLayout(parent.getContext());
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ProgressBar progress = new ProgressBar(parent.getContext());
            page.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Any tap on a page, whether on the image or on the frame around it, starts exit().
            page.setOnClickListener(v -> exit());
            image.setOnClickListener(v -> exit());
            return new PageHolder(page, image, progress);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            // Holders are recycled, so each bind clears the old image and shows the spinner again;
            // otherwise a reused page would show the previous picture until the new one loads.
            holder.image.setImageDrawable(null);
            holder.progress.setVisibility(View.VISIBLE);
            // If no loader is registered this does nothing, and the spinner stays visible.
            ImagePreviewLoad.load(ImagePreviewDialog.this, urls.get(position), holder);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }

    /**
     * Serves as the loader's target: it gives the ImageView to draw into and hides the spinner
     * when told the load succeeded.
     */
    private static class PageHolder extends RecyclerView.ViewHolder implements ImagePreviewLoadTarget {
        final ImageView image;
        final ProgressBar progress;

        PageHolder(View itemView, ImageView image, ProgressBar progress) {
            super(itemView);
            this.image = image;
            this.progress = progress;
        }

        @Override
        public ImageView getImageView() {
            return image;
        }

        @Override
        public void onLoadSuccess() {
            progress.setVisibility(View.GONE);
        }
    }
}
