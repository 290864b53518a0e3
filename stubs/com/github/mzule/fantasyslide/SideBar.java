// Replacement for the FantasySlide library's SideBar, which no registry here serves: a vertical
// layout that tells its listener which child is under the finger while it moves and where it is
// lifted. Touches still reach the children.
package com.github.mzule.fantasyslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SideBar extends LinearLayout {
    private SimpleFantasyListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public void setFantasyListener(SimpleFantasyListener listener) {
        this.listener = listener;
    }

    /**
     * Always claims the gesture, so the move and release that follow a touch come here too.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        if (listener == null)
            return true;
        int index = childIndexAt(event.getX(), event.getY());
        View child = index < 0 ? null : getChildAt(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                listener.onHover(child, index);
                break;
            case MotionEvent.ACTION_UP:
                if (child != null)
                    listener.onSelect(child, index);
                else
                    listener.onCancel();
                break;
            case MotionEvent.ACTION_CANCEL:
                listener.onCancel();
                break;
        }
        return true;
    }

    private int childIndexAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom())
                return i;
        }
        return -1;
    }
}
