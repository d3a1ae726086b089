/*
 * Connects a keyboard controller and an InputController in a loop. Key presses from the keyboard
 * arrive at onKeyClick and go to the input controller. Its Switch and Done actions come back here,
 * where they change the keyboard or commit the text. Subclasses supply the keyboard controller
 * through createKeyboardController, which the constructor calls. Call setConfig before show or
 * before any key press, because both controllers read the config at that time.
 */
package com.dalvalio.lib.keyboard.controller;

import android.content.Context;
import android.widget.EditText;

import com.dalvalio.lib.keyboard.api.ActionListener;
import com.dalvalio.lib.keyboard.api.InputConfig;
import com.dalvalio.lib.keyboard.api.InputHandler;
import com.dalvalio.lib.keyboard.api.KeyClickListener;
import com.dalvalio.lib.keyboard.api.KeyboardControl;
import com.dalvalio.lib.keyboard.api.TextCommitter;

/**
 * 核心控制类: links key clicks to input handling and input actions back to keyboard control.
 */
public abstract class BaseCoreController implements ActionListener, KeyClickListener {
	private EditText editText;
	private KeyboardControl keyboardController;
	private InputHandler inputController;
	private TextCommitter committer;
	
	public BaseCoreController(Context context) {
		keyboardController = createKeyboardController(context);
		// Registering this object on both sides is what closes the loop, so that a key press can
		// lead back to a keyboard switch.
		keyboardController.setKeyClickListener(this);
		inputController = new InputController();
		inputController.setActionListener(this);
	}
	
	protected abstract KeyboardControl createKeyboardController(Context context);
	
	public void setConfig(InputConfig config) {
		keyboardController.setConfig(config);
		inputController.setConfig(config);
	}
	
	/**
	 * 使用引擎自动处理editText的输入. 
	 * @param editText
	 */
	public void attachEditText(EditText editText) {
		// Only the keyboard controller gets the field here; the input controller receives it
		// later, when show rebinds it.
		this.editText = editText;
		keyboardController.attachEditText(editText);
	}
	
	/**
	 * 内部直接处理editText的文本变化. 
	 * @param editText
	 */
	public void bindEditText(EditText editText) {
		this.editText = editText;
		inputController.bindEditText(editText);
	}
	
	public void show() {
		keyboardController.show();
		// Rebinding after the keyboard appears hands the stored EditText to the input controller
		// and also empties its buffer, so each showing starts with no buffered text.
		inputController.bindEditText(editText);
	}
	
	@Override
	public void onDone(String text) {
		if (committer != null) {
			// When no committer is set, Done does nothing to the text at this level; 100 is passed
			// as the line limit.
			committer.commitText(editText, text, 100);
		}
		if (keyboardController.shouldAutoSwitch()) {
			// automatic switching is not handled here
		}
	}

	@Override
	public void onSwitch() {
		keyboardController.nextKeyboard();
	}

	@Override
	public void onKeyClick(String key) {
		inputController.onKeyInput(key);
	}
	
	public void setKeyboardIds(int[] keyboardIds, int currentIndex) {
		keyboardController.setKeyboardIds(keyboardIds, currentIndex);
	}

}
