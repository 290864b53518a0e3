/*
 * Each test starts from reset singletons. It checks its result either through Prefernce or through
 * the next activity that Robolectric recorded as started. The two link tests first shape the
 * package manager, because which URI Settings.doAction starts depends on what is installed or can
 * resolve it.
 */
package com.melvetor.novelfifty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The saved theme's colour, the home screen's exit dialog, and the store and Facebook links.
 */
@RunWith(RobolectricTestRunner.class)
public class SlipsTest {

    @Before
    public void reset() throws Exception {
        Host.reset();
    }

    @Test
    public void appMainThemGivesTheColourOfTheThemeSavedThroughPrefernce() {
        Prefernce.getInstance(RuntimeEnvironment.getApplication()).setTheme(R.style.AppThemeGreen);
        // Saving AppThemeGreen through Prefernce is enough for AppMainThem to give Color.GREEN, so
        // it derives the colour from the same saved style.
        assertEquals(Color.GREEN, new AppMainThem(RuntimeEnvironment.getApplication()).getColor());
    }

    @Test
    public void blackThemeConfirmedGivesItsDarkRedAccent() {
        Main main = Robolectric.setupActivity(Main.class);
        Host.idle();
        Host.openSideBarAndTouch(main, 1);
        ColorDialog dialog = (ColorDialog) ShadowDialog.getLatestDialog();
        Host.tap(dialog.findViewById(R.id.black_theme));
        Host.tap(dialog.findViewById(R.id.color_button));
        // Confirming the black theme saves the dark_red resource colour as the theme colour, not
        // black.
        assertEquals(main.getResources().getColor(R.color.dark_red), Prefernce.getInstance(main).getColor());
    }

    @Test
    public void backOnTheHomeScreenAsksAndNoFinishesIt() {
        MainInterfaceActivity home = Robolectric.setupActivity(MainInterfaceActivity.class);
        home.onBackPressed();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Host.tap(dialog.findViewById(R.id.no));
        assertTrue(home.isFinishing());
    }

    @Test
    public void storeFallbackOpensThePlayStorePageInABrowser() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.browser", "org.browser.Browser");
        // A browser activity that handles https VIEW intents is registered, so only the https form
        // of the store link can resolve.
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
        Main main = Robolectric.setupActivity(Main.class);
        // With checkActivities on, starting an intent that nothing resolves throws. doAction(3)
        // must therefore end on the https page, which the registered browser handles.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        new Settings(main).doAction(3);
        assertEquals("https://play.google.com/store/apps/details?id=com.melvetor.novelfifty",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void facebookItemUsesTheAppLinkOnlyWithTheFacebookApp() {
        Main main = Robolectric.setupActivity(Main.class);
        String page = main.getString(R.string.fb_url);
        // Without the Facebook package installed, item 6 opens the plain page URL from fb_url.
        new Settings(main).doAction(6);
        assertEquals(page, shadowOf(main).getNextStartedActivity().getDataString());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionCode = 3002850;
        shadowOf(main.getPackageManager()).installPackage(facebook);
        new Settings(main).doAction(6);
        assertEquals("fb://facewebmodal/f?href=" + page, shadowOf(main).getNextStartedActivity().getDataString());
    }
}
