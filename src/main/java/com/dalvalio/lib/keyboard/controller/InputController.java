/*
 * The four control keys Clear, Delete, Switch and Done are matched first. Switch and Done go to
 * the ActionListener; every other string is treated as a character. Characters obey maxLength and,
 * when the input type is 1, rules for numbers. setConfig and setActionListener must both be called
 * before the first key arrives.
 */
package com.dalvalio.lib.keyboard.controller;

import android.text.Editable;
import android.util.Log;
import android.widget.EditText;

import com.dalvalio.lib.keyboard.api.ActionListener;
import com.dalvalio.lib.keyboard.api.InputConfig;
import com.dalvalio.lib.keyboard.api.InputHandler;
import com.dalvalio.lib.keyboard.api.TextListener;

/**
 * 输入控制: applies key strings to either an internal buffer or the bound EditText, per
 * config.isEditable().
 */
public class InputController implements InputHandler {
	private final String tag = InputController.class.getSimpleName();
	/**
	 * Replaced with a new instance on Clear, on Done and on bindEditText rather than being emptied
	 * in place.
	 */
	private StringBuffer buffer;
	private EditText editText;
	private ActionListener actionListener;
	private InputConfig config;
	private TextListener textListener;
	
	public InputController() {
		buffer = new StringBuffer();
	}
	
	@Override
	public void setActionListener(ActionListener listener) {
		this.actionListener = listener;
	}

	@Override
	public void setConfig(InputConfig config) {
		this.config = config;
	}

	@Override
	public void onKeyInput(String key) {
		Log.d(tag, "onKeyInput " + key);
		if (config.isEditable()) {
			handleEditable(key);
		} else {
			handleBuffer(key);
		}
	}

	private void handleBuffer(String key) {
		if ("Clear".equals(key)) {
			buffer = new StringBuffer();
		} else if ("Delete".equals(key)) {
			if (buffer.length() > 0) {
				buffer.deleteCharAt(buffer.length() - 1);
			}
		} else if ("Switch".equals(key)) {
			actionListener.onSwitch();
		} else if ("Done".equals(key)) {
			// The finished text is handed over first, and the buffer is reset only after that.
			actionListener.onDone(buffer.toString());
			buffer = new StringBuffer();
		} else {
			// Only character keys are limited; for example, with maxLength 4 and buffer "1234",
			// the key "5" is dropped and no TextListener call follows.
			if (buffer.length() >= config.getMaxLength()) {
				return;
			}
			if (config.getInputType() == 1) {
				// A dot needs some text before it and no earlier dot: "" then "." is rejected, "3"
				// becomes "3.", and "3." followed by "." is rejected.
				if (".".equals(key)) {
					if (buffer.toString().contains(".")) {
						return;
					} if (buffer.length() == 0) {
						return;
					}
					buffer.append(key);
				} else if ("-".equals(key)) {
					if (buffer.length() > 0) {
						return;
					}
					buffer.append(key);
				} else {
					String frontString = buffer.toString();
					// Stops leading zeros: after "0" or "-0" any digit is dropped, so "0" followed
					// by "7" stays "0".
					if (frontString.equals("-0") || frontString.equals("0")) {
						if (!key.equals(".")) {
							return;
						}
					}
					buffer.append(key);
				}
			} else {
				buffer.append(key);
			}
		}
		// Also fires for control keys like Switch, with the unchanged text.
		if (textListener != null) {
			textListener.onTextChanged(buffer.toString());
		}
	}

	/**
	 * Inserts at the cursor, but the numeric checks look at the whole text: a "-" is rejected
	 * whenever any text exists, even with the cursor at position 0.
	 */
	private void handleEditable(String key) {
		Editable text = editText.getText();
		int index = editText.getSelectionStart();
		if ("Clear".equals(key)) {
			editText.setText("");
		} else if ("Delete".equals(key)) {
			if (text != null && text.length() > 0 && index > 0) {
				// Removes the character just before the cursor and does nothing when the cursor is
				// at the start.
				text.delete(index - 1, index);
			}
		} else if ("Switch".equals(key)) {
			actionListener.onSwitch();
		} else if ("Done".equals(key)) {
			// Unlike buffer mode, Done leaves the field's content in place.
			actionListener.onDone(editText.getText().toString());
		} else {
			if (text.length() >= config.getMaxLength()) {
				return;
			}
			String frontString = editText.getText().toString();
			if (config.getInputType() == 1) {
				if (".".equals(key)) {
					if (frontString.contains(".")) {
						return;
					} if (frontString.length() == 0) {
						return;
					}
					text.insert(index, key);
				} else if ("-".equals(key)) {
					if (frontString.length() > 0) {
						return;
					}
					text.insert(index, key);
				} else {
					if (frontString.equals("-0") || frontString.equals("0")) {
						if (!key.equals(".")) {
							return;
						}
					}
					text.insert(index, key);
				}
			} else {
				text.insert(index, key);
			}
		}
		if (textListener != null) {
			textListener.onTextChanged(editText.getText().toString());
		}
	}

	@Override
	public void bindEditText(EditText editText) {
		this.editText = editText;
		// Changing the target also discards any text buffered so far.
		this.buffer = new StringBuffer();
	}
}
