/*
 * Hosts the story browser: a two-tab ViewPager with the full title list and the favorites, a side
 * bar whose items open the color dialog or Settings actions, and a ContentFragment stacked over
 * the pager when a fragment reports a pressed title through onTitlePressed. Theme color and dark
 * mode live in Prefernce; getTheme rereads them, and the day/night switch or color dialog save new
 * values, then recreate the activity. dispatchTouchEvent records each touch and swipe-close state
 * for the side bar listener. delayAd, cleared by a Timer, limits interstitials, and back unwinds
 * drawer, story, then exit dialog.
 */
package com.melvetor.novelfifty;

import android.animation.Animator;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.github.mzule.fantasyslide.FantasyDrawerLayout;
import com.github.mzule.fantasyslide.SideBar;
import com.github.mzule.fantasyslide.SimpleFantasyListener;
import com.google.android.material.tabs.TabLayout;
import com.mahfa.dnswitch.DayNightSwitch;
import com.mahfa.dnswitch.DayNightSwitchListener;
import com.onesignal.OneSignal;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.util.Timer;
import java.util.TimerTask;

public class Main extends AppCompatActivity implements FragmentActionListener {
    private static final String TAG = "Main";
    public static String THEME_COLOR = "BACK_COLOR", VALUES = "MY_VALUES";
    /**
     * Set by an ACTION_UP that closed the drawer with a leftward swipe and cleared on the next
     * ACTION_UP. While it is set, the side bar listeners do not reopen the drawer.
     */
    private Boolean swipeGesture;
    /**
     * X of the latest ACTION_DOWN, the start of the swipe measured in dispatchTouchEvent.
     */
    private int touchStart;
    public int moode;
    private DayNightSwitch aSwitch;
    /**
     * x and y hold the coordinates of the most recent touch event of any kind, used by the side
     * bar hit test. counter starts at 1 and rises by one per story opened.
     */
    private int x, y, adCounts, counter;
    /**
     * When delayAd is true, an interstitial was attempted in the current timer period and delay()
     * will not try again.
     */
    private boolean pause, delayAd;
    private GestureDetectorCompat gestureDetectorCompat;
    public int count_ad;
    private ColorDialog colorDialog;

    Toolbar toolbar;
    FantasyDrawerLayout fantasyDrawerLayout;

    Boolean restarted;
    public enum COLORS {Red, Pink, Green, Blue, LightBlue, Fairozi, Yellow, Orange, Black, Gray, Brown, Purple}

    LinearLayout linearLayout;
    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    TitlesList fragmentMain = new TitlesList();
    TitlesListFav fragmentFav = new TitlesListFav();
    private ContentFragment contentFragment;
    private static final int period = 400000;
    private Timer timer;

    private Prefernce prefernce;
    /**
     * getTheme applies this style whenever dark mode is stored as 1, in place of the chosen color
     * theme.
     */
    private int style = R.style.AppThemeBlack;
    private int newTheme;
    private StartAppAd startAppAd;
    private Button button;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState stops the framework from restoring old
        // fragments, so the ones built in setUpPagerAdapter are the only ones.
        super.onCreate(null);

        setContentView(R.layout.activity_main);


        // setUI must come first: it creates the Timer that startTimer schedules on and finds the
        // views that setToolBar and setUpPagerAdapter configure.
        setUI();

