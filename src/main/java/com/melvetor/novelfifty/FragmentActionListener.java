package com.melvetor.novelfifty;

import android.os.Bundle;

/**
 * A callback interface the host activity implements
 * to receive events from its fragments.
 */
public interface FragmentActionListener {
    /**
     * Bundle keys shared by fragments and the host when passing a selected story.
     */
    String ID = "id";
    String TITLE = "story_title";
    String CONTENT = "story_content";
    String NUMBER = "number";
    String IS_FAVORITE = "is_favorite";

    /**
     * Called with a bundle built from the keys above when a title is tapped.
     */
    void onTitlePressed(Bundle bundle);

}
