/*
 * Reads every row of the blogs table in the private "Blogs" SQLite database into parallel title
 * and description arrays. It lists the titles with Hair_Care_Adapter. A tap on a row opens a
 * centred popup with that row's title and description. The layout behind the popup is dimmed to
 * 0.2 alpha and goes back to full opacity when the popup is dismissed. fetch_latest has to run
 * before the adapter is built, because both the adapter and the popup index the same arrays by
 * list position.
 */
package com.GalneRel.GirlsHairstyleDesigns.Fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GalneRel.GirlsHairstyleDesigns.Adapters.Hair_Care_Adapter;
import com.GalneRel.GirlsHairstyleDesigns.Adapters.Main_List_Adapter;
import com.GalneRel.GirlsHairstyleDesigns.R;

public class Butterfly extends Fragment {
    RecyclerView main;
    Hair_Care_Adapter latest;
    String title[], des[];
    Main_List_Adapter catagoriesAdapter;
    LinearLayout mainlayout;
View rootView;
boolean viewCreated;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Fills title and des first, because the adapter is constructed from title.
        fetch_latest();
       latest = new Hair_Care_Adapter(getActivity(),title);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.activity_main, container, false);
        viewCreated = true;

        mainlayout = rootView.findViewById(R.id.mainlayout);
        main = rootView.findViewById(R.id.comingSoon_grid);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        main.setLayoutManager(layoutManager);
        main.setAdapter(latest);
        // Turns single taps into a position. It uses rootView as the popup's anchor and dims
        // mainlayout until the popup is dismissed.
        main.addOnItemTouchListener(new RecyclerTouchListner(getContext(), main, new ClickListner() {
            @Override
            public void onClick(View view, final int position) {
                displayDetailsPopupWindow(rootView,position);
                mainlayout.setAlpha(0.2f);

            }
        }));
         return rootView;
    }
    public interface ClickListner {
        void onClick(View view, int position);
    }
    /**
     * The gesture detector returns true only on onSingleTapUp, so drags and flings never call
     * clickListner. onInterceptTouchEvent returns false, so the RecyclerView keeps handling
     * scrolling itself.
     */
    public class RecyclerTouchListner implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListner clickListner;

        public RecyclerTouchListner(Context context, final RecyclerView recycleView, final ClickListner clickListner) {
            this.clickListner = clickListner;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

        }
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListner != null && gestureDetector.onTouchEvent(e)) {
                clickListner.onClick(child, rv.getChildAdapterPosition(child));
            }

            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
    /**
     * Walks the cursor from its last row back to its first, so the arrays are in reverse query
     * order. For example, rows A, B, C give title = [C, B, A]. An empty table gives arrays of
     * length 0 and skips the loop.
     */
    public void fetch_latest(){
        // The database file is created if it does not exist.
        SQLiteDatabase latest_data = getActivity().openOrCreateDatabase("Blogs",Context.MODE_PRIVATE,null);
        Cursor c = latest_data.rawQuery("select * from blogs",null);
        title = new String[c.getCount()];
        des = new String[c.getCount()];
        int count=0;
        if (c.moveToLast()){

            do{
                title[count] = c.getString(c.getColumnIndex("title"));
                des[count] = c.getString(c.getColumnIndex("description"));
                count++;
            }while (c.moveToPrevious());


        }
        c.close();
        latest_data.close();
    }
    private void displayDetailsPopupWindow(View anchorView, final int pos) {
        PopupWindow popupWindow = new PopupWindow(getActivity());

        // inflate the layout of the popup window
        LayoutInflater inflater = getLayoutInflater();
        View popupView = inflater.inflate(R.layout.fonts_popup, null);
        popupWindow.setContentView(popupView);
        TextView text = popupView.findViewById(R.id.title);
        TextView desc = popupView.findViewById(R.id.desc);
        // pos is the adapter position, which matches the array index because the adapter was built
        // from title.
        text.setText(title[pos]);
        desc.setText(des[pos]);

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches and focus let a tap outside the popup dismiss it. The dismiss listener
        // then restores the alpha of mainlayout.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mainlayout.setAlpha(1f);
            }
        });

        // show the popup window
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 10, 10);
    }

}
