/*
 * Sets an EditText to decimal-number input limited to two decimal places.
 */
package cn.com.pelribex.crm6.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

/**
 * 功能描述：小数输入辅助
 */

public class NumericInputHelper {

    public static void setDecimalInput(EditText editText){

        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // setFilters replaces any filters the field had, and DecimalInputFilter's constructor
        // writes a static limit, so this sets the limit for every instance.
        InputFilter[] filters = {new DecimalInputFilter(2)};
        editText.setFilters(filters);
    }

}
