package com.sr.spriteWarmmfree;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int gc_black = 2130968586;
        public static final int gc_gray = 2130968585;
        public static final int gc_green = 2130968582;
        public static final int gc_light_green = 2130968583;
        public static final int gc_white = 2130968584;
        public static final int jzad_30_black = 2130968577;
        public static final int jzad_30_blue = 2130968579;
        public static final int jzad_30_gray = 2130968578;
        public static final int jzad_30_singlebottom_bg = 2130968581;
        public static final int jzad_30_title_bg = 2130968580;
        public static final int jzad_30_white = 2130968576;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837504;
        public static final int icon = 2130837505;
    }

    public static final class id {
        public static final int ListView01 = 2131165184;
    }

    public static final class layout {
        public static final int main = 2130903040;
    }

    public static final class string {
        public static final int app_name = 2131034114;
        public static final int g_class_name = 2131034112;
        public static final int hello = 2131034113;
        public static final int jzad_30_ButtonCancel = 2131034122;
        public static final int jzad_30_ButtonDel = 2131034124;
        public static final int jzad_30_ButtonDown = 2131034121;
        public static final int jzad_30_ButtonOpen = 2131034125;
        public static final int jzad_30_ButtonSetup = 2131034123;
        public static final int jzad_30_ButtonXiezai = 2131034126;
        public static final int jzad_30_Cancel = 2131034119;
        public static final int jzad_30_DownTitleText = 2131034116;
        public static final int jzad_30_MyFeedbackLinkContent = 2131034138;
        public static final int jzad_30_MyFeedbackSuggContent = 2131034136;
        public static final int jzad_30_MyFeedbackSuggContentHint2 = 2131034137;
        public static final int jzad_30_MyFeedbackTitleText = 2131034117;
        public static final int jzad_30_Share = 2131034120;
        public static final int jzad_30_Store = 2131034118;
        public static final int jzad_30_comment_averstar_text = 2131034134;
        public static final int jzad_30_comment_title_text = 2131034133;
        public static final int jzad_30_comment_title_text2 = 2131034131;
        public static final int jzad_30_concern_text = 2131034130;
        public static final int jzad_30_content_text = 2131034128;
        public static final int jzad_30_detail_title_text = 2131034127;
        public static final int jzad_30_recom_text = 2131034129;
        public static final int jzad_30_recomment_cancel = 2131034140;
        public static final int jzad_30_recomment_contentHint = 2131034135;
        public static final int jzad_30_recomment_submit = 2131034139;
        public static final int jzad_30_safe = 2131034132;
        public static final int npctext = 2131034115;
    }

    public static final class style {
        public static final int Theme_JZADDialog = 2131099648;
    }
}
