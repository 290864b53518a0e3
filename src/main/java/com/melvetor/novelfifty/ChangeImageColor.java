package com.melvetor.novelfifty;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.ImageButton;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/**
 * Builds a vector drawable from the given resource id under the AppThemeRed theme, so theme
 * attributes inside the vector resolve against that theme, and sets it as the button's image; all
 * the work runs in the constructor.
 */
public class ChangeImageColor {
    ImageButton imageButton;
    int drawableId;
    Context context;
    public ChangeImageColor(Context context, ImageButton imageButton, int drawableId){
        this.imageButton = imageButton;
        this.context = context;
        this.drawableId = drawableId;
        makeAchange();
    }

    private void makeAchange(){
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, R.style.AppThemeRed);
        VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), drawableId, themeWrapper.getTheme());
        imageButton.setImageDrawable(drawable);
    }
}
