package androidx.viewpager;

public final class R {
    public static final class attr {
        public static final int alpha = 2130968623;
        public static final int font = 2130969154;
        public static final int fontProviderAuthority = 2130969156;
        public static final int fontProviderCerts = 2130969157;
        public static final int fontProviderFetchStrategy = 2130969159;
        public static final int fontProviderFetchTimeout = 2130969160;
        public static final int fontProviderPackage = 2130969161;
        public static final int fontProviderQuery = 2130969162;
        public static final int fontStyle = 2130969164;
        public static final int fontVariationSettings = 2130969165;
        public static final int fontWeight = 2130969166;
        public static final int ttcIndex = 2130969991;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100627;
        public static final int notification_icon_bg_color = 2131100628;
        public static final int ripple_material_light = 2131100642;
        public static final int secondary_text_default_material_light = 2131100644;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165272;
        public static final int compat_button_inset_vertical_material = 2131165273;
        public static final int compat_button_padding_horizontal_material = 2131165274;
        public static final int compat_button_padding_vertical_material = 2131165275;
        public static final int compat_control_corner_material = 2131165276;
        public static final int compat_notification_large_icon_max_height = 2131165277;
        public static final int compat_notification_large_icon_max_width = 2131165278;
        public static final int notification_action_icon_size = 2131166298;
        public static final int notification_action_text_size = 2131166299;
        public static final int notification_big_circle_margin = 2131166300;
        public static final int notification_content_margin_start = 2131166301;
        public static final int notification_large_icon_height = 2131166302;
        public static final int notification_large_icon_width = 2131166303;
        public static final int notification_main_column_padding_top = 2131166304;
        public static final int notification_media_narrow_margin = 2131166305;
        public static final int notification_right_icon_size = 2131166306;
        public static final int notification_right_side_padding_top = 2131166307;
        public static final int notification_small_icon_background_padding = 2131166308;
        public static final int notification_small_icon_size_as_large = 2131166309;
        public static final int notification_subtext_size = 2131166310;
        public static final int notification_top_pad = 2131166311;
        public static final int notification_top_pad_large_text = 2131166312;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131234509;
        public static final int notification_bg = 2131234510;
        public static final int notification_bg_low = 2131234511;
        public static final int notification_bg_low_normal = 2131234512;
        public static final int notification_bg_low_pressed = 2131234513;
        public static final int notification_bg_normal = 2131234514;
        public static final int notification_bg_normal_pressed = 2131234515;
        public static final int notification_icon_background = 2131234516;
        public static final int notification_template_icon_bg = 2131234518;
        public static final int notification_template_icon_low_bg = 2131234519;
        public static final int notification_tile_bg = 2131234520;
        public static final int notify_panel_notification_icon_bg = 2131234521;
    }

    public static final class id {
        public static final int action_container = 2131361854;
        public static final int action_divider = 2131361856;
        public static final int action_image = 2131361857;
        public static final int action_text = 2131361863;
        public static final int actions = 2131361864;
        public static final int async = 2131361882;
        public static final int blocking = 2131361913;
        public static final int chronometer = 2131361963;
        public static final int forever = 2131362097;
        public static final int icon = 2131362128;
        public static final int icon_group = 2131362129;
        public static final int info = 2131362150;
        public static final int italic = 2131362154;
        public static final int line1 = 2131362192;
        public static final int line3 = 2131362193;
        public static final int normal = 2131362294;
        public static final int notification_background = 2131362296;
        public static final int notification_main_column = 2131362299;
        public static final int notification_main_column_container = 2131362300;
        public static final int right_icon = 2131362372;
        public static final int right_side = 2131362373;
        public static final int tag_transition_group = 2131362507;
        public static final int tag_unhandled_key_event_manager = 2131362508;
        public static final int tag_unhandled_key_listeners = 2131362509;
        public static final int text = 2131362514;
        public static final int text2 = 2131362515;
        public static final int time = 2131362553;
        public static final int title = 2131362554;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427401;
    }

    public static final class layout {
        public static final int notification_action = 2131558537;
        public static final int notification_action_tombstone = 2131558538;
        public static final int notification_template_custom_big = 2131558539;
        public static final int notification_template_icon_group = 2131558540;
        public static final int notification_template_part_chronometer = 2131558541;
        public static final int notification_template_part_time = 2131558542;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131952311;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132017727;
        public static final int TextAppearance_Compat_Notification_Info = 2132017728;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017729;
        public static final int TextAppearance_Compat_Notification_Time = 2132017730;
        public static final int TextAppearance_Compat_Notification_Title = 2132017731;
        public static final int Widget_Compat_NotificationActionContainer = 2132018260;
        public static final int Widget_Compat_NotificationActionText = 2132018261;
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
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
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, R.attr.alpha, 2130969285};
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, 2130969158, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, 2130969163};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
    }
}
