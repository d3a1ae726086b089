/*
 * Builds a Keyboard by creating a KeyboardLayout, filling it from an XML resource through
 * KeyboardXmlParser, and then calling build.
 */
package com.dalvalio.lib.keyboard.controller;

import android.content.Context;

import com.dalvalio.lib.keyboard.parser.KeyboardXmlParser;
import com.dalvalio.lib.keyboard.view.Keyboard;
import com.dalvalio.lib.keyboard.view.layout.KeyboardLayout;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class KeyboardFactory {
	private KeyboardXmlParser parser;
	
	public Keyboard createKeyboard(Context context, int xmlId) {
		Keyboard keyboard = new KeyboardLayout(context);
		// The parser is created once per factory and reused for later calls on the same instance.
		if (parser == null) {
			parser = new KeyboardXmlParser();
		}
		// On an XML or IO error the trace is printed and the keyboard is still returned, without
		// build having run.
		try {
			parser.parse(keyboard, xmlId);
			keyboard.build();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return keyboard;
	}
}
