package com.flyco.dialog.b;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stand-in for the dialog library's item click listener.
 */
public interface a_2 {
    void a(AdapterView<?> parent, View view, int position, long id);
}
