/*
 * Holds integer ids for color resources as static final fields that other code reads by name. Most
 * fields get a literal in their declaration, eight are declared blank and assigned in the static
 * block, and five at the end copy the R.color field of the same name. The literal fields are
 * constant expressions that the compiler copies into each caller. The eight blank ones are not
 * constant expressions, so callers read them from this class at run time, which triggers its
 * initialization.
 */
package unnamed;

public final class ColorResources
{
    /**
     * Ids in this run climb by one per field from 2131558400 to 2131558407, and continue with
     * agreement_active at 2131558408 in the static block.
     */
    public static final int address_number_invite_sns_color = 2131558400;
    public static final int address_number_invite_sns_pressed_color = 2131558401;
    public static final int address_number_normal_color = 2131558402;
    public static final int address_number_pressed_color = 2131558403;
    public static final int address_search_text_normal_color = 2131558404;
    public static final int address_search_text_selected_color = 2131558405;
    public static final int address_text_normal_color = 2131558406;
    public static final int address_text_pressed_color = 2131558407;
    /**
     * Left blank here and given 2131558408 in the static block. Being final, it must be assigned
     * exactly once there or the class will not compile. It cannot serve as a switch case label
     * because it is not a constant expression.
     */
    public static final int agreement_active;
    public static final int agreement_inactive;
    public static final int agreement_lp_text_normal_color = 2131558410;
    public static final int agreement_lp_text_pressed_color = 2131558411;
    /**
     * Blank like agreement_active, its value 2131558412 comes from the static block, right after
     * agreement_lp_text_pressed_color's 2131558411.
     */
    public static final int agreement_start_text_focus_color;
    public static final int agreement_start_text_normal_color;
    /**
     * Ids need not be contiguous: this field's 2131558419 follows 2131558413, which the static
     * block gives agreement_start_text_normal_color.
     */
    public static final int bg_passlock_color = 2131558419;
    public static final int call_end_color = 2131558420;
    public static final int call_end_pressed_color = 2131558421;
    public static final int call_hide_color = 2131558422;
    public static final int call_hide_pressed_color = 2131558423;
    public static final int call_receive_voice_only_color = 2131558424;
    public static final int call_receive_voice_only_pressed_color = 2131558425;
    public static final int camera_crop_rectangle_line_color = 2131558426;
    /**
     * The chathistory_ ids start at 2131558459, a jump of 33 past
     * camera_crop_rectangle_line_color's 2131558426.
     */
    public static final int chathistory_recv_text = 2131558459;
    public static final int chathistory_send_dimmed = 2131558460;
    public static final int chathistory_send_normal = 2131558461;
    public static final int chathistory_send_text = 2131558462;
    public static final int chathistory_view_common_bg = 2131558463;
    public static final int common_divider = 2131558491;
    public static final int common_header_badge_text_color = 2131558492;
    public static final int common_header_button_pressed = 2131558493;
    public static final int country_code_list_item_normal_color = 2131558506;
    public static final int country_code_list_item_pressed_color = 2131558507;
    public static final int country_code_list_name_normal_color = 2131558508;
    /**
     * Assigned 2131558509 in the static block, which fills the slot between
     * country_code_list_name_normal_color (2131558508) and the recent-item id 2131558510.
     */
    public static final int country_code_list_name_search_color;
    public static final int country_code_list_recent_item_normal_color = 2131558510;
    public static final int country_code_list_recent_item_pressed_color = 2131558511;
    /**
     * Given 2131558512 in the static block. Code that needs a compile-time constant must use one
     * of the literal-initialized fields instead.
     */
    public static final int country_code_list_search_focused_color;
    public static final int country_code_list_search_hint_focused_color = 2131558513;
    public static final int country_code_list_search_hint_normal_color = 2131558514;
    /**
     * Given 2131558515 in the static block, the last id of the country-code group before
     * default_status_bar_bg at 2131558516.
     */
    public static final int country_code_list_search_normal_color;
    public static final int default_status_bar_bg = 2131558516;
    public static final int friend_search_no_result_text = 2131558525;
    public static final int gallery_bottom_color = 2131558527;
    public static final int header_bg = 2131558532;
    public static final int header_search_bar_divider_editing = 2131558533;
    public static final int header_white_divider = 2131558534;
    public static final int history_answer = 2131558535;
    public static final int history_call_btn_normal_color = 2131558536;
    public static final int history_call_btn_pressed_color = 2131558537;
    public static final int history_detail_normal_color = 2131558538;
    public static final int history_detail_pressed_color = 2131558539;
    public static final int history_info_normal_color = 2131558540;
    public static final int history_info_pressed_color = 2131558541;
    public static final int history_no_answer = 2131558542;
    public static final int keypad_auto_complete_cancel_normal_color = 2131558545;
    public static final int keypad_auto_complete_cancel_pressed_color = 2131558546;
    public static final int keypad_auto_complete_count_normal_color = 2131558547;
    public static final int keypad_auto_complete_count_pressed_color = 2131558548;
    /**
     * Given 2131558549 in the static block, between the count pressed id 2131558548 and the
     * divider id 2131558550.
     */
    public static final int keypad_auto_complete_highlight_color;
    public static final int keypad_auto_complete_item_divider_color = 2131558550;
    public static final int keypad_auto_complete_item_normal_color = 2131558551;
    public static final int keypad_auto_complete_item_pressed_color = 2131558552;
    public static final int keypad_auto_complete_view_normal_color = 2131558553;
    public static final int keypad_auto_complete_view_pressed_color = 2131558554;
    public static final int keypad_background = 2131558555;
    public static final int keypad_call_normal_color = 2131558556;
    public static final int keypad_call_pressed_color = 2131558557;
    public static final int keypad_charge_display = 2131558558;
    public static final int keypad_country_normal_color = 2131558559;
    public static final int keypad_country_pressed_color = 2131558560;
    public static final int keypad_normal_color = 2131558561;
    public static final int keypad_pressed_color = 2131558562;
    public static final int keypad_shape_color = 2131558563;
    public static final int recorder_bgm_title_normal = 2131558613;
    public static final int recorder_bgm_title_selected = 2131558614;
    public static final int recorder_progresswheel_text_dimmed = 2131558615;
    public static final int recorder_progresswheel_text_normal = 2131558616;
    public static final int redeem_btn_normal_color = 2131558617;
    public static final int redeem_btn_pressed_color = 2131558618;
    public static final int reg_clear_text = 2131558619;
    public static final int reg_input_hint = 2131558620;
    public static final int reg_input_text = 2131558621;
    public static final int reg_text = 2131558622;
    /**
     * The selector_ ids lie between 2131558742 and 2131558763, while the setting_ ids below start
     * lower at 2131558641, so field order here does not follow id order.
     */
    public static final int selector_btn_text = 2131558742;
    public static final int selector_dialog_positivie_btn_text = 2131558746;
    public static final int selector_gray_btn_text = 2131558747;
    public static final int selector_green_btn_text = 2131558748;
    public static final int selector_header_btn_text = 2131558749;
    public static final int selector_header_button_text = 2131558750;
    public static final int selector_header_text = 2131558751;
    public static final int selector_header_transparent = 2131558752;
    public static final int selector_passcode_cancel_text = 2131558755;
    public static final int selector_popup_list_text = 2131558756;
    public static final int selector_red_btn_text = 2131558757;
    public static final int selector_text_header_check_num = 2131558760;
    public static final int selector_white_header_text = 2131558763;
    public static final int setting_background = 2131558641;
    public static final int setting_credit_charge_buy_monthly_plan_normal_color = 2131558642;
    public static final int setting_credit_charge_buy_monthly_plan_press_color = 2131558643;
    public static final int setting_credit_charge_buy_normal_color = 2131558644;
    public static final int setting_credit_charge_buy_press_color = 2131558645;
    public static final int setting_credit_charge_exchange_menu_color = 2131558646;
    public static final int setting_credit_charge_exchange_normal_color = 2131558647;
    public static final int setting_credit_charge_exchange_press_color = 2131558648;
    public static final int setting_credit_charge_gift_normal_color = 2131558649;
    public static final int setting_credit_charge_gift_press_color = 2131558650;
    public static final int setting_line_color = 2131558651;
    public static final int setting_menu_normal_color = 2131558652;
    public static final int setting_menu_pressed_color = 2131558653;
    public static final int setting_more_normal_color = 2131558654;
    public static final int setting_more_pressed_color = 2131558655;
    public static final int setting_price_table_country_list_normal_color = 2131558656;
    public static final int setting_price_table_country_list_press_color = 2131558657;
    public static final int setting_price_table_country_normal_color = 2131558658;
    public static final int setting_price_table_country_press_color = 2131558659;
    public static final int spot_about_line_btn_normal_color = 2131558684;
    public static final int spot_about_line_btn_pressed_color = 2131558685;
    public static final int spot_normal_color = 2131558686;
    public static final int spot_pressed_color = 2131558687;
    public static final int status_bg = 2131558688;
    public static final int tabBar_selector_color = 2131558696;
    public static final int text_header_check_num01 = 2131558697;
    public static final int text_header_check_num02 = 2131558698;
    public static final int top_menu_text_normal = 2131558706;
    public static final int top_menu_text_pressed = 2131558707;
    public static final int transparent = 2131558708;
    public static final int view_common_bg = 2131558711;
    /**
     * The voip_ ids continue right after selector_white_header_text, running from 2131558764 to
     * 2131558769.
     */
    public static final int voip_mute_speaker_video_btn = 2131558764;
    public static final int voip_voice_end_btn = 2131558765;
    public static final int voip_voice_outgoing_btn = 2131558766;
    public static final int voip_voice_receive_btn = 2131558767;
    public static final int voip_voice_receive_voice_only_btn = 2131558768;
    public static final int voip_voice_receive_voice_only_text = 2131558769;

