package com.melvetor.novelfifty;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Dialog showing twelve color swatches for picking an app theme. A swatch click records a
 * Main.COLORS value and its color int, marks that a choice was made, and shows a confirm button
 * tinted with that color and animated. The caller reads the result through getColors and
 * imageColorPressed after the user interacts. The dialog's own panel is drawn white with a border
 * in the currently saved app color.
 */
public class ColorDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "ColorDialog";
    private ImageButton brown, black, red, green, yellow, orange, blue, pink, lightBlue, gray, fairozi, purple;
    private Prefernce prefernce;
    private int color;
    int style;
    private Animation button_animartion;
    private Button button;
    /**
     * Stays false until the first swatch click; until then colors is null, so getColors returns
     * null.
     */
    private Boolean ImageColorPressed;
    Context context;
    private Main.COLORS colors;

    public ColorDialog(Context context) {
        super(context);
        // Content must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.color_dialog);
        setCancelable(true);
        this.context = context;
        prefernce = Prefernce.getInstance(context);

        button = findViewById(R.id.color_button);
        // The confirm button stays hidden until a swatch is chosen.
        button.setVisibility(View.INVISIBLE);
        ImageColorPressed = false;

        strokColor();

        LinearLayout linearLayout = findViewById(R.id.color_dialog_layout);
        Drawable drawable = linearLayout.getBackground();
        // The layout's background must be a GradientDrawable, since viewColor casts it; any other
        // drawable type throws ClassCastException.
        viewColor(drawable);

        // Loaded once and replayed on each swatch click.
        button_animartion = AnimationUtils.loadAnimation(context, R.anim.color_button_anim);
        setColorButtons();
        // Starting color before any click.
        color = context.getResources().getColor(R.color.colorPrimary);
        // A transparent window lets the rounded, stroked layout background be the only visible
        // frame.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void setColorButtons() {
        initListeners(red, R.id.red_theme);
        initListeners(green, R.id.green_theme);
        initListeners(pink, R.id.pink_theme);
        initListeners(gray, R.id.gray_theme);
        initListeners(blue, R.id.blue_theme);
        initListeners(lightBlue, R.id.light_blue_theme);
        initListeners(fairozi, R.id.fairozi_theme);
        initListeners(brown, R.id.brown_theme);
        initListeners(yellow, R.id.yellow_theme);
        initListeners(orange, R.id.orange_theme);
        initListeners(purple, R.id.purple_theme);
        initListeners(black, R.id.black_theme);
    }

    /**
     * Looks the view up by id in the dialog's content and sends its clicks to this dialog's
     * onClick.
     */
    private void initListeners(View v, int id) {
        findViewById(id).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ImageColorPressed = true;
        int id = view.getId();
        Log.d(TAG, "onClick:inside ");
        // An id with no case leaves colors and color as they were, yet the button is still shown
        // below.
        switch (id) {
            case R.id.black_theme:
                colors = Main.COLORS.Black;
                color = context.getResources().getColor(R.color.dark_red);
                break;
            // The blue swatch uses the colorPrimary resource, the same value color starts with.
            case R.id.blue_theme:
                colors = Main.COLORS.Blue;
                color = context.getResources().getColor(R.color.colorPrimary);
                break;
            case R.id.brown_theme:
                colors = Main.COLORS.Brown;
                color = context.getResources().getColor(R.color.brown);
                break;
            case R.id.fairozi_theme:
                colors = Main.COLORS.Fairozi;
                color = context.getResources().getColor(R.color.blueGreen);
                break;
            case R.id.gray_theme:
                colors = Main.COLORS.Gray;
                color = context.getResources().getColor(R.color.grey);
                break;
            case R.id.green_theme:
                colors = Main.COLORS.Green;
                color = context.getResources().getColor(R.color.green);
                break;
            case R.id.light_blue_theme:
                colors = Main.COLORS.LightBlue;
                color = context.getResources().getColor(R.color.blue);
                break;
            case R.id.orange_theme:
                colors = Main.COLORS.Orange;
                color = context.getResources().getColor(R.color.orange);
                break;
            case R.id.pink_theme:
                colors = Main.COLORS.Pink;
                color = context.getResources().getColor(R.color.pink);
                break;
            case R.id.purple_theme:
                colors = Main.COLORS.Purple;
                color = context.getResources().getColor(R.color.purple);
                break;
            case R.id.red_theme:
                colors = Main.COLORS.Red;
                color = context.getResources().getColor(R.color.red);
                break;
            case R.id.yellow_theme:
                colors = Main.COLORS.Yellow;
                color = context.getResources().getColor(R.color.yellow);
                break;
        }
        button.setVisibility(View.VISIBLE);
        // Cast requires the button's background to be a GradientDrawable; its fill becomes the
        // picked color.
        GradientDrawable drawable = (GradientDrawable) button.getBackground();
        // Radius is in pixels.
        drawable.setCornerRadius(30);
        drawable.setColor(color);
        // Replays the pop-in animation on every swatch click, including repeated clicks.
        button.startAnimation(button_animartion);
    }

    public Main.COLORS getColors(){
        return colors;
    }

    public Boolean imageColorPressed() {
        return ImageColorPressed;
    }

    /**
     * White fill with a 6-pixel stroke in the color stored in Prefernce.
     */
    private void viewColor(Drawable drawable) {
        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setStroke(6, prefernce.getColor());
    }

    private void strokColor() {

    }


}
