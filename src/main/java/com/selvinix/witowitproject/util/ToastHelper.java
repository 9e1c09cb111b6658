/*
 * Shows toasts that use a custom layout with a message and an optional success or wait icon,
 * centred on screen. A single lazily created instance holds the application context, so init must
 * run before any display method. Each display method inflates a new layout and Toast per call.
 * displayToastWithQuickClose instead reuses one static Toast, so rapid messages replace each other
 * rather than queue.
 */
package com.selvinix.witowitproject.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvinix.witowitproject.R;

public class ToastHelper {

    private static ToastHelper toast;
    private Context context;
    /**
     * Bound to the main looper, so posted toast work runs on the UI thread whatever thread calls
     * in.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shared across calls of displayToastWithQuickClose and guarded by synObj; once created it is
     * only updated and shown again.
     */
    private static Toast toast1 = null;
    private static Object synObj = new Object();


    public static ToastHelper getInstance() {
        if (null == toast)
            toast = new ToastHelper();
        return toast;
    }


    public void init(Context context) {
        // Keeps the application context rather than the caller's, so an activity passed here is
        // not held by the singleton.
        this.context = context.getApplicationContext();
    }

    public Toast displayToastShort(String msg, boolean isSuccess) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toast_layout, null);
        TextView tv_toast = layout.findViewById(R.id.tv_toast);
        ImageView iv_toast = layout.findViewById(R.id.iv_toast);
        iv_toast.setImageResource(isSuccess ? R.mipmap.ic_success : R.mipmap.ic_wait);
        // Without a tv_toast view the custom layout is dropped and the toast shows msg in the
        // default view from makeText.
        if (tv_toast != null) {
            tv_toast.setText(msg);
            toast.setView(layout);
        }
        toast.show();
        return toast;
    }

    public Toast displayToastLong(String msg, boolean isSuccess) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toast_layout, null);
        TextView tv_toast = layout.findViewById(R.id.tv_toast);
        ImageView iv_toast = layout.findViewById(R.id.iv_toast);
        iv_toast.setImageResource(isSuccess ? R.mipmap.ic_success : R.mipmap.ic_wait);
        tv_toast.setText(msg);
        toast.setView(layout);
        toast.show();
        return toast;
    }

    public Toast displayToastLong(String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        // Text-only toasts sit 100 pixels below centre, while the icon variants sit exactly at
        // centre.
        toast.setGravity(Gravity.CENTER, 0, 100);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toast_layout, null);
        // Hiding the icon and then zeroing tv_toast's top margin removes the gap kept for the
        // icon; the cast requires tv_toast's parent in toast_layout to be a LinearLayout.
        layout.findViewById(R.id.iv_toast).setVisibility(View.GONE);
        TextView tv_toast = layout.findViewById(R.id.tv_toast);
        ((LinearLayout.LayoutParams) tv_toast.getLayoutParams()).topMargin = 0;
        tv_toast.setText(msg);
        toast.setView(layout);
        toast.show();
        return toast;
    }

    public Toast displayToastShort(String msg) {
        // Returns null instead of a toast when init has not been called.
        if (null != context) {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 100);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.toast_layout, null);
            TextView tv_toast = layout.findViewById(R.id.tv_toast);
            layout.findViewById(R.id.iv_toast).setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) tv_toast.getLayoutParams()).topMargin = 0;
            tv_toast.setText(msg);
            toast.setView(layout);
            toast.show();
            return toast;
        }
        return null;
    }

    public void displayToastWithQuickClose(final String msg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The lock serialises the check-and-create on toast1; a later call sets
                        // the new text and a short duration on the same Toast before showing it
                        // again.
                        synchronized (synObj) {
                            if (toast1 != null) {
                                toast1.setText(msg);
                                toast1.setDuration(Toast.LENGTH_SHORT);
                            } else {
                                toast1 = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                            }
                            toast1.show();
                        }
                    }
                });
            }
        }).start();
    }
}
