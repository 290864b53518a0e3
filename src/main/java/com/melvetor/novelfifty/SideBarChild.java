/*
 * Subclass of the fantasyslide SideBar that adds no behaviour. Its three constructors pass
 * straight through, so it can be built from code or inflated from XML with attributes and a
 * default style.
 */
package com.melvetor.novelfifty;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mzule.fantasyslide.SideBar;

public class SideBarChild extends SideBar {

    public  SideBarChild (Context context) {
        super(context);
    }

    public SideBarChild (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBarChild (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
