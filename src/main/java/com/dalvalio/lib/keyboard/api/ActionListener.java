/*
 * Callback for the two input actions that leave the text field: switching keyboards and finishing
 * input.
 */
package com.dalvalio.lib.keyboard.api;

public interface ActionListener {
	public void onSwitch();
	public void onDone(String text);
}
