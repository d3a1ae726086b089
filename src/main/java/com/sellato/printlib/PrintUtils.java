package com.sellato.printlib;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrintUtils {

    public static PrintType getPrintType() {
	PrintType type = PrintType.PRINT_TYPE_NONE;
	// Only these product names enable printing; every other device stays PRINT_TYPE_NONE.
	switch (DeviceInfo.getProduct()) {
	case "full_z501":
	    type = PrintType.PRINT_TYPE_SP;
	    break;
	case "full_br6735m_65u_s_l1":
	case "zb_z3_C":
	    type = PrintType.PRINT_TYPE_SPN;
	    break;
	case "VPOS":
	    type = PrintType.PRINT_TYPE_BT;
	    break;
	default:
	    break;
	}
	return type;
    }

    /**
     * Creates the print Intent for the given print items.
     *
     * @param items
     *            Print Items
     * @return the Intent, or null if there are no items
     */
    public static Intent createPrintIntent(Queue<PrintItem> items) {
	// Returns null for both a null and an empty queue, so callers must check before sending.
	if (items == null || items.isEmpty())
	    return null;
	Intent intent = new Intent("sellato.intent.action.print");

	ArrayList<Bundle> list = new ArrayList<Bundle>();

	for (PrintItem item : items) {

	    Bundle bundle = new Bundle();

	    bundle.putByteArray("print_byte_data", item.data);
	    bundle.putInt("print_durtion", item.duration);
	    bundle.putString("print_extra", item.extra);
	    // Sends the item's private type field under the "print_type" key.
	    bundle.putString("print_type", item.type);

	    list.add(bundle);
	}

	intent.putExtra("print_all_data", list);
	// Unsupported devices get no category, so the broadcast carries only the action.
	switch (getPrintType()) {
	case PRINT_TYPE_SP:
	    intent.addCategory("sellato.intent.category.print.sp");
	    break;
	case PRINT_TYPE_SPN:
	    intent.addCategory("sellato.intent.category.print.spn");
	    break;
	case PRINT_TYPE_BT:
	    intent.addCategory("sellato.intent.category.print.bt");
	    break;
	default:
	    break;
	}

	return intent;
    }

    /**
     * Encodes plain text with the default size for the current printer type.
     *
     * @param str
     *            plain text
     * @return the print item, or null if printing is not supported
     */
    public static PrintItem createPrintData(String str)
	    throws Exception {
	switch (getPrintType()) {
	case PRINT_TYPE_SP:
	    return encodeSpText(str, 1);
	case PRINT_TYPE_SPN:
	    return encodeSpnText(str, 1);
	case PRINT_TYPE_BT:
	    return encodeBtText(str, 2);

	default:
	    return null;
	}

    }

    protected static PrintItem encodeBtText(String str, int mode) {
	// mode must be 1 or 2
	mode = mode == 1 ? 1 : 2;
	String[] rows = str.split("\n");
	int row = 1;
	for (String line : rows) {
	    // Rows wrap every 32 characters, and the count starts at 1, so "abc\n" followed by 40
	    // characters gives 1 + 1 + 2 = 4 rows.
	    row += Math.ceil(line.length() * 1.0f / 32);
	}
	byte[] bytes = null;
	try {
	    bytes = str.getBytes("GBK");
	} catch (UnsupportedEncodingException e) {
	    // Falls back to the platform charset if GBK is not available.
	    bytes = str.getBytes();
	}
	// The three-byte header (0x1b, 0x38, mode) comes before the text bytes, so the data is always
	// three bytes longer than the encoded text.
	byte[] data = new byte[bytes.length + 3];
	data[0] = 0x1b;
	data[1] = 0x38;
	data[2] = (byte) mode;
	System.arraycopy(bytes, 0, data, 3, bytes.length);
	// Allows 100 ms per row with a floor of 500 ms, so 4 rows still take 500 ms.
	int duration = Math.max(row * 100, 500);
	return new PrintItem(data, duration,
		"print_type_text", null);
    }

    protected static PrintItem encodeSpText(String str, int size) {
	// Uses the platform default charset, unlike the BT path, which prefers GBK.
	byte[] bytes = str.getBytes();
	return new PrintItem(bytes, 0, "print_type_text", "" + size);
    }

    protected static PrintItem encodeSpnText(String str, int size) {
	String[] rows = str.split("\n");
	int row = 1;
	int duration = 0;
	int durationPerRow = 1;
	for (String line : rows) {
	    if (size == 1) {

		row += measureWidth(line);
		duration = 150;
		durationPerRow = 25;
	    } else {
		row += measureWidth(line);
		duration = 450;
		durationPerRow = 75;
	    }
	}
	Log.i("PrintUtils", "lib spn text size :" + size);
	Log.i("PrintUtils", "lib spn data length :" + row);
	byte[] bytes = str.getBytes();
	// Uses the width of the last size branch, not rows; at size 1, a width of 10 gives 25 * 10 =
	// 250 ms, and anything under 6 falls back to 150 ms.
	duration = Math.max(durationPerRow * row, duration);
	return new PrintItem(bytes, duration, "print_type_text",
		"" + size);
    }

    /*
     * encode plain text with the given size; BT printers always use mode 2
     */
    public static PrintItem createSizedPrintData(String str, int size) {
	switch (getPrintType()) {
	case PRINT_TYPE_SP:
	    return encodeSpText(str, size);
	case PRINT_TYPE_SPN:
	    return encodeSpnText(str, size);
	case PRINT_TYPE_BT:
	    return encodeBtText(str, 2);

	default:
	    return null;
	}

    }

    /*
     * add new line break for plain text
     */
    public static String appendNewline(String str) {
	return str + "\n";

    }

    /*
     * display width of the text, counting non-ASCII characters as two
     */
    private static int measureWidth(String str) {
	int len = str.length();
	// Matches any character above U+00FF, and each match adds one, so "a中" measures 3.
	Pattern p = Pattern.compile("[^\\x00-\\xff]");
	Matcher m = p.matcher(str);
	while (m.find()) {
	    len = len + 1;
	}
	return len;

    }

    /**
     * Center text for a given width, padding both sides with spaces
     * 
     * @param str
     * @param totalWidth
     * @return the centered text followed by a line break
     */
    public static String centerText(String str, int totalWidth) {
	int width = measureWidth(str);
	StringBuilder builder = new StringBuilder();
	// Half of the leftover width, rounded down; width 32 with text of width 9 pads 11 spaces on
	// each side. A negative result adds no padding.
	int padding = (totalWidth - width) >> 1;
	for (int i = 0; i < padding; i++) {
	    builder.append(" ");
	}
	builder.append(str);
	for (int i = 0; i < padding; i++) {
	    builder.append(" ");
	}
	builder.append("\n");
	return builder.toString();
    }

    /**
     * Return characters for one line
     *
     * @param mode
     * @return
     */
    public static int getCharsPerLine(int mode) {
	// The BT type and mode 1 keep 32; only mode 2 narrows SP to 18 and SPN to 16.
	int charsPerLine = 32;
	switch (getPrintType()) {
	case PRINT_TYPE_SP:
	    if (mode == 2)
		charsPerLine = 18;
	break;
	case PRINT_TYPE_SPN:
	    if (mode == 2)
		charsPerLine = 16;
	    break;

	default:
	    break;
	}

	return charsPerLine;
    }

    public static class PrintItem {
	/** 内容 **/
	public byte[] data;
	/** 耗时 **/
	public int duration = 0;
	/** 扩展字段,表示文字大小 **/
	public String extra;

	private String type;

	public PrintItem(byte[] data, int duration, String type,
		String extra) {
	    this.data = data;
	    this.duration = duration;
	    this.extra = extra;
	    this.type = type;
	}

    }
}
