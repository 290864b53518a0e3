/*
 * Wraps one private SharedPreferences file named by NAME as a process-wide singleton, with typed
 * int getters and setters, one key per setting. Every setter writes with commit, which blocks
 * until the value is on disk. Every getter reads straight from the file, so values set elsewhere
 * are seen at once, and the matching private fields only mirror the last read. getColor turns a
 * stored theme style resource id into the colour int that screens use for toolbars, buttons, icon
 * tints and backgrounds.
 */
package com.melvetor.novelfifty;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class Prefernce {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static Prefernce instance;
    Context context;
    public static String NAME = "VALUES";
    public static String MOODE = "MOODE";
    public static String WHAT_MODE = "WHAT_MODE";
    public static String PART = "PART";
    public static String BANNER_STATUS = "BANNER_STATUS";
    public static String INTER_ADD_STATUS = "INTER_ADD_STATUS";
    public static String PROGRESS = "PROGRESS";
    public static String THEME_COLOR = "BACK_COLOR";
    public static String TEXT_COLOR = "TEXT_COLOR";
    public static String TEXT_COLOR_DARK = "text_color_dark";
    public static String FIRST_TIME = "FIRST_TIME";
    public static String INTER_ADD_TIME = "INTER_ADD_TIME";


    private SharedPreferences sharedPreferences;
    private int isDark,Progress;
    private int theme;
    private int textColor;
    private int darkTextColor;

    private Prefernce(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling at once cannot build two instances. The application
     * context is kept rather than the caller's, so the singleton does not hold on to an activity.
     */
    public static synchronized Prefernce getInstance(Context context) {
        if (instance == null) {
            instance = new Prefernce(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Reads the style id saved under the key Main.THEME_COLOR, defaulting to R.style.AppTheme, and
     * picks its colour. Most styles map to a colour resource, AppThemeDarkBlue and AppThemeRed map
     * to Color.BLUE and Color.RED, and AppTheme, AppThemePink and any unknown id all give pink.
     * Example: a stored AppThemeGreen returns the green resource colour.
     */
    public int getColor() {
        int color;
        int temp = sharedPreferences.getInt(Main.THEME_COLOR, R.style.AppTheme);
        switch (temp) {
            case R.style.AppTheme:
                color = context.getResources().getColor(R.color.pink);
                break;
            case R.style.AppThemeDarkRed:
                color = context.getResources().getColor(R.color.dark_red);
                break;
            case R.style.AppThemeBrown:
                color = context.getResources().getColor(R.color.brown);
                break;
            case R.style.AppThemeDarkBlue:
                color = Color.BLUE;
                break;
            case R.style.AppThemeGray:
                color = context.getResources().getColor(R.color.grey);
                break;
            case R.style.AppThemeGreen:
                color = context.getResources().getColor(R.color.green);
                break;
            case R.style.AppThemeLightBlue:
                color = context.getResources().getColor(R.color.blue);
                break;
            case R.style.AppThemeOrange:
                color = context.getResources().getColor(R.color.orange);
                break;
            case R.style.AppThemePink:
                color = context.getResources().getColor(R.color.pink);
                break;
            case R.style.AppThemePurple:
                color = context.getResources().getColor(R.color.purple);
                break;
            case R.style.AppThemeRed:
                color = Color.RED;
                break;
            case R.style.AppThemeYellow:
                color = context.getResources().getColor(R.color.yellow);
                break;
            case R.style.AppThemefairozi:
                color = context.getResources().getColor(R.color.blueGreen);
                break;
            default:
                color = context.getResources().getColor(R.color.pink);
                break;

        }
        return color;
    }

    /**
     * Returns the style id stored under THEME_COLOR, or R.style.AppThemePink when nothing is
     * stored.
     */
    public int getTheme() {
        theme = sharedPreferences.getInt(THEME_COLOR, R.style.AppThemePink);
        return theme;
    }

    public void setTheme(int theme) {
        sharedPreferences.edit().putInt(THEME_COLOR, theme).commit();
    }

    public int getTextColor() {
        textColor = sharedPreferences.getInt(TEXT_COLOR, Color.BLACK);
        return textColor;
    }

    public void setTextColor(int textColor) {
        sharedPreferences.edit().putInt(TEXT_COLOR, textColor).commit();
    }

    public int getDarkTextColor() {
        darkTextColor = sharedPreferences.getInt(TEXT_COLOR_DARK, Color.WHITE);
        return darkTextColor;
    }

    public void setDarkTextColor(int darkTextColor) {
        sharedPreferences.edit().putInt(TEXT_COLOR_DARK, darkTextColor).commit();
    }

   /**
    * The mode flag is stored as an int under MOODE and reads as 0 until it is set.
    */
   public int isDark() {
        isDark = sharedPreferences.getInt(MOODE, 0);
        return isDark;
    }

    public void setDark(int isDark) {
        sharedPreferences.edit().putInt(MOODE, isDark).commit();
    }

    /**
     * Defaults to 18 when no progress value has been saved.
     */
    public int getProgress() {
        Progress= sharedPreferences.getInt(PROGRESS, 18);
        return Progress;
    }

    public void setProgress(int Progress) {
        sharedPreferences.edit().putInt(PROGRESS, Progress).commit();
    }
    /**
     * Holds the part chosen on the start screen, 1 to 3 there; defaults to 1.
     */
    public int getPart() {
        Progress= sharedPreferences.getInt(PART, 1);
        return Progress;
    }

    public void setPart(int Progress) {
        sharedPreferences.edit().putInt(PART, Progress).commit();
    }

    /**
     * Returns 1 until setFirstTime stores another value.
     */
    public int isFirstTime() {
        return  sharedPreferences.getInt(FIRST_TIME, 1);
    }

    public void setFirstTime(int i){
        sharedPreferences.edit().putInt(FIRST_TIME,i).commit();
    }

    /**
     * Stored in minutes and returned in milliseconds: the default 10 gives 10 * 1000 * 60 =
     * 600000. The product is an int, so stored values above 35791 minutes overflow.
     */
    public int getInterAddTime(){
        return  sharedPreferences.getInt(INTER_ADD_TIME,10)*1000*60;
    }

    public void setInterAddTime(int i){
        sharedPreferences.edit().putInt(INTER_ADD_TIME,i).commit();
    }

    /**
     * The banner and interstitial status flags both default to 1 when unset.
     */
    public int getBannerStatus() {
        return  sharedPreferences.getInt(BANNER_STATUS,1);
    }

    public void setBannerStatus(int status) {
        sharedPreferences.edit().putInt(BANNER_STATUS,status).commit();
    }

    public int getInterStatus() { return  sharedPreferences.getInt(INTER_ADD_STATUS,1); }

    public void setInterStatus(int status) { sharedPreferences.edit().putInt(INTER_ADD_STATUS,status).commit(); }

}
