/*
 * Exercises the reader through Main. Tapping a list row shows the chapter in R.id.frame while the
 * list container is hidden, and back followed by a 3 s idle removes it again. Expected titles and
 * texts come from StoryContents by list position, and position i is database id i + 1. Text size
 * and colours are read back from Prefernce, which keeps separate light and dark colours and keeps
 * them when Main is started again within one test.
 */
package com.melvetor.novelfifty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mzule.fantasyslide.FantasyDrawerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Reading a chapter, its controls, favourites and back, through Main.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Built per test instance; it supplies the expected title and text for each list position.
     */
    private final ArrayList<Story_Headers> chapters = new StoryContents().getContents();
    private Main main;

    @Before
    public void start() throws Exception {
        Host.reset();
        startMain();
    }

    private void startMain() {
        // This does not reset, so a second call within a test keeps the saved preferences and
        // database.
        main = Robolectric.buildActivity(Main.class).setup().get();
        Host.idle();
    }

    private void open(int position) {
        Host.tap(Host.row(Host.list(main.fragmentMain), position));
    }

    private void closeReader() {
        main.onBackPressed();
        // Back alone is not enough; later taps on the list rely on this idle having let the reader
        // close.
        Host.idleFor(3000);
    }

    private TextView text() {
        return main.findViewById(R.id.story_text);
    }

    @Test
    public void tappingAChapterOpensItOverTheList() {
        open(1);
        assertEquals(chapters.get(1).getTitle(), ((TextView) main.findViewById(R.id.story_title)).getText().toString());
        assertEquals(chapters.get(1).getContent(), text().getText().toString());
        assertEquals(chapters.get(1).getTitle(), main.getSupportActionBar().getTitle());
        // The list container is GONE while a chapter is shown.
        assertEquals(View.GONE, main.findViewById(R.id.linear_layout).getVisibility());
    }

    @Test
    public void sizeAndColourAreSetAndSavedForLightAndDarkModeApart() {
        open(0);
        assertEquals(View.GONE, main.findViewById(R.id.seekbar_layout).getVisibility());
        Host.tap(main.findViewById(R.id.text_size));
        assertEquals(View.VISIBLE, main.findViewById(R.id.seekbar_layout).getVisibility());
        ((SeekBar) main.findViewById(R.id.seek_bar)).setProgress(10);
        // Progress 10 falls in the 9 to 14 band that the next test maps to 16.
        assertEquals(16f, text().getTextSize(), 0.01f);
        Host.tap(main.findViewById(R.id.text_color));
        Host.tap(main.findViewById(R.id.red));
        // The colour is saved, so the next chapter opens in red with the same size.
        assertEquals(Color.RED, text().getCurrentTextColor());
        closeReader();
        open(1);
        assertEquals(16f, text().getTextSize(), 0.01f);
        assertEquals(Color.RED, text().getCurrentTextColor());

        Prefernce prefernce = Prefernce.getInstance(main);
        prefernce.setDark(1);
        startMain();
        open(0);
        // In dark mode the saved light colour is not applied; the text starts white.
        assertEquals(Color.WHITE, text().getCurrentTextColor());
        Host.tap(main.findViewById(R.id.text_color));
        // Purple leaves the saved dark colour white, and green sets it. The light colour stays
        // red, so the two are stored apart.
        Host.tap(main.findViewById(R.id.purple));
        assertEquals(Color.WHITE, prefernce.getDarkTextColor());
        Host.tap(main.findViewById(R.id.green));
        assertEquals(Color.GREEN, prefernce.getDarkTextColor());
        assertEquals(Color.RED, prefernce.getTextColor());
    }

    @Test
    public void seekBarSnapsUpToTwentyAndTakesTheSizeAbove() {
        open(0);
        Host.tap(main.findViewById(R.id.text_size));
        SeekBar seekBar = main.findViewById(R.id.seek_bar);
        // Each pair is {progress, expected size}. 0 and 4 give 12, 5 and 8 give 14, 9 and 14 give
        // 16, 15 and 20 give 18, while 21 and 40 pass through unchanged.
        int[][] progressToSize = {{0, 12}, {4, 12}, {5, 14}, {8, 14}, {9, 16}, {14, 16}, {15, 18}, {20, 18}, {21, 21}, {40, 40}};
        for (int[] pair : progressToSize) {
            seekBar.setProgress(pair[0]);
            assertEquals("progress " + pair[0], pair[1], text().getTextSize(), 0.01f);
            // The value saved as progress is the resulting size, not the raw seek bar position.
            assertEquals(pair[1], Prefernce.getInstance(main).getProgress());
        }
    }

    @Test
    public void heartsAddFavouritesInIdOrderAndRemoveThem() {
        RecyclerView all = Host.list(main.fragmentMain), favourites = Host.list(main.fragmentFav);
        // Hearts are tapped in the order 2, 0, 1, yet the favourites list comes out as ids 1, 2,
        // 3.
        for (int position : new int[]{2, 0, 1})
            Host.tap(Host.row(all, position).findViewById(R.id.favorite_image));
        StoryDataBase dataBase = StoryDataBase.getInstance(main);
        assertEquals(3, favourites.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // List position i is id i + 1.
            assertTrue(dataBase.is_favorite(i + 1));
            TextView title = Host.row(favourites, i).findViewById(R.id.external_titles);
            assertEquals(chapters.get(i).getTitle(), title.getText().toString());
        }

        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        Host.idle();
        // On the favourites tab, removing the heart on the first row drops id 1 and leaves two
        // rows.
        Host.tap(Host.row(favourites, 0).findViewById(R.id.favorite_image));
        assertEquals(2, favourites.getAdapter().getItemCount());
        assertFalse(dataBase.is_favorite(1));

        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
        Host.idle();
        open(4);
        // The reader's heart toggles too: position 4 is id 5, added by the first tap and removed
        // by the second.
        Host.tap(main.findViewById(R.id.favorite));
        assertTrue(dataBase.is_favorite(5));
        Host.tap(main.findViewById(R.id.favorite));
        assertFalse(dataBase.is_favorite(5));
    }

    @Test
    public void backClosesTheDrawerThenTheReaderThenAsksToLeave() {
        FantasyDrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        open(0);
        Host.swipe(main, 10, 200, 300, 210);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.onBackPressed();
        // Frames must be drawn for the drawer to finish closing before its state is read.
        Host.render(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // The first back only closed the drawer; the reader fragment is still in the frame.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) != null);

        closeReader();
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.frame));
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_layout).getVisibility());

        main.onBackPressed();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        Host.tap(dialog.findViewById(R.id.yes));
        assertEquals("market://details?id=com.melvetor.novelfifty", shadowOf(main).getNextStartedActivity().getDataString());
        Host.tap(dialog.findViewById(R.id.no));
        assertTrue(main.isFinishing());
    }
}
