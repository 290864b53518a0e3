/*
 * Shows a splash screen whose background uses the theme colour from Prefernce and plays entrance
 * animations on its image and text. After a five-second wait it opens Main and finishes itself.
 * The wait runs on a java.util.Timer, whose task runs on the timer's own background thread, so the
 * task posts back to the UI thread before starting Main.
 */
package com.melvetor.novelfifty;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SpalshScreen extends AppCompatActivity {
   private  TextView text;
   private ImageView image;
    /**
     * In milliseconds, so 5000 gives a five-second splash.
     */
    private static final int WAIT_TIME=5000;
    private final Timer timer=new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        image=findViewById(R.id.splash_image);
        text=findViewById(R.id.splash_text);
        Animation a1= AnimationUtils.loadAnimation(this,R.anim.splash1);
        Animation a2= AnimationUtils.loadAnimation(this,R.anim.splash2);
        image.startAnimation(a1);
        text.startAnimation(a2);
        Prefernce prefernce=Prefernce.getInstance(this);
        int c=prefernce.getColor();
        RelativeLayout relativeLayout=findViewById(R.id.splash_layout);
        relativeLayout.setBackgroundColor(c);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startMainActivity();
                    }
                });
            }
        },WAIT_TIME);

    }

    @Override
    protected void onDestroy() {
        // A splash left before the wait ends does not open Main later.
        timer.cancel();
        super.onDestroy();
    }

    private void startMainActivity() {
        // finish removes the splash from the back stack, so pressing back in Main does not return
        // here.
        startActivity(new Intent(this, Main.class));
        finish();
    }
}
