/*
 * Builds simple alert dialogs through a chained Builder. Setters store the title, body, button
 * texts and listeners. create inflates the layout, fills whichever standard views it finds and
 * wires the buttons; show is create followed by showing.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvinix.witowitproject.R;

public class AlertMsgDialog extends Dialog {

    public AlertMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * type 2 在屏幕底部铺满宽度弹出，其它居中弹出。
     * 子类可重写 getItemId 换布局、重写 initDialogView 自己绑定布局里的控件。
     */
    public static class Builder {
        private final Context context;
        private int type;
        private String title;
        private String content;
        private String yesText;
        private String noText;
        private View.OnClickListener yesListener;
        private View.OnClickListener noListener;
        /**
         * Holds the last dialog made by create, which button clicks and Builder.dismiss close;
         * each create replaces it.
         */
        private AlertMsgDialog dialog;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOnYesClickListener(View.OnClickListener listener, String text) {
            this.yesListener = listener;
            this.yesText = text;
            return this;
        }

        public Builder setOnNoClickListener(View.OnClickListener listener, String text) {
            this.noListener = listener;
            this.noText = text;
            return this;
        }

        /**
         * Receives the builder's type so an override can pick a layout per type; the default
         * ignores it.
         */
        protected int getItemId(int idx) {
            return R.layout.dialog_alert_msg;
        }

        /**
         * Called after the standard views are bound and before the view becomes the dialog's
         * content, so overrides can add or change bindings.
         */
        protected void initDialogView(View currentView) {
        }

        public AlertMsgDialog create() {
            // Type 2 gets the bottom style here and the bottom window setup at the end; every
            // other type uses the centered style.
            boolean bottom = type == 2;
            dialog = new AlertMsgDialog(context, bottom ? R.style.BottomDialog : R.style.VersionDetectionDialog);
            View view = LayoutInflater.from(context).inflate(getItemId(type), null);

            TextView tvTitle = view.findViewById(R.id.tv_alert_title);
            // Each standard view is optional: a layout without the id is skipped, and an empty
            // title or body hides its view.
            if (tvTitle != null) {
                tvTitle.setText(title);
                tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            }
            TextView tvContent = view.findViewById(R.id.tv_alert_content);
            if (tvContent != null) {
                tvContent.setText(content);
                tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            }
            TextView tvYes = view.findViewById(R.id.tv_alert_yes);
            if (tvYes != null) {
                // With no yes text, the button keeps the text from the layout.
                if (yesText != null) {
                    tvYes.setText(yesText);
                }
                // The dialog closes first, then the optional listener runs with the clicked view.
                tvYes.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (yesListener != null) {
                        yesListener.onClick(v);
                    }
                });
            }
            TextView tvNo = view.findViewById(R.id.tv_alert_no);
            if (tvNo != null) {
                // A null no text hides the no button and its divider, leaving a single-button
                // dialog; a layout that has tv_alert_no must then also have v_alert_line.
                if (noText == null) {
                    tvNo.setVisibility(View.GONE);
                    view.findViewById(R.id.v_alert_line).setVisibility(View.GONE);
                } else {
                    tvNo.setText(noText);
                }
                tvNo.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (noListener != null) {
                        noListener.onClick(v);
                    }
                });
            }
            initDialogView(view);

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            if (bottom) {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                // Width is set to the full screen width in pixels, so the bottom dialog spans edge
                // to edge.
                lp.width = context.getResources().getDisplayMetrics().widthPixels;
                window.setWindowAnimations(R.style.BottomDialog_Animation);
                window.setAttributes(lp);
            }
            return dialog;
        }

        public AlertMsgDialog show() {
            // Each call builds a new dialog, so calling show twice shows two dialogs.
            AlertMsgDialog created = create();
            created.show();
            return created;
        }

        /**
         * Does nothing if create has never been called.
         */
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
