/*
 * A DrawerLayout whose own onTouchEvent ignores touches. It keeps the three standard constructors
 * so it can be built in code or inflated from XML.
 */
package com.melvetor.novelfifty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

public class CustomDrawerLayout extends DrawerLayout {

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false leaves every event unconsumed, so the base drawer's drag handling never runs
     * here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
