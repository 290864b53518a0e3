/*
 * Feeds a RecyclerView with story titles, each row showing a title and a favourite icon tinted
 * with the theme colour from Prefernce. The tab value passed to the constructor decides how clicks
 * behave. Both tabs look up the story id in StoryDataBase by the row's title text, but tab 1 and
 * tab 0 report favourite changes to different Main methods. A card click fills a Bundle with the
 * title, content, favourite flag, id and position and hands it to the FragmentActionListener. For
 * the favourite click the Context must be a Main, since it is cast.
 */
package com.melvetor.novelfifty;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
    private static final String TAG = "RecyclerViewAdapter";
    private  int minus;
    private StoryDataBase data;
    ArrayList<Modular> story;
    /**
     * Must be set with setFragmentActionListener before any card is clicked; a null listener makes
     * the card click throw NullPointerException.
     */
    FragmentActionListener fragmentActionListener;
    /**
     * Holds the card's bound position plus one, written by the card click.
     */
    private  int postioin;
    Context myContext;
    private int tab;
    public RecyclerViewAdapter(Context myContext, ArrayList<Modular>story,int tab) {
        this.myContext = myContext;
        this.story = story;
        data= StoryDataBase.getInstance(myContext);
        this.tab=tab;
    }
    public void setFragmentActionListener(FragmentActionListener fragmentActionListener){
        this.fragmentActionListener=fragmentActionListener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageButton image;
        CardView cardView;

        public MyViewHolder(View itemview) {
            super(itemview);
            name = itemview.findViewById(R.id.external_titles);
            image = itemview.findViewById(R.id.favorite_image);
            cardView = itemview.findViewById(R.id.card_view);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (image!=null) {
                            int id = data.getID(name.getText().toString());
                            // The icon shows the state of the title id before the toggle below.
                            if (data.is_favorite(id)) {
                                image.setImageResource(R.drawable.ic_unfavorite);
                                applyIconColors(R.drawable.ic_unfavorite, image);
                            } else {
                                image.setImageResource(R.drawable.ic_favorite);
                                applyIconColors(R.drawable.ic_favorite, image);
                            }
                            // In tab 1, Main.updateList receives the row's adapter position and
                            // the id, and Main.updateMain receives the id with the unfavourite
                            // icon.
                            if (tab == 1) {
                                Main main = (Main) myContext;
                                main.updateList(getAdapterPosition(), id);
                                main.updateMain(id, R.drawable.ic_unfavorite);
                            }
                            if (tab == 0) {
                                // When the row is becoming a favourite, the loop walks ids
                                // downward for the nearest existing favourite. Example: clicking
                                // id 7 while 3 and 5 are favourites scans 6, then 5, stops there
                                // and calls updateFav(title, 1, 5). With no favourite below 7, j
                                // stays 0. A row that is already a favourite calls
                                // updateFav(title, 0, 0).
                                int j = 0;
                                Main main = (Main) myContext;
                                if (!data.is_favorite(id)) {
                                    for (int i=id-1;i>=0;i--) {
                                        if (data.is_favorite(i)) {
                                            j = i;
                                            break;
                                        }

                                    }
                                    Log.d(TAG, "onClick: j"+j);
                                    main.updateFav(data.getTitleById(id), 1, j);
                                } else {
                                    main.updateFav(data.getTitleById(id), 0, j);
                                }
                            }
                            // Called last, so every is_favorite check above reads the state from
                            // before this click.
                            data.setFavorite(id);
                    }
                }
            });

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    // The tag holds the position stored by onBindViewHolder. It is raised by one
                    // here and lowered again in the tab 0 branch, so tag 2 gives postioin 3 and
                    // reads t.get(2), the full title list at the bound position.
                    postioin=(int)v.getTag();
                    postioin++;
                    int clicked_item_id=data.getID(name.getText().toString());
                    // Tab 0 takes the title from the database's full title list, and other tabs
                    // take it from the row text. Both send getAdapterPosition as NUMBER.
                    if (tab==0){
                        String story=data.getStoryContent(clicked_item_id);
                        ArrayList<Modular> t=data.getTitles();
                        Boolean isfav=data.is_favorite(clicked_item_id);
                        bundle.putString(FragmentActionListener.TITLE,t.get(postioin-1).getTitle());
                        bundle.putBoolean(FragmentActionListener.IS_FAVORITE,isfav);
                        bundle.putString(FragmentActionListener.CONTENT,story);
                        bundle.putInt(FragmentActionListener.ID,clicked_item_id);
                        bundle.putInt(FragmentActionListener.NUMBER,getAdapterPosition());

                    }else{
                        String content=data.getStoryContent(clicked_item_id);
                        Boolean isfav=data.is_favorite(clicked_item_id);
                        bundle.putString(FragmentActionListener.TITLE,name.getText().toString());
                        bundle.putBoolean(FragmentActionListener.IS_FAVORITE,isfav);
                        bundle.putString(FragmentActionListener.CONTENT,content);
                        bundle.putInt(FragmentActionListener.ID,clicked_item_id);
                        bundle.putInt(FragmentActionListener.NUMBER,getAdapterPosition());

                    }
                    fragmentActionListener.onTitlePressed(bundle);
                    Log.d(TAG, "MyViewHolder: id"+clicked_item_id);
                }
            });
        }

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_adapter_titles,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int number=holder.getAdapterPosition()+1;
        Log.d(TAG, "postion: "+number);

        holder.name.setText(data.getTitleById(number));
        // Text and icon come from the story list at this position. The card is tagged with the
        // position so its click handler can find it again.
        holder.name.setText(story.get(position).getTitle());
        holder.image.setImageResource(story.get(position).getImage());
        applyIconColors(story.get(position).getImage(),holder.image);
        holder.cardView.setTag(position);
    }
    /**
     * Only swaps the list reference and calls no notify method, so the caller must notify the
     * adapter for the RecyclerView to redraw.
     */
    public void updateArrayList(ArrayList<Modular> story){
        this.story=story;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Tints the drawable with the current theme colour through DrawableHelper and sets it on the
     * view, so a colour change shows on the next bind or click.
     */
    private void applyIconColors(int id,ImageView imageView) {
        Prefernce prefernce=Prefernce.getInstance(myContext);
        int color=prefernce.getColor();
        DrawableHelper.withContext(myContext).withColor(color).withDrawable(id).tint().applyTo(imageView);
    }
    @Override
    public int getItemCount() {
        // The row count follows the list last given to the constructor or to updateArrayList.
        return story.size();
    }
}
