package com.melvetor.novelfifty;

import android.animation.Animator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

/**
 * Plays a circular reveal on a view: startReveal hides it, waits for the first global layout so
 * its size is known, then grows a circle from the view's center over two seconds while making it
 * visible again.
 */
public class CircularAnimation {
    private View background;

    public void startReveal(View background){
        this.background = background;
        background.setVisibility(View.INVISIBLE);
        ViewTreeObserver observer = background.getViewTreeObserver();
        // Width and height are zero before layout, so the reveal must wait for this callback.
        if(observer.isAlive()){
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    circularRevealActivity();
                    // Removing the listener limits the reveal to one run; otherwise every later
                    // layout pass would replay it.
                    background.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    private void circularRevealActivity() {

        int cx = background.getWidth() / 2;
        int cy = background.getHeight() / 2;

        // Max of width and height always reaches the corners from the center: for 1080x1920 the
        // corner is about 1101 px away and the radius is 1920.
        float finalRadius = Math.max(background.getWidth(), background.getHeight());

        // create the animator for this view (the start radius is zero)
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(background, cx, cy, 0, finalRadius);
        circularReveal.setDuration(2000);

        // make the view visible and start the animation
        background.setVisibility(View.VISIBLE);
        circularReveal.start();

    }

    private int getDips(int dps) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, background.getResources().getDisplayMetrics());
    }
}