        setToolBar();
        setUpPagerAdapter();
        startTimer();


    }




    private void startTimer() {

        // Periodically re-allow showing an interstitial ad
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                // The TimerTask runs on the Timer's own thread, so the flag is reset on the UI
                // thread where delay() reads it. The first reset comes after 1000 ms, then one
                // every 400000 ms.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        delayAd = false;
                    }
                });
            }
        }, 1000, period);
    }

    /**
     * Allows one show attempt per timer period: the first story opened after a reset tries an ad,
     * and later ones skip until the next tick. delayAd is set even when no ad was ready.
     */
    private void delay() {
        if (!delayAd) {

            DisplayInterstitialAd();
            delayAd = true;
        }
    }
    boolean isTestMode = false;
    public void DisplayInterstitialAd()
    {
        // Shows only when the placement reports ready; otherwise the call does nothing.
        if(UnityAds.isReady(getResources().getString(R.string.unity_inter)))
            UnityAds.show(this,getResources().getString(R.string.unity_inter));
    }


    private void setUI() {
        startAppAd = new StartAppAd(this);
        UnityAds.initialize(getApplicationContext(), getResources().getString(R.string.unity_game_id), isTestMode);

        timer = new Timer();
        adCounts = 3;
        counter = 1;
        pause = false;


        prefernce = Prefernce.getInstance(this);

        fantasyDrawerLayout = findViewById(R.id.drawerLayout);
        gestureDetectorCompat = new GestureDetectorCompat(this, new MyGestureDetector(fantasyDrawerLayout));

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        linearLayout = findViewById(R.id.linear_layout);

        toolbar = findViewById(R.id.tool_bar1);
        swipeGesture = false;


        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    private void setToolBar() {

        setSupportActionBar(toolbar);

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, fantasyDrawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);

        fantasyDrawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        actionBarDrawerToggle.syncState();
    }

    private void getthemeColor() {
        // getTheme can run before setUI has assigned prefernce, so it is looked up here on demand.
        if (prefernce == null)
            prefernce = Prefernce.getInstance(this);
        newTheme = prefernce.getTheme();
        moode = prefernce.isDark();

    }

    private void setUpPagerAdapter() {
        // setSideBar runs first because it creates colorDialog, which colorButt uses.
        setSideBar();

        fragmentManager = getSupportFragmentManager();
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        fragmentMain = new TitlesList();
        fragmentFav = new TitlesListFav();

        fragmentMain.setUI(this);
        fragmentMain.setMyContext(this);
        fragmentFav.setUI(this);

        // Page order fixes tab positions: 0 is the full list and 1 the favorites, as updateList
        // and the icon calls below assume.
        viewPagerAdapter.AddLists(fragmentMain, "محتويات الرواية");
        viewPagerAdapter.AddLists(fragmentFav, "المفضلة");
        viewPager.setAdapter(viewPagerAdapter);


        tabLayout.setupWithViewPager(viewPager);
        // Tabs exist only after setupWithViewPager, so the icons are set afterwards.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_text_size);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_favorite);

        fantasyDrawerLayout = findViewById(R.id.drawerLayout);

        fantasyDrawerLayout.closeDrawer(Gravity.START);

        aSwitch = findViewById(R.id.switch_mode);

        // With dark mode stored, the switch is toggled to night and both tab icons are tinted
        // white. Otherwise they take the stored theme color.
        if (prefernce.isDark() == 1) {
            aSwitch.setDuration(200);
            aSwitch.toggle();

            tabLayout.getTabAt(0).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(1).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        } else {
            tabLayout.getTabAt(0).getIcon().setColorFilter(prefernce.getColor(), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(1).getIcon().setColorFilter(prefernce.getColor(), PorterDuff.Mode.SRC_IN);

        }
        // The listener is attached after the initial toggle, so restoring the stored state does
        // not go through onSwitch and trigger a recreate.
        onModeChange();

    }

    public void addNewPart() {
        viewPagerAdapter.notifyDataSetChanged();
    }

    public void onModeChange() {
        aSwitch.setListener(new DayNightSwitchListener() {
            @Override
            public void onSwitch(boolean isNight) {
                // Saves 1 for night and 0 for day; recreate then rebuilds the activity, whose
                // getTheme picks the matching style.
                if (isNight) {
                    prefernce.setDark(1);
                    Log.d(TAG, "value dark: " + prefernce.isDark());

                } else {
                    prefernce.setDark(0);
                    Log.d(TAG, "value: light" + prefernce.isDark());
                }
                getTheme();
                recreate();
            }
        });

    }

    @Override
    public Resources.Theme getTheme() {
        getthemeColor();
        Resources.Theme theme = super.getTheme();
        if (moode == 1)
            theme.applyStyle(style, true);
        else
            theme.applyStyle(newTheme, true);

        return theme;
    }


    public void updateList(int id, int n) {

        // The selected tab decides the target: on tab 0 the full list refreshes item id, and on
        // tab 1 the item is removed from favorites with n.
        if (tabLayout.getSelectedTabPosition() == 0)
            fragmentMain.update(id);
        else
            fragmentFav.removeItem(id, n);

    }

    public void updateFav(String title, int id, int n) {
        fragmentFav.updateFavList(title, id, n);
    }

    public void updateMain(int id, int n) {
        fragmentMain.updateItem(id, n);

    }

    public void onItemSelected(View view) {
        Log.d(TAG, "onItemSelected: " + view);
        if (view.getId() == R.id.theme) {
            Log.d(TAG, "onItemSelected:theme ");
        }
    }

    private void setSideBar() {
        colorDialog = new ColorDialog(this);
        SideBar sideBar = findViewById(R.id.leftSideBar);
        sideBar.setFantasyListener(new SimpleFantasyListener() {
            @Override
            public boolean onHover(View view, int i) {
                // If the drawer is open and no swipe just closed it, it is opened again, so
                // hovering keeps it out.
                if (fantasyDrawerLayout.isDrawerOpen(Gravity.START) && swipeGesture == false)
                    fantasyDrawerLayout.openDrawer(Gravity.START);

                if (view != null)
                    Log.d(TAG, "view: hover" + i);
                Log.d(TAG, "onHover: ");
                return false;
            }

            @Override
            public boolean onSelect(View view, int i) {
                // The hit test compares the x and y stored by dispatchTouchEvent with the view's
                // position. With an item at y 300 and height 100, a last touch at y 350 runs
                // doAction and one at y 420 does not.
                Log.d(TAG, "onSelect: ");
                // Act only if the last touch point lies on the selected item
                if (view != null && x < (int) view.getX() + view.getWidth() && y > (int) view.getY() && y < (int) view.getY() + view.getHeight()) {
                    Log.d(TAG, "view select  i: " + i);
                    doAction(i, view);
                }
                if (fantasyDrawerLayout.isDrawerOpen(Gravity.START) && swipeGesture == false)
                    fantasyDrawerLayout.openDrawer(Gravity.START);
                return true;
            }

            private void doAction(int i, View view) {

                Settings settings = new Settings(Main.this);
                // Item 1 opens the color dialog, and items 2 to 6 pass their index to a new
                // Settings. Any other index does nothing.
                switch (i) {
                    case 1:
                        colorDialog.show();
                        break;
                    case 2:
                        settings.doAction(2);
                        break;
                    case 3:
                        settings.doAction(3);

                        break;
                    case 4:
                        settings.doAction(4);

                        break;
                    case 5:
                        settings.doAction(5);
                        break;
                    case 6:
                        settings.doAction(6);
                        break;
                }

            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        pause = false;
        Log.d(TAG, "onResume: Activity");

    }

    @Override
    protected void onPause() {
        super.onPause();
        pause = true;
        Log.d(TAG, "onPause: Activity");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: Activity");
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: Activity");

    }

    @Override
    public void onTitlePressed(Bundle bundle) {
        setContentFragment(bundle);

    }

    /**
     * Adds a story fragment over R.id.frame, rather than replacing it, and puts the step on the
     * back stack. Either popBackStack or the default back press then removes it, and the pager
     * beneath remains.
     */
    private void setContentFragment(Bundle bundle) {


        fragmentTransaction = fragmentManager.beginTransaction();
        contentFragment = new ContentFragment();
        contentFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.frame, contentFragment);
        fragmentTransaction.addToBackStack(null);
        contentFragment.setUI(linearLayout);
        setTitle(bundle.getString(TITLE));
        fragmentTransaction.commit();
        delay();
        counter++;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ACTION_DOWN stores the start X for the swipe check at ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            touchStart = (int) event.getX();


        // A leftward swipe of more than 50px closes the drawer
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (swipeGesture == true)
                swipeGesture = false;
            Log.d(TAG, "dispatchTouchEvent: " + (touchStart - (int) event.getX()));
            // Down at 400 and up at 320 gives 80 > 50, so the drawer closes and swipeGesture stays
            // true. Up at 370 gives 30, and nothing happens.
            if ((touchStart - (int) event.getX()) > 50) {
                fantasyDrawerLayout.closeDrawer(Gravity.START);
                swipeGesture = true;
            }

        }


        gestureDetectorCompat.onTouchEvent(event);
        x = (int) event.getX();
        y = (int) event.getY();
        Log.d(TAG, "x  y  : " + x + "  " + y);

        // Events are always passed on, so child views still handle the touches recorded here.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent: " + event.getAction());
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the Timer thread, so no more resets are posted after the activity is
        // gone.
        timer.cancel();
    }

    /**
     * Acts only when the color dialog reports an image pressed and a color chosen. Otherwise
     * nothing changes and the dialog stays up.
     */
    public void colorButt(View view) {

        if (colorDialog.imageColorPressed() && colorDialog.getColors() != null) {

            switch (colorDialog.getColors()) {
                case Red:
                    prefernce.setTheme(R.style.AppThemeRed);
                    break;
                case Green:
                    prefernce.setTheme(R.style.AppThemeGreen);
                    break;
                case Blue:
                    prefernce.setTheme(R.style.AppThemeDarkBlue);
                    break;
                case Black:
                    prefernce.setTheme(R.style.AppThemeDarkRed);
                    break;
                case Gray:
                    prefernce.setTheme(R.style.AppThemeGray);
                    break;
                case Orange:
                    prefernce.setTheme(R.style.AppThemeOrange);
                    break;
                case Pink:
                    prefernce.setTheme(R.style.AppThemePink);
                    break;
                case Yellow:
                    prefernce.setTheme(R.style.AppThemeYellow);
                    break;
                case LightBlue:
                    prefernce.setTheme(R.style.AppThemeLightBlue);
                    break;
                case Fairozi:
                    prefernce.setTheme(R.style.AppThemefairozi);
                    break;
                case Brown:
                    prefernce.setTheme(R.style.AppThemeBrown);
                    break;
                case Purple:
                    prefernce.setTheme(R.style.AppThemePurple);
                    break;

            }
            colorDialog.dismiss();
            // Dark mode is turned off because, while it is 1, getTheme would apply the black style
            // instead of the chosen color.
            if (prefernce.isDark() == 1) {
                prefernce.setDark(0);
            }
            getTheme();
            recreate();

        }

    }

    /**
     * Closes the story with a circular reveal run backwards, shrinking the radius from the view's
     * larger side to 0 over 2000 ms, then pops the back stack. It needs API 21, which
     * onBackPressed checks.
     */
    public void destroyContentFragment(final View view) {
        int centerX = view.getHeight();
        int centerY = view.getWidth();
        // The list layout is made visible before the animation, so it shows as the story shrinks
        // away.
        linearLayout.setVisibility(View.VISIBLE);
        Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, Math.max(view.getWidth(), view.getHeight()), 0);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                fragmentManager.popBackStack();

                if(counter%adCounts==1)
                    return;

            }

            @Override
            public void onAnimationCancel(Animator animation) {


            }

            @Override
            public void onAnimationRepeat(Animator animation) {


            }
        });
        animator.setDuration(2000);
        animator.start();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = fragmentManager.findFragmentById(R.id.frame);
        // Back order: an open drawer closes first; otherwise a story in the frame closes; with no
        // story, the exit dialog opens.
        if (fantasyDrawerLayout.isDrawerOpen(Gravity.START)) {
            fantasyDrawerLayout.closeDrawer(Gravity.START);
        } else {
            if (fragment != null) {

                if (contentFragment != null) {
                    // Circular reveal needs Lollipop, so older devices fall back to the default
                    // back press, which pops the story.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        destroyContentFragment(contentFragment.getBackground());
                    } else {
                        super.onBackPressed();

                        if(counter%adCounts==1)
                            return;

                    }
                }
            } else {
                new ExitDialog(this,prefernce.getColor()).show();
            }
        }
    }


}
