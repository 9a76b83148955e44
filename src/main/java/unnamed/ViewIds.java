/*
 * Gives names to int values so that other code can refer to each one by name instead of by number.
 * There is no logic, state or required call order here, only public static final int fields. Most
 * fields take an integer literal, and the final block copies its values from the R.id fields of
 * the same names. A field set to a literal is a compile-time constant, so javac copies the number
 * into every class that reads it, and a changed value reaches those classes only once they are
 * recompiled. Declaration order does not follow numeric order, so a field's position says nothing
 * about its value.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed. Every member is static, so callers read a value as
 * ViewIds.name and never need an instance. A new field should take a number not already used here,
 * because code that compares these ints cannot tell apart two names that share a value.
 */
public final class ViewIds {
    /**
     * Declaration order and value order differ even within one run. image (2131624143), this field
     * (2131624144), load_fail (2131624145, declared far below), error_mark (2131624146) and
     * image_layout (2131624147) are five consecutive values, but they are not declared in that
     * order.
     */
    public static final int dummy = 2131624144;
    public static final int error_mark = 2131624146;
    public static final int image = 2131624143;
    public static final int image_layout = 2131624147;
    /**
     * This field and the eighteen declared after it, through dimmed_view, take each value from
     * 2131624107 to 2131624125 exactly once. This one holds the top of that range and address_list
     * holds the bottom, so neither end sits where declaration order would put it.
     */
    public static final int intro_bg_image = 2131624125;
    public static final int call_agree_title_image = 2131624119;
    public static final int call_agree_check_image = 2131624121;
    /**
     * Declared after call_agree_check_image, yet one lower in value (2131624120 against
     * 2131624121). A layout and its image can therefore be found only by their own names, not by
     * adding or subtracting one from a neighbour.
     */
    public static final int call_agree_check_layout = 2131624120;
    public static final int call_agree_terms_text = 2131624122;
    public static final int call_agree_start_text = 2131624123;
    public static final int call_agree_about_line_call_text = 2131624124;
    public static final int call_layout = 2131624118;
    public static final int address_layout = 2131624115;
    public static final int add_friend_layout = 2131624114;
    public static final int search_image = 2131624112;
    public static final int search_edit = 2131624113;
    public static final int address_image = 2131624116;
    public static final int address_name_text = 2131624117;
    public static final int menu_layout = 2131624110;
    public static final int address_search_layout = 2131624111;
    public static final int address_list = 2131624107;
    public static final int address_no_result_layout = 2131624109;
    public static final int dimmed_view = 2131624108;
    /**
     * Sits apart from the auto_complete_list_* fields below (2131624473 to 2131624477). It lies
     * between auto_complete_view_layout at 2131625515 and auto_complete_count_layout at
     * 2131625517, so a shared name prefix gives no hint of where a value lies.
     */
    public static final int auto_complete_photo_image = 2131625516;
    /**
     * This field and the next four hold 2131624473 through 2131624477 in declaration order. It is
     * one of the few runs here where declaration order and value order agree.
     */
    public static final int auto_complete_list_photo_image = 2131624473;
    public static final int auto_complete_list_name_txt = 2131624474;
    public static final int auto_complete_list_phone_number_txt = 2131624475;
    public static final int auto_complete_listview = 2131624476;
    public static final int auto_complete_list_cancel_button = 2131624477;
    /**
     * Holds 2131624546, between title_text (2131624545, declared five fields later) and
     * content_layout (2131624547). From title_text up to call_keypad_layout at 2131624563, the
     * values form one unbroken run spread over the fields declared around here.
     */
    public static final int common_layout_add_friend = 2131624546;
    public static final int content_layout = 2131624547;
    public static final int display_line_layout = 2131624548;
    /**
     * spot_line_view (2131625559) and settings_layout (2131625561) fall in a run from main_layout
     * at 2131625557 to header_updating at 2131625564. The members of that run are scattered
     * through the class, and spotdb_layout at 2131625560 sits between these two.
     */
    public static final int spot_line_view = 2131625559;
    public static final int settings_layout = 2131625561;
    public static final int title_text = 2131624545;
    public static final int circle_01_image = 2131624549;
    public static final int circle_02_image = 2131624550;
    public static final int profile_image = 2131624551;
    public static final int call_name_text = 2131624552;
    public static final int call_duration_text = 2131624553;
    public static final int call_network_status_layout = 2131624554;
    public static final int call_network_status_text = 2131624555;
    public static final int call_spent_line_view = 2131624556;
    public static final int call_spent_layout = 2131624557;
    public static final int call_charge_text = 2131624558;
    public static final int mute_layout = 2131624559;
    public static final int speaker_layout = 2131624560;
    public static final int keypad_layout = 2131624561;
    public static final int call_end_text = 2131624562;
    /**
     * The call_keypad_* fields after this one hold 2131624564 to 2131624570 in an order that
     * differs from their declarations. call_keypad_input_number_text is the lowest at 2131624564,
     * though it is declared after the name and duration fields. call_keypad_table_layout, declared
     * after the end and hide fields, is the highest at 2131624570.
     */
    public static final int call_keypad_layout = 2131624563;
    public static final int call_keypad_spent_line_view = 2131624567;
    public static final int call_keypad_spent_layout = 2131624568;
    public static final int call_keypad_charge_text = 2131624569;
    public static final int call_keypad_name_text = 2131624565;
    public static final int call_keypad_duration_text = 2131624566;
    public static final int call_keypad_input_number_text = 2131624564;
    /**
     * call_keypad_end_text, call_keypad_hide_text and call_blind_view (2131624583 to 2131624585)
     * come straight after the twelve key images. A range test meant to catch only key images must
     * stop at 2131624582 (number_shop_image), because one more reaches this field.
     */
    public static final int call_keypad_end_text = 2131624583;
    public static final int call_keypad_hide_text = 2131624584;
    public static final int call_blind_view = 2131624585;
    /**
     * The twelve number_*_image fields after this one run from 2131624571 to 2131624582 in the
     * order 1 to 9, asterisk, 0, shop. A value is therefore not base plus digit: number_0_image is
     * 2131624581, ten above number_1_image rather than one below it.
     */
    public static final int call_keypad_table_layout = 2131624570;
    public static final int number_1_image = 2131624571;
    /**
     * Key layouts interleave with the number_*_text fields declared further down. For the key at
     * position i (0 for key 1, up to 11 for shop, in the order 1 to 9, asterisk, 0, shop), the
     * layout is 2131625523 + 2i and its text is one more. For example, number_0_layout at position
     * 10 is 2131625543 and number_0_text is 2131625544.
     */
    public static final int number_1_layout = 2131625523;
    public static final int number_2_image = 2131624572;
    public static final int number_2_layout = 2131625525;
    public static final int number_3_image = 2131624573;
    public static final int number_3_layout = 2131625527;
    public static final int number_4_image = 2131624574;
    public static final int number_4_layout = 2131625529;
    public static final int number_5_image = 2131624575;
    public static final int number_5_layout = 2131625531;
    public static final int number_6_image = 2131624576;
    public static final int number_6_layout = 2131625533;
    public static final int number_7_image = 2131624577;
    public static final int number_7_layout = 2131625535;
    public static final int number_8_image = 2131624578;
    public static final int number_8_layout = 2131625537;
    public static final int number_9_image = 2131624579;
    public static final int number_9_layout = 2131625539;
    public static final int number_asterisk_image = 2131624580;
    /**
     * At position 9 in that order, this field is 2131625523 + 18 = 2131625541, and
     * number_asterisk_text is 2131625542. The asterisk sits between 9 and 0 in both the layout run
     * and the image run.
     */
    public static final int number_asterisk_layout = 2131625541;
    public static final int number_0_image = 2131624581;
    public static final int number_0_layout = 2131625543;
    public static final int number_shop_image = 2131624582;
    /**
     * The last key is at position 11, so 2131625523 + 22 = 2131625545. number_shop_text takes
     * 2131625546, and keypad_widget_view at 2131625547 closes the run.
     */
    public static final int number_shop_layout = 2131625545;
    public static final int base = 2131625269;
    public static final int chat_title = 2131625288;
    /**
     * Part of a run from view_pager (2131624332) to progress_layout (2131624341) that also
     * includes image_select_layout and btn_info, both declared far from here. This field is
     * 2131624334, one above infobar_top_layout, though it is declared before it.
     */
    public static final int index_display = 2131624334;
    public static final int view_pager = 2131624332;
    public static final int infobar_top_layout = 2131624333;
    public static final int infobar_top_index_textview = 2131624335;
    public static final int infobar_top_total_count_textview = 2131624336;
    public static final int infobar_top_select = 2131624338;
    public static final int photo_info_container = 2131624350;
    public static final int progress_bar = 2131624289;
    public static final int preload_imageview = 2131624340;
    public static final int progress_layout = 2131624341;
    public static final int error_text = 2131624367;
    /**
     * Shares the unbroken run 2131624307 to 2131624316 with bottom_layout_save,
     * bottom_layout_selected, btn_save_device, device_count, infobar_bottom_layout, listView,
     * empty_text, tooltip_text and close_tooltip. Those fields are spread across the class.
     */
    public static final int empty_view = 2131624313;
    public static final int empty_text = 2131624314;
    public static final int main_layout = 2131625557;
    public static final int contact_name_text = 2131625512;
    public static final int keypad_for_paste_edit = 2131625511;
    public static final int input_number_edit = 2131625509;
    public static final int delete_image = 2131625510;
    public static final int keypad_charge_text = 2131625513;
    /**
     * At 2131625504 this field opens an unbroken run up to keypad_widget_view at 2131625547. The
     * run holds the selecting_country_code_*, input_number_*, delete_* and keypad_* fields, the
     * auto_complete_* fields whose names lack "list", and keypad_line, call_text and every
     * number_*_layout and number_*_text field.
     */
    public static final int keypad_display_layout = 2131625504;
    public static final int input_number_right_empty_view = 2131625508;
    public static final int delete_view = 2131625514;
    public static final int auto_complete_view_layout = 2131625515;
    public static final int auto_complete_name_text = 2131625518;
    public static final int auto_complete_phone_number_text = 2131625519;
    public static final int auto_complete_count_text = 2131625520;
    public static final int auto_complete_count_layout = 2131625517;
    /**
     * loading_text, progress_image and progress_text hold 2131625482 to 2131625484 in declaration
     * order. safe_filter_button, declared far below, takes the value just under them, 2131625481.
     */
    public static final int loading_text = 2131625482;
    public static final int progress_image = 2131625483;
    public static final int progress_text = 2131625484;
    /**
     * Falls inside the voipcall_* run, between voipcall_hide_btn (2131626915) and
     * voipcall_speaker_btn (2131626917), even though its name lacks that prefix.
     */
    public static final int voice_call_blind = 2131626916;
    public static final int selecting_country_code_layout = 2131625505;
    public static final int selecting_country_code_text = 2131625506;
    /**
     * Part of an unbroken run from unknown_layout (2131626218) to setting_paid_period_text
     * (2131626245) that covers the settings, currency, country-code, history, price-table-layout
     * and paid-balance fields near here. settings_my_phone_number_layout, declared much lower,
     * sits one below this field at 2131626221.
     */
    public static final int settings_my_phone_number = 2131626222;
    public static final int about_line_call_layout = 2131626239;
    public static final int call_directly_profile_layout = 2131626234;
    public static final int call_directly_profile_image = 2131626235;
    public static final int favorite_country_code_setting_layout = 2131626231;
    public static final int country_code_text = 2131626232;
    public static final int line_call_shortcut_layout = 2131626236;
    public static final int terms_layout = 2131626238;
    public static final int help_layout = 2131626237;
    public static final int redeem_layout = 2131626022;
    /**
     * redeem_layout, call_redeem_input and call_redeem_button take 2131626022 to 2131626024 in
     * declaration order. refresh_loading_layout, declared far below, follows at 2131626025.
     */
    public static final int call_redeem_input = 2131626023;
    public static final int call_redeem_button = 2131626024;
    public static final int credit_charge_layout = 2131626224;
    /**
     * Opens a run that ends at 2131626191 and is not declared in value order. The field declared
     * just after setting_credit_charge_call_by_coin_image holds 2131626185, below both
     * call_by_coin fields (2131626186 and 2131626187). setting_credit_charge_buy_by_credit_button
     * (2131626191) is declared before setting_credit_charge_menu_credit_text (2131626190).
     */
    public static final int setting_credit_charge_products_layout = 2131626183;
    public static final int setting_credit_charge_buy_monthly_plan_button = 2131626184;
    public static final int setting_credit_charge_call_by_coin_layout = 2131626186;
    public static final int setting_credit_charge_call_by_coin_image = 2131626187;
    public static final int setting_credit_use_line_coin_layout = 2131626185;
    public static final int setting_credit_charge_bottom_first_notice_layout = 2131626188;
    public static final int setting_credit_purchase_description = 2131626189;
    public static final int setting_credit_charge_buy_by_credit_button = 2131626191;
    public static final int setting_credit_charge_menu_credit_text = 2131626190;
    public static final int currency_setting_layout = 2131626228;
    public static final int display_currency_arrow = 2131626230;
    public static final int currency_type_text = 2131626229;
    public static final int favorite_country_code_arrow = 2131626233;
    public static final int monthly_plan_list = 2131626223;
    public static final int purchase_history_layout = 2131626225;
    public static final int usage_history_layout = 2131626226;
    public static final int price_table_layout = 2131626227;
    public static final int price_table_search_layout = 2131626249;
    public static final int duration_time_text = 2131626296;
    /**
     * The twelve price_table_* fields here span 2131625888 to 2131625899, separate from the
     * price_table_* fields at 2131626249 to 2131626259. Similar names are different values:
     * price_table_country_code_item_text (2131625889), price_table_search_country_code_text
     * (2131625896) and price_table_country_code_text (2131626252).
     */
    public static final int price_table_country_image = 2131625888;
    public static final int price_table_country_name_text = 2131625890;
    public static final int price_table_check_image = 2131625891;
    public static final int price_table_country_code_item_text = 2131625889;
    public static final int price_table_country_list = 2131625892;
    public static final int price_table_country_list_cancel_button = 2131625893;
    public static final int price_table_search_country_image = 2131625894;
    public static final int price_table_search_country_name_text = 2131625895;
    public static final int price_table_search_country_code_text = 2131625896;
    public static final int price_table_rate_layout = 2131625897;
    public static final int price_table_rate_name_text = 2131625898;
    public static final int price_table_rate_text = 2131625899;
    /**
     * Holds 2131624349, one below photo_info_container (2131624350). It is a different value from
     * header_title (2131624597), title_text (2131624545) and chat_title (2131625288), whatever
     * their names suggest.
     */
    public static final int title = 2131624349;
    /**
     * Differs from spotdb_layout (2131625560) by only an underscore in the name, but by 883 in
     * value. Using the wrong one gives an unrelated number, not an error.
     */
    public static final int spot_db_layout = 2131626443;
    public static final int purchase_history_no_result_line_view = 2131626266;
    public static final int image_select_layout = 2131624337;
    public static final int none_selected_layout = 2131625256;
    /**
     * The fields from btn_rotate (2131625247) to webView (2131625301) fill that range without a
     * gap. btn_apps, btn_board_layout and btn_rotate, declared in that order, hold 2131625249,
     * 2131625248 and 2131625247, so each is one lower than the field declared before it.
     */
    public static final int btn_apps = 2131625249;
    public static final int btn_board_layout = 2131625248;
    public static final int btn_rotate = 2131625247;
    public static final int btn_album_layout = 2131625250;
    public static final int btn_action_main_layout = 2131625255;
    public static final int btn_album_action = 2131625251;
    /**
     * btn_album_action, btn_album_left_parenthesis, btn_album_cnt and btn_album_right_parenthesis
     * (2131625251 to 2131625254) match btn_action, btn_left_parenthesis, btn_cnt and
     * btn_right_parenthesis (2131624374 to 2131624377) name for name. No value is shared, so
     * swapping one prefix for the other changes the number.
     */
    public static final int btn_album_left_parenthesis = 2131625252;
    public static final int btn_album_cnt = 2131625253;
    public static final int btn_album_right_parenthesis = 2131625254;
    public static final int btn_album = 2131625260;
    public static final int btn_save = 2131625261;
    public static final int btn_save_album = 2131625262;
    public static final int croppedImage = 2131625264;
    public static final int linecamera_desc_txt = 2131625270;
    public static final int thumb_filter_image = 2131625267;
    public static final int thumb_filter_bg = 2131625268;
    public static final int filter_item_layout = 2131625266;
    public static final int download_layout = 2131625265;
    public static final int image_count_text = 2131625271;
    public static final int charge_guide_text = 2131625563;
    public static final int folder_image_layout = 2131625272;
    public static final int folder_image = 2131625273;
    /**
     * video_mark_layout (2131625274) is unrelated to video_mark (2131624384). video_icon and
     * video_time follow video_mark_layout at 2131625275 and 2131625276.
     */
    public static final int video_mark_layout = 2131625274;
    public static final int video_icon = 2131625275;
    public static final int video_time = 2131625276;
    public static final int folder_image_count = 2131625278;
    public static final int icon_arrow = 2131625277;
    public static final int select_image_count = 2131625279;
    public static final int folder_name = 2131625280;
    public static final int image_select = 2131625281;
    public static final int edited_layout = 2131625282;
    public static final int expired = 2131625283;
    public static final int gallery_title = 2131625284;
    /**
     * Holds 2131624133, far from the camera run around it. It follows btn_share (2131624131) and
     * layout_share (2131624132) instead.
     */
    public static final int btn_edit = 2131624133;
    public static final int folder_tab_text = 2131625285;
    public static final int all_photos_tab_text = 2131625295;
    public static final int layout_checkbox = 2131625289;
    public static final int bottom_hidden = 2131625292;
    public static final int filter_list = 2131625291;
    public static final int entire_checkbox = 2131625290;
    public static final int cancel_button = 2131625286;
    public static final int info_bar_bottom_layout = 2131625287;
    public static final int left_empty = 2131625297;
    public static final int zoom_image_view = 2131625294;
    public static final int image_list_layout = 2131625293;
    public static final int btn_save_device = 2131624309;
    public static final int image_storage = 2131625298;
    public static final int image_name = 2131625296;
    public static final int send_user = 2131625299;
    public static final int send_date = 2131625300;
    public static final int webView = 2131625301;
    public static final int bottom_layout_selected = 2131624308;
    public static final int spotdb_layout = 2131625560;
    public static final int bottom_layout_save = 2131624307;
    public static final int view_common = 2131624004;
    /**
     * divider and refresh_loading_progress (2131624173 and 2131624174) are distinct from
     * header_divider and footer_divider in the 2131625074 to 2131625081 range.
     * refresh_loading_layout, despite sharing the prefix, is 2131626025.
     */
    public static final int divider = 2131624173;
    public static final int refresh_loading_progress = 2131624174;
    /**
     * The footer_* fields and header_region, header_progress, header_last_update_time and
     * header_divider fill 2131625074 to 2131625081, with the four footer values below the four
     * header ones. The footer fields are declared in value order and the header fields are not.
     */
    public static final int header_divider = 2131625081;
    public static final int header_last_update_time = 2131625080;
    public static final int header_region = 2131625078;
    public static final int header_progress = 2131625079;
    public static final int footer_divider = 2131625074;
    public static final int footer_region = 2131625075;
    public static final int footer_progress = 2131625076;
    public static final int footer_padding = 2131625077;
    /**
     * Part of the long run from common_dialog_item (2131625040) and header_root (2131625041) up to
     * currency_list (2131625097), covering the header, searchbar, popup, dialog, footer, country
     * and currency fields declared around here. header_middle_button (2131625050), declared far
     * below, fills the gap between header_middle_button_layout and header_middle_button_text.
     */
    public static final int header_top_layout = 2131625042;
    public static final int header_title_left_image = 2131625043;
    public static final int header_title_count = 2131625044;
    public static final int header_more_icon = 2131625045;
    public static final int header_mute_icon = 2131625046;
    public static final int header_left_noti_new = 2131625047;
    public static final int header_left_noti_count = 2131625048;
    public static final int header_middle_button_layout = 2131625049;
    public static final int header_middle_button_text = 2131625051;
    public static final int header_middle_button_img = 2131625052;
    public static final int header_middle_noti_new = 2131625053;
    public static final int header_middle_noti_count = 2131625054;
    public static final int header_right_pretext = 2131625055;
    public static final int header_right_noti_new = 2131625056;
    public static final int header_right_noti_count = 2131625057;
    /**
     * Declared before v2_common_searchbar_bg but one above it (2131625059 against 2131625058). The
     * searchbar fields hold 2131625058 to 2131625066 in an order unlike their declarations.
     */
    public static final int searchbar_back_button_bg = 2131625059;
    public static final int searchbar_back_button = 2131625060;
    public static final int v2_common_searchbar_bg = 2131625058;
    public static final int v2_common_searchbar_edit_bg = 2131625061;
    public static final int searchbar_cancel_button = 2131625063;
    public static final int v2_common_search_icon = 2131625062;
    public static final int searchbar_input_text = 2131625064;
    public static final int searchbar_div = 2131625065;
    public static final int searchbar_location = 2131625066;
    /**
     * These common_dialog_* fields (2131625070 to 2131625073, plus common_dialog_item at
     * 2131625040) are a different set from the common_dialog_* fields further down, which fall
     * between 2131626820 and 2131626835, plus common_dialog_horizontal_buttons at 2131626059.
     * common_dialog_cancel_button here and common_dialog_cancel_btn there differ only in the
     * ending of the name, and they hold distinct values.
     */
    public static final int common_dialog_background = 2131625070;
    public static final int common_dialog_title_text = 2131625071;
    public static final int common_dialog_cancel_button = 2131625072;
    public static final int common_dialog_title_message = 2131625073;
    public static final int common_dialog_item = 2131625040;
    public static final int common_popup_item_background = 2131625067;
    public static final int common_popup_item_icon = 2131625068;
    public static final int common_popup_item_title = 2131625069;
    /**
     * Holds 2131624373. btn_action, btn_left_parenthesis, btn_cnt and btn_right_parenthesis follow
     * it at 2131624374 to 2131624377, though they are declared far below.
     */
    public static final int btn_action_layout = 2131624373;
    public static final int btn_info = 2131624339;
    public static final int btn_share = 2131624131;
    /**
     * Holds 2131624007, not 0, so code that treats a zero int as this case will not match it.
     * both, pullDownFromTop and pullUpFromBottom follow at 2131624012 to 2131624014.
     */
    public static final int none = 2131624007;
    public static final int pullDownFromTop = 2131624013;
    public static final int pullUpFromBottom = 2131624014;
    public static final int both = 2131624012;
    /**
     * phone_number_text, use_charge_text and start_time_text, together with duration_time_text
     * declared far above, take 2131626293 to 2131626296. They sit just after no_use_history_layout
     * (2131626291) and use_history_list (2131626292).
     */
    public static final int phone_number_text = 2131626293;
    public static final int start_time_text = 2131626295;
    public static final int use_charge_text = 2131626294;
    /**
     * Falls inside the purchase_* run 2131626265 to 2131626273, between purchase_gift_image
     * (2131626271) and purchase_product_date_text (2131626273).
     */
    public static final int purchase_amounts_text = 2131626272;
    /**
     * The lowest literal here, far below error_mark (2131624146) and error_text (2131624367).
     * Names that share a word are unrelated numbers.
     */
    public static final int error_button = 2131623942;
    public static final int extra_info = 2131623945;
    public static final int filter_type = 2131623946;
    /**
     * Distinct from tag_activity_root_view (2131623980) despite the similar name. layout_root
     * (2131626055) is a third, separate value.
     */
    public static final int root_view_id = 2131623975;
    /**
     * The four *_tag fields are plain ints like the rest and distinct from one another: 2131623976
     * here, 2131623955 for image_filter_tag, 2131623957 for image_preload_tag and 2131623958 for
     * image_progress_tag. image_loading_progress at 2131623956 sits between the filter and preload
     * tags.
     */
    public static final int safe_bitmap_tag = 2131623976;
    public static final int select_tab_selector = 2131623977;
    public static final int main_tab_selector = 2131623966;
    public static final int system_status_bar_color = 2131623979;
    public static final int tag_activity_root_view = 2131623980;
    public static final int image_loading_progress = 2131623956;
    public static final int string_emoticon = 2131623978;
    public static final int image_preload_tag = 2131623957;
    public static final int image_filter_tag = 2131623955;
    public static final int header_status_color = 2131623954;
    public static final int image_progress_tag = 2131623958;
    /**
     * call_text (2131625522) and keypad_line (2131625521) sit just below number_1_layout at
     * 2131625523, inside the keypad run. A range test meant to pick out only key layouts has to
     * start above them.
     */
    public static final int call_text = 2131625522;
    public static final int keypad_line = 2131625521;
    public static final int charge_guide = 2131625562;
    public static final int keypad_widget_view = 2131625547;
    /**
     * The number_*_text fields are declared with 0 first, then 1 to 9, asterisk and shop, but
     * their values follow 1 to 9, asterisk, 0, shop. This field is 2131625544, above number_9_text
     * (2131625540) and number_asterisk_text (2131625542).
     */
    public static final int number_0_text = 2131625544;
    public static final int number_1_text = 2131625524;
    public static final int number_2_text = 2131625526;
    public static final int number_3_text = 2131625528;
    public static final int number_4_text = 2131625530;
    public static final int number_5_text = 2131625532;
    public static final int number_6_text = 2131625534;
    public static final int number_7_text = 2131625536;
    public static final int number_8_text = 2131625538;
    public static final int number_9_text = 2131625540;
    public static final int number_asterisk_text = 2131625542;
    public static final int number_shop_text = 2131625546;
    /**
     * main_content (2131626850), onairl_render_view, the onair_* fields (up to 2131626869), the
     * literal videocall_* fields (2131626870 to 2131626904) and the voip_* and voipcall_*
     * literals, bottom_area and voice_call_blind (up to 2131626922) fill 2131626850 to 2131626922
     * without a gap.
     */
    public static final int voipcall_status_msg = 2131626914;
    public static final int videocall_hide_btn = 2131626877;
    public static final int voipcall_mute_btn = 2131626918;
    public static final int voipcall_speaker_btn = 2131626917;
    public static final int voipcall_video_btn = 2131626919;
    public static final int voipcall_end_btn = 2131626920;
    public static final int videocall_btn_area = 2131626880;
    public static final int videocall_network_state = 2131626879;
    public static final int videocall_end_btn = 2131626881;
    public static final int videocall_mute_btn = 2131626882;
    public static final int videocall_video_btn = 2131626883;
    public static final int videocall_callend_blind = 2131626884;
    public static final int videocall_callend_image = 2131626885;
    public static final int videocall_callend_text = 2131626886;
    public static final int videocall_camera_control_area = 2131626874;
    public static final int videocall_camera_rotaion_btn = 2131626875;
    public static final int videocall_camera_change_btn = 2131626876;
    public static final int videocall_my_view = 2131626872;
    public static final int videocall_my_view_off = 2131626871;
    public static final int videocall_friend_view = 2131626870;
    public static final int onairl_render_view = 2131626851;
    /**
     * videocall_dialog_content_text, videocall_dialog_cancel_btn and videocall_dialog_ok_btn
     * follow this field at 2131626892 to 2131626894. Cancel is one below ok, though it is declared
     * after it.
     */
    public static final int videocall_dialog = 2131626891;
    public static final int videocall_dialog_ok_btn = 2131626894;
    public static final int videocall_dialog_cancel_btn = 2131626893;
    public static final int onair_popup_rotate_icon = 2131626861;
    public static final int onair_popup_pause = 2131626862;
    public static final int onair_popup_rotate = 2131626859;
    public static final int onair_popup_rotate_msg = 2131626860;
    public static final int onair_pause_btn_icon = 2131626869;
    public static final int voipcall_data_free = 2131626907;
    public static final int voip_main_area = 2131626905;
    public static final int videocall_receive_area = 2131626901;
    public static final int videocall_tooltip_arrow_2 = 2131626896;
    public static final int voipcall_target_area = 2131626911;
    public static final int voipcall_target_image = 2131626912;
    public static final int voipcall_target_name = 2131626913;
    public static final int voipcall_hide_btn = 2131626915;
    /**
     * videocall_receive_reject, videocall_receive_accept and videocall_receive_voice_only_accept
     * take 2131626902 to 2131626904, just above videocall_receive_area (2131626901).
     * videocall_receive_view, in contrast, takes its value from R.id at the end of the class.
     */
    public static final int videocall_receive_reject = 2131626902;
    public static final int videocall_receive_accept = 2131626903;
    public static final int voipcall_accept = 2131626922;
    public static final int videocall_calling_hide_btn = 2131626899;
    public static final int bottom_area = 2131626906;
    /**
     * The five debug_popup_* fields take 2131625158 to 2131625162 in declaration order.
     */
    public static final int debug_popup_legy_blacklist = 2131625158;
    public static final int debug_popup_legy_connection = 2131625159;
    public static final int debug_popup_operations = 2131625160;
    public static final int debug_popup_connection_warmup = 2131625161;
    public static final int debug_popup_close_btn = 2131625162;
    public static final int linecam_status_change_dialog_progress = 2131626410;
    public static final int videocall_dialog_content_text = 2131626892;
    public static final int videocall_target_name = 2131626897;
    public static final int videocall_status_msg = 2131626898;
    public static final int onair_camera_frame = 2131626852;
    public static final int onair_camera = 2131626853;
    public static final int onair_recording_time_view = 2131626854;
    public static final int onair_recording_lamp = 2131626855;
    public static final int onair_recording_time = 2131626856;
    public static final int onair_countdown = 2131626857;
    public static final int onair_guide_msg = 2131626858;
    public static final int onair_end_btn = 2131626866;
    public static final int onair_end_btn_icon = 2131626867;
    public static final int onair_pause_btn = 2131626868;
    public static final int onair_call_view = 2131626863;
    public static final int onair_switch_camera_btn = 2131626864;
    public static final int onair_switch_camera_btn_icon = 2131626865;
    /**
     * One above videocall_toast_layout (2131626887), though declared before it.
     * videocall_toast_icon and videocall_toast_message follow at 2131626889 and 2131626890.
     */
    public static final int videocall_toast = 2131626888;
    public static final int videocall_toast_layout = 2131626887;
    public static final int videocall_toast_icon = 2131626889;
    public static final int videocall_toast_message = 2131626890;
    public static final int videocall_tablet_guide = 2131626895;
    public static final int videocall_calling_view = 2131626873;
    public static final int bottom_view_1 = 2131626448;
    public static final int line_at_text = 2131626453;
    public static final int profile_name_text = 2131625958;
    public static final int test_call_text = 2131625959;
    public static final int common_dialog_image_view = 2131626820;
    public static final int common_dialog_content_area = 2131626821;
    public static final int common_dialog_content_text = 2131626822;
    public static final int common_dialog_checkbox = 2131626823;
    public static final int common_dialog_cancel_btn = 2131626824;
    public static final int common_dialog_ok_btn = 2131626825;
    /**
     * Shares the common_dialog_ prefix with its neighbours, but holds 2131626059, four above
     * layout_root (2131626055) and far below the 2131626820 group.
     */
    public static final int common_dialog_horizontal_buttons = 2131626059;
    public static final int common_dialog_vertical_buttons_listview = 2131626826;
    public static final int common_list_dialog_listview = 2131626831;
    public static final int common_dialog_contents_bg = 2131626832;
    /**
     * common_dialog_button_padding (2131626833), v3_common_dialog_button (2131626834) and
     * common_dialog_vertical_button_padding (2131626835) are consecutive. So are
     * v2_common_dialog_button (2131626830) and common_list_dialog_listview (2131626831).
     */
    public static final int common_dialog_button_padding = 2131626833;
    public static final int common_dialog_vertical_button_padding = 2131626835;
    public static final int layout_left_btn = 2131625257;
    /**
     * The history_* fields fill 2131625398 (history_detail_listview) to 2131625419
     * (history_date_text) without a gap. The four declared first here hold the top of that range,
     * 2131625416 to 2131625419, not the bottom.
     */
    public static final int history_count_text = 2131625417;
    public static final int history_call_result_text = 2131625418;
    public static final int history_date_text = 2131625419;
    public static final int history_phonenum_text = 2131625416;
    public static final int history_detail_listview = 2131625398;
    public static final int history_detail_list_group_first_layout = 2131625399;
    public static final int history_detail_list_group_other_layout = 2131625400;
    public static final int history_detail_list_title_text = 2131625401;
    public static final int history_detail_photo_image = 2131625402;
    public static final int history_detail_name_text = 2131625403;
    /**
     * In the call, time and duration pairs, the field declared first holds the higher value. For
     * example, history_detail_list_time_text is 2131625409 and history_detail_list_time_image is
     * 2131625408. The phone number pair is the exception: its text is the lower value.
     */
    public static final int history_detail_call_layout = 2131625405;
    public static final int history_detail_call_type_text = 2131625404;
    public static final int history_detail_phone_number_text = 2131625406;
    public static final int history_detail_phone_number_image = 2131625407;
    public static final int history_detail_list_time_text = 2131625409;
    public static final int history_detail_list_time_image = 2131625408;
    public static final int history_detail_list_duration_text = 2131625411;
    public static final int history_detail_list_duration_image = 2131625410;
    public static final int history_list = 2131625412;
    public static final int no_recent_layout = 2131625413;
    public static final int history_layout = 2131625414;
    public static final int history_image = 2131625415;
    /**
     * profile_number_list and profile_invite_layout (2131625956, 2131625957) sit just below
     * profile_name_text and test_call_text (2131625958, 2131625959, declared above).
     * profile_number_layout and profile_number_text follow at 2131625960 and 2131625961.
     */
    public static final int profile_number_list = 2131625956;
    public static final int profile_invite_layout = 2131625957;
    public static final int profile_number_layout = 2131625960;
    public static final int profile_number_text = 2131625961;
    public static final int settings_call_credit_text = 2131626241;
    public static final int setting_paid_call_title = 2131626242;
    public static final int setting_paid_call_balance_text = 2131626243;
    public static final int setting_paid_period_text = 2131626245;
    public static final int setting_paid_autopay = 2131626244;
    public static final int setting_balance_product_name_text = 2131626240;
    public static final int purchase_history_list = 2131626267;
    public static final int purchase_history_no_result_text = 2131626268;
    public static final int purchase_product_name_layout = 2131626269;
    public static final int purchase_gift_image = 2131626271;
    public static final int purchase_product_text = 2131626270;
    public static final int purchase_product_date_text = 2131626273;
    /**
     * Sits just below the twelve spot_*_layout category fields, which take 2131626459 to
     * 2131626470. In the source, spot_life_layout comes before spot_hospital_layout and
     * spot_enter_layout before spot_traffic_layout, the reverse of their values.
     */
    public static final int category_layout = 2131626458;
    /**
     * more_layout (2131625620), declared further down, sits one below this field. This field and
     * more_loading follow it at 2131625621 and 2131625622.
     */
    public static final int more_text = 2131625621;
    public static final int more_loading = 2131625622;
    public static final int use_history_list = 2131626292;
    public static final int no_use_history_layout = 2131626291;
    public static final int scroll_view = 2131626210;
    public static final int about_line_call_webview = 2131626635;
    public static final int about_line_call_webview_progressBar = 2131626636;
    /**
     * price_table_arrow_image (2131626251), declared far below, fills the slot between this field
     * (2131626250) and price_table_country_code_text (2131626252).
     */
    public static final int price_table_country_layout = 2131626250;
    public static final int price_table_country_code_text = 2131626252;
    public static final int price_table_dimmed_view = 2131626257;
    public static final int price_table_rate_list = 2131626253;
    public static final int country_result_layout = 2131626255;
    public static final int price_table_search_list_layout = 2131626254;
    public static final int price_table_search_list = 2131626256;
    public static final int price_table_search_image = 2131626258;
    public static final int price_table_search_text = 2131626259;
    public static final int settings_my_phone_number_layout = 2131626221;
    /**
     * The country_* fields from here to country_list_section_text fill 2131625082 to 2131625093.
     * currency_layout, currency_text, currency_check_image and currency_list continue the run at
     * 2131625094 to 2131625097. country_name_text is one above country_phone_code_text, though
     * declared before it. country_code_text (2131626232) is unrelated to all of these.
     */
    public static final int country_search_layout = 2131625082;
    public static final int country_search_image = 2131625083;
    public static final int country_keyword_edit = 2131625084;
    public static final int country_list = 2131625085;
    public static final int country_no_result_layout = 2131625087;
    public static final int country_line_view = 2131625088;
    public static final int country_image = 2131625089;
    public static final int country_name_text = 2131625091;
    public static final int country_phone_code_text = 2131625090;
    public static final int country_check_image = 2131625092;
    public static final int currency_layout = 2131625094;
    public static final int currency_text = 2131625095;
    public static final int currency_check_image = 2131625096;
    public static final int currency_list = 2131625097;
    /**
     * Holds 2131626446, inside the spot list run rather than beside the spot_search_* item fields
     * at 2131626471 to 2131626476. The spot_* fields and their neighbours fill 2131626440 to
     * 2131626476 without a gap.
     */
    public static final int spot_search_no_result_layout = 2131626446;
    public static final int spot_search_list = 2131626471;
    public static final int spot_search_image = 2131626472;
    public static final int spot_search_name_text = 2131626473;
    public static final int spot_search_phonenum_text = 2131626474;
    public static final int spot_search_distance_text = 2131626475;
    public static final int spot_search_call_image = 2131626476;
    public static final int spot_list_layout = 2131626444;
    public static final int spot_list = 2131626445;
    public static final int spot_call_layout = 2131626455;
    public static final int spot_image = 2131626447;
    public static final int spot_name_text = 2131626449;
    public static final int spot_phonenum_text = 2131626450;
    public static final int spot_distance_text = 2131626451;
    /**
     * bottom_view_1, bottom_view_2 and bottom_view_3 (2131626448, 2131626454, 2131626457) are not
     * consecutive, because other spot fields sit between them.
     */
    public static final int bottom_view_2 = 2131626454;
    public static final int line_at_free_text = 2131626456;
    public static final int bottom_view_3 = 2131626457;
    public static final int spot_food_layout = 2131626459;
    public static final int spot_shopping_layout = 2131626460;
    public static final int spot_life_layout = 2131626462;
    public static final int spot_hospital_layout = 2131626461;
    public static final int spot_beauty_layout = 2131626463;
    public static final int spot_school_layout = 2131626464;
    public static final int spot_travel_layout = 2131626465;
    public static final int spot_sports_layout = 2131626466;
    public static final int spot_bank_layout = 2131626467;
    public static final int spot_enter_layout = 2131626469;
    public static final int spot_traffic_layout = 2131626468;
    public static final int spot_etc_layout = 2131626470;
    public static final int btn_mylocation = 2131626442;
    public static final int locationviewer_mapview = 2131625585;
    public static final int more_layout = 2131625620;
    public static final int main_content = 2131626850;
    /**
     * The passcode_* fields fill 2131625776 (passcode_bg) to 2131625817 (passcode_btn_icon_del)
     * without a gap. passcode_prompt (2131625778) lies between this field and passcode_desc,
     * though it is declared after both.
     */
    public static final int passcode_top_desc = 2131625777;
    public static final int passcode_desc = 2131625779;
    public static final int passcode_prompt = 2131625778;
    public static final int passcode_pass = 2131625780;
    public static final int passcode_input1 = 2131625781;
    public static final int passcode_input2 = 2131625782;
    public static final int passcode_input3 = 2131625783;
    public static final int passcode_input4 = 2131625784;
    /**
     * For digits 1 to 9, each key takes three values in a row: button, background, icon.
     * passcode_btnN is 2131625785 + 3(N - 1). For example, passcode_btn9 is 2131625785 + 24 =
     * 2131625809, passcode_btn9_bg is 2131625810 and passcode_btn_icon9 is 2131625811.
     */
    public static final int passcode_btn1_bg = 2131625786;
    public static final int passcode_btn2_bg = 2131625789;
    public static final int passcode_btn3_bg = 2131625792;
    public static final int passcode_btn4_bg = 2131625795;
    public static final int passcode_btn5_bg = 2131625798;
    public static final int passcode_btn6_bg = 2131625801;
    public static final int passcode_btn7_bg = 2131625804;
    public static final int passcode_btn8_bg = 2131625807;
    public static final int passcode_btn9_bg = 2131625810;
    public static final int passcode_btn_cancel = 2131625812;
    public static final int passcode_btn_icon0 = 2131625815;
    /**
     * Digit 0 does not follow that formula. 2131625785 - 3 would give 2131625782, which is
     * passcode_input2. passcode_btn0, passcode_btn0_bg and passcode_btn_icon0 instead take
     * 2131625813 to 2131625815, after passcode_btn_cancel at 2131625812.
     */
    public static final int passcode_btn0_bg = 2131625814;
    /**
     * This field and passcode_btn_icon_del close the run at 2131625816 and 2131625817. Unlike the
     * digit keys, there is no background field between them.
     */
    public static final int passcode_btn_del = 2131625816;
    public static final int passcode_btn_icon_del = 2131625817;
    public static final int top_menu_layout = 2131625558;
    public static final int header = 2131623953;
    public static final int listView = 2131624312;
    public static final int line_at_layout = 2131626452;
    public static final int input_number_layout = 2131625507;
    /**
     * Holds 2131625263, ten above btn_album_cnt (2131625253), and the two are separate values. The
     * other *_count names, such as folder_image_count and select_image_count (2131625278,
     * 2131625279), are likewise unrelated.
     */
    public static final int album_count = 2131625263;
    public static final int btn_action = 2131624374;
    public static final int btn_cnt = 2131624376;
    public static final int btn_left_parenthesis = 2131624375;
    public static final int btn_right_parenthesis = 2131624377;
    public static final int close_button = 2131624618;
    public static final int close_tooltip = 2131624316;
    public static final int country_dimmed = 2131625086;
    public static final int country_list_section_text = 2131625093;
    public static final int device_count = 2131624310;
    /**
     * The header_left_button_* and header_right_button_* fields (2131624599 to 2131624606) form a
     * separate group from header_middle_button_* (2131625049 to 2131625052). header_title
     * (2131624597) sits just below them.
     */
    public static final int header_left_button = 2131624600;
    public static final int header_left_button_img = 2131624602;
    public static final int header_left_button_layout = 2131624599;
    public static final int header_left_button_text = 2131624601;
    public static final int header_middle_button = 2131625050;
    public static final int header_right_button = 2131624604;
    public static final int header_right_button_img = 2131624606;
    public static final int header_right_button_layout = 2131624603;
    public static final int header_right_button_text = 2131624605;
    public static final int header_root = 2131625041;
    public static final int header_title = 2131624597;
    public static final int header_updating = 2131625564;
    /**
     * image_size, image_resolution_title and this field take 2131624354 to 2131624356, but they
     * are declared in reverse order.
     */
    public static final int image_resolution = 2131624356;
    public static final int image_resolution_title = 2131624355;
    public static final int image_size = 2131624354;
    public static final int infobar_bottom_layout = 2131624311;
    public static final int layout_album = 2131625258;
    public static final int layout_root = 2131626055;
    public static final int layout_save = 2131625259;
    public static final int layout_share = 2131624132;
    public static final int load_fail = 2131624145;
    /**
     * mobile_lp_webview_progressBar is one above this field (2131625607 against 2131625606). The
     * webview and progress-bar pair near the settings block uses the same one-apart pattern at
     * 2131626635 and 2131626636.
     */
    public static final int mobile_lp_webview = 2131625606;
    public static final int mobile_lp_webview_progressBar = 2131625607;
    public static final int network_status_bar_text = 2131625743;
    public static final int passcode_bg = 2131625776;
    public static final int passcode_btn0 = 2131625813;
    public static final int passcode_btn1 = 2131625785;
    public static final int passcode_btn2 = 2131625788;
    public static final int passcode_btn3 = 2131625791;
    public static final int passcode_btn4 = 2131625794;
    public static final int passcode_btn5 = 2131625797;
    public static final int passcode_btn6 = 2131625800;
    public static final int passcode_btn7 = 2131625803;
    public static final int passcode_btn8 = 2131625806;
    public static final int passcode_btn9 = 2131625809;
    public static final int passcode_btn_icon1 = 2131625787;
    public static final int passcode_btn_icon2 = 2131625790;
    public static final int passcode_btn_icon3 = 2131625793;
    public static final int passcode_btn_icon4 = 2131625796;
    public static final int passcode_btn_icon5 = 2131625799;
    public static final int passcode_btn_icon6 = 2131625802;
    public static final int passcode_btn_icon7 = 2131625805;
    public static final int passcode_btn_icon8 = 2131625808;
    public static final int passcode_btn_icon9 = 2131625811;
    public static final int price_table_arrow_image = 2131626251;
    public static final int purchase_history_no_result_last_three_months_layout = 2131626265;
    public static final int refresh_iv = 2131623974;
    public static final int refresh_loading_layout = 2131626025;
    public static final int safe_filter_button = 2131625481;
    public static final int search_no_result_image = 2131626124;
    public static final int spot_about_line = 2131626440;
    public static final int spot_search_layout = 2131626441;
    /**
     * The ten thk_* fields take 2131623992 to 2131624001 in declaration order. The four
     * thk_passcode_input*_on fields are therefore 2131623997 to 2131624000, while the
     * passcode_input* fields they resemble are 2131625781 to 2131625784.
     */
    public static final int thk_background_color = 2131623992;
    public static final int thk_background_drawable = 2131623993;
    public static final int thk_image_drawable = 2131623994;
    public static final int thk_more_icon_addfriend = 2131623995;
    public static final int thk_more_icon_settings = 2131623996;
    public static final int thk_passcode_input1_on = 2131623997;
    public static final int thk_passcode_input2_on = 2131623998;
    public static final int thk_passcode_input3_on = 2131623999;
    public static final int thk_passcode_input4_on = 2131624000;
    public static final int thk_text_color = 2131624001;
    public static final int tooltip_layout = 2131624140;
    public static final int tooltip_text = 2131624315;
    /**
     * unknown_layout, unknown_text and this field (2131626218 to 2131626220) open the settings
     * run, which settings_my_phone_number_layout continues at 2131626221. They are declared here
     * with the arrow first.
     */
    public static final int unknown_arrow = 2131626220;
    public static final int unknown_layout = 2131626218;
    public static final int unknown_text = 2131626219;
    public static final int v2_common_dialog_button = 2131626830;
    public static final int v3_common_dialog_button = 2131626834;
    public static final int video_mark = 2131624384;
    public static final int videocall_bottom_area = 2131626878;
    public static final int videocall_outgoing_cancel = 2131626900;
    public static final int videocall_receive_voice_only_accept = 2131626904;
    /**
     * Separate from videocall_network_state (2131626879): the two values are 29 apart, not just
     * different in prefix.
     */
    public static final int voipcall_network_state_text = 2131626908;
    public static final int voipcall_outgoing_view = 2131626910;
    public static final int voipcall_receive_view = 2131626909;
    /**
     * This field and voipcall_accept hold 2131626921 and 2131626922, the two highest literals in
     * the class.
     */
    public static final int voipcall_reject = 2131626921;
    /**
     * From here to the end, each field copies its value from the R.id field of the same name
     * instead of holding a literal. If that R.id field is a static final int with a constant
     * initializer, this field is also a compile-time constant and can be used as a switch case
     * label. Otherwise it is read when this class is initialized and is not a constant expression.
     */
    public static final int action_add = R.id.action_add;
    public static final int action_more = R.id.action_more;
    public static final int action_search = R.id.action_search;
    public static final int keep_actionbar_divider = R.id.keep_actionbar_divider;
    public static final int keep_activity_date_textview = R.id.keep_activity_date_textview;
    public static final int keep_activity_full_edittext = R.id.keep_activity_full_edittext;
    public static final int keep_activity_main_tab_strip = R.id.keep_activity_main_tab_strip;
    public static final int keep_activity_main_view_pager = R.id.keep_activity_main_view_pager;
    public static final int keep_activity_search_recent_query_listview = R.id.keep_activity_search_recent_query_listview;
    public static final int keep_activity_search_result_recycler_view = R.id.keep_activity_search_result_recycler_view;
    public static final int keep_activity_search_text_no_result_layout = R.id.keep_activity_search_text_no_result_layout;
    public static final int keep_activity_select_button = R.id.keep_activity_select_button;
    public static final int keep_activity_settings_content_usage_layout = R.id.keep_activity_settings_content_usage_layout;
    public static final int keep_activity_settings_contentview = R.id.keep_activity_settings_contentview;
    public static final int keep_activity_settings_delete_button = R.id.keep_activity_settings_delete_button;
    public static final int keep_activity_settings_header = R.id.keep_activity_settings_header;
    public static final int keep_activity_settings_percentage = R.id.keep_activity_settings_percentage;
    public static final int keep_activity_settings_upload_size = R.id.keep_activity_settings_upload_size;
    public static final int keep_activity_settings_upload_size_value = R.id.keep_activity_settings_upload_size_value;
    public static final int keep_activity_settings_usage = R.id.keep_activity_settings_usage;
    public static final int keep_activity_settings_usage_value = R.id.keep_activity_settings_usage_value;
    public static final int keep_add_clipboard_button = R.id.keep_add_clipboard_button;
    public static final int keep_add_clipboard_layout = R.id.keep_add_clipboard_layout;
    public static final int keep_add_clipboard_textview = R.id.keep_add_clipboard_textview;
    public static final int keep_detail_expired_layout = R.id.keep_detail_expired_layout;
    public static final int keep_detail_video_imageview = R.id.keep_detail_video_imageview;
    public static final int keep_detail_video_play_button = R.id.keep_detail_video_play_button;
    public static final int keep_edittext_action_save = R.id.keep_edittext_action_save;
    public static final int keep_fragment_detail_retry_textview = R.id.keep_fragment_detail_retry_textview;
    public static final int line_out_outgoing_view = R.id.line_out_outgoing_view;
    public static final int line_out_space = R.id.line_out_space;
    public static final int line_out_top_area = R.id.line_out_top_area;
    public static final int top_area = R.id.top_area;
    /**
     * Unlike videocall_calling_view (2131626873) and videocall_receive_area (2131626901) above,
     * this field and videocall_receive_view take their numbers from R.id. Nothing here places them
     * inside the 2131626850 to 2131626922 run.
     */
    public static final int videocall_calling_animation = R.id.videocall_calling_animation;
    public static final int videocall_receive_view = R.id.videocall_receive_view;
    /**
     * voipcall_calling_animation, voipcall_outgoing_center_btn,
     * voipcall_server_connect_unstable_text and voipcall_space also take their values from R.id.
     * voipcall_outgoing_view and voipcall_receive_view above are literals at 2131626910 and
     * 2131626909.
     */
    public static final int voipcall_calling_animation = R.id.voipcall_calling_animation;
    public static final int voipcall_outgoing_center_btn = R.id.voipcall_outgoing_center_btn;
    public static final int voipcall_server_connect_unstable_text = R.id.voipcall_server_connect_unstable_text;
    public static final int voipcall_space = R.id.voipcall_space;
}
