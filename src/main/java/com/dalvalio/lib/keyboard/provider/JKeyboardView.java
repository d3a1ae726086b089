/*
 * Keyboard view whose XML resource id comes from the xml layout attribute, or 0 if it is unset.
 * bindInput creates a single CoreController on its first call and reuses it for every later field.
 * focusInput needs an earlier bindInput, because it uses that controller.
 */
package com.dalvalio.lib.keyboard.provider;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dalvalio.lib.keyboard.R;
import com.dalvalio.lib.keyboard.api.InputConfig;
import com.dalvalio.lib.keyboard.controller.CoreController;
import com.dalvalio.lib.keyboard.view.AbsKeyboardView;

/**
 * 自定义键盘视图：布局属性 xml 指定键盘，bindInput 绑定输入框，focusInput 显示键盘并开始输入.
 */
public class JKeyboardView extends AbsKeyboardView {
	private final int xmlId;
	private CoreController controller;

	public JKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JKeyboardView);
		xmlId = array.getResourceId(R.styleable.JKeyboardView_xml, 0);
		array.recycle();
	}

	@Override
	public int getXmlId() {
		return xmlId;
	}

	/**
	 * Keys edit the field directly; the system keyboard stays hidden for it.
	 */
	public void bindInput(EditText editText, InputConfig config) {
		if (controller == null) {
			controller = new CoreController(getContext());
			controller.setKeyboardView(this);
		}
		// This is set before binding, so giving the field focus does not bring up the system
		// keyboard.
		editText.setShowSoftInputOnFocus(false);
		controller.setConfig(config);
		controller.bindEditText(editText);
	}

	public void focusInput(EditText editText) {
		// Focus is requested before the field is attached and the keyboard is shown.
		editText.requestFocus();
		controller.attachEditText(editText);
		controller.show();
	}
}
