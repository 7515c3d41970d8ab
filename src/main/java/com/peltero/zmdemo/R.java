package com.peltero.zmdemo;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int agree = 2130837504;
		public static final int app_icon = 2130837505;
		public static final int bg_dialog = 2130837506;
	}

	public static final class id {
		public static final int button1 = 2131099651;
		public static final int button2 = 2131099655;
		public static final int button3 = 2131099649;
		public static final int button5 = 2131099650;
		public static final int button6 = 2131099654;
		public static final int column_line = 2131099661;
		public static final int column_line_sdk = 2131099668;
		public static final int editText1 = 2131099652;
		public static final int frameLayout1 = 2131099648;
		public static final int image = 2131099657;
		public static final int image_sdk = 2131099664;
		public static final int message = 2131099659;
		public static final int message_sdk = 2131099666;
		public static final int negtive = 2131099660;
		public static final int negtive_sdk = 2131099667;
		public static final int positive = 2131099662;
		public static final int positive_sdk = 2131099669;
		public static final int scrollTextView = 2131099658;
		public static final int scrollTextView_sdk = 2131099665;
		public static final int textView333 = 2131099653;
		public static final int title = 2131099656;
		public static final int title_sdk = 2131099663;
	}

	public static final class layout {
		public static final int activity_main_test = 2130903040;
		public static final int common_dialog_layout = 2130903041;
		public static final int common_dialog_layout_sdk1 = 2130903042;
		public static final int common_dialog_layout_sdk_1 = 2130903043;
		public static final int common_dialog_layout_sdk_2 = 2130903044;
	}

	public static final class string {
        public static final int app_name = 2130968578;
		public static final int language = 2130968576;
		public static final int language_wppsdk_strings = 2130968577;
	}

	public static final class style {
		public static final int CustomDialog = 2131034112;
	}
}
