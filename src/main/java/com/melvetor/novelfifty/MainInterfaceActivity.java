/*
 * Builds the start screen where the user picks one of three parts before Main opens. setUI finds
 * the views and paints the layout border, the three buttons and the toolbar with the theme colour
 * from the Prefernce singleton. It also replays each button's entry animation. It runs from both
 * onCreate and onResume, so a first launch runs it twice, and a return from another screen
 * repaints with any newly chosen colour. clickMe stores the chosen part number in Prefernce before
 * starting Main, so Main can read it from the same store.
 */
package com.melvetor.novelfifty;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mahfa.dnswitch.DayNightSwitch;

public class MainInterfaceActivity extends AppCompatActivity {
    /**
     * Shared singleton from Prefernce.getInstance; it is assigned inside setUI, so it stays null
     * until setUI has run once.
     */
    public Prefernce prefernce;
    private Toolbar toolbar;
    private DayNightSwitch dayNightSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_interface);
         setUI();
    }
    public void setUI(){
        toolbar = findViewById(R.id.tool_bar1);
        dayNightSwitch = findViewById(R.id.switch_mode);
        TextView wellcome=findViewById(R.id.textView);
        wellcome.setGravity(Gravity.AXIS_PULL_AFTER);
        setSupportActionBar(toolbar);
        dayNightSwitch.setVisibility(View.INVISIBLE);
        prefernce=Prefernce.getInstance(this);
        LinearLayout linearLayout=findViewById(R.id.main_layout2);
        Button b1=findViewById(R.id.first_part);
        Button b2=findViewById(R.id.second_part);
        Button b3=findViewById(R.id.third_part);
        // The stroke width of 10 is in pixels. The layout background must be a GradientDrawable,
        // or the cast in setBackground throws ClassCastException.
        setBackground(linearLayout.getBackground(),10);
        viewColor(b1.getBackground());
        viewColor(b2.getBackground());
        viewColor(b3.getBackground());
        Animation a1= AnimationUtils.loadAnimation(this,R.anim.butt1);
        Animation a2= AnimationUtils.loadAnimation(this,R.anim.butt2);
        Animation a3= AnimationUtils.loadAnimation(this,R.anim.butt3);
        b1.startAnimation(a1);
        b2.startAnimation(a2);
        b3.startAnimation(a3);
        toolbar.setBackgroundColor(prefernce.getColor());
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUI();
    }

    /**
     * The clicked view's id picks the part: first_part stores 1, second_part 2 and third_part 3.
     * Any other id leaves the stored part unchanged but still opens Main.
     */
    public void clickMe(View view){
        Intent intent=new Intent(this,Main.class);
        int id=view.getId();
        switch (id){
            case R.id.first_part :prefernce.setPart(1);
            break;
            case R.id.second_part :prefernce.setPart(2);
            break;
            case R.id.third_part :prefernce.setPart(3);
            break;
        }
        startActivity(intent);
    }
    /**
     * Fills a button's GradientDrawable background with the theme colour and rounds it with a
     * 70-pixel corner radius. A background of any other drawable type throws ClassCastException on
     * the cast.
     */
    private void viewColor(Drawable drawable){
        GradientDrawable drawable1=(GradientDrawable)drawable;
        drawable1.setColor(prefernce.getColor());
        drawable1.setCornerRadius(70);
    }
    private void setBackground(Drawable drawable,int width){
        GradientDrawable backgroundDrawable = (GradientDrawable) drawable;
        backgroundDrawable.setStroke( width, prefernce.getColor() );
    }

    @Override
    public void onBackPressed() {
        // Back shows the exit dialog, built with the theme colour, instead of closing the
        // activity, since the default handler is never called.
        new ExitDialog(this,prefernce.getColor()).show();
    }
}
