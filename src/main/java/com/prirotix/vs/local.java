/*
 * Shows a full-screen splash image over an activity, then runs a completion callback. On the
 * Google channel the image is skipped and the callback runs at once; otherwise it runs after 2.2
 * seconds.
 */
package com.prirotix.vs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.goosevs.duckmeton.bigmet.R;

public class local {
    public static void showSplash(Activity activity, Runnable onComplete){
        if(sprite.isGoogleChannel()) {
            if(onComplete != null){
                onComplete.run();
            }
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        final ImageView imgPanel = new ImageView(activity);
        imgPanel.setImageDrawable(activity.getResources().getDrawable(R.drawable.goosebg));
        imgPanel.setScaleType(ImageView.ScaleType.CENTER_CROP);
        activity.addContentView(imgPanel, lp);

        // The task is posted to the main looper, so hiding the image and running onComplete both
        // happen on the UI thread. The image is hidden, not removed.
        new Handler(Looper.getMainLooper()).postDelayed(()->{
            imgPanel.setVisibility(View.GONE);
            if(onComplete != null){
                onComplete.run();
            }
            }, 2200);

    }
}
