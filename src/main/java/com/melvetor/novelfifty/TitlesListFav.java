/*
 * Shows the favourite titles from StoryDataBase in a RecyclerView and keeps that list in step with
 * changes made elsewhere. onViewCreated calls run() through initializeAdapter, which reloads
 * arrayList with getFavTitles and builds a fresh RecyclerViewAdapter in mode 1 over it.
 * updateFavList and removeItem then change arrayList in place, notify the adapter of the exact row
 * and hand it the list again through updateArrayList. onActivityCreated must come after
 * onViewCreated, since it sets the listener on the adapter built there, and it expects the host
 * activity to be Main.
 */
package com.melvetor.novelfifty;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public class TitlesListFav extends Fragment implements Runnable {

    private RecyclerView recyclerView;
    private StoryDataBase dataBase;
    private ArrayList<Modular> arrayList;
    private RecyclerViewAdapter recyclerViewAdapter;
    private FragmentActionListener fragmentActionListener;
    View view;
    Context context = getContext();
    private SwipeRefreshLayout swipeLayout;

    public TitlesListFav() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_titles_list, container, false);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        dataBase = StoryDataBase.getInstance(context);

        initializeAdapter();
        initSwipeLayout();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {


        super.onActivityCreated(savedInstanceState);
        fragmentActionListener = (Main) getActivity();
        // Requires the adapter built in onViewCreated; the cast throws ClassCastException if the
        // host activity is not Main.
        recyclerViewAdapter.setFragmentActionListener((Main) getActivity());

    }

    /**
     * Only stores the listener; the current adapter gets it the next time run() builds one.
     */
    public void setUI(FragmentActionListener fragmentActionListener){
        this.fragmentActionListener = fragmentActionListener;
    }

    //******** to handle when to update ************************
    public void updateFavList(String text, int flag, int id) {
        // flag 1 means the title was added; any other value removes every row whose title equals
        // text.
        if (flag == 1) {
            //********** i addded to favs *************
            if (id != 0) {
                //************** have id **************
                int c = 0;
                while (c < arrayList.size()) {
                    // The title for id is looked up again on each pass; the new row goes right
                    // after the first row with that title, and if no row matches nothing is
                    // inserted.
                    if (dataBase.getTitleById(id).equals(arrayList.get(c).getTitle())) {
                        //*********** match ****************
                        Modular tempModdule = new Modular();
                        tempModdule.setTitle(text);
                        tempModdule.setImage(R.drawable.ic_favorite);
                        arrayList.add(c + 1, tempModdule);
                        recyclerViewAdapter.notifyItemInserted(c + 1);
                        recyclerViewAdapter.updateArrayList(arrayList);
                        break;
                    }
                    c++;
                }
            } else {
                //**************** dont have id **********
                if (dataBase == null)
                    dataBase = StoryDataBase.getInstance(getContext());
                Boolean firstIsFavorite = dataBase.is_favorite(1);
                // If is_favorite(1) is true the new row goes at index 1, otherwise at index 0; for
                // example a false result places it first in the list.
                int item_position = (firstIsFavorite) ? 1 : 0;
                Modular tempModdule = new Modular();
                tempModdule.setTitle(text);
                tempModdule.setImage(R.drawable.ic_favorite);
                arrayList.add(item_position, tempModdule);
                recyclerViewAdapter.notifyItemInserted(item_position);
                recyclerViewAdapter.updateArrayList(arrayList);
            }
        } else {
            //********* i removed from fav *********
            int c = 0;
            while (c < arrayList.size()) {
                // After a removal c steps back, so the element that shifted into index c is checked.
                if (text.equals(arrayList.get(c).getTitle())) {
                    arrayList.remove(c);
                    recyclerViewAdapter.notifyItemRemoved(c);
                    recyclerViewAdapter.updateArrayList(arrayList);
                    c--;
                }
                c++;
            }
        }
    }

    public void upadteAllList() {
        // Redraws every row from the current arrayList without reloading the database.
        recyclerViewAdapter.notifyDataSetChanged();
    }

    public void removeItem(int index, int position) {

        // index must lie within arrayList, or ArrayList.remove throws IndexOutOfBoundsException;
        // the same index is passed to the adapter so the matching row is animated out.
        arrayList.remove(index);
        recyclerViewAdapter.notifyItemRemoved(index);
        recyclerViewAdapter.updateArrayList(arrayList);
    }

    public void initializeAdapter() {
        // Calls run() directly on the calling thread; no new thread is started.
        run();
    }

    @Override
    public void run() {
        context = getContext();

        CardView cardview = view.findViewById(R.id.updbutt_layout);
        cardview.setVisibility(View.GONE);


        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        dataBase = StoryDataBase.getInstance(context);
        // The old list is emptied before the field is pointed at the new one from getFavTitles.
        if (arrayList != null) arrayList.clear();       // memory
        arrayList = dataBase.getFavTitles();


        recyclerViewAdapter = new RecyclerViewAdapter(context, arrayList, 1);
        // On the first call fragmentActionListener may still be null, since onActivityCreated
        // assigns it after onViewCreated; onActivityCreated then sets the listener on this adapter
        // itself.
        recyclerViewAdapter.setFragmentActionListener(fragmentActionListener);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    private void initSwipeLayout() {
    }

}
