/*
 * Holds integer ids for layout resources as static final fields that other code reads by name.
 * Fifty-eight fields are declared blank and assigned in the static block, the rest get a literal
 * in their declaration, and ten at the end copy the R.layout field of the same name. Literal
 * fields are constant expressions that the compiler copies into callers. The blank ones are read
 * from this class at run time, so a change to one of their numbers takes effect without
 * recompiling callers.
 */
package unnamed;

public final class LayoutResources
{
    /**
     * Blank final, set to 2130903044 in the static block. The compiler rejects the class unless
     * the block assigns it exactly once, and the field cannot be a switch case label.
     */
    public static final int address_fragment;
    public static final int address_header;
    public static final int address_list_item;
    public static final int agreement_layout;
    public static final int auto_complete_list_item;
    public static final int auto_complete_list_layout;
    public static final int call_common_layout;
    public static final int call_layout;
    /**
     * First literal id in the file, 2130903281. The blank fields before it get lower ids,
     * 2130903044 to 2130903156, in the static block.
     */
    public static final int common_dialog_vertical_item = 2130903281;
    public static final int common_header = 2130903282;
    public static final int common_header_searchbar = 2130903283;
    public static final int common_popup_list_item = 2130903284;
    public static final int common_progress_dialog = 2130903285;
    public static final int commonlist_edge = 2130903287;
    public static final int commonlist_footer = 2130903288;
    public static final int commonlist_header = 2130903289;
    /**
     * These five are set in the static block to 2130903290 through 2130903294, continuing directly
     * after commonlist_header at 2130903289.
     */
    public static final int country_code_footer;
    public static final int country_code_header;
    public static final int country_code_layout;
    public static final int country_list_item;
    public static final int country_list_section_header;
    /**
     * The value 2130903295 sits between country_list_section_header (2130903294) and
     * currency_list_footer (2130903296), both from the static block.
     */
    public static final int cropimage = 2130903295;
    public static final int currency_list_footer;
    public static final int currency_list_item;
    public static final int currency_setup_layout;
    /**
     * Jumps to 2130903309 after currency_setup_layout's 2130903298. The gallery_ ids then run one
     * per field from 2130903325 to 2130903348.
     */
    public static final int debug_popup_window = 2130903309;
    public static final int gallery_bottom_action_bar = 2130903325;
    public static final int gallery_bottom_action_bar_chat_room = 2130903326;
    public static final int gallery_bottom_action_bar_chat_room_list = 2130903327;
    public static final int gallery_bottom_action_bar_chat_selected_mode = 2130903328;
    public static final int gallery_crop_test = 2130903329;
    public static final int gallery_download_status_viewer = 2130903330;
    public static final int gallery_filter_item_layout = 2130903331;
    public static final int gallery_filter_linecamera_layout = 2130903332;
    public static final int gallery_list_image_count_footer = 2130903333;
    public static final int gallery_list_item_folder = 2130903334;
    public static final int gallery_list_item_image = 2130903335;
    public static final int gallery_list_item_image_in_chat = 2130903336;
    public static final int gallery_list_item_image_layout = 2130903337;
    public static final int gallery_screen_folder_main = 2130903338;
    public static final int gallery_screen_folder_main_chat_room = 2130903339;
    public static final int gallery_screen_image_end = 2130903340;
    public static final int gallery_screen_image_end_chat_room = 2130903341;
    public static final int gallery_screen_image_end_chat_room_fragment = 2130903342;
    public static final int gallery_screen_image_end_fragment = 2130903343;
    public static final int gallery_screen_line_gallery = 2130903344;
    public static final int gallery_screen_photo_info = 2130903345;
    public static final int gallery_screen_photo_info_chat_room = 2130903346;
    public static final int gallery_screen_test = 2130903347;
    public static final int gallery_screen_webview_safe_filter = 2130903348;
    /**
     * Seven history_ fields are set in the static block to consecutive ids, 2130903373 to
     * 2130903379.
     */
    public static final int history_detail_layout;
    public static final int history_detail_listview_footer;
    public static final int history_detail_listview_group;
    public static final int history_detail_listview_header;
    public static final int history_detail_listview_item;
    public static final int history_fragment;
    public static final int history_list_item;
    public static final int image_end_fail = 2130903406;
    public static final int image_end_progress = 2130903407;
    /**
     * Gets 2130903417 in the static block, one below keypad_widget_layout's literal 2130903418 on
     * the next line.
     */
    public static final int keypad_fragment;
    public static final int keypad_widget_layout = 2130903418;
    public static final int line_call_charge_guide;
    public static final int line_call_layout;
    public static final int listview_loading = 2130903424;
    public static final int mobile_lp_layout;
    public static final int more_layout;
    public static final int network_status_bar = 2130903481;
    public static final int passcode_input = 2130903490;
    /**
     * The ten blank fields from here get ids 2130903509 to 2130903543 in the static block, but not
     * consecutively: the profile_ ids jump to 2130903528.
     */
    public static final int price_table_country_list_item;
    public static final int price_table_country_list_layout;
    public static final int price_table_country_search_list_item;
    public static final int price_table_rate_list_item;
    public static final int profile_layout;
    public static final int profile_number_list_footer;
    public static final int profile_number_list_header;
    public static final int profile_number_list_item;
    public static final int purchase_history_more_layout;
    public static final int redeem_layout;
    /**
     * The refresh_footer ids 2130903544 and 2130903545 follow redeem_layout's 2130903543 from the
     * static block.
     */
    public static final int refresh_footer_loading_progress_cafe_home = 2130903544;
    public static final int refresh_footer_main_ex = 2130903545;
    public static final int search_no_result_layout = 2130903587;
    public static final int settings_charge_layout;
    public static final int settings_charge_product_layout;
    public static final int settings_layout;
    public static final int settings_monthly_plan_credit_list_item;
    public static final int settings_monthly_plan_month_list_item;
    public static final int settings_price_table_layout;
    /**
     * Its literal 2130903631 falls inside the settings_ ids assigned in the static block, after
     * settings_price_table_layout (2130903627) and before settings_purchase_history_layout
     * (2130903632).
     */
    public static final int settings_promotion_layout = 2130903631;
    public static final int settings_purchase_history_layout;
    public static final int settings_purchase_history_list_item;
    public static final int settings_use_history_layout;
    public static final int settings_use_history_list_item;
    public static final int simple_progress_dialog = 2130903664;
    public static final int spot_footer;
    public static final int spot_header;
    public static final int spot_layout;
    public static final int spot_list_item;
    public static final int spot_search_layout;
    public static final int spot_search_list_item = 2130903677;
    /**
     * Gets 2130903709 in the static block, while the v2_ and v3_ literals below run from
     * 2130903759 to 2130903767.
     */
    public static final int terms_layout;
    public static final int v2_common_dialog = 2130903759;
    public static final int v2_common_dialog_vertical_button = 2130903761;
    public static final int v3_common_checked_list_dialog = 2130903764;
    public static final int v3_common_checked_list_dialog_item = 2130903765;
    public static final int v3_common_dialog = 2130903766;
    public static final int v3_common_dialog_vertical_button = 2130903767;
    /**
     * The voip_ ids mix both styles. voip_main, voip_on_air and voip_video get 2130903772 to
     * 2130903774 in the static block. voip_video_calling has the literal 2130903775, voip_voice
     * gets 2130903776, and the last two are 2130903777 and 2130903778.
     */
    public static final int voip_main;
    public static final int voip_on_air;
    public static final int voip_video;
    public static final int voip_video_calling = 2130903775;
    public static final int voip_voice;
    public static final int voip_voice_outgoing = 2130903777;
    public static final int voip_voice_receive = 2130903778;

