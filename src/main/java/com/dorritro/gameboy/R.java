package com.dorritro.gameboy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg_0_1=0x7f020000;
        public static final int bg_0_2=0x7f020001;
        public static final int bg_gameover=0x7f020002;
        public static final int bg_menu=0x7f020003;
        public static final int bg_menu2=0x7f020004;
        public static final int blood=0x7f020005;
        public static final int boss_0=0x7f020006;
        public static final int boss_1=0x7f020007;
        public static final int boss_2=0x7f020008;
        public static final int boss_3=0x7f020009;
        public static final int boss_4=0x7f02000a;
        public static final int boss_5=0x7f02000b;
        public static final int boss_6=0x7f02000c;
        public static final int boss_7=0x7f02000d;
        public static final int boss_blood=0x7f02000e;
        public static final int boss_fireball_run=0x7f02000f;
        public static final int broadsword=0x7f020010;
        public static final int btn_dragon=0x7f020011;
        public static final int btn_fire=0x7f020012;
        public static final int btn_img_power=0x7f020013;
        public static final int btn_jump=0x7f020014;
        public static final int btn_pause=0x7f020015;
        public static final int dart=0x7f020016;
        public static final int dart_power2=0x7f020017;
        public static final int dragon_fly=0x7f020018;
        public static final int dragon_fly1=0x7f020019;
        public static final int eat_food=0x7f02001a;
        public static final int enemy_dead=0x7f02001b;
        public static final int enemy_run=0x7f02001c;
        public static final int exit_down=0x7f02001d;
        public static final int exit_up=0x7f02001e;
        public static final int food=0x7f02001f;
        public static final int icon=0x7f020020;
        public static final int listview=0x7f020021;
        public static final int numbers_small=0x7f020022;
        public static final int options_down=0x7f020023;
        public static final int options_up=0x7f020024;
        public static final int pausepanel=0x7f020025;
        public static final int play_down=0x7f020026;
        public static final int play_up=0x7f020027;
        public static final int power_fire=0x7f020028;
        public static final int power_sword=0x7f020029;
        public static final int quit=0x7f02002a;
        public static final int quit_down=0x7f02002b;
        public static final int quit_up=0x7f02002c;
        public static final int resume=0x7f02002d;
        public static final int road_0_left=0x7f02002e;
        public static final int road_0_mid=0x7f02002f;
        public static final int road_0_right=0x7f020030;
        public static final int roadblock=0x7f020031;
        public static final int role_falldown=0x7f020032;
        public static final int role_hurt=0x7f020033;
        public static final int role_hurtblood=0x7f020034;
        public static final int role_jump=0x7f020035;
        public static final int role_rotate=0x7f020036;
        public static final int role_run=0x7f020037;
        public static final int score_frame=0x7f020038;
        public static final int screen_counter_num=0x7f020039;
        public static final int setting_down=0x7f02003a;
        public static final int setting_up=0x7f02003b;
        public static final int solid_line=0x7f02003c;
        public static final int submit_down=0x7f02003d;
        public static final int submit_up=0x7f02003e;
        public static final int tryagain_down=0x7f02003f;
        public static final int tryagain_up=0x7f020040;
        public static final int volum_pop_text_bg=0x7f020041;
    }
    public static final class id {
        public static final int OK=0x7f07000f;
        public static final int adview_layout=0x7f070002;
        public static final int audio_textView=0x7f07000d;
        public static final int backgroud_sound_textView=0x7f070009;
        public static final int backgroud_sound_toggleButton=0x7f07000a;
        public static final int cancel=0x7f070010;
        public static final int cancel_dialog_bt=0x7f070008;
        public static final int game_surface=0x7f070000;
        public static final int input_dialog_et=0x7f070006;
        public static final int name_item_lv_gamescore=0x7f070004;
        public static final int notify_message=0x7f070001;
        public static final int score_item_lv_gamescore=0x7f070005;
        public static final int show_lv=0x7f070003;
        public static final int sound_textView=0x7f07000b;
        public static final int sound_toggleButton=0x7f07000c;
        public static final int sure_dialog_bt=0x7f070007;
        public static final int vloum_seekBar=0x7f07000e;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int gamescorelistview=0x7f030001;
        public static final int listview_item_gamescore=0x7f030002;
        public static final int paihangdialog=0x7f030003;
        public static final int setting=0x7f030004;
    }
    public static final class raw {
        public static final int bg=0x7f040000;
        public static final int boss_die=0x7f040001;
        public static final int boss_hurt=0x7f040002;
        public static final int boss_woo=0x7f040003;
        public static final int changed=0x7f040004;
        public static final int changing=0x7f040005;
        public static final int dead=0x7f040006;
        public static final int eat=0x7f040007;
        public static final int enemy_die=0x7f040008;
        public static final int fire_dao=0x7f040009;
        public static final int fire_feibiao=0x7f04000a;
        public static final int hurt=0x7f04000b;
        public static final int jump=0x7f04000c;
        public static final int jump1=0x7f04000d;
        public static final int land=0x7f04000e;
        public static final int run=0x7f04000f;
        public static final int sword=0x7f040010;
        public static final int wind=0x7f040011;
        public static final int woop=0x7f040012;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int bestscore=0x7f05000b;
        public static final int bg_muisc=0x7f050009;
        public static final int dialog_cancel=0x7f050003;
        public static final int dialog_delete_title=0x7f050004;
        public static final int dialog_inputname_tip=0x7f050006;
        public static final int dialog_ok=0x7f050002;
        public static final int dialog_submit_title=0x7f050005;
        public static final int latestmeter=0x7f05000a;
        public static final int name=0x7f05000e;
        public static final int score=0x7f05000f;
        public static final int scorelist=0x7f05000d;
        public static final int setting_labe=0x7f050001;
        public static final int share_content=0x7f050013;
        public static final int share_score_list=0x7f050014;
        public static final int share_title=0x7f050011;
        public static final int share_to=0x7f050012;
        public static final int sound=0x7f050008;
        public static final int unit=0x7f05000c;
        public static final int volume=0x7f050007;
        public static final int volume_poptext=0x7f050010;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
