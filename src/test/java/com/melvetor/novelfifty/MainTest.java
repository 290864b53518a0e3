/*
 * Builds Main through a kept controller after resetting the singletons, then drains the main
 * looper so that posted start-up work has run. Gestures go through Host, which dispatches real
 * touch events and draws frames so that the drawer slides. Theme tests compare controller.get()
 * with the first activity to show that Main was recreated. They read colorPrimary from the new
 * activity's theme to prove that the saved choice took effect.
 */
package com.melvetor.novelfifty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;

import com.github.mzule.fantasyslide.FantasyDrawerLayout;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Main's drawer, side bar, themes and ads, driven as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private ActivityController<Main> controller;
    private Main main;
    private FantasyDrawerLayout drawer;

    @Before
    public void start() throws Exception {
        Host.reset();
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
        Host.idle();
        drawer = main.findViewById(R.id.drawerLayout);
    }

    @Test
    public void rightFlingOpensTheDrawerAndLeftSwipeClosesIt() {
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // A drag from near the left edge, 290 px right and 10 px down over 60 ms, opens the
        // drawer. A 60 px drag left then closes it.
        Host.swipe(main, 10, 200, 300, 210);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        Host.swipe(main, 200, 200, 140, 200);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void sideBarColoursItemPicksAThemeThatConfirmSaves() {
        // Dark mode is switched on first, so confirming a colour theme can be shown to reset it to
        // 0.
        Prefernce.getInstance(main).setDark(1);
        Host.openSideBarAndTouch(main, 1);
        ColorDialog dialog = (ColorDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View confirm = dialog.findViewById(R.id.color_button);
        // The confirm button stays invisible until a swatch is picked; picking one shows it in
        // that theme's colour.
        assertEquals(View.INVISIBLE, confirm.getVisibility());

        Host.tap(dialog.findViewById(R.id.green_theme));
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals(main.getResources().getColor(R.color.green),
                ((GradientDrawable) confirm.getBackground()).getColor().getDefaultColor());

        // Confirming saves the style, clears dark mode, dismisses the dialog and recreates Main;
        // the recreated activity is the one controller.get() then returns.
        Host.tap(confirm);
        Prefernce prefernce = Prefernce.getInstance(main);
        assertEquals(R.style.AppThemeGreen, prefernce.getTheme());
        assertEquals(0, prefernce.isDark());
        assertFalse(dialog.isShowing());
        assertNotSame(main, controller.get());
        assertEquals(main.getResources().getColor(R.color.green), primaryColor(controller.get()));
    }

    @Test
    public void sideBarShareItemSharesTheStoreLink() {
        // Side bar items are addressed by child index: 1 opens colours, 2 shares, 5 opens more
        // apps.
        Host.openSideBarAndTouch(main, 2);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=com.melvetor.novelfifty"));
    }

    @Test
    public void sideBarMoreAppsItemOpensTheDeveloperPage() {
        Host.openSideBarAndTouch(main, 5);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(main.getString(R.string.dev_account), page.getDataString());
    }

    @Test
    public void dayNightSwitchSavesDarkModeAndComesBackBlack() {
        // The tap stores dark mode as 1 and recreates Main with the night colour as colorPrimary.
        Host.tap(main.findViewById(R.id.switch_mode));
        assertEquals(1, Prefernce.getInstance(main).isDark());
        assertNotSame(main, controller.get());
        assertEquals(main.getResources().getColor(R.color.night), primaryColor(controller.get()));
    }

    @Test
    public void twoChaptersInOneTimerPeriodShowOneInterstitial() throws Exception {
        // The timer's first tick, a second after the start, opens the period.
        Thread.sleep(2500);
        // Runs whatever the sleep let become due on the main looper before any chapter is opened.
        Host.idle();
        // Chapter 0 opens, the reader closes, and chapter 1 opens after 3 s. Both openings fall in
        // one timer period, so only one interstitial is counted.
        Host.tap(Host.row(Host.list(main.fragmentMain), 0));
        main.onBackPressed();
        Host.idleFor(3000);
        Host.tap(Host.row(Host.list(main.fragmentMain), 1));
        // Host.reset zeroes this counter, so it holds only this test's interstitials.
        assertEquals(1, UnityAds.shown);
    }

    private static int primaryColor(Main main) {
        // The colour is read through the activity's theme, so it reflects the style applied when
        // the activity was recreated. The array is recycled after its one value is taken.
        TypedArray values = main.getTheme().obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary});
        int color = values.getColor(0, 0);
        values.recycle();
        return color;
    }
}
