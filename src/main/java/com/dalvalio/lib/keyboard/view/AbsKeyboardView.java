/*
 * Frame that holds one Keyboard at a time and gives it the stored key listener when it is shown.
 */
package com.dalvalio.lib.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalvalio.lib.keyboard.api.KeyClickListener;

/**
 * 键盘视图：显示一个键盘，按键交给监听器.
 */
public abstract class AbsKeyboardView extends FrameLayout {
	private KeyClickListener keyClickListener;

	public AbsKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * XML resource of the keyboard this view shows by default.
	 */
	public abstract int getXmlId();

	public void setOnKeyClickListener(KeyClickListener listener) {
		keyClickListener = listener;
	}

	public void setKeyboard(Keyboard keyboard) {
		// Removing the old views first leaves only the new keyboard in the frame.
		removeAllViews();
		// The listener is copied only here. A keyboard already shown keeps its old listener when
		// setOnKeyClickListener is called later.
		keyboard.setOnKeyClickListener(keyClickListener);
		addView(keyboard);
	}

	public void changeKeyboard(Keyboard keyboard) {
		setKeyboard(keyboard);
	}
}
