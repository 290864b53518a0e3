/*
 * Builds a rounded confirmation dialog tinted with a color from the caller, whose two buttons act
 * on the host Activity. The positive button opens the app's store listing, trying the market
 * scheme first and the web page second. The negative button finishes the Activity. The constructor
 * sets the layout before looking up views, then restyles the layout's own GradientDrawable
 * backgrounds.
 */
package com.melvetor.novelfifty;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Exit confirmation shown from Main or the home screen; the context passed in must be an Activity.
 */
public class ExitDialog extends Dialog {
    Activity main;
    private Button yes;
    private Button no;
    private Animation animation;
    /**
     * color_back is an ARGB color used for the dialog border and the filled positive button.
     */
    public ExitDialog(final Context context, int color_back) {
        super(context);
        main =(Activity) context;
        // The content must be set before the findViewById calls below, which search this layout.
        setContentView(R.layout.dialog_exit);
        setCancelable(true);
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        animation = AnimationUtils.loadAnimation(context, R.anim.color_button_anim);
        yes.startAnimation(animation);
        onButtonClicked(context);
        // A transparent window background lets the rounded corners of exit_layout show instead of
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout layout = findViewById(R.id.exit_layout);
        // These casts need the layout and button backgrounds to be shape drawables, whose color,
        // stroke and radius are then set directly.
        GradientDrawable drawable = (GradientDrawable) layout.getBackground();
        drawable.setColor(Color.WHITE);
        drawable.setStroke(8, color_back);
        drawable.setCornerRadius(60);


        GradientDrawable drawableYes = (GradientDrawable) yes.getBackground();
        drawableYes.setColor(color_back);
        drawableYes.setCornerRadius(120);


        GradientDrawable drawableNo = (GradientDrawable) no.getBackground();
        drawableNo.setStroke(4,context.getResources().getColor(R.color.liteRed));
        drawableNo.setCornerRadius(120);

    }

    private void onButtonClicked(final Context context) {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog stays open after the store page is launched, and setCancelable lets
                // back close it.
                try {
                    Uri uri = Uri.parse("market://details?id=" + main.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    main.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // No store app installed: open the store page in a browser
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    main.startActivity(intent);
                }


            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main.finish();

            }
        });
    }



}
