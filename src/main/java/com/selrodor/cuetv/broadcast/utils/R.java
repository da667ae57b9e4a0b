package com.selrodor.cuetv.broadcast.utils;

public final class R {
    private R() {}

    public static final class attr {
        public static final int font = 2130968936;
        public static final int fontProviderAuthority = 2130968938;
        public static final int fontProviderCerts = 2130968939;
        public static final int fontProviderFetchStrategy = 2130968940;
        public static final int fontProviderFetchTimeout = 2130968941;
        public static final int fontProviderPackage = 2130968942;
        public static final int fontProviderQuery = 2130968943;
        public static final int fontStyle = 2130968944;
        public static final int fontWeight = 2130968946;

        private attr() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099924;
        public static final int notification_icon_bg_color = 2131099925;
        public static final int ripple_material_light = 2131099999;
        public static final int secondary_text_default_material_light = 2131100005;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165288;
        public static final int compat_button_inset_vertical_material = 2131165289;
        public static final int compat_button_padding_horizontal_material = 2131165290;
        public static final int compat_button_padding_vertical_material = 2131165291;
        public static final int compat_control_corner_material = 2131165292;
        public static final int notification_action_icon_size = 2131165563;
        public static final int notification_action_text_size = 2131165564;
        public static final int notification_big_circle_margin = 2131165565;
        public static final int notification_content_margin_start = 2131165566;
        public static final int notification_large_icon_height = 2131165567;
        public static final int notification_large_icon_width = 2131165568;
        public static final int notification_main_column_padding_top = 2131165569;
        public static final int notification_media_narrow_margin = 2131165570;
        public static final int notification_right_icon_size = 2131165571;
        public static final int notification_right_side_padding_top = 2131165572;
        public static final int notification_small_icon_background_padding = 2131165573;
        public static final int notification_small_icon_size_as_large = 2131165574;
        public static final int notification_subtext_size = 2131165575;
        public static final int notification_top_pad = 2131165576;
        public static final int notification_top_pad_large_text = 2131165577;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231162;
        public static final int notification_bg = 2131231163;
        public static final int notification_bg_low = 2131231164;
        public static final int notification_bg_low_normal = 2131231165;
        public static final int notification_bg_low_pressed = 2131231166;
        public static final int notification_bg_normal = 2131231167;
        public static final int notification_bg_normal_pressed = 2131231168;
        public static final int notification_icon_background = 2131231169;
        public static final int notification_template_icon_bg = 2131231170;
        public static final int notification_template_icon_low_bg = 2131231171;
        public static final int notification_tile_bg = 2131231172;
        public static final int notify_panel_notification_icon_bg = 2131231173;

        private drawable() {}
    }

    public static final class id {
        public static final int action_container = 2131361860;
        public static final int action_divider = 2131361862;
        public static final int action_image = 2131361865;
        public static final int action_text = 2131361874;
        public static final int actions = 2131361877;
        public static final int async = 2131361896;
        public static final int blocking = 2131361931;
        public static final int chronometer = 2131361971;
        public static final int forever = 2131362243;
        public static final int icon = 2131362273;
        public static final int icon_group = 2131362274;
        public static final int info = 2131362280;
        public static final int italic = 2131362305;
        public static final int line1 = 2131362338;
        public static final int line3 = 2131362339;
        public static final int normal = 2131362419;
        public static final int notification_background = 2131362427;
        public static final int notification_main_column = 2131362428;
        public static final int notification_main_column_container = 2131362429;
        public static final int right_icon = 2131363032;
        public static final int right_side = 2131363033;
        public static final int text = 2131363165;
        public static final int text2 = 2131363166;
        public static final int time = 2131363181;
        public static final int title = 2131363182;

        private id() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427356;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131558632;
        public static final int notification_action_tombstone = 2131558633;
        public static final int notification_template_custom_big = 2131558640;
        public static final int notification_template_icon_group = 2131558641;
        public static final int notification_template_part_chronometer = 2131558645;
        public static final int notification_template_part_time = 2131558646;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131886122;
        public static final int status_bar_notification_info_overflow = 2131886997;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131952029;
        public static final int TextAppearance_Compat_Notification_Info = 2131952030;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952032;
        public static final int TextAppearance_Compat_Notification_Time = 2131952035;
        public static final int TextAppearance_Compat_Notification_Title = 2131952037;
        public static final int Widget_Compat_NotificationActionContainer = 2131952279;
        public static final int Widget_Compat_NotificationActionText = 2131952280;

        private style() {}
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = new int[]{2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968936, 2130968944, 2130968945, 2130968946, 2130969428};

        private styleable() {}
    }
}
