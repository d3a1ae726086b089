/*
 * Contract for a keyboard controller: it takes settings and a list of keyboard layout ids, shows a
 * keyboard, cycles to the next one, and reports key presses to a listener.
 */
package com.dalvalio.lib.keyboard.api;

import android.widget.EditText;

/**
 * 键盘控制. 
 * 
 */
public interface KeyboardControl {
	public void setConfig(InputConfig config);
	public void show();
	public void setKeyboardIds(int[] ids, int index);
	public boolean shouldAutoSwitch();
	public void nextKeyboard();
	public void attachEditText(EditText editText);
	public void setKeyClickListener(KeyClickListener listener);
}
