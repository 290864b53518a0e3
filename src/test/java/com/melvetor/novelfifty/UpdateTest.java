/*
 * Drives the update card at the end of the chapter list against Firestore documents written by the
 * test. The "story" collection holds chapters as string fields id, title and content, plus an
 * optional replaced field. The "setting/ads" document holds banstate, interstate and intertimer.
 * After the card is tapped and the looper is idled 5 s, the tests check the card's result text,
 * the ad settings saved in Prefernce, and the chapters in the list and the reader.
 */
package com.melvetor.novelfifty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The update card at the end of tab 0, pulling chapters and ad settings from Firestore.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private Main main;
    private RecyclerView list;
    private View card;

    @Before
    public void start() throws Exception {
        Host.reset();
        main = Robolectric.buildActivity(Main.class).setup().get();
        Host.idle();
        list = Host.list(main.fragmentMain);
        // The card is looked up in the fragment's layout, not in a list row.
        card = main.fragmentMain.getView().findViewById(R.id.updbutt_layout);
    }

    private static Map<String, Object> fields(String... pairs) {
        Map<String, Object> fields = new HashMap<>();
        // Arguments pair up as key then value; an odd count throws on the last key.
        for (int i = 0; i < pairs.length; i += 2)
            fields.put(pairs[i], pairs[i + 1]);
        return fields;
    }

    private String resultText() {
        return ((TextView) card.findViewById(R.id.progress_text_view)).getText().toString();
    }

    @Test
    public void cardAtTheEndOfTheListAddsNewChaptersReplacesOnesAndSavesAdSettings() {
        assertEquals(View.GONE, card.getVisibility());
        // The card shows only at the end of the list. 100000 px overshoots to the bottom, and 100
        // px back up hides it again.
        list.scrollBy(0, 100000);
        Host.idle();
        assertEquals(View.VISIBLE, card.getVisibility());
        list.scrollBy(0, -100);
        Host.idle();
        assertEquals(View.GONE, card.getVisibility());
        list.scrollBy(0, 100000);
        Host.idle();
        assertEquals(View.VISIBLE, card.getVisibility());

        FirebaseFirestore store = FirebaseFirestore.getInstance();
        String replaced = new StoryContents().getContents().get(2).getTitle();
        // Id 7 is not in the local table, so it is added. Its content is wrapped in double quotes
        // and holds a '+' and a literal backslash-n; the reader shows it without these, with a
        // real line break instead.
        store.collection("story").document("b").set(fields("id", "7", "title", "الفصل السادس",
                "content", "\"بداية+ جديدة\\nوسطر ثان\""));
        // With replaced set to 1, this document overwrites the text of the existing chapter with
        // id 3.
        store.collection("story").document("a").set(fields("id", "3", "title", replaced,
                "content", "نص جديد", "replaced", "1"));
        store.collection("setting").document("ads").set(fields("banstate", "0", "interstate", "2", "intertimer", "15"));
        Host.tap(card);
        Host.idleFor(5000);

        assertTrue(resultText().contains("تم اضافة الفصول الجديدة"));
        assertNotNull(ShadowToast.getLatestToast());
        Prefernce prefernce = Prefernce.getInstance(main);
        assertEquals(0, prefernce.getBannerStatus());
        assertEquals(2, prefernce.getInterStatus());
        // intertimer is given in minutes and saved in milliseconds: 15 × 60 × 1000 = 900000.
        assertEquals(15 * 60 * 1000, prefernce.getInterAddTime());

        // Five bundled chapters plus the new one make six, and the new one is the last row.
        assertEquals(6, list.getAdapter().getItemCount());
        Host.tap(Host.row(list, 5));
        TextView text = main.findViewById(R.id.story_text);
        assertEquals("الفصل السادس", main.getSupportActionBar().getTitle());
        assertEquals("بداية جديدة\nوسطر ثان", text.getText().toString());
        main.onBackPressed();
        Host.idleFor(3000);
        Host.tap(Host.row(list, 2));
        // Row 2 is id 3, whose text is now the replacing content.
        assertEquals("نص جديد", ((TextView) main.findViewById(R.id.story_text)).getText().toString());
    }

    @Test
    public void nothingNewSaysSoAndLeavesTheCardUnclickable() {
        list.scrollBy(0, 100000);
        Host.idle();
        Host.tap(card);
        Host.idleFor(5000);
        assertTrue(resultText().contains("لا يوجد فصول جديدة"));
        // With nothing new, the card stops taking clicks and the list keeps its five chapters.
        assertFalse(card.isClickable());
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyLocalTableTakesTheServersChapters() {
        // Every local row is deleted, so the single server chapter with id 1 becomes the whole
        // list.
        StoryDataBase.getInstance(main).getWritableDatabase().delete(TableCulomns.TableCulumns.TABLE_NAME, null, null);
        FirebaseFirestore.getInstance().collection("story").document("a").set(fields("id", "1", "title", "الفصل الأول",
                "content", "نص"));
        Host.tap(card);
        Host.idleFor(5000);
        assertTrue(resultText().contains("تم اضافة الفصول الجديدة"));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
