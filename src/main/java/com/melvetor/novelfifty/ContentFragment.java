package com.melvetor.novelfifty;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

/**
 * Shows one story whose title, content, favorite flag, id and list position arrive in the fragment
 * arguments. The reader can resize text with a seek bar and recolor it with swatches; both are
 * saved through Prefernce, with separate text colors for dark and light mode. The favorite icon
 * writes to StoryDataBase and tells the hosting Main activity to update its list. While resumed
 * the fragment hides the activity's linear_layout and restores it on pause, and on start it plays
 * a circular reveal on its root view.
 */
public class ContentFragment extends Fragment {

    private static final String TAG = "TitlesList";

    private static final String LAYOUT = "layout";
    private String title,content;
    private int color;
    private TextView storyContent,storyTitle;
    private ImageView favorImage, textSize, textColor;
    private ImageButton black,brown,green,red,blue,purple;
    private SeekBar seekBar;
    private Prefernce prefernce;
    private Boolean isFavorite;
    private StoryDataBase storyDataBase;
    Boolean colorBarVisiblity,seekBarVisiblity;
    private LinearLayout seekBarLayout,textColorLayout;
    private DrawableHelper drawableHelper;
    private int itemID;
    private int itemOrder;
    /**
     * Hosting activity, cast in initializeUI; a host that is not Main throws ClassCastException.
     */
    Main main;
    Context context;
    View view;
    private View background;
    private CardView cardView;
    private ChangeImageColor changeImageColor;
    private LinearLayout linearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_story_content, container, false);
        // Must be set before initializeUI, which uses it for the Prefernce and StoryDataBase
        // singletons.
        context = getActivity();
        initializeUI();
        // Kept for the circular reveal started in onStart.
        background = view;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onChangeTextSize();
        onChangeTextColor();
    }

    @Override
    public void onStart() {
        super.onStart();
        // createCircularReveal exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CircularAnimation animation = new CircularAnimation();
            try {
                // Any exception from the reveal is caught and logged as a null background.
                animation.startReveal(background);
            }catch (Exception e){
                Log.d(TAG, "background is null ");
            }
        }
    }

    private void onChangeTextColor() {
        textColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flags start false in initializeUI, so the first tap opens the color bar and the
                // next closes it.
                if(!colorBarVisiblity){
                    textColorLayout.setVisibility(View.VISIBLE);
                    colorBarVisiblity = true;
                }
                else{
                    textColorLayout.setVisibility(View.GONE);
                    colorBarVisiblity = false;
                }
            }
        });
    }

    private void onChangeTextSize() {
        textSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!seekBarVisiblity){
                    seekBarLayout.setVisibility(View.VISIBLE);
                    seekBarVisiblity = true;
                }
                else{
                    seekBarLayout.setVisibility(View.GONE);
                    seekBarVisiblity = false;
                }
                // The seek bar only reacts once the size icon has been tapped; each tap installs a
                // fresh listener replacing the previous one.
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Progress 0-20 snaps to four sizes and 21-40 is used directly: 3 gives
                        // 12, 7 gives 14, 10 gives 16, 17 gives 18, 25 stays 25.
                        if(i < 21){
                            i = setProgress(i);
                        }
                        storyContent.setTextSize(i);
                        // The mapped size is saved, not the raw progress, and setSharedPreferences
                        // later moves the bar to that saved size.
                        prefernce.setProgress(i);
                    }
                    private int setProgress(int i){
                        if(i >= 15 && i < 21){
                            i = 18;
                        }else if(i >= 9 && i < 15){
                            i = 16;
                        }else if(i >=5  && i < 9){
                            i = 14;
                        }else if(i >= 0 && i< 5){
                            i = 12;
                        }
                        return i;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
        });
    }

    public void setUI(LinearLayout linearLayout){
        this.linearLayout = linearLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ContentFragment");
        // Falls back to the activity's R.id.linear_layout when setUI was never called.
        if(linearLayout == null){
            linearLayout = getActivity().findViewById(R.id.linear_layout);
        }
        // Shows the activity layout again when this fragment leaves the foreground; onResume hides
        // it.
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ContentFragment");
        if(linearLayout == null){
            linearLayout = getActivity().findViewById(R.id.linear_layout);
        }
        linearLayout.setVisibility(View.GONE);
        // Rereads the arguments and preferences on every resume so color or size changes made
        // elsewhere appear.
        setSharedPreferences();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ContentFragment");
    }

    private void setSharedPreferences(){
        // Requires arguments to be set; missing keys fall back to "Title", "Content", not
        // favorite, and 0 for id and position.
        Bundle bundle = getArguments();
        title = bundle.getString(FragmentActionListener.TITLE, "Title");
        content = bundle.getString(FragmentActionListener.CONTENT, "Content");
        isFavorite = bundle.getBoolean(FragmentActionListener.IS_FAVORITE,false);

        itemID = bundle.getInt(FragmentActionListener.ID,0);
        itemOrder = bundle.getInt(FragmentActionListener.NUMBER,0);
        // The saved size drives both the text size and the bar position.
        storyContent.setTextSize(prefernce.getProgress());
        seekBar.setProgress(prefernce.getProgress());

        // A stored isDark of 1 selects dark mode: the dark-mode text color, a white swatch icon
        // and a white title.
        if(prefernce.isDark() == 1){
            storyContent.setTextColor(prefernce.getDarkTextColor());
            purple.setImageResource(R.drawable.white1);
            storyTitle.setTextColor(Color.WHITE);
        }else{
            storyContent.setTextColor(prefernce.getTextColor());
            purple.setImageResource(R.drawable.purple1);
            // setThumbTintList needs API 21; the thumb is tinted only in light mode.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                seekBar.setThumbTintList(ColorStateList.valueOf(prefernce.getColor()));
            }
        }
        applyIconColors(R.drawable.ic_text_color, textColor);
        applyIconColors(R.drawable.ic_text_size, textSize);
        // The favorite icon's shape follows the flag, tinted with the app color.
        if(isFavorite){
            applyIconColors(R.drawable.ic_favorite, favorImage);
        }else{
            applyIconColors(R.drawable.ic_unfavorite, favorImage);
        }
    }

    private void applyIconColors(int icon, ImageView change) {
        // The color field is refreshed on each call so icons track the current preference.
        color = prefernce.getColor();
        DrawableHelper.withContext(context).withColor(color).withDrawable(icon)
                .tint().applyTo(change);
    }


    private void initializeUI() {
        prefernce = Prefernce.getInstance(context);
        storyDataBase = StoryDataBase.getInstance(context);
        main = (Main)context;

        // These views must be found before setSharedPreferences below, which writes to them.
        storyContent = view.findViewById(R.id.story_text);

        storyTitle = view.findViewById(R.id.story_title);

        seekBar = view.findViewById(R.id.seek_bar);

        favorImage = view.findViewById(R.id.favorite);

        textSize = view.findViewById(R.id.text_size);
        textColor = view.findViewById(R.id.text_color);

        black = view.findViewById(R.id.black);
        brown = view.findViewById(R.id.brown);
        green = view.findViewById(R.id.green);
        red = view.findViewById(R.id.red);
        blue = view.findViewById(R.id.dark_blue);
        purple = view.findViewById(R.id.purple);

        // Fills title, content, isFavorite, id and position before they are used on the following
        // lines.
        setSharedPreferences();

        onColorClicked();

        storyTitle.setText(title);

        // Both toggle flags start false, so the size and color bars begin closed.
        colorBarVisiblity = seekBarVisiblity = false;
        seekBarLayout = view.findViewById(R.id.seekbar_layout);
        textColorLayout = view.findViewById(R.id.text_color_layout);

        storyContent.setText(content);

        if(isFavorite){
            favorImage.setImageResource(R.drawable.ic_unfavorite);
        }else{
            favorImage.setImageResource(R.drawable.ic_favorite);
        }

        setPrgressBar();
        onfavorImagePressed();
    }

    private void onfavorImagePressed() {
        favorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The database call is the same in both branches; the local flag and the icon
                // decide which state is shown.
                if (isFavorite) {
                    storyDataBase.setFavorite(itemID);
                    favorImage.setImageResource(R.drawable.ic_unfavorite);
                    applyIconColors(R.drawable.ic_unfavorite, favorImage);
                    isFavorite = false;
                }else{
                    storyDataBase.setFavorite(itemID);
                    favorImage.setImageResource(R.drawable.ic_favorite);
                    applyIconColors(R.drawable.ic_favorite, favorImage);
                    isFavorite = true;
                }
                // Sends the list position and database id to the host activity.
                main.updateList(itemOrder, itemID);
            }
        });
    }
    private void setPrgressBar() {
        // With a max of 40, the largest text size is 40.
        seekBar.setMax(40);
    }
    public void onColorClicked() {
        setOnclickListeners(black, Color.BLACK);
        setOnclickListeners(red, Color.RED);
        setOnclickListeners(green, Color.GREEN);
        setOnclickListeners(blue, Color.BLUE);
        // The purple swatch's color is chosen once here by the current mode: white in dark mode,
        // otherwise rgb(88, 22, 88).
        setOnclickListeners(brown, Color.rgb(73, 42, 22));
        if(prefernce.isDark() == 1){
            setOnclickListeners(purple, Color.WHITE);
        }else{
            setOnclickListeners(purple, Color.rgb(88, 22, 88));
        }
    }

    private void setOnclickListeners(View v, final int color) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The color is stored in the slot for the current mode, so each mode keeps its own
                // text color.
                storyContent.setTextColor(color);
                if(prefernce.isDark() == 1) {
                    prefernce.setDarkTextColor(color);
                }else{
                    prefernce.setTextColor(color);
                }
            }
        });
    }

    /**
     * The inflated root view; null before onCreateView runs.
     */
    public View getBackground(){
        return background;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
