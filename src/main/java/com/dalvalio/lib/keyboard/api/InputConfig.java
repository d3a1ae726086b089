/*
 * Read-only settings that shape key handling: length limit, input type, starting keyboard index,
 * and edit mode.
 */
package com.dalvalio.lib.keyboard.api;

public interface InputConfig {
	public int getMaxLength();
	public int getInputType();
	public int getKeyboardIndex();
	public boolean isEditable();
}
