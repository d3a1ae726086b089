/*
 * Concrete core controller that uses a DefaultKeyboardController and gives callers access to its
 * view setup and to keyboard syncing driven by the config.
 */
package com.dalvalio.lib.keyboard.controller;

import android.content.Context;

import com.dalvalio.lib.keyboard.api.KeyboardControl;
import com.dalvalio.lib.keyboard.view.AbsKeyboardView;

public class CoreController extends BaseCoreController {
	/**
	 * Assigned during the super constructor call, so it must stay without an initializer; an
	 * initializer would run after super() and overwrite the value.
	 */
	private DefaultKeyboardController defaultController;

	public CoreController(Context context) {
		super(context);
	}

	@Override
	protected KeyboardControl createKeyboardController(Context context) {
		defaultController = new DefaultKeyboardController(context);
		return defaultController;
	}
	
	public void setKeyboardView(AbsKeyboardView keyboardView) {
		defaultController.setKeyboardView(keyboardView);
	}

	/**
	 * Follows the keyboard index now in the config and changes the view only if that index differs
	 * from the current one.
	 */
	public void switchKeyboard() {
		defaultController.syncKeyboard();
	}
	
}
