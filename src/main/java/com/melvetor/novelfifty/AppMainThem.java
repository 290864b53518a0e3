/*
 * Reads the saved theme style id from the shared preferences file named by Prefernce.NAME and
 * turns it into a Main.COLORS value plus an ARGB color int. The constructor opens the preferences
 * and runs init once, so getColor reflects the stored theme as of construction. The setters only
 * overwrite the in-memory fields and write nothing back to preferences.
 */
package com.melvetor.novelfifty;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class AppMainThem {
    private Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Theme enum matching the stored style; filled in by init together with color.
     */
    private Main.COLORS colors;
    /**
     * Holds only what setStyle stores; init does not set it, so getStyle returns 0 until setStyle
     * is called.
     */
    int style;
    int color;

    public AppMainThem(Context context){
        this.context = context;
        // The application context is used so the preferences handle does not depend on the
        // caller's context.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(Prefernce.NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        init();
    }

    private void init(){
        // When Main.THEME_COLOR has never been saved, getInt returns R.style.AppTheme, which has
        // no case here, so the default branch picks Pink and R.color.pink.
        switch(sharedPreferences.getInt(Main.THEME_COLOR, R.style.AppTheme)){
            case R.style.AppThemeRed:
                colors = Main.COLORS.Red;
                // Some styles map to framework Color constants, others to color resources resolved
                // through the context.
                color = Color.RED;
                break;
            case R.style.AppThemeGreen:
                colors = Main.COLORS.Green;
                color = Color.GREEN;
                break;
            case R.style.AppThemeGray:
                colors = Main.COLORS.Gray;
                color = context.getResources().getColor(R.color.grey);
                break;
            case R.style.AppThemeBrown:
                colors = Main.COLORS.Brown;
                color = context.getResources().getColor(R.color.brown);
                break;
            case R.style.AppThemeDarkBlue:
                colors = Main.COLORS.Blue;
                color = Color.BLUE;
                break;
            // The dark-red style is paired with the Black enum value but the dark_red color
            // resource, matching the black swatch in ColorDialog.
            case R.style.AppThemeDarkRed:
                colors = Main.COLORS.Black;
                color = context.getResources().getColor(R.color.dark_red);
                break;
            case R.style.AppThemeLightBlue:
                colors = Main.COLORS.LightBlue;
                color = context.getResources().getColor(R.color.blue);
                break;
            case R.style.AppThemeOrange:
                colors = Main.COLORS.Orange;
                color = context.getResources().getColor(R.color.orange);
                break;
            case R.style.AppThemePink:
                colors = Main.COLORS.Pink;
                color = context.getResources().getColor(R.color.pink);
                break;
            case R.style.AppThemePurple:
                colors = Main.COLORS.Purple;
                color = context.getResources().getColor(R.color.purple);
                break;
            case R.style.AppThemeYellow:
                colors = Main.COLORS.Yellow;
                color = Color.YELLOW;
                break;
            case R.style.AppThemefairozi:
                colors = Main.COLORS.Fairozi;
                color = context.getResources().getColor(R.color.blueGreen);
                break;
            default:
                colors = Main.COLORS.Pink;
                color = context.getResources().getColor(R.color.pink);
                break;
        }
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        // Changes the cached value only; a new AppMainThem still reads the color from the stored
        // style.
        this.color = color;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