    static  {
        // Runs once at class initialization, in source order with the field initializers, so each
        // blank final is set before outside code can read it. Every assignment here must match a
        // blank field above and appear only once.
        address_fragment = 2130903044;
        address_header = 2130903045;
        address_list_item = 2130903046;
        agreement_layout = 2130903047;
        auto_complete_list_item = 2130903125;
        auto_complete_list_layout = 2130903126;
        call_common_layout = 2130903155;
        call_layout = 2130903156;
        country_code_footer = 2130903290;
        country_code_header = 2130903291;
        country_code_layout = 2130903292;
        country_list_item = 2130903293;
        country_list_section_header = 2130903294;
        currency_list_footer = 2130903296;
        currency_list_item = 2130903297;
        currency_setup_layout = 2130903298;
        history_detail_layout = 2130903373;
        history_detail_listview_footer = 2130903374;
        history_detail_listview_group = 2130903375;
        history_detail_listview_header = 2130903376;
        history_detail_listview_item = 2130903377;
        history_fragment = 2130903378;
        history_list_item = 2130903379;
        keypad_fragment = 2130903417;
        line_call_charge_guide = 2130903422;
        line_call_layout = 2130903423;
        mobile_lp_layout = 2130903439;
        more_layout = 2130903442;
        price_table_country_list_item = 2130903509;
        price_table_country_list_layout = 2130903510;
        price_table_country_search_list_item = 2130903511;
        price_table_rate_list_item = 2130903512;
        profile_layout = 2130903528;
        profile_number_list_footer = 2130903529;
        profile_number_list_header = 2130903530;
        profile_number_list_item = 2130903531;
        purchase_history_more_layout = 2130903533;
        redeem_layout = 2130903543;
        settings_charge_layout = 2130903604;
        settings_charge_product_layout = 2130903605;
        settings_layout = 2130903623;
        settings_monthly_plan_credit_list_item = 2130903624;
        settings_monthly_plan_month_list_item = 2130903625;
        settings_price_table_layout = 2130903627;
        settings_purchase_history_layout = 2130903632;
        settings_purchase_history_list_item = 2130903633;
        settings_use_history_layout = 2130903639;
        settings_use_history_list_item = 2130903640;
        spot_footer = 2130903672;
        spot_header = 2130903673;
        spot_layout = 2130903674;
        spot_list_item = 2130903675;
        spot_search_layout = 2130903676;
        terms_layout = 2130903709;
        voip_main = 2130903772;
        voip_on_air = 2130903773;
        voip_video = 2130903774;
        voip_voice = 2130903776;
    }
    /**
     * The remaining ten fields copy the R.layout field of the same name at class initialization,
     * after the static block, so their values follow R.layout rather than a number kept here.
     */
    public static final int keep_activity_edittext = R.layout.keep_activity_edittext;
    public static final int keep_activity_main = R.layout.keep_activity_main;
    public static final int keep_activity_search = R.layout.keep_activity_search;
    public static final int keep_activity_settings = R.layout.keep_activity_settings;
    public static final int keep_activity_settings_by_usage = R.layout.keep_activity_settings_by_usage;
    public static final int keep_fragment_detail_video = R.layout.keep_fragment_detail_video;
    public static final int keep_sound_choose_dialog_item = R.layout.keep_sound_choose_dialog_item;
    public static final int keypad_buttons = R.layout.keypad_buttons;
    public static final int line_out_keypad_buttons = R.layout.line_out_keypad_buttons;
    public static final int line_out_layout = R.layout.line_out_layout;
}
