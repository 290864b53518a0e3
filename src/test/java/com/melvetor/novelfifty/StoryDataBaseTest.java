/*
 * Gets the database through its singleton after reset, so it is created and seeded from
 * StoryContents afresh. The tests check reads by id and by title, the favourite toggle, and what
 * unknown keys return.
 */
package com.melvetor.novelfifty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StoryDataBaseTest {
    private StoryDataBase dataBase;

    @Before
    public void open() throws Exception {
        Host.reset();
        dataBase = StoryDataBase.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void seedsTheBundledChaptersInOrderAndTogglesAFavourite() {
        ArrayList<Story_Headers> bundled = new StoryContents().getContents();
        ArrayList<Modular> titles = dataBase.getTitles();
        assertEquals(bundled.size(), titles.size());
        for (int i = 0; i < bundled.size(); i++) {
            assertEquals(bundled.get(i).getTitle(), titles.get(i).getTitle());
            // Every seeded row starts with the ic_unfavorite icon.
            assertEquals(R.drawable.ic_unfavorite, titles.get(i).getImage());
            // Ids follow list order from 1, and getStoryContent looks a chapter up by that id.
            assertEquals(i + 1, dataBase.getID(bundled.get(i).getTitle()));
            assertEquals(bundled.get(i).getContent(), dataBase.getStoryContent(i + 1));
        }
        assertTrue(dataBase.getFavTitles().isEmpty());

        // setFavorite toggles. The first call marks id 2, list index 1, and swaps its icon; the
        // second call clears it.
        dataBase.setFavorite(2);
        assertEquals(1, dataBase.getFavTitles().size());
        assertEquals(bundled.get(1).getTitle(), dataBase.getFavTitles().get(0).getTitle());
        assertEquals(R.drawable.ic_favorite, dataBase.getTitles().get(1).getImage());

        dataBase.setFavorite(2);
        assertTrue(dataBase.getFavTitles().isEmpty());
    }

    @Test
    public void lookupsOfAnUnknownIdOrTitle() {
        // An unknown title gives id 0 and an unknown id is not a favourite.
        assertEquals(0, dataBase.getID("no such chapter"));
        assertFalse(dataBase.is_favorite(99));
        // getTitleById(99) returns the TITLE_COLUMN constant rather than a chapter title.
        assertEquals(TableCulomns.TableCulumns.TITLE_COLUMN, dataBase.getTitleById(99));
    }
}
