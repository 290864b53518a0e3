// Replacement for the FantasySlide library's SimpleFantasyListener, which no registry here serves:
// the side bar's listener, doing nothing unless overridden.
package com.github.mzule.fantasyslide;

import android.view.View;

public class SimpleFantasyListener {

    /**
     * The finger moves over the child at this index.
     */
    public boolean onHover(View view, int index) {
        return false;
    }

    /**
     * The finger is lifted over the child at this index.
     */
    public boolean onSelect(View view, int index) {
        return false;
    }

    /**
     * The finger is lifted over no child.
     */
    public void onCancel() {
    }
}
