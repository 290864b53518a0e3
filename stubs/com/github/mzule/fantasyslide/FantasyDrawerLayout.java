// Replacement for the FantasySlide library's FantasyDrawerLayout, which no registry here serves:
// a plain DrawerLayout that holds the side bar.
package com.github.mzule.fantasyslide;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class FantasyDrawerLayout extends DrawerLayout {

    public FantasyDrawerLayout(Context context) {
        super(context);
    }

    public FantasyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FantasyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
