/*
 * Walks a keyboard XML resource with a pull parser. Each Row start tag opens a new row and each
 * Key start tag adds a key to the keyboard, while other tags and events are skipped.
 */
package com.dalvalio.lib.keyboard.parser;

import android.content.res.XmlResourceParser;

import com.dalvalio.lib.keyboard.view.Keyboard;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析键盘 XML：&lt;Row&gt; 开始新的一行，&lt;Key text="..." label="..."/&gt; 添加按键.
 */
public class KeyboardXmlParser {

	public void parse(Keyboard keyboard, int xmlId) throws XmlPullParserException, IOException {
		XmlResourceParser parser = keyboard.getContext().getResources().getXml(xmlId);
		try {
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("Row".equals(parser.getName())) {
					keyboard.addRow();
				} else if ("Key".equals(parser.getName())) {
					// A missing attribute comes through as null, and addKey then shows the text as
					// the label.
					keyboard.addKey(parser.getAttributeValue(null, "text"), parser.getAttributeValue(null, "label"));
				}
			}
		} finally {
			// The finally block closes the parser even when parsing throws.
			parser.close();
		}
	}
}
