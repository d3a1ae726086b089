/*
 * Shows a keyboard chosen by the config's index into the id list. When no list is set, it uses the
 * layout the view itself names. syncKeyboard later follows changes to that index.
 */
package com.dalvalio.lib.keyboard.controller;

import android.content.Context;

import com.dalvalio.lib.keyboard.api.KeyboardControl;
import com.dalvalio.lib.keyboard.view.AbsKeyboardView;
import com.dalvalio.lib.keyboard.view.Keyboard;

public class DefaultKeyboardController extends BaseKeyboardController implements KeyboardControl {
	
	public DefaultKeyboardController(Context context) {
		super(context);
	}
	
	public void setKeyboardView(AbsKeyboardView view) {
		keyboardView = view;
	}

	@Override
	public boolean shouldAutoSwitch() {
		return false;
	}

	@Override
	public void show() {
		// Without keyboardIds, the view's own XML id decides the layout; with them, the config
		// must already be set.
		int xmlId = keyboardView.getXmlId();
		if (keyboardIds != null) {
			currentIndex = this.config.getKeyboardIndex();
			xmlId = keyboardIds[currentIndex];
		}
		// show always parses the layout again and replaces any cached copy, so the view gets a
		// freshly built keyboard each time.
		Keyboard keyboard = new KeyboardFactory().createKeyboard(getContext(), xmlId);
		keyboardView.setOnKeyClickListener(keyClickListener);
		keyboardCache.put(xmlId, keyboard);
		keyboardView.setKeyboard(keyboard);
	}
	
	public void syncKeyboard() {
		int index = this.config.getKeyboardIndex();
		// Skips the work when the index is unchanged or when no id list has been set.
		if (keyboardIds != null && currentIndex != index) {
			currentIndex = index;
			showKeyboard(keyboardIds[index]);
		}
	}

}
