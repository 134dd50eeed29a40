package com.gartanix.shool.free.routine_runtine;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int colorBackground = 0x7f060054;
        public static final int colorOnBackground = 0x7f060055;
        public static final int colorOnPrimary = 0x7f060056;
        public static final int colorOnSecondary = 0x7f060057;
        public static final int colorPrimary = 0x7f060058;
        public static final int colorPrimaryVariant = 0x7f060059;
        public static final int colorSecondary = 0x7f06005a;
        public static final int colorSecondaryText = 0x7f06005b;
        public static final int colorSecondaryVariant = 0x7f06005c;
        public static final int colorStatusBar = 0x7f06005d;
        public static final int colorText = 0x7f06005e;
        public static final int ic_launcher_background = 0x7f0600a4;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int adopt = 0x7f080062;
        public static final int background_1 = 0x7f0800e8;
        public static final int background_2 = 0x7f0800e9;
        public static final int background_3 = 0x7f0800ea;
        public static final int background_school = 0x7f0800eb;
        public static final int begin = 0x7f0800ec;
        public static final int bocatoca = 0x7f0800ed;
        public static final int christmas = 0x7f0800f6;
        public static final int gradient_list = 0x7f080113;
        public static final int hellokitty = 0x7f080114;
        public static final int ic_launcher_background = 0x7f080118;
        public static final int ic_launcher_foreground = 0x7f080119;
        public static final int ic_share = 0x7f080121;
        public static final int logo = 0x7f080122;
        public static final int rainbowhair = 0x7f08014d;
        public static final int school = 0x7f08014e;
        public static final int school_1 = 0x7f08014f;
        public static final int skibidi = 0x7f080150;
        public static final int skibidi1 = 0x7f080151;
        public static final int skibidi2 = 0x7f080152;
        public static final int skibidi_wed = 0x7f080153;
        public static final int tocaboca = 0x7f080156;
        public static final int tocawednesday = 0x7f080157;
    }

    public static final class font {
        private font() {
        }

        public static final int discord_sans = 0x7f090000;
        public static final int font_family = 0x7f090001;
    }

    public static final class id {
        private id() {
        }

        public static final int MaxAdView = 0x7f0a0006;
        public static final int adopt = 0x7f0a0050;
        public static final int after_school = 0x7f0a0051;
        public static final int apply = 0x7f0a009c;
        public static final int bocatoca = 0x7f0a00b0;
        public static final int christmas = 0x7f0a00d0;
        public static final int desc_image = 0x7f0a00f3;
        public static final int download = 0x7f0a0103;
        public static final int fullImage = 0x7f0a0139;
        public static final int hellokitty = 0x7f0a0147;
        public static final int image_main = 0x7f0a0156;
        public static final int item_image = 0x7f0a0160;
        public static final int layout_menu = 0x7f0a0166;
        public static final int linner1 = 0x7f0a016f;
        public static final int mainLayout = 0x7f0a0175;
        public static final int native_ad_layout_afterschool = 0x7f0a01b5;
        public static final int native_ad_layout_afterschool1 = 0x7f0a01b6;
        public static final int native_ad_layout_main2 = 0x7f0a01b7;
        public static final int native_ad_layout_school = 0x7f0a01b8;
        public static final int native_ad_layout_school1 = 0x7f0a01b9;
        public static final int progressBar = 0x7f0a01ef;
        public static final int rainbowhair = 0x7f0a01f3;
        public static final int recyclerView = 0x7f0a01f7;
        public static final int school = 0x7f0a020b;
        public static final int scrollwall = 0x7f0a0213;
        public static final int share = 0x7f0a0224;
        public static final int skibidi = 0x7f0a022e;
        public static final int table_text = 0x7f0a0254;
        public static final int table_text_afterschool = 0x7f0a0255;
        public static final int table_text_school = 0x7f0a0256;
        public static final int tablelayout = 0x7f0a0257;
        public static final int tabler_afterschool = 0x7f0a0258;
        public static final int tabler_img = 0x7f0a0259;
        public static final int tabler_school = 0x7f0a025a;
        public static final int timer = 0x7f0a027f;
        public static final int tocaboca = 0x7f0a0284;
        public static final int tocaboca_afterschool = 0x7f0a0285;
        public static final int tocaboca_school = 0x7f0a0286;
        public static final int tocawednesday = 0x7f0a0287;
        public static final int txt_adopt = 0x7f0a0294;
        public static final int txt_ads = 0x7f0a0295;
        public static final int txt_ads1 = 0x7f0a0296;
        public static final int txt_afterschool = 0x7f0a0297;
        public static final int txt_christmas = 0x7f0a0298;
        public static final int txt_kitty = 0x7f0a0299;
        public static final int txt_school = 0x7f0a029a;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_main = 0x7f0d001c;
        public static final int custom_image = 0x7f0d0033;
        public static final int dialog_ad = 0x7f0d0043;
        public static final int fullimage = 0x7f0d0045;
        public static final int main2_tocaboca_school = 0x7f0d004d;
        public static final int main_tocaboca_school = 0x7f0d004e;
        public static final int menu_after_school = 0x7f0d0070;
        public static final int menu_school = 0x7f0d0071;
    }

    public static final class menu {
        private menu() {
        }

        public static final int menu_share = 0x7f0e0002;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_foreground = 0x7f0f0001;
        public static final int ic_launcher_round = 0x7f0f0002;
    }

    public static final class string {
        private string() {
        }

        public static final int ads_id = 0x7f12001c;
        public static final int aplovin_banner = 0x7f120054;
        public static final int aplovin_begin = 0x7f120055;
        public static final int aplovin_full_imgclick = 0x7f120056;
        public static final int aplovin_native = 0x7f120057;
        public static final int app_name = 0x7f120058;
        public static final int default_web_client_id = 0x7f120096;
        public static final int firebase_database_url = 0x7f1200a0;
        public static final int gcm_defaultSenderId = 0x7f1200a1;
        public static final int google_api_key = 0x7f1200a2;
        public static final int google_app_id = 0x7f1200a3;
        public static final int google_crash_reporting_api_key = 0x7f1200a4;
        public static final int google_storage_bucket = 0x7f1200a5;
        public static final int project_id = 0x7f120105;
        public static final int rate_dialog_cancel = 0x7f120106;
        public static final int rate_dialog_message = 0x7f120107;
        public static final int rate_dialog_no = 0x7f120108;
        public static final int rate_dialog_ok = 0x7f120109;
        public static final int rate_dialog_title = 0x7f12010a;
    }

    public static final class style {
        private style() {
        }

        public static final int OptimusPrime = 0x7f13014a;
    }

    public static final class xml {
        private xml() {
        }

        public static final int backuprules = 0x7f150000;
        public static final int dataextractionrules = 0x7f150001;
        public static final int filepaths = 0x7f150002;
    }
}
