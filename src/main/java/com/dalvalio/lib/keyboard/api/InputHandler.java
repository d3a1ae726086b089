/*
 * Contract for turning key strings into text changes, with the settings, EditText target and
 * action listener it reports to.
 */
package com.dalvalio.lib.keyboard.api;

import android.widget.EditText;

public interface InputHandler {
	public void setConfig(InputConfig config);
	public void onKeyInput(String input);
	public void setActionListener(ActionListener listener);
	public void bindEditText(EditText editText);
}
