package com.dalvalio.lib.keyboard;

public final class R {
	public static final class attr {
		public static final int xml=2130772181;
	}
	public static final class color {
		public static final int kbd_candidate_bg=2131492910;
		public static final int kbd_qwerty_bg=2131492911;
		public static final int kbd_qwerty_text=2131492912;
		public static final int kbd_symbol_bg=2131492913;
		public static final int kbd_symbol_key_bg=2131492914;
		public static final int kbd_symbol_key_press_bg=2131492916;
		public static final int kbd_symbol_text=2131492917;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=2131296335;
		public static final int activity_vertical_margin=2131296336;
		public static final int kbd_qwerty_key_margin=2131296354;
		public static final int kbd_symbol_divider=2131296356;
		public static final int qwerty_key_height=2131296370;
		public static final int qwerty_margin_hor=2131296371;
		public static final int qwerty_margin_ver=2131296372;
		public static final int qwerty_padding_hor=2131296373;
		public static final int qwerty_padding_ver=2131296374;
		public static final int symbol_delete_size=2131296376;
		public static final int symbol_key_height=2131296377;
		public static final int tv_kbd_candidate_height=2131296378;
		public static final int tv_kbd_height=2131296379;
		public static final int tv_kbd_margin_content=2131296380;
	}
	public static final class drawable {
		public static final int btn_kbd_qwerty=2130837596;
		public static final int btn_kbd_qwerty_normal=2130837597;
		public static final int btn_kbd_qwerty_press=2130837598;
		public static final int btn_kbd_symbol=2130837599;
		public static final int kbd_key_delete=2130837656;
	}
	public static final class layout {
		public static final int layout_kbd_candidate=2130968633;
	}
	public static final class string {
		public static final int action_settings=2131230770;
		public static final int app_name=2131230771;
		public static final int hello_world=2131230886;
		public static final int kbd_clear=2131230893;
		public static final int kbd_clear_qwerty=2131230894;
		public static final int kbd_complete=2131230895;
		public static final int kbd_switch_abc=2131230896;
		public static final int kbd_switch_num=2131230897;
	}
	public static final class style {
		public static final int TvKbdQwertyKey=2131362096;
		public static final int TvKbdQwertyKeyDelete=2131362097;
		public static final int TvKbdQwertyKey_Layout=2131362098;
		public static final int TvKbdSymbolKey=2131362099;
	}
	public static final class styleable {
		public static final int[] JKeyboardView={
				0x7f0100d5
		};
		public static final int JKeyboardView_xml=0;
	}
}
