package com.melvetor.novelfifty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Test helpers: a fresh process state for each test, the main looper, and a finger on the screen.
 */
final class Host {

    private Host() {
    }

    /**
     * Robolectric keeps static fields between tests, so the app's singletons are dropped.
     */
    static void reset() throws Exception {
        clear(StoryDataBase.class, "storyDataBase");
        clear(Prefernce.class, "instance");
        clear(FirebaseFirestore.class, "instance");
        // The ad count is static as well, and tests assert it counting from zero.
        UnityAds.shown = 0;
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The null target works because the fields are static. setAccessible is what reaches
        // private ones.
        field.set(null, null);
    }

    static void idle() {
        // Runs the tasks due now on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Moves the looper clock forward and runs what falls due, such as delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(View view) {
        // performClick skips touch dispatch. idle then runs whatever the click posted.
        view.performClick();
        idle();
    }

    static RecyclerView list(TitlesList fragment) {
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    static RecyclerView list(TitlesListFav fragment) {
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    static View row(RecyclerView list, int position) {
        // Scrolls first because only laid-out rows have a holder. Otherwise the lookup is null and
        // .itemView throws.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A finger put down at one point and lifted at another 60 ms later, through the activity.
     */
    static void swipe(Activity activity, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // One move at the midpoint, 30 ms in, between down and up.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
        render(activity);
    }

    /**
     * Draws a second of frames, as a screen would: Robolectric draws none, and the drawer only
     * slides while it is drawn.
     */
    static void render(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The decor must be laid out, since a zero width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms is about one second.
        for (int frame = 0; frame < 60; frame++) {
            idleFor(16);
            decor.draw(canvas);
        }
    }

    /**
     * A right fling that opens Main's side bar, then a tap on one of its items.
     */
    static void openSideBarAndTouch(Main main, int item) {
        // The same right fling from near the left edge that MainTest uses to open the drawer.
        swipe(main, 10, 200, 300, 210);
        ViewGroup sideBar = main.findViewById(R.id.leftSideBar);
        // item is a child index of the side bar. The tests use 1 for colours, 2 for share, 5 for
        // more apps and 6 for Facebook.
        touch(main, sideBar.getChildAt(item));
    }

    /**
     * A tap in the middle of a view, through the activity.
     */
    static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates, the ones the activity's dispatchTouchEvent
        // receives.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        swipe(activity, x, y, x, y);
    }
}
