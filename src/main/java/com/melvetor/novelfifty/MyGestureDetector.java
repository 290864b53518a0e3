package com.melvetor.novelfifty;

import android.content.ContentValues;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;

import com.github.mzule.fantasyslide.FantasyDrawerLayout;

/**
 * This custom GestureDetector.SimpleOnGestureListener class responds
 * to two types of mostly horizontal gesture in its callback methods:
 * Swipe right:
 * When swiping right, we want to open the navigation drawer.
 * Swipe left:
 * When swiping left, we want to close the navigation drawer.
 */
public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

    /**
     * Drawer opened and closed by horizontal flings.
     */
    FantasyDrawerLayout fantasyDrawerLayout;

    public MyGestureDetector(FantasyDrawerLayout fantasyDrawerLayout) {
        this.fantasyDrawerLayout = fantasyDrawerLayout;
    }

    /**
     * Returning true claims the gesture from its first touch; with false the detector would never
     * report the fling.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // Get swipe delta value in x axis.
        float deltaX = e2.getX() - e1.getX();

        // Get swipe delta value in y axis.
        float deltaY = e2.getY() - e1.getY();

        // Get absolute value.
        float deltaXAbs = Math.abs(deltaX);
        float deltaYAbs = Math.abs(deltaY);

        // Only a mostly horizontal swipe toggles the drawer
        if (deltaXAbs > deltaYAbs) {
            // Rightward swipe (positive delta) opens the start drawer; leftward or zero closes it.
            if (deltaX > 0) {
                fantasyDrawerLayout.openDrawer(Gravity.START);
                Log.d(ContentValues.TAG, "onFling:  1");

            } else {
                fantasyDrawerLayout.closeDrawer(Gravity.START);
                Log.d(ContentValues.TAG, "onFling:  2");
            }
        }
        // Always consumes the fling, including equal horizontal and vertical deltas, which do
        // nothing.
        return true;
    }

}