    static  {
        // Runs once when the class is initialized, together with the field initializers in source
        // order, so every blank final above holds its id before any code outside this class reads
        // it. A blank field added without an assignment here makes compilation fail.
        agreement_active = 2131558408;
        agreement_inactive = 2131558409;
        agreement_start_text_focus_color = 2131558412;
        agreement_start_text_normal_color = 2131558413;
        country_code_list_name_search_color = 2131558509;
        country_code_list_search_focused_color = 2131558512;
        country_code_list_search_normal_color = 2131558515;
        keypad_auto_complete_highlight_color = 2131558549;
    }
    /**
     * Copies R.color.call_profile_tint at class initialization. Initializers execute in source
     * order, so this runs after the static block, and its value follows whatever R.color holds
     * rather than a number kept here.
     */
    public static final int call_profile_tint = R.color.call_profile_tint;
    /**
     * Like call_profile_tint, the remaining fields copy the R.color field of the same name and are
     * set after the static block.
     */
    public static final int top_darknavy = R.color.top_darknavy;
    public static final int top_whitegrey = R.color.top_whitegrey;
    public static final int video_call_toast_my_camera_off_background_color = R.color.video_call_toast_my_camera_off_background_color;
    public static final int video_call_toast_remote_camera_off_background_color = R.color.video_call_toast_remote_camera_off_background_color;
}
