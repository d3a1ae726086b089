package com.dalvalio.lib.keyboard.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalvalio.lib.keyboard.api.KeyClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 键盘：由若干行按键组成，按键点击时把按键的文字交给监听器.
 * 行和键由解析器添加，build 后生成界面.
 */
public abstract class Keyboard extends LinearLayout {
	/**
	 * Each key is {text, label}, and the label already falls back to text.
	 */
	protected final List<List<String[]>> rows = new ArrayList<List<String[]>>();
	protected KeyClickListener keyClickListener;

	public Keyboard(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void addRow() {
		rows.add(new ArrayList<String[]>());
	}

	/**
	 * Adds a key to the last row; text is what the key sends, label what it shows.
	 */
	public void addKey(String text, String label) {
		// A Key before any Row starts an implicit first row.
		if (rows.isEmpty()) {
			addRow();
		}
		rows.get(rows.size() - 1).add(new String[]{text, label == null ? text : label});
	}

	public void setOnKeyClickListener(KeyClickListener listener) {
		keyClickListener = listener;
	}

	/**
	 * 生成按键界面.
	 */
	public abstract void build();
}
