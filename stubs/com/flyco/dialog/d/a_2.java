package com.flyco.dialog.d;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Stand-in for the dialog library's list dialog: a dialog holding a ListView over the given
 * adapter; a tap on a row goes to the item click listener.
 */
public class a_2 extends Dialog {
    private final ListView listView;
    private float widthScale = 0.85f;

    public a_2(Context context, BaseAdapter adapter) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(listView);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        getWindow().setLayout((int) (metrics.widthPixels * widthScale), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Sets the listener for a tap on a row. */
    public void a(final com.flyco.dialog.b.a_2 listener) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.a(parent, view, position, id);
            }
        });
    }

    /** Whether the dialog shows a title; this dialog has none. */
    public void a(boolean showTitle) {
    }

    /** Sets the window animation style. */
    public void a(int animationStyle) {
        getWindow().setWindowAnimations(animationStyle);
    }

    /** Sets the dialog width as a share of the screen width. */
    public void b(float scale) {
        widthScale = scale;
    }
}
