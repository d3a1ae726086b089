/*
 * Callback that places finished text into an EditText, limited to a given number of lines.
 */
package com.dalvalio.lib.keyboard.api;

import android.widget.EditText;

public interface TextCommitter {
	public void commitText(EditText editText, String text, int maxLines);
}
