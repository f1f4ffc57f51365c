/*
 * Builds in code a non-cancellable dialog that shows a spinning progress bar above a fixed black
 * label on a drawable background. The constructor first centres, dims and makes the window opaque,
 * then sizes it as a square, then adds a RelativeLayout root holding a centred vertical
 * LinearLayout with the bar and label. The static getScreenDensity helper supplies the display
 * size used for the square.
 */
package com.PRILEVO;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youmeng.paopaolongmsdmx.R;

public class MyProgressDialog extends Dialog {

    private Context mContext;
    private WindowManager.LayoutParams lp;

    /**
     * Fills a new DisplayMetrics from the default display of the context's window service.
     */
    public static DisplayMetrics getScreenDensity(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public MyProgressDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.mContext = context;
        this.lp = this.getWindow().getAttributes();
        // The 0.5 dim darkens what lies behind the dialog.
        this.lp.gravity = Gravity.CENTER;
        this.lp.dimAmount = 0.5f;
        this.lp.alpha = 1f;
        this.getWindow().setAttributes(this.lp);
        DisplayMetrics metrics = getScreenDensity(this.mContext);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // Square dialog sized to the shorter screen side
        int size = metrics.widthPixels > metrics.heightPixels ? metrics.heightPixels : metrics.widthPixels;
        // For a 1920 by 1080 display, size is 1080, so both width and height become 1080 pixels.
        attributes.width = size;
        attributes.height = size;
        // Neither the back key nor a touch outside dismisses it, so the caller must call dismiss
        // itself.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        // Any exception while building the views is swallowed, so the dialog still exists but may
        // show partial or no content.
        try {
            RelativeLayout relativeLayout = new RelativeLayout(this.mContext);
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.setContentView(relativeLayout);
            relativeLayout.setBackgroundResource(R.drawable.dialog_cm);
            LinearLayout contentLayout = new LinearLayout(this.mContext);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centring the wrap-content column inside the match-parent root puts the bar and label
            // in the middle of the square.
            contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.setLayoutParams(contentParams);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setGravity(Gravity.CENTER);
            relativeLayout.addView(contentLayout);
            ProgressBar progressBar = new ProgressBar(this.mContext);
            progressBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentLayout.addView(progressBar);
            TextView textView = new TextView(this.mContext);
            textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText("处理中，请稍等");
            textView.setTextColor(Color.BLACK);
            // The single-argument setTextSize uses scaled pixels, so 20 follows the user's font
            // scale.
            textView.setTextSize(20);
            contentLayout.addView(textView);
        } catch (Exception e) {
        }
    }
}
