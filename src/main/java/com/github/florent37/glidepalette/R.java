package com.github.florent37.glidepalette;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130968936;
        public static final int fontProviderAuthority = 2130968938;
        public static final int fontProviderCerts = 2130968939;
        public static final int fontProviderFetchStrategy = 2130968940;
        public static final int fontProviderFetchTimeout = 2130968941;
        public static final int fontProviderPackage = 2130968942;
        public static final int fontProviderQuery = 2130968943;
        public static final int fontStyle = 2130968944;
        public static final int fontWeight = 2130968946;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131099905;
        public static final int notification_icon_bg_color = 2131099906;
        public static final int notification_material_background_media_default_color = 2131099907;
        public static final int primary_text_default_material_dark = 2131099912;
        public static final int ripple_material_light = 2131099917;
        public static final int secondary_text_default_material_dark = 2131099920;
        public static final int secondary_text_default_material_light = 2131099921;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165289;
        public static final int compat_button_inset_vertical_material = 2131165290;
        public static final int compat_button_padding_horizontal_material = 2131165291;
        public static final int compat_button_padding_vertical_material = 2131165292;
        public static final int compat_control_corner_material = 2131165293;
        public static final int notification_action_icon_size = 2131165496;
        public static final int notification_action_text_size = 2131165497;
        public static final int notification_big_circle_margin = 2131165498;
        public static final int notification_content_margin_start = 2131165499;
        public static final int notification_large_icon_height = 2131165500;
        public static final int notification_large_icon_width = 2131165501;
        public static final int notification_main_column_padding_top = 2131165502;
        public static final int notification_media_narrow_margin = 2131165503;
        public static final int notification_right_icon_size = 2131165504;
        public static final int notification_right_side_padding_top = 2131165505;
        public static final int notification_small_icon_background_padding = 2131165506;
        public static final int notification_small_icon_size_as_large = 2131165507;
        public static final int notification_subtext_size = 2131165508;
        public static final int notification_top_pad = 2131165509;
        public static final int notification_top_pad_large_text = 2131165510;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131231101;
        public static final int notification_bg = 2131231102;
        public static final int notification_bg_low = 2131231103;
        public static final int notification_bg_low_normal = 2131231104;
        public static final int notification_bg_low_pressed = 2131231105;
        public static final int notification_bg_normal = 2131231106;
        public static final int notification_bg_normal_pressed = 2131231107;
        public static final int notification_icon_background = 2131231108;
        public static final int notification_template_icon_bg = 2131231109;
        public static final int notification_template_icon_low_bg = 2131231110;
        public static final int notification_tile_bg = 2131231111;
        public static final int notify_panel_notification_icon_bg = 2131231112;
    }

    public static final class id {
        private id() {
        }

        public static final int action0 = 2131296347;
        public static final int action_container = 2131296355;
        public static final int action_divider = 2131296357;
        public static final int action_image = 2131296359;
        public static final int action_text = 2131296367;
        public static final int actions = 2131296368;
        public static final int async = 2131296395;
        public static final int blocking = 2131296409;
        public static final int cancel_action = 2131296429;
        public static final int chronometer = 2131296443;
        public static final int end_padder = 2131296523;
        public static final int forever = 2131296582;
        public static final int icon = 2131296607;
        public static final int icon_group = 2131296608;
        public static final int info = 2131296617;
        public static final int italic = 2131296622;
        public static final int line1 = 2131296656;
        public static final int line3 = 2131296658;
        public static final int media_actions = 2131296720;
        public static final int normal = 2131296772;
        public static final int notification_background = 2131296779;
        public static final int notification_main_column = 2131296780;
        public static final int notification_main_column_container = 2131296781;
        public static final int right_icon = 2131296837;
        public static final int right_side = 2131296838;
        public static final int status_bar_latest_event_content = 2131296897;
        public static final int tag_transition_group = 2131296916;
        public static final int text = 2131296920;
        public static final int text2 = 2131296921;
        public static final int time = 2131296936;
        public static final int title = 2131296937;
    }

    public static final class integer {
        private integer() {
        }

        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361807;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131493036;
        public static final int notification_action_tombstone = 2131493037;
        public static final int notification_media_action = 2131493038;
        public static final int notification_media_cancel_action = 2131493039;
        public static final int notification_template_big_media = 2131493040;
        public static final int notification_template_big_media_custom = 2131493041;
        public static final int notification_template_big_media_narrow = 2131493042;
        public static final int notification_template_big_media_narrow_custom = 2131493043;
        public static final int notification_template_custom_big = 2131493044;
        public static final int notification_template_icon_group = 2131493045;
        public static final int notification_template_lines_media = 2131493046;
        public static final int notification_template_media = 2131493047;
        public static final int notification_template_media_custom = 2131493048;
        public static final int notification_template_part_chronometer = 2131493049;
        public static final int notification_template_part_time = 2131493050;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131689594;
        public static final int status_bar_notification_info_overflow = 2131689877;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131755394;
        public static final int TextAppearance_Compat_Notification_Info = 2131755395;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755396;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755397;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755398;
        public static final int TextAppearance_Compat_Notification_Media = 2131755399;
        public static final int TextAppearance_Compat_Notification_Time = 2131755400;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755401;
        public static final int TextAppearance_Compat_Notification_Title = 2131755402;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755403;
        public static final int Widget_Compat_NotificationActionContainer = 2131755589;
        public static final int Widget_Compat_NotificationActionText = 2131755590;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = new int[]{2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968936, 2130968944, 2130968945, 2130968946, 2130969373};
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
    }
}
