/*
 * Starts the home activity through the package manager's MAIN/LAUNCHER entry and checks that its
 * toolbar and part buttons carry the saved theme colour, and that a part tap stores the part and
 * moves on to Main. It then builds helper views on that activity and checks what each one's
 * constructor leaves behind. Host.reset comes first, so the singletons are created fresh.
 */
package com.melvetor.novelfifty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen and the small helpers that the screens use.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainInterfaceActivity home;
    private int color;

    @Before
    public void start() throws Exception {
        Host.reset();
        // Started as the launcher starts it: the package manager's entry for MAIN/LAUNCHER.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only an entry whose class is MainInterfaceActivity sets the component. If the manifest
        // lists none, getComponent() returns null and setup throws rather than starting another
        // screen.
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0))
            if (entry.activityInfo.name.equals(MainInterfaceActivity.class.getName()))
                launcher.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
        home = (MainInterfaceActivity) Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Every colour assertion compares against this value, read from the Prefernce singleton
        // that reset forced to be recreated.
        color = Prefernce.getInstance(home).getColor();
    }

    @Test
    public void partButtonsInTheThemeColourSaveThePartAndOpenMain() {
        Toolbar toolbar = home.findViewById(R.id.tool_bar1);
        // These casts require a ColorDrawable behind the toolbar and a GradientDrawable behind
        // each part button; another background type throws here.
        assertEquals(color, ((ColorDrawable) toolbar.getBackground()).getColor());
        for (int id : new int[]{R.id.first_part, R.id.second_part, R.id.third_part})
            assertEquals(color, ((GradientDrawable) home.findViewById(id).getBackground()).getColor().getDefaultColor());

        // The second button stores 2 and starts Main, checked through the next activity
        // Robolectric recorded.
        Host.tap(home.findViewById(R.id.second_part));
        assertEquals(2, Prefernce.getInstance(home).getPart());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void helpers() {
        Toolbar toolbar = new Toolbar(home);
        // Constructing ChangeThemeStyle is enough to colour the toolbar. For AppThemeRed the
        // expected colour is the resource colorPrimary.
        new ChangeThemeStyle(home, R.style.AppThemeRed, toolbar);
        assertEquals(home.getResources().getColor(R.color.colorPrimary), ((ColorDrawable) toolbar.getBackground()).getColor());

        ImageButton button = new ImageButton(home);
        new ChangeImageColor(home, button, R.drawable.ic_favorite);
        // Construction alone sets the button's image; this only checks its type, not its tint.
        assertTrue(button.getDrawable() instanceof VectorDrawableCompat);

        // The number pairs select the message: 1 and 1 give WAIT, 1 and 2 give UPDATED, 2 and 3
        // give NOTUPDATED.
        UpdateToast wait = new UpdateToast(home, 1, 1), updated = new UpdateToast(home, 1, 2), none = new UpdateToast(home, 2, 3);
        assertEquals(wait.WAIT, toastText(wait));
        assertEquals(updated.UPDATED, toastText(updated));
        assertEquals(none.NOTUPDATED, toastText(none));

        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        // A lone ACTION_DOWN on a fresh CustomDrawerLayout must not be consumed.
        assertFalse(new CustomDrawerLayout(home).onTouchEvent(down));
    }

    private static String toastText(UpdateToast toast) {
        // The toast's view must contain R.id.toast_text, or this lookup returns null and the cast
        // call fails.
        return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
