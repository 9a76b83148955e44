/*
 * Translates a ThemeKey into the R.layout constant that presets its look and, when one is found,
 * passes the key and that constant to ThemeManager.registerMetaInfo. All the work happens in one
 * static method with no fields and no shared state, so calls can come in any order. A switch picks
 * the constant, and a final check on it decides both whether registration happens and which
 * boolean the caller gets back. Keys with no case reach the default branch and come back as false
 * without anything being registered.
 */
package unnamed;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

/**
 * Maps theme keys to their preset layouts and registers them with the theme manager.
 */
public final class ThemeLayoutResolver {

    /**
     * Registers the preset layout for the given key.
     *
     * @return false when the key has no preset layout
     */
    public static boolean applyLayoutTheme(ThemeKey key) {
        // Zero stands for "no preset layout": it survives the switch only when no case matches,
        // and the check after the switch reads it that way.
        int layoutId = 0;
        
        // Switching on an enum reference throws NullPointerException when key is null, so a null
        // key never reaches the registration step.
        switch (key) {
        // Each case only assigns the constant and breaks; nothing is registered inside the switch,
        // so the call to ThemeManager happens in exactly one place below.
        case SPLASH:
            layoutId = R.layout.theme_splash;
            break;

        case BOTTOM_BUTTON_COMMON:
            layoutId = R.layout.theme_bottom_button_common;
            break;

        // The tab bar container has its own layout. Each of its items below has a separate one: a
        // generic item plus friend, talk, addfriends, timeline and more variants.
        case MAIN_TAB_BAR:
            layoutId = R.layout.theme_main_tab_bar;
            break;

        case MAIN_TAB_BAR_ITEM:
            layoutId = R.layout.theme_main_tab_bar_item;
            break;

        case MAIN_TAB_BAR_ITEM_FRIEND:
            layoutId = R.layout.theme_main_tab_bar_item_friend;
            break;

        case MAIN_TAB_BAR_ITEM_TALK:
            layoutId = R.layout.theme_main_tab_bar_item_talk;
            break;

        case MAIN_TAB_BAR_ITEM_ADDFRIENDS:
            layoutId = R.layout.theme_main_tab_bar_item_addfriends;
            break;

        case MAIN_TAB_BAR_ITEM_TIMELINE:
            layoutId = R.layout.theme_main_tab_bar_item_timeline;
            break;

        case MAIN_TAB_BAR_ITEM_MORE:
            layoutId = R.layout.theme_main_tab_bar_item_more;
            break;

        // NOTI_CENTER and NOTI_CENTER2 map to two separate layouts, so each is registered under
        // its own key.
        case NOTI_CENTER:
            layoutId = R.layout.theme_noti_center;
            break;

        case NOTI_CENTER2:
            layoutId = R.layout.theme_noti_center2;
            break;

        case GROUP_DASHBOARD:
            layoutId = R.layout.theme_group_dashboard;
            break;

        case SEARCH_BAR:
            layoutId = R.layout.theme_search_bar;
            break;

        case SEARCH_CHAT_HIGHLIGHT_COLOR:
            layoutId = R.layout.theme_search_chat_highlight_color;
            break;

        case ZERO_COMMON:
            layoutId = R.layout.theme_zero_common;
            break;

        case LIST_COMMON:
            layoutId = R.layout.theme_list_common;
            break;

        case FRIENDLIST_COMMON:
            layoutId = R.layout.theme_friendlist_common;
            break;

        // The key is written FRIENDLIST_ITEM_COMON while its layout is
        // theme_friendlist_item_common; a renamed key must stay matched to the ThemeKey constant,
        // not to the layout name.
        case FRIENDLIST_ITEM_COMON:
            layoutId = R.layout.theme_friendlist_item_common;
            break;

        case FRIENDLIST_ITEM:
            layoutId = R.layout.theme_friendlist_item;
            break;

        case FRIENDLIST_ITEM_MINE:
            layoutId = R.layout.theme_friendlist_item_mine;
            break;

        case FRIENDLIST_CATEGORY:
            layoutId = R.layout.theme_friendlist_category;
            break;
            
        case ADD_FRIEND_INVITE_ITEM:
            layoutId = R.layout.theme_add_friend_invite_item;
            break;

        // These three keys use the ADD_FRINED spelling, but their layouts are named add_friend;
        // the case labels have to match ThemeKey exactly.
        case ADD_FRINED_TAB_ADDGROUP:
            layoutId = R.layout.theme_add_friend_tab_addgroup;
            break;

        case ADD_FRINED_TAB_ITEM:
            layoutId = R.layout.theme_add_friend_tab_item;
            break;

        case ADD_FRINED_TAB_ICON:
            layoutId = R.layout.theme_add_friend_tab_icon;
            break;
            
        case MOREMENU_ITEM:
            layoutId = R.layout.theme_more_menu_item;
            break;

        case MOREMENU_ITEM_LOWER:
            layoutId = R.layout.theme_more_menu_item_lower;
            break;

        case MOREMENU_TOPBANNER_ITEM:
            layoutId = R.layout.theme_more_menu_top_banner_item;
            break;

        case MOREMENU_VIEW:
            layoutId = R.layout.theme_more_menu_view;
            break;

        case CHAT_LIST_ITEM:
            layoutId = R.layout.theme_chat_list_item;
            break;

        case GROUP_DETAIL_INFO:
            layoutId = R.layout.theme_group_detail_info;
            break;

        case GROUP_DETAIL_INVITE_ITEM:
            layoutId = R.layout.theme_group_detail_invite_item;
            break;

        case SELECT_CHAT_TAB:
            layoutId = R.layout.theme_select_chat_tab;
            break;

        case SELECT_CHAT_BOTTOM:
            layoutId = R.layout.theme_select_chat_bottom;
            break;

        case COMMON_BOTTOM_BUTTON:
            layoutId = R.layout.theme_common_bottom_button;
            break;

        case CHATHISTORY_VIEW_COMMON:
            layoutId = R.layout.theme_chathistory_view_common;
            break;

        // The plain receive balloon and the text receive balloon below both resolve to
        // theme_chathistory_balloon_recv. Each still registers under its own key, so ThemeManager
        // receives the same layout id twice.
        case CHATHISTORY_BALLOON_RECV:
            layoutId = R.layout.theme_chathistory_balloon_recv;
            break;

        case CHATHISTORY_BALLOON_TEXT_RECV:
            layoutId = R.layout.theme_chathistory_balloon_recv;
            break;

        // The two send keys share one layout through fall-through. Adding a case between these
        // labels would break that sharing.
        case CHATHISTORY_BALLOON_SEND:
        case CHATHISTORY_BALLOON_TEXT_SEND:
            layoutId = R.layout.theme_chathistory_balloon_send;
            break;
            
        // The default movie balloons get their own send and receive layouts, separate from the
        // general balloon layouts above.
        case CHATHISTORY_BALLOON_MOVIE_DEFAULT_SEND:
            layoutId = R.layout.theme_chathistory_balloon_movie_default_send;
            break;
            
        case CHATHISTORY_BALLOON_MOVIE_DEFAULT_RECV:
            layoutId = R.layout.theme_chathistory_balloon_movie_default_recv;
            break;
            
        case CHATHISTORY_TEXT_SEND_MSG:
            layoutId = R.layout.theme_chathistory_text_send_msg;
            break;

        case CHATHISTORY_TEXT_RECV_MSG:
            layoutId = R.layout.theme_chathistory_text_recv_msg;
            break;

        // Rich messages only have a receive case here, and its layout name starts with theme_chat_
        // rather than theme_chathistory_. A rich send key, if ThemeKey has one, ends up at default
        // and returns false.
        case CHATHISTORY_RICH_RECV_MSG:
            layoutId = R.layout.theme_chat_rich_recv_msg;
            break;

        case CHATHISTORY_GROUPBOARD_SEND_MSG:
            layoutId = R.layout.theme_chathistory_groupboard_send_msg;
            break;

        case CHATHISTORY_GROUPBOARD_RECV_MSG:
            layoutId = R.layout.theme_chathistory_groupboard_recv_msg;
            break;
            
        // From here on, most message kinds come as send and receive pairs, each with its own
        // layout, so adding a new kind usually means adding two cases.
        case CHATHISTORY_VOICE_SEND_MSG:
            layoutId = R.layout.theme_chathistory_voice_send_msg;
            break;
            
        case CHATHISTORY_VOICE_RECV_MSG:
            layoutId = R.layout.theme_chathistory_voice_recv_msg;
            break;
            
        case CHATHISTORY_VOIP_SEND_MSG:
            layoutId = R.layout.theme_chathistory_voip_send_msg;
            break;
            
        case CHATHISTORY_VOIP_RECV_MSG:
            layoutId = R.layout.theme_chathistory_voip_recv_msg;
            break;
            
        case CHATHISTORY_CONTACT_SEND_MSG:
            layoutId = R.layout.theme_chathistory_contact_send_msg;
            break;
            
        case CHATHISTORY_CONTACT_RECV_MSG:
            layoutId = R.layout.theme_chathistory_contact_recv_msg;
            break;
            
        case CHATHISTORY_FILE_SEND_MSG:
            layoutId = R.layout.theme_chathistory_file_send_msg;
            break;
            
        case CHATHISTORY_FILE_RECV_MSG:
            layoutId = R.layout.theme_chathistory_file_recv_msg;
            break;
            
        case CHATHISTORY_LINK_SEND_MSG:
            layoutId = R.layout.theme_chathistory_link_send_msg;
            break;
            
        case CHATHISTORY_LINK_RECV_MSG:
            layoutId = R.layout.theme_chathistory_link_recv_msg;
            break;

        case CHATHISTORY_GIFT_SEND_MSG:
            layoutId = R.layout.theme_chathistory_gift_send_msg;
            break;

        case CHATHISTORY_GIFT_RECV_MSG:
            layoutId = R.layout.theme_chathistory_gift_recv_msg;
            break;
            
        case CHATHISTORY_COMMON:
            layoutId = R.layout.theme_chathistory_common;
            break;

        case CHATHISTORY_INPUT:
            layoutId = R.layout.theme_chathistory_input;
            break;

        // The input area is split into the base input, the send-select control and the voice
        // input, each with its own layout.
        case CHATHISTORY_INPUT_SEND_SELECT:
            layoutId = R.layout.theme_chathistory_input_send_select;
            break;

        case CHATHISTORY_INPUT_VOICE:
            layoutId = R.layout.theme_chathistory_input_voice;
            break;
            
        // Option items come in plain and image forms, and the voice and video call options have
        // image forms of their own.
        case CHATHISTORY_OPTION_ITEM:
            layoutId = R.layout.theme_chathistory_option_item;
            break;

        case CHATHISTORY_OPTION_ITEM_IMAGE:
            layoutId = R.layout.theme_chathistory_option_item_image;
            break;

        case CHATHISTORY_OPTION_ITEM_VOIP_VOICE:
            layoutId = R.layout.theme_chathistory_option_item_voip_voice;
            break;

        case CHATHISTORY_OPTION_ITEM_VOIP_VOICE_IMAGE:
            layoutId = R.layout.theme_chathistory_option_item_voip_voice_image;
            break;
            
        case CHATHISTORY_OPTION_ITEM_VOIP_VIDEO:
            layoutId = R.layout.theme_chathistory_option_item_voip_video;
            break;

        case CHATHISTORY_OPTION_ITEM_VOIP_VIDEO_IMAGE:
            layoutId = R.layout.theme_chathistory_option_item_voip_video_image;
            break;
            
        // Attach entries are split the same way into header, item and image item, so each is
        // themed on its own.
        case CHATHISTORY_ATTACH_HEADER:
            layoutId = R.layout.theme_chathistory_attach_header;
            break;

        case CHATHISTORY_ATTACH_ITEM:
            layoutId = R.layout.theme_chathistory_attach_item;
            break;

        case CHATHISTORY_ATTACH_ITEM_IMAGE:
            layoutId = R.layout.theme_chathistory_attach_item_image;
            break;
            
        case CHATHISTORY_ONAIR:
            layoutId = R.layout.theme_chathistory_onair;
            break;

        case CHATHISTORY_SPAMMER:
            layoutId = R.layout.theme_chathistory_spammer;
            break;

        // Private-chat screens have their own common, view, banner and receive-text layouts, apart
        // from the general chat history ones.
        case CHATHISTORY_PRIVATECHAT_COMMON:
            layoutId = R.layout.theme_chathistory_privatechat_common;
            break;

        case CHATHISTORY_PRIVATECHAT_VIEW_COMMON:
            layoutId = R.layout.theme_chathistory_privatechat_view_common;
            break;
            
        case CHATHISTORY_PRIVATECHAT_BANNER_ITEMS:
            layoutId = R.layout.theme_chathistory_privatechat_banner_items;
            break;

        case CHATHISTORY_PRIVATECHAT_BALLOON_RECEIVE_TEXT:
            layoutId = R.layout.theme_chathistory_privatechat_balloon_receive_text;
            break;
            
        case CHATHISTORY_MEMBERLIST_AREA:
            layoutId = R.layout.theme_chathistory_memberlist_area;
            break;

        case NOTIFICATION_POPUP:
            layoutId = R.layout.theme_notification_popup;
            break;
            
        case INVITE_MEMBER_TAB_ITEM:
            layoutId = R.layout.theme_invite_member_tab_item;
            break;

        case MULTI_USER_SELECT:
            layoutId = R.layout.theme_multi_user_select;
            break;

        case CHATHISTORY_MUSIC_SEND_MSG:
            layoutId = R.layout.theme_chathistory_music_send_msg;
            break;

        case CHATHISTORY_MUSIC_RECV_MSG:
            layoutId = R.layout.theme_chathistory_music_recv_msg;
            break;

        // Last explicit mapping. Any ThemeKey constant not listed above goes to default.
        case PROFILE_THUMBNAIL:
            layoutId = R.layout.theme_profile_thumbnail;
            break;
            
        // Leaves layoutId at 0, so an unmapped key, including any constant added to ThemeKey later
        // without a case here, is reported as having no preset layout.
        default:
            break;
        }
        
        // Registration depends on this check, which relies on every R.layout constant assigned
        // above being greater than zero. A case that assigned 0 would be treated as unmapped.
        if (layoutId > 0) {
            // Registration happens only after a layout has been found, so ThemeManager never gets
            // the placeholder 0. If the call throws, the method ends without returning true.
            ThemeManager.registerMetaInfo(key, layoutId);
            return true;
        } else {
            // False tells the caller that no preset layout exists for this key and that
            // ThemeManager was not called, for example when a key reaches default.
            return false;
        }
    };

}
