/*
 * Gives names to int constants, so other code can refer to each number by name and not write the
 * literal. The class holds only public static final int fields set from literals, with no methods
 * and no state that changes. Each field is a compile-time constant, so javac copies its value into
 * every class that reads it, and a changed value here reaches only callers that are recompiled.
 * The order of the fields in the source does not follow their values: a value near another name's
 * value can be declared hundreds of lines away.
 */
package unnamed;

/**
 * The class is final and every member is static, so code reads the constants as
 * StringResources.name and never needs an instance. Reading a constant variable does not trigger
 * class initialization, so these reads have no setup cost and no ordering rule.
 */
public final class StringResources {
    /**
     * This value, 2131168515, falls inside the thk_ run declared much further down. It sits
     * between thk_chathistory_privatechat_receive_text (2131168514) and
     * thk_chathistory_privatechat_view_common (2131168516), so look there for its neighbours.
     */
    public static final int thk_chathistory_privatechat_tooltip = 2131168515;
    public static final int e_not_available_external_storage_message = 2131166346;
    /**
     * The names error (2131166415), err_temporary_problem_occured (2131166409) and
     * gallery_err_temporary_problem_occured (2131166480) are three separate values. Switching
     * between similar names changes the number the caller passes.
     */
    public static final int error = 2131166415;
    public static final int err_temporary_problem_occured = 2131166409;
    /**
     * The names yes, no and close are distinct from gallery_yes (2131166551), gallery_no
     * (2131166514) and gallery_close (2131166469). Code that should use the gallery variants must
     * name them explicitly.
     */
    public static final int yes = 2131168156;
    public static final int no = 2131167146;
    public static final int close = 2131166262;
    public static final int e_expired_or_notfound_obs_image = 2131166338;
    public static final int unknown_name = 2131168046;
    public static final int snapmovie_install = 2131167875;
    public static final int snapmovie_install_btn = 2131167876;
    public static final int language_fallback = 2131168231;
    public static final int thk_stickershop_tab = 2131168589;
    /**
     * The relative-time names are spread out: a_minute_ago is 2131165254, an_hour_ago is
     * 2131165482, awhile_ago is 2131165514, hours_ago is 2131166610 and minutes_ago is 2131166697.
     * Their numeric order has no link to the lengths of time in their names, so code must choose
     * by name and never by comparing values.
     */
    public static final int awhile_ago = 2131165514;
    public static final int access_unselected = 2131165368;
    public static final int exception_out_of_memory = 2131166420;
    public static final int e_app_not_installed = 2131166322;
    public static final int photo_load_error = 2131167241;
    public static final int album_alert_blocked_user = 2131165404;
    public static final int err_exception_network = 2131166394;
    public static final int e_network = 2131166342;
    public static final int e_unknown = 2131166351;
    public static final int e_capacity_shortage = 2131166330;
    public static final int confirm = 2131166292;
    public static final int cancel = 2131166003;
    public static final int access_photo_selected_button = 2131165335;
    /**
     * Within the gallery_ names the values rise from 2131166459 to 2131166552 in the ASCII order
     * of the names, not in source order. For example, gallery_line_camera_update (2131166504)
     * comes just before gallery_linecamera_beauty (2131166505), because an underscore sorts before
     * a lowercase c.
     */
    public static final int gallery_entire_photos = 2131166478;
    public static final int gallery_entire_videos = 2131166479;
    public static final int gallery_no_photos = 2131166515;
    public static final int gallery_no_videos = 2131166517;
    public static final int gallery_no_selectable_images = 2131166516;
    public static final int gallery_select = 2131166528;
    public static final int gallery_cancel = 2131166468;
    public static final int gallery_expired_error = 2131166481;
    public static final int gallery_update = 2131166548;
    public static final int gallery_camera = 2131166467;
    public static final int gallery_video_playtime = 2131166550;
    public static final int gallery_done = 2131166473;
    public static final int gallery_edit_from_current = 2131166475;
    public static final int gallery_edit_from_original = 2131166476;
    public static final int gallery_linecamera_stamps = 2131166509;
    public static final int gallery_linecamera_frames = 2131166507;
    public static final int gallery_linecamera_morefilters = 2131166508;
    public static final int gallery_linecamera_beauty = 2131166505;
    public static final int gallery_linecamera_collage = 2131166506;
    public static final int gallery_line_camera_update = 2131166504;
    public static final int gallery_already_deco = 2131166464;
    public static final int gallery_share_to_home = 2131166536;
    public static final int gallery_share_to_other_app = 2131166538;
    public static final int gallery_share_to_other_chat = 2131166539;
    public static final int gallery_toast_to_chat_limit = 2131166545;
    public static final int gallery_confirm_to_original_image = 2131166470;
    public static final int gallery_tooltip_to_album_limit_cnt = 2131166547;
    public static final int e_capacity_shortage_external_storage = 2131166331;
    /**
     * The sixteen gallery_filter_ constants take exactly the values 2131166484 through 2131166499,
     * one each, rising alphabetically: baby is 2131166484, beauty 2131166485, and so on up to
     * whitecat at 2131166499. gallery_filter_original is 2131166492, in the middle of that run.
     */
    public static final int gallery_filter_original = 2131166492;
    public static final int gallery_filter_sunset = 2131166496;
    public static final int gallery_filter_beauty = 2131166485;
    public static final int gallery_filter_delicious = 2131166489;
    public static final int gallery_filter_healthy = 2131166491;
    public static final int gallery_filter_romance = 2131166493;
    public static final int gallery_filter_calm = 2131166487;
    public static final int gallery_filter_whitecat = 2131166499;
    public static final int gallery_filter_blackcat = 2131166486;
    public static final int gallery_filter_emerald = 2131166490;
    public static final int gallery_filter_sakura = 2131166494;
    public static final int gallery_filter_toy = 2131166497;
    public static final int gallery_filter_vintage = 2131166498;
    public static final int gallery_filter_clear = 2131166488;
    public static final int gallery_filter_sunrise = 2131166495;
    public static final int gallery_filter_baby = 2131166484;
    public static final int gallery_save_to_photos = 2131166527;
    public static final int gallery_save = 2131166524;
    public static final int gallery_send = 2131166531;
    public static final int gallery_editing = 2131166477;
    public static final int gallery_image_saved = 2131166502;
    public static final int gallery_failed_to_save = 2131166483;
    public static final int gallery_failed_to_load_filter_library = 2131166482;
    public static final int access_share = 2131165348;
    public static final int gallery_share_to_album = 2131166535;
    /**
     * The pair gallery_safe_filter_check (2131166522) and gallery_safe_filter_suspect (2131166523)
     * differ by one, so a typo swapping them still yields a valid, but different, value.
     */
    public static final int gallery_safe_filter_check = 2131166522;
    public static final int gallery_safe_filter_suspect = 2131166523;
    /**
     * The names shareto_album (2131167835), gallery_share_to_album (2131166535) and
     * album_tooltip_to_album (2131165456) are unrelated values despite their similar wording.
     */
    public static final int shareto_album = 2131167835;
    public static final int access_photo_expansion = 2131165333;
    public static final int access_photo_back_reduction = 2131165331;
    public static final int access_photo_design = 2131165332;
    public static final int selected_photo_apply = 2131167523;
    public static final int selected_photo_attach = 2131167524;
    public static final int selected_photo = 2131167522;
    public static final int access_common_button = 2131165301;
    /**
     * The names commonlist_format_last_update_time (2131168183) and
     * commonlist_ormat_last_update_time (2131168226) differ by one letter but hold different
     * values. Replacing one name with the other silently changes the number passed.
     */
    public static final int commonlist_format_last_update_time = 2131168183;
    public static final int commonlist_ormat_last_update_time = 2131168226;
    /**
     * The four nearby commonlist_ values rise alphabetically: down_arrow is 2131168182,
     * format_last_update_time 2131168183, up_arrow 2131168184 and update 2131168185.
     */
    public static final int commonlist_up_arrow = 2131168184;
    public static final int commonlist_down_arrow = 2131168182;
    public static final int commonlist_update = 2131168185;
    /**
     * The myhome_ update names rise alphabetically, not in source order: latest_update is
     * 2131166939, pull_down_to_update 2131167000, release_to_update 2131167002 and updating
     * 2131167055.
     */
    public static final int myhome_pull_down_to_update = 2131167000;
    public static final int myhome_latest_update = 2131166939;
    public static final int myhome_release_to_update = 2131167002;
    public static final int an_hour_ago = 2131165482;
    public static final int minutes_ago = 2131166697;
    public static final int hours_ago = 2131166610;
    public static final int a_minute_ago = 2131165254;
    public static final int myhome_updating = 2131167055;
    /**
     * The names gallery_today (2131166546), gallery_yesterday (2131166552) and the plain yesterday
     * (2131168157) are three separate values.
     */
    public static final int gallery_today = 2131166546;
    public static final int yesterday = 2131168157;
    public static final int gallery_not_available = 2131166518;
    public static final int gallery_sort_by_none = 2131166542;
    public static final int gallery_sort_by_added_date = 2131166541;
    public static final int gallery_sort_by_taken_date = 2131166543;
    public static final int gallery_video_count = 2131166549;
    public static final int gallery_photo_count = 2131166519;
    /**
     * The selected_photo family takes the run 2131167522 to 2131167525: plain is 2131167522, apply
     * 2131167523, attach 2131167524 and layout 2131167525. selectlocation_current_loading_failed
     * follows at 2131167528.
     */
    public static final int selected_photo_layout = 2131167525;
    public static final int selectlocation_current_loading_failed = 2131167528;
    public static final int network_status_bar_message = 2131167134;
    public static final int retry = 2131167491;
    /**
     * The e_ names rise alphabetically from e_acitivity_not_found (2131166321) to e_unknown
     * (2131166351). The plain name edit (2131166352) follows directly, since an underscore sorts
     * before d.
     */
    public static final int e_acitivity_not_found = 2131166321;
    public static final int e_app_not_installed_with_name = 2131166323;
    public static final int e_server = 2131166350;
    public static final int internal_storage_full_error = 2131166623;
    public static final int edit = 2131166352;
    public static final int delete = 2131166307;
    public static final int chathistory_attach_dialog_label_linecamera = 2131166041;
    public static final int exception_temporal_toast = 2131166421;
    public static final int e_exceed_friends_count_limit = 2131166332;
    public static final int corruptedfile = 2131166301;
    public static final int crop_limited_px = 2131166303;
    public static final int album_fail_not_group = 2131165417;
    public static final int album_tooltip_to_album = 2131165456;
    public static final int gallery_alert_exceed_max_selectable_count = 2131166461;
    public static final int gallery_alert_delete_all_photos_confirm = 2131166459;
    public static final int gallery_alert_delete_current_photo_confirm = 2131166460;
    public static final int gallery_all_photos_view = 2131166463;
    public static final int gallery_app_folder_view = 2131166465;
    public static final int gallery_attach = 2131166466;
    public static final int gallery_load_fail = 2131166510;
    public static final int gallery_loading = 2131166511;
    public static final int gallery_location_info = 2131166512;
    public static final int gallery_storage = 2131166544;
    public static final int gallery_resolution = 2131166520;
    public static final int gallery_size = 2131166540;
    public static final int gallery_edit = 2131166474;
    public static final int gallery_share = 2131166534;
    public static final int gallery_image_date_sent = 2131166500;
    public static final int gallery_image_sender = 2131166503;
    public static final int gallery_selected_photos_title = 2131166529;
    public static final int gallery_image_info = 2131166501;
    public static final int gallery_yes = 2131166551;
    public static final int gallery_no = 2131166514;
    public static final int gallery_selected_videos_title = 2131166530;
    public static final int gallery_do_you_launch_camera = 2131166472;
    public static final int gallery_do_you_launch_apps = 2131166471;
    public static final int gallery_save_to_device = 2131166526;
    public static final int gallery_share_to_note = 2131166537;
    public static final int gallery_send_to_album_button = 2131166532;
    public static final int gallery_save_to_album = 2131166525;
    public static final int gallery_retry = 2131166521;
    public static final int gallery_err_temporary_problem_occured = 2131166480;
    public static final int gallery_network_error = 2131166513;
    public static final int gallery_close = 2131166469;
    public static final int gallery_send_to_album_tooltip_if_expired = 2131166533;
    /**
     * The passcode names come in pairs, where each _desc value is one more than its base name. The
     * pairs are confirm 2131167701/2131167702, input 2131167704/2131167705, new_confirm
     * 2131167708/2131167709, new_input 2131167710/2131167711, regist 2131167712/2131167713 and
     * reinput 2131167714/2131167715.
     */
    public static final int settings_passcode_input = 2131167704;
    public static final int settings_passcode_input_desc = 2131167705;
    public static final int settings_passcode_new_input = 2131167710;
    public static final int settings_passcode_new_input_desc = 2131167711;
    public static final int settings_passcode_new_confirm = 2131167708;
    public static final int settings_passcode_new_confirm_desc = 2131167709;
    public static final int settings_passcode_confirm = 2131167701;
    public static final int settings_passcode_confirm_desc = 2131167702;
    public static final int settings_passcode_regist = 2131167712;
    public static final int settings_passcode_regist_desc = 2131167713;
    public static final int settings_passcode_reinput = 2131167714;
    public static final int settings_passcode_reinput_desc = 2131167715;
    /**
     * This value, 2131165408, lies close to album_alert_blocked_user (2131165404) but is its own
     * entry, and album_fail_not_group is 2131165417.
     */
    public static final int album_alert_unregistered_user = 2131165408;
    public static final int gallery_yesterday = 2131166552;
    /**
     * The thk_ names span 2131168472 to 2131168598 and rise in the ASCII order of the names. The
     * tab items here show that source order differs from value order: addfriends is 2131168550,
     * friend 2131168551, more 2131168552, talk 2131168553 and timeline 2131168554.
     */
    public static final int thk_main_tabbar = 2131168548;
    public static final int thk_main_tabbar_item = 2131168549;
    public static final int thk_main_tabbar_item_friend = 2131168551;
    public static final int thk_main_tabbar_item_talk = 2131168553;
    public static final int thk_main_tabbar_item_timeline = 2131168554;
    public static final int thk_main_tabbar_item_addfriends = 2131168550;
    public static final int thk_main_tabbar_item_more = 2131168552;
    /**
     * The names spelled addfrined (2131168473 to 2131168475) come right after
     * thk_addfriend_invite_item (2131168472), because e sorts before n at the point where the
     * spellings differ.
     */
    public static final int thk_addfrined_tab_icon = 2131168474;
    public static final int thk_addfrined_tab_item = 2131168475;
    public static final int thk_bottom_button_common = 2131168477;
    public static final int thk_common_bottom_button = 2131168527;
    public static final int thk_multi_userselect = 2131168560;
    public static final int thk_selectchat_tab = 2131168587;
    public static final int thk_selectchat_bottom = 2131168586;
    public static final int thk_addfriend_invite_item = 2131168472;
    public static final int thk_invitemember_tab_item = 2131168546;
    public static final int thk_addfrined_addgroup = 2131168473;
    public static final int thk_chatlist_item = 2131168526;
    public static final int thk_friendlist_common = 2131168529;
    public static final int thk_friendlist_category = 2131168528;
    public static final int thk_friendlist_item_common = 2131168531;
    public static final int thk_friendlist_item = 2131168530;
    public static final int thk_friendlist_item_mine = 2131168532;
    public static final int thk_myhome_post_header = 2131168571;
    public static final int thk_myhome_post_body_normal = 2131168567;
    public static final int thk_myhome_post_body_full = 2131168566;
    public static final int thk_myhome_post_body_rounding = 2131168568;
    public static final int thk_myhome_post_bottom = 2131168569;
    public static final int thk_myhome_post_bottom_has_comment = 2131168570;
    public static final int thk_myhome_like_end = 2131168563;
    public static final int thk_myhome_write_post = 2131168572;
    public static final int thk_myhome_background = 2131168561;
    public static final int thk_myhome_cover = 2131168562;
    public static final int thk_myhome_list_header = 2131168565;
    public static final int thk_myhome_list_empty = 2131168564;
    /**
     * For each message kind, the _recv value is one below the matching _send value, because recv
     * sorts before send. Examples are text 2131168519/2131168520, voip 2131168524/2131168525,
     * voice 2131168522/2131168523 and link 2131168500/2131168501. thk_chathistory_rich_recv_msg
     * (2131168517) has no send partner here.
     */
    public static final int thk_chathistory_privatechat_receive_text = 2131168514;
    public static final int thk_chathistory_text_send_msg = 2131168520;
    public static final int thk_chathistory_text_recv_msg = 2131168519;
    public static final int thk_chathistory_voip_send_msg = 2131168525;
    public static final int thk_chathistory_voip_recv_msg = 2131168524;
    public static final int thk_chathistory_voice_send_msg = 2131168523;
    public static final int thk_chathistory_voice_recv_msg = 2131168522;
    public static final int thk_chathistory_rich_recv_msg = 2131168517;
    public static final int thk_chathistory_link_send_msg = 2131168501;
    public static final int thk_chathistory_link_recv_msg = 2131168500;
    public static final int thk_chathistory_groupboard_send_msg = 2131168495;
    public static final int thk_chathistory_groupboard_recv_msg = 2131168494;
    public static final int thk_chathistory_gift_send_msg = 2131168493;
    public static final int thk_chathistory_gift_recv_msg = 2131168492;
    public static final int thk_chathistory_file_send_msg = 2131168491;
    public static final int thk_chathistory_file_recv_msg = 2131168490;
    public static final int thk_chathistory_contact_send_msg = 2131168489;
    public static final int thk_chathistory_contact_recv_msg = 2131168488;
    public static final int thk_chathistory_music_send_msg = 2131168504;
    public static final int thk_chathistory_music_recv_msg = 2131168503;
    public static final int thk_chathistory_groupboard_tip = 2131168496;
    public static final int thk_chathistory_spammer = 2131168518;
    public static final int thk_moremenu_view = 2131168559;
    public static final int thk_moremenu_topbanner_item = 2131168558;
    public static final int thk_moremenu_item = 2131168556;
    public static final int thk_moremenu_item_lower = 2131168557;
    public static final int thk_navigationbar = 2131168573;
    public static final int thk_navigationbar_white = 2131168577;
    public static final int thk_navigationbar_more_menu = 2131168575;
    public static final int thk_navigationbar_icon = 2131168574;
    public static final int thk_navigationbar_white_icon = 2131168578;
    public static final int thk_navigationbar_search = 2131168576;
    public static final int thk_search_bar = 2131168584;
    public static final int thk_passcode = 2131168582;
    public static final int thk_main_view_common = 2131168555;
    public static final int thk_view_common = 2131168597;
    public static final int thk_chathistory_view_common = 2131168521;
    public static final int thk_chathistory_common = 2131168487;
    public static final int thk_chathistory_privatechat_view_common = 2131168516;
    public static final int thk_chathistory_privatechat_common = 2131168513;
    public static final int thk_chathistory_privatechat_banner_item = 2131168512;
    public static final int thk_chathistory_attach_item = 2131168479;
    public static final int thk_chathistory_attach_item_image = 2131168480;
    public static final int thk_chathistory_input = 2131168497;
    public static final int thk_chathistory_input_voice = 2131168499;
    /**
     * The value 2131168498 sits before thk_chathistory_input_voice (2131168499), because the
     * uppercase S in sendButton sorts before a lowercase v in ASCII.
     */
    public static final int thk_chathistory_input_sendButton_selectType = 2131168498;
    public static final int thk_chathistory_memberlist_area = 2131168502;
    /**
     * The six option_item names fill 2131168506 through 2131168511. Each _image variant is one
     * above its base name, for example voip_voice 2131168510 and voip_voice_image 2131168511.
     */
    public static final int thk_chathistory_option_item = 2131168506;
    public static final int thk_chathistory_option_item_image = 2131168507;
    public static final int thk_chathistory_option_item_voip_video = 2131168508;
    public static final int thk_chathistory_option_item_voip_video_image = 2131168509;
    public static final int thk_chathistory_option_item_voip_voice = 2131168510;
    public static final int thk_chathistory_option_item_voip_voice_image = 2131168511;
    /**
     * The balloon names fill 2131168481 through 2131168486 alphabetically: recv, send, text_recv,
     * text_send, video_default_recv and video_default_send.
     */
    public static final int thk_chathistory_balloon_text_recv = 2131168483;
    public static final int thk_chathistory_balloon_text_send = 2131168484;
    public static final int thk_chathistory_balloon_recv = 2131168481;
    public static final int thk_chathistory_balloon_send = 2131168482;
    public static final int thk_chathistory_balloon_video_default_recv = 2131168485;
    public static final int thk_chathistory_balloon_video_default_send = 2131168486;
    public static final int thk_chathistory_attach_header = 2131168478;
    public static final int thk_zero_view_common = 2131168598;
    public static final int thk_notification_popup = 2131168581;
    public static final int thk_splash = 2131168588;
    public static final int thk_search_chat_highlight_color = 2131168585;
    public static final int thk_list_common = 2131168547;
    public static final int thk_grouphome_empty = 2131168540;
    public static final int thk_grouphome_error = 2131168541;
    public static final int thk_grouphome_friend_request = 2131168542;
    public static final int thk_grouphome_main = 2131168543;
    public static final int thk_grouphome_member_category = 2131168544;
    public static final int thk_grouphome_member_profile = 2131168545;
    public static final int thk_profile_thumbnail = 2131168583;
    public static final int thk_groupdetail_invite_item = 2131168539;
    public static final int thk_groupdetail_info_view = 2131168538;
    public static final int thk_chathistory_onair = 2131168505;
    public static final int thk_timeline_list_newpost = 2131168590;
    public static final int thk_timeline_list_recommend = 2131168591;
    public static final int thk_timeline_list_recommend_action = 2131168592;
    public static final int thk_timeline_userrecall = 2131168593;
    public static final int thk_timelinemyhome_post_end_writer = 2131168595;
    public static final int thk_timelinemyhome_post_end_feedback = 2131168594;
    public static final int thk_timelinemyhome_privacygroup_selectmember_description = 2131168596;
    public static final int thk_noticenter = 2131168579;
    /**
     * The names thk_noticenter (2131168579) and thk_noticenter2 (2131168580) are adjacent,
     * separate values.
     */
    public static final int thk_noticenter2 = 2131168580;
    public static final int thk_groupboard_list_empty = 2131168536;
    public static final int thk_groupboard_list_bottom = 2131168535;
    public static final int thk_groupboard_detail_bottom = 2131168534;
    public static final int thk_groupboard_navigationbar = 2131168537;
    public static final int thk_album_detail_menu = 2131168476;
    /**
     * The value 2131168533 falls between thk_friendlist_item_mine (2131168532) and
     * thk_groupboard_detail_bottom (2131168534), because group_ sorts before groupb.
     */
    public static final int thk_group_dashboard = 2131168533;
}
