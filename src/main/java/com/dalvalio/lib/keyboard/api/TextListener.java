/*
 * Callback that receives the full current text after a key has been handled.
 */
package com.dalvalio.lib.keyboard.api;

public interface TextListener {
	public void onTextChanged(String text);
}
