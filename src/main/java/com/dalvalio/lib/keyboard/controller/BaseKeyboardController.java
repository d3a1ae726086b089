/*
 * Holds the state that keyboard controllers share: the view, the config, the keyboard layout ids
 * with the current position in them, and the parsed keyboards cached by id. nextKeyboard steps
 * through the ids and calls showKeyboard, which swaps the keyboard in the view and parses a layout
 * only the first time its id is requested. Subclasses provide show and shouldAutoSwitch.
 * keyboardView and keyboardIds must be set before any switch.
 */
package com.dalvalio.lib.keyboard.controller;

import android.content.Context;
import android.widget.EditText;

import com.dalvalio.lib.keyboard.api.InputConfig;
import com.dalvalio.lib.keyboard.api.KeyClickListener;
import com.dalvalio.lib.keyboard.api.KeyboardControl;
import com.dalvalio.lib.keyboard.view.AbsKeyboardView;
import com.dalvalio.lib.keyboard.view.Keyboard;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseKeyboardController implements KeyboardControl {
	/**
	 * Maps a layout XML id to its built Keyboard, so switching back to a layout reuses it instead
	 * of parsing the XML again.
	 */
	protected Map<Integer, Keyboard> keyboardCache;
	
	protected KeyClickListener keyClickListener;
	protected AbsKeyboardView keyboardView;
	protected EditText editText;
	protected InputConfig config;
	protected int[] keyboardIds;
	/**
	 * Position in keyboardIds of the keyboard now shown.
	 */
	protected int currentIndex;
	
	private Context context;
	protected Context getContext() {
		return context;
	}

	public BaseKeyboardController(Context context) {
		this.context = context;
		keyboardCache = new HashMap<Integer, Keyboard>();
	}
	
	@Override
	public void setConfig(InputConfig config) {
		this.config = config;
	}

	@Override
	public void setKeyboardIds(int[] keyboardIds, int currentIndex) {
		this.keyboardIds = keyboardIds;
		this.currentIndex = currentIndex;
	}

	
	@Override
	public void attachEditText(EditText editText) {
		this.editText = editText;
	}
	
	@Override
	public void nextKeyboard() {
		// Wraps around to the first id; for example, with 3 ids an index of 2 becomes 0.
		++currentIndex;
		if (currentIndex >= keyboardIds.length) {
			currentIndex = 0;
		}
		showKeyboard(keyboardIds[currentIndex]);
	}
	
	protected void showKeyboard(int xmlId) {
		// A cache miss parses and stores the layout; either way the view then gets the cached
		// instance.
		if (keyboardCache.get(xmlId) == null) {
			Keyboard keyboard = new KeyboardFactory().createKeyboard(context, xmlId);
			keyboardCache.put(xmlId, keyboard);
		}
		keyboardView.changeKeyboard(keyboardCache.get(xmlId));
	}
	
	@Override
	public void setKeyClickListener(KeyClickListener l) {
		keyClickListener = l;
	}

}
