/*
 * Shows every story title from StoryDataBase in a RecyclerView and lets the reader pull new
 * chapters from Firestore. onViewCreated sets up the database, the update card and then the
 * adapter through run(), and setUI must already have supplied the listener and the Boolean flags
 * that these read. Tapping the update card refreshes three numeric settings in Prefernce and
 * merges the remote story collection into the table: unknown titles are inserted and titles marked
 * replaced get new content. Each change reloads the list and scrolls to its end, and five seconds
 * later the card reports whether isUpdated was set.
 */
package com.melvetor.novelfifty;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class TitlesList extends Fragment implements Runnable {
    private static final String TAG = "TitlesList";

    private RecyclerViewAdapter recyclerViewAdapter;
    private ArrayList<Modular> arrayList;
    private RecyclerView recyclerView;
    Context context;
    Bitmap updated;
    private Main main;
    private FragmentActionListener fragmentActionListener;
    Animation vanish, show;
    /**
     * True while the update card is visible; the scroll listener unboxes it, so setUI must set it
     * before any scrolling.
     */
    Boolean shown;
    private SwipeRefreshLayout swipeLayout;
    private UpdateToast updateToast;
    private StoryDataBase dataBase;
    Prefernce prefernce;
    /**
     * isUpdated is set by the Firestore callback when a chapter is inserted, and is read and
     * cleared by the delayed click handler.
     */
    private Boolean update, isUpdated;
    View view;

    public TitlesList() {
        // Required empty public constructor
    }

    /**
     * Must run before the view is used: it gives the Boolean fields their starting false values
     * and stores the listener that run() hands to the adapter.
     */
    public void setUI(FragmentActionListener fragmentActionListener) {
        update = false;
        isUpdated = false;
        shown = false;

        this.fragmentActionListener = fragmentActionListener;
        main = (Main) getActivity();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_titles_list, container, false);
        return view;
    }

    /**
     * Asynchronously reads one settings document and copies each field that is present into
     * Prefernce; a missing field leaves its stored value alone, and a non-numeric string makes
     * Integer.valueOf throw inside the callback.
     */
    private void updateSetting() {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        String Path = getString(R.string.fireBasePathSett);
        DocumentReference docRef = firebaseFirestore.collection("setting").document(Path);
        if (docRef != null) {
            docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            String num = document.getString("banstate");
                            String timer = document.getString("intertimer");
                            String interstate = document.getString("interstate");
                            if (num != null) {
                                int banStatus = Integer.valueOf(num);
                                prefernce.setBannerStatus(banStatus);
                            }
                            if (interstate != null) {
                                int interStatus = Integer.valueOf(interstate);
                                prefernce.setInterStatus(interStatus);
                            }
                            if (timer != null) {
                                int addTime = Integer.valueOf(timer);
                                prefernce.setInterAddTime(addTime);
                            }


                        }
                    }
                }
            });
        }
    }

    /**
     * Starts the ordered query and returns at once; the outcome reaches the screen only through
     * isUpdated and the list refreshes that addNewPart queues.
     */
    private Boolean updtateDB() {

        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        CollectionReference allPartStory = firebaseFirestore.collection(getString(R.string.fireBasePathDb));

        allPartStory.orderBy("id").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {

                Log.d(TAG, " documents: ");
                if (task.isSuccessful()) {

                    // Local titles are read once, before the loop, so each document is checked
                    // against the table as it was when the query returned.
                    ArrayList<Modular> oldTitles = dataBase.getTitles();

                    for (QueryDocumentSnapshot document : task.getResult()) {
                        boolean not_exist = true;
                        Log.d(TAG, "successful process");
                        Log.d(TAG, document.getId() + " => " + document.getData());
                        Log.i(TAG, "onDataChange: snap" + document.toString());
                        // Documents are matched by title.
                        for (int i = 0; i < oldTitles.size(); i++) {
                            String title = document.getString("title");
                            if (oldTitles.get(i).getTitle().equals(title)) {
                                Log.d(TAG, "title: " + title);
                                String replaced = document.getString("replaced");
                                if (replaced != null) {
                                    Log.d(TAG, "title:no null ");
                                    if (replaced.equals("1")) {
                                        Log.d(TAG, "title: replaced");

                                        // The row is found by title and given the document's
                                        // content exactly as sent, without the cleanup applied to
                                        // new chapters below.
                                        dataBase.updateRowById(dataBase.getID(title), document.getString("content"));
                                        addNewPart();
                                    }
                                }
                                not_exist = false;
                                Log.i(TAG, "onDataChange: true");
                            }
                        }
                        // Insert is decided after all local titles failed to match (or there
                        // are none), so each new document is added once.
                        if (not_exist) {
                            Story_Headers sh = new Story_Headers();
                            sh.setTitle(document.getString("title"));
                            // Strips double quotes and plus signs, turns the two characters
                            // backslash-n into real line breaks, then trims; for example
                            // "\"Hi\\nthere+\"" becomes Hi, a line break, then there.
                            sh.setContent(document.getString("content").replace("\"", "").replace("+", "").replace("\\n", "\n").trim());
                            // New chapters always start unfavorited.
                            sh.setIs_favorite("0");

                            dataBase.updateTable(sh);

                            addNewPart();
                            isUpdated = true;
                        }

                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.getException());
                }
            }
        });
        return update;
    }

    /**
     * Queues two tasks on the list's message queue: the first reloads the titles into the same
     * list object and notifies the adapter and Main, and the second, posted after it, scrolls to
     * the last item of the reloaded list. It is called once per inserted or replaced document, so
     * one update can queue several reloads.
     */
    private void addNewPart() {

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                arrayList.clear();
                arrayList.addAll(dataBase.getTitles());
                recyclerViewAdapter.notifyDataSetChanged();
                main.addNewPart();

            }
        });

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(arrayList.size() - 1);
            }
        });
    }


    public void setMyContext(Activity main) {
        this.main = (Main) main;
    }


    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        dataBase = StoryDataBase.getInstance(context);
        this.main = (Main) getActivity();
        prefernce = Prefernce.getInstance(getContext());
        initUpdateButton();
        initializeAdapter();
    }

    /**
     * Flips one row's icon in the shown list only; the database flag is not touched here.
     */
    public void update(int position) {
        if (arrayList.get(position).getImage() == (R.drawable.ic_unfavorite))
            arrayList.get(position).setImage(R.drawable.ic_favorite);
        else
            arrayList.get(position).setImage(R.drawable.ic_unfavorite);
        recyclerViewAdapter.notifyItemChanged(position);
    }

    public void upadteAllList() {
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * position counts from 1: updateItem(3, icon) changes arrayList index 2 and then passes the
     * list to the adapter.
     */
    public void updateItem(int position, int image) {

        arrayList.get(position - 1).setImage(image);
        recyclerViewAdapter.notifyItemChanged(position - 1);
        recyclerViewAdapter.updateArrayList(arrayList);
    }


    /**
     * onViewCreated has already built the adapter by now, so after a state restore the listener
     * can be taken from the hosting activity and reattached to it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            fragmentActionListener = (Main) getActivity();
            recyclerViewAdapter.setFragmentActionListener(fragmentActionListener);
        }
        Log.d(TAG, "onActivityCreated: TitleList");
    }

    /**
     * Calls run() directly on the current thread; no new thread is started.
     */
    public void initializeAdapter() {
        run();
    }


    /**
     * The show and vanish animations are loaded by run(), which onViewCreated calls right after
     * this method and before any scroll event can arrive.
     */
    private void initUpdateButton() {

        // The update card starts hidden; it comes up once the list shows its last chapter and
        // leaves when the list is scrolled back up.
        CardView update = view.findViewById(R.id.updbutt_layout);
        update.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list can't move further down, meaning
                // the last title is on screen.
                if (!shown && !recyclerView.canScrollVertically(1)) {
                    update.setVisibility(View.VISIBLE);
                    update.startAnimation(show);
                    shown = true;
                } else if (shown && dy < 0) {
                    update.startAnimation(vanish);
                    update.setVisibility(View.GONE);
                    shown = false;
                }
            }
        });

        final TextView showUpdate = view.findViewById(R.id.progress_text_view);
        final ProgressBar progressBar = view.findViewById(R.id.progress);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpdate.setVisibility(View.INVISIBLE);

                progressBar.setVisibility(View.VISIBLE);
                updateSetting();
                updtateDB();
                Handler handler = new Handler(Looper.getMainLooper());
                // Results of the Firestore queries are shown after a fixed delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                        showUpdate.setVisibility(View.VISIBLE);
                        // isUpdated is cleared here so the next tap starts from false; after a
                        // success the card stays tappable.
                        if (isUpdated) {
                            showUpdate.setText("تم اضافة الفصول الجديدة (:");

                            new UpdateToast(getContext(), 1, 2).showMe();
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 3000);
                            isUpdated = false;
                        } else {
                            showUpdate.setText("عذرا , لا يوجد فصول جديدة حاليا");
                            new UpdateToast(getContext(), 1, 3).showMe();
                            // When nothing new arrived, the card stops taking taps.
                            update.setClickable(false);
                        }
                    }
                }, 5 * 1000);


            }
        });

    }


    /**
     * Builds the list from scratch: loads the animations, reads all titles from the database into
     * arrayList and attaches a new adapter over that list; addNewPart later refills this same list
     * object in place.
     */
    @Override
    public void run() {

        this.main = (Main) getActivity();
        context = this.getContext();
        recyclerView = view.findViewById(R.id.recycler_view);
        vanish = AnimationUtils.loadAnimation(getContext(), R.anim.update_butt_vanish);
        show = AnimationUtils.loadAnimation(getContext(), R.anim.update_butt_show);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        arrayList = dataBase.getTitles();
        // Clears the first-run flag in Prefernce; the list is built the same way either way.
        if (prefernce.isFirstTime() == 1) {
            Log.d(TAG, "run: First");
            prefernce.setFirstTime(0);

        }

        recyclerViewAdapter = new RecyclerViewAdapter(context, arrayList, 0);
        recyclerViewAdapter.setFragmentActionListener(fragmentActionListener);
        recyclerView.setAdapter(recyclerViewAdapter);


    }


}
