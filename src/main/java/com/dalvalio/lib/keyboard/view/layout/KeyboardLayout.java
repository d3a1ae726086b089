/*
 * Turns the parsed rows into buttons. Each row becomes a horizontal layout, and each key becomes a
 * button that shows its label and sends its text.
 */
package com.dalvalio.lib.keyboard.view.layout;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalvalio.lib.keyboard.view.Keyboard;

import java.util.List;

/**
 * 以按钮行排列的键盘，每行按键等宽.
 */
public class KeyboardLayout extends Keyboard {

	public KeyboardLayout(Context context) {
		super(context);
	}

	@Override
	public void build() {
		// Clearing first lets build run again without doubling the rows.
		removeAllViews();
		for (List<String[]> row : rows) {
			LinearLayout rowView = new LinearLayout(getContext());
			rowView.setOrientation(HORIZONTAL);
			for (final String[] key : row) {
				Button button = new Button(getContext());
				button.setText(key[1]);
				button.setTag(key[0]);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (keyClickListener != null) {
							// The field is read at click time, so a listener set after build still
							// receives the keys.
							keyClickListener.onKeyClick(key[0]);
						}
					}
				});
				// Width 0 with weight 1 splits the row evenly, so four keys each take a quarter of
				// it.
				rowView.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			addView(rowView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
