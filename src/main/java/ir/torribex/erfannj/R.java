package ir.torribex.erfannj;

public final class R {

	public static final class attr {
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2130968576;
		public static final int activity_vertical_margin = 2130968577;
	}

	public static final class drawable {
		public static final int back_k = 2130837504;
		public static final int back_p = 2130837505;
		public static final int btn_off = 2130837506;
		public static final int btn_on = 2130837507;
		public static final int button_selector = 2130837508;
		public static final int color1 = 2130837509;
		public static final int color2 = 2130837510;
		public static final int green_scrubber_control = 2130837511;
		public static final int green_scrubber_progress = 2130837512;
		public static final int ic_launcher = 2130837513;
		public static final int image_1 = 2130837514;
		public static final int image_2 = 2130837515;
		public static final int on_off_checkbox_style = 2130837516;
		public static final int setting_icon = 2130837517;
		public static final int share_lcon = 2130837518;
		public static final int system_logo = 2130837519;
		public static final int tanzimat = 2130837520;
		public static final int thumb = 2130837521;
		public static final int torribex_logo = 2130837522;
	}

	public static final class id {
		public static final int action_settings = 2131230750;
		public static final int button1 = 2131230722;
		public static final int button2 = 2131230723;
		public static final int button3 = 2131230724;
		public static final int button5 = 2131230726;
		public static final int button6 = 2131230727;
		public static final int button_buy = 2131230729;
		public static final int buttonabout = 2131230725;
		public static final int checkBox = 2131230749;
		public static final int nazar = 2131230732;
		public static final int no = 2131230731;
		public static final int page3Bbutton2 = 2131230734;
		public static final int page3button1 = 2131230733;
		public static final int page3button1demo = 2131230735;
		public static final int page3button2demo = 2131230736;
		public static final int price = 2131230728;
		public static final int scrollView1 = 2131230747;
		public static final int seekBar = 2131230748;
		public static final int setting = 2131230721;
		public static final int share = 2131230720;
		public static final int textView1 = 2131230737;
		public static final int textView10 = 2131230746;
		public static final int textView2 = 2131230738;
		public static final int textView3 = 2131230739;
		public static final int textView4 = 2131230740;
		public static final int textView5 = 2131230741;
		public static final int textView6 = 2131230742;
		public static final int textView7 = 2131230743;
		public static final int textView8 = 2131230744;
		public static final int textView9 = 2131230745;
		public static final int yes = 2131230730;
	}

	public static final class layout {
		public static final int activity_main = 2130903040;
		public static final int activity_main_demo = 2130903041;
		public static final int buy_premium_activity = 2130903042;
		public static final int exit_menu = 2130903043;
		public static final int page1 = 2130903044;
		public static final int page2 = 2130903045;
		public static final int page2demo = 2130903046;
		public static final int page2lay1 = 2130903047;
		public static final int page2lay2 = 2130903048;
		public static final int page3 = 2130903049;
		public static final int page4 = 2130903050;
		public static final int page5 = 2130903051;
		public static final int setting = 2130903052;
		public static final int splash = 2130903053;
	}

	public static final class menu {
		public static final int main = 2131165184;
	}

	public static final class string {
		public static final int app_name = 2131034112;
		public static final int action_settings = 2131034113;
		public static final int hello_world = 2131034114;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131099649;
		public static final int AppTheme = 2131099648;

		public static final int Theme_Transparent = 2131099650;
	}
}
