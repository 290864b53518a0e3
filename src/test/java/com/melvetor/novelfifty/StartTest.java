/*
 * Runs the launcher splash with real waiting. After a 6 s sleep the main looper is drained, and by
 * then the splash must have started Main and be finishing. Main is then built from that recorded
 * intent. Its pager must hold two tabs: a chapter list with every bundled chapter and a favourites
 * list that starts empty.
 */
package com.melvetor.novelfifty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start as the host runs it: the launcher splash, then the chapter list.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainWithTheBundledChaptersAndNoFavourites() throws Exception {
        Host.reset();
        SpalshScreen splash = Robolectric.setupActivity(SpalshScreen.class);
        // The splash's delay is waited out in real time before the looper is drained.
        Thread.sleep(6000);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from the recorded intent passes Main whatever the splash put in it.
        Main main = Robolectric.buildActivity(Main.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView chapters = main.fragmentMain.getView().findViewById(R.id.recycler_view);
        RecyclerView favourites = main.fragmentFav.getView().findViewById(R.id.recycler_view);
        assertEquals(new StoryContents().getContents().size(), chapters.getAdapter().getItemCount());
        assertEquals(0, favourites.getAdapter().getItemCount());
    }
}
