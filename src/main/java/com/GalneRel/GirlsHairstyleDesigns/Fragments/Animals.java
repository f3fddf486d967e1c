/*
 * Shows the videos of one YouTube playlist in a RecyclerView. The list is one column in portrait
 * and two in landscape. onCreate builds the HTTP helpers and an interstitial ad. onCreateView
 * picks the layout manager and starts getVideosPlaylist for the first page. It then adds a scroll
 * listener that starts OnScrollList whenever the end of the list is visible. Both tasks share the
 * videos list and nextPageToken. The first page sets nextPageToken and the adapter, and each later
 * page appends rows to videos and moves the token on. OnScrollList relies on the adapter that the
 * first page installs through updateList.
 */
package com.GalneRel.GirlsHairstyleDesigns.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GalneRel.GirlsHairstyleDesigns.AdManageFB;
import com.GalneRel.GirlsHairstyleDesigns.Adapters.Videos_Items_Adapter;
import com.GalneRel.GirlsHairstyleDesigns.Models.Data_Model_Videos;
import com.GalneRel.GirlsHairstyleDesigns.R;
import com.GalneRel.GirlsHairstyleDesigns.helper.ChacheHTTPRequest;
import com.GalneRel.GirlsHairstyleDesigns.helper.HttpConnectionHandler;
import com.GalneRel.GirlsHairstyleDesigns.helper.Internet_connection_Check;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Animals extends Fragment {

    String Toolsbar_Title;
    RecyclerView video_list;
    private HttpConnectionHandler parserVideo;
    Internet_connection_Check checkingconnection_obj;
    GridLayoutManager gridlayoutManager;
    LinearLayoutManager layoutManager;
    LinearLayout no_internet, main_progress;
    LinearLayout more;
    AdManageFB adManager;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private int totalCount;
    boolean checkfav;
    JSONArray jar_array;
    String nextPageToken;
    JSONObject jp_obj;
    /**
     * onStartOrientation records which layout manager onCreateView built, and the scroll listener
     * reads only that one. visibleFragment is only read in this class, so it keeps its default
     * false.
     */
    boolean visibleFragment, orientation, onStartOrientation;
    boolean isSearchVisible;
    ChacheHTTPRequest chacheHTTPRequest;
    List title, vid;
    Videos_Items_Adapter adapter;
    Videos_Items_Adapter favourit_adapter;
    ArrayList<Data_Model_Videos> videos = new ArrayList<Data_Model_Videos>();
    Data_Model_Videos video;
    List<Data_Model_Videos> fav = new ArrayList<Data_Model_Videos>();
    List<String> next_title, next_vid;
    /**
     * The first request uses this URL unchanged, with maxResults=15. Later pages add "&pageToken="
     * plus the saved token to the end of it.
     */
    String url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=15&playlistId=PLtwEQJRfvpbAQ1ffI6ciMl2j19k9A7i_p&key=YOUR_YOUTUBE_API_KEY";
    boolean reveal_st=false;
    /**
     * Builds the helpers here because onCreateView and both tasks use them. The ad is created
     * again in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chacheHTTPRequest = new ChacheHTTPRequest(getActivity());
        checkingconnection_obj = new Internet_connection_Check(getContext());
        parserVideo = new HttpConnectionHandler();
        adManager = new AdManageFB(getActivity(),getString(R.string.facebook_interstitial));
        adManager.createAd();
    }
    @Override
    public void onResume() {
        super.onResume();
        adManager.createAd();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.videos_items_activity, container, false);
        main_progress = view.findViewById(R.id.main_Progress);
        more = view.findViewById(R.id.more_layout);
        video_list=view.findViewById(R.id.comingSoon_grid);
        // Landscape uses a two-column grid and portrait a single column. Any other orientation
        // value sets no layout manager and leaves onStartOrientation as it was.
        Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onStartOrientation = true;
            gridlayoutManager = new GridLayoutManager(getActivity(), 2);
            gridlayoutManager.setOrientation(RecyclerView.VERTICAL);
            video_list.setLayoutManager(gridlayoutManager);
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onStartOrientation = false;
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            video_list.setLayoutManager(layoutManager);
        }

        // url is given a literal at its declaration and is never reassigned here, so this branch
        // always runs.
        if (url != null) {
            chacheHTTPRequest.enableHttpCaching();
            new getVideosPlaylist().execute();
            video_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // load the next page once the end of the list is visible
                    if (onStartOrientation == false) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        // For example, with firstVisibleItem 10, 5 visible rows and 15 rows in
                        // total, 10 + 5 >= 15, so the next page is requested. Every scroll event
                        // at the end starts another task. Tasks started with execute() run one
                        // after another on AsyncTask's serial executor, and once nextPageToken is
                        // null they fetch nothing.
                        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                            chacheHTTPRequest.enableHttpCaching();
                            new OnScrollList().execute();
                        }
                    } else {
                        int visibleItemCount_grid = gridlayoutManager.getChildCount();
                        int totalItemCount_grid = gridlayoutManager.getItemCount();
                        int firstVisibleItem_grid = gridlayoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItem_grid + visibleItemCount_grid >= totalItemCount_grid) {
                              chacheHTTPRequest.enableHttpCaching();
                            new OnScrollList().execute();
                        }
                    }

                }
            });
        }
        return view;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
    }

    /**
     * Shown when the first page returned no JSON. "Try again" dismisses the dialog and reruns
     * getVideosPlaylist, which clears videos first. "Exit" finishes the host activity if there is
     * one.
     */
    public void internet_dialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.inter_dialog);
        dialog.setCancelable(true);
        Button tryagain_btn = dialog.findViewById(R.id.tryagain);
        Button exit = dialog.findViewById(R.id.exit);
        tryagain_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new getVideosPlaylist().execute();
            }

        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds a new adapter on each call and installs it. OnScrollList later calls
     * notifyDataSetChanged on this adapter.
     */
    public void updateList(Activity context, ArrayList<Data_Model_Videos> videos, boolean isSearchVisible, boolean isSearchResult) {
        adapter = new Videos_Items_Adapter(context, videos, isSearchVisible, isSearchResult);
        video_list.setAdapter(adapter);
    }





    /**
     * Loads the page after nextPageToken. Each task buffers its parsed rows in its own toclear on
     * the worker thread, so a queued task never fills the buffer that this one merges; they reach
     * videos only in onPostExecute, on the UI thread.
     */
    class OnScrollList extends AsyncTask<String, String, String> {
        ArrayList<Data_Model_Videos> toclear = new ArrayList<Data_Model_Videos>();

        @Override
        protected void onCancelled() {
            super.onCancelled();

        }

        protected void onPreExecute() {

            more.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            // With no token, nothing is fetched. toclear stays empty, so onPostExecute adds
            // nothing and only hides the "more" indicator.
            String pagetoken = "";
            if (nextPageToken != null) {
                pagetoken = "&pageToken=" + nextPageToken;
                JSONObject json = parserVideo.getJsonFromYoutube(url + pagetoken);

                if (json != null)
                    try {
                        JSONArray items = new JSONArray(json.getString("items"));
                        // An empty items array gives no name. That skips the loop, but the token is
                        // still updated below.
                        String name = items.length() > 0 ? items.getJSONObject(0).getJSONObject("snippet").getString("title") : null;
                        if (name != null) {
                            next_title = new ArrayList<String>(items.length());
                            next_vid = new ArrayList<String>(items.length());
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = items.getJSONObject(i);
                                String title = item.getJSONObject("snippet").getString("title");
                                // Rows with these titles are logged and skipped. A page of 15
                                // items with 2 such rows adds 13 videos.
                                if (title.equals("Deleted video") || title.equals("Private video")) {
                                    Log.d("Video TYpe", "found");
                                } else {
                                    // Every apostrophe is removed, so "Girl's Bun" becomes "Girls
                                    // Bun".
                                    String org_name = title.replaceAll("'", "");
                                    next_title.add(org_name);

                                    String vid = item.getJSONObject("snippet").getJSONObject("resourceId").getString("videoId");
                                    next_vid.add(vid);
                                    video = new Data_Model_Videos(org_name, vid);
                                    toclear.add(video);

                                }


                            }
                        }
                        // A response without nextPageToken sets the token to null, which makes
                        // every later scroll task a no-op.
                        if (json.has("nextPageToken")) {
                            nextPageToken = json.getString("nextPageToken");
                        } else if (!json.has("nextPageToken")) {
                            nextPageToken = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
            return null;
        }

        /**
         * Runs on the UI thread. It merges this task's rows into videos and then refreshes the
         * adapter that updateList installed.
         */
        protected void onPostExecute(String result) {
            more.setVisibility(View.GONE);
            videos.addAll(toclear);
            adapter.notifyDataSetChanged();
            toclear.clear();
            cancel(true);
            super.onPostExecute(result);
        }
    }


    /**
     * Loads the first page. videos is emptied first, since the fragment keeps it when its view is
     * created again. Rows go straight into videos on the worker thread, and the adapter is built
     * from them in onPostExecute.
     */
    class getVideosPlaylist extends AsyncTask<String, String, String> {


        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * The spinner is raised above the list unless visibleFragment is true.
         */
        protected void onPreExecute() {
            if (!visibleFragment) {
                main_progress.bringToFront();
                main_progress.setVisibility(View.VISIBLE);
            }
            videos.clear();
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            // Requests the playlist without a page token, so the response is always the first
            // page.
            jp_obj = parserVideo.getJsonFromYoutube(url);

            if (jp_obj != null)
                try {
                    // The token is only written when the response has one. Otherwise the value
                    // left by an earlier run stays in place.
                    if (jp_obj.has("nextPageToken")) {
                        try {
                            nextPageToken = jp_obj.getString("nextPageToken");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    jar_array = new JSONArray(jp_obj.getString("items"));
                    //getting all the data from item

                    if (jp_obj != null) {
                        // An empty items array makes getJSONObject(0) throw a JSONException. The
                        // catch below handles it and leaves videos empty.
                        String name = jar_array.getJSONObject(0).getJSONObject("snippet").getString("title");

                        if (name != null) {

                            title = new ArrayList<String>(jar_array.length());
                            vid = new ArrayList<String>(jar_array.length());
                            for (int i = 0; i < jar_array.length(); i++) {
                                JSONObject item = jar_array.getJSONObject(i);
                                String title = item.getJSONObject("snippet").getString("title");
                                String videoId = item.getJSONObject("snippet").getJSONObject("resourceId").getString("videoId");

                                // Besides deleted and private videos, one fixed video id is also
                                // left out of the first page.
                                if (title.equals("Deleted video") || title.equals("Private video") || videoId.equals("e31QLUpdGss")) {
                                    Log.d("Video TYpe", "found");
                                } else {
                                    String org_name = title.replaceAll("'", "");

                                    video = new Data_Model_Videos(org_name, videoId);
                                    videos.add(video);

                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                else if(jp_obj == null){
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (getActivity() != null && !getActivity().isFinishing()){
                                internet_dialog();
                            }
                        }
                    });
                }
            }


            return null;
        }

        /**
         * Nothing is shown if the fragment was detached or its activity is finishing while the
         * request ran.
         */
        protected void onPostExecute(String result) {
            if ((getActivity() != null) && (!getActivity().isFinishing())) {
                // videos is assigned at its declaration and never reassigned, so this branch is
                // taken whenever an activity is attached.
                if (videos != null) {
                    main_progress.setVisibility(View.GONE);


                    //  checking the orientation
                    if (onStartOrientation) {
                        updateList(getActivity(), videos, false, true);
                    } else {
                        updateList(getActivity(), videos, false, false);
                    }
                    cancel(true);
                } else {
                    no_internet.setVisibility(View.VISIBLE);
                }
            }

            super.onPostExecute(result);
        }


    }

}
