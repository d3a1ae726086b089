/*
 * Callback that receives the string of a pressed key from a keyboard view.
 */
package com.dalvalio.lib.keyboard.api;

public interface KeyClickListener {
	public void onKeyClick(String text);
}
