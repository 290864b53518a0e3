package com.melvetor.novelfifty;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Loads a drawable, tints it with one colour and puts it on an image view, as a call chain.
 */
public class DrawableHelper {
    private final Context context;
    private int color;
    private Drawable drawable;

    private DrawableHelper(Context context) {
        this.context = context;
    }

    public static DrawableHelper withContext(Context context) {
        return new DrawableHelper(context);
    }

    public DrawableHelper withColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * The drawable is mutated so the tint does not reach other users of the same resource.
     */
    public DrawableHelper withDrawable(int drawableId) {
        drawable = ContextCompat.getDrawable(context, drawableId).mutate();
        return this;
    }

    /**
     * Call withColor and withDrawable first. Before withDrawable the drawable is null, and an
     * unset colour is 0.
     */
    public DrawableHelper tint() {
        // SRC_IN keeps the drawable's shape and fills it with the one colour.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return this;
    }

    public void applyTo(ImageView imageView) {
        // This does not tint by itself, so call tint() before it.
        imageView.setImageDrawable(drawable);
    }
}
