package com.melvetor.novelfifty;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

/**
 * Paints the toolbar background with the colorPrimary resource when constructed.
 */
public class ChangeThemeStyle {

    public ChangeThemeStyle(Context context, int style, Toolbar toolbar) {
        toolbar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
    }
}
