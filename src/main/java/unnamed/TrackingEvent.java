/*
 * Defines a fixed catalogue of analytics events; each constant carries a category, a page and an
 * action string, which its constructor stores and the three getters return. Constants are grouped
 * by their first argument ("Moretab", "FriendsList", "Timeline", "Banner", "Chat", "Registration",
 * "Migration"), and the second and third arguments refine it. Action is the only value that can
 * change after the class loads. setAction overwrites it on the single shared constant and returns
 * that same constant, so any later getAction on it, from any caller, sees the new value.
 */
package unnamed;

public enum TrackingEvent {


    /**
     * Arguments map by position to category, page and action, so getPage() here returns "Purchase"
     * and getAction() returns "coincharge".
     */
    COINCHARGE("Moretab","Purchase","coincharge"),
    /**
     * Action starts as the empty string, so until setAction is called getAction returns "" rather
     * than null.
     */
    MORE_APP_CATEGORY_CLICK("Moretab", "MoreAppCategory", ""),
    /**
     * The OA group shares page "OA" and differs only in the suffix after "add_" in its action.
     */
    OA_ADD_MAIN("Moretab", "OA","add_main"),
    OA_FRIENDSLIST("Moretab", "OA", "add_friendslist"),
    OA_ADDFRIENDS("Moretab", "OA", "add_addfriends"),
    OA_HOME("Moretab", "OA", "add_home"),

    /**
     * Action is empty here as well, so a distinct value for this constant can come only from
     * setAction.
     */
    MENU_MENUCLICK("Moretab", "Menu", ""),
    /**
     * The getters return only the strings, so the INTIVE spelling in these constant names never
     * appears in the values they return.
     */
    FRIENDS_INTIVE("Moretab", "Friends", "invite"),
    FRIENDS_INTIVE_SMS("Moretab", "Friends", "invite_sms"),
    FRIENDS_INTIVE_EMAIL("Moretab", "Friends", "invite_email"),
    FRIENDS_INTIVE_SHARE("Moretab", "Friends", "invite_share"),

    /**
     * The "add_" actions under page "Friends" each carry a different suffix, so no two constants
     * in this group share an action string.
     */
    FRIENDS_ADD_QRCODE("Moretab", "Friends", "add_qrcode"),
    FRIENDS_ADD_SHAKEIT("Moretab", "Friends", "add_shakeit"),
    /**
     * The action keeps an uppercase "ID", and String.equals is case-sensitive, so "add_id" would
     * not match it.
     */
    FRIENDS_ADD_ID("Moretab", "Friends", "add_ID"),
    FRIENDS_ADD_CHATROOM("Moretab", "Friends", "add_chatroom"),
    FRIENDS_ADD_RECOMMENDATION("Moretab", "Friends", "add_recommendation"),

    /**
     * This action uses the "add_friendpopup_" prefix like the five constants after it, though the
     * constant name has no POPUP in it.
     */
    FRIENDS_ADD_TIMELINE("Moretab", "Friends", "add_friendpopup_timeline"),
    FRIENDS_ADD_FRIENDPOPUP_RECOMMENDATION("Moretab", "Friends", "add_friendpopup_recommendation"),
    FRIENDS_ADD_FRIENDPOPUP_CHATROOM("Moretab", "Friends", "add_friendpopup_chatroom"),
    FRIENDS_ADD_FRIENDPOPUP_1NROOM("Moretab", "Friends", "add_friendpopup_1nroom"),
    FRIENDS_ADD_FRIENDPOPUP_GROUPROOM("Moretab", "Friends", "add_friendpopup_grouproom"),
    FRIENDS_ADD_FRIENDPOPUP_GROUPMEMBERS("Moretab", "Friends", "add_friendpopup_groupmembers"),

    FRIENDS_QRCODE_SCAN("Moretab", "Friends", "qrcode_scan"),
    /**
     * Category switches to "FriendsList" for this constant and the next one, and the page casing
     * varies: "Search" here, lowercase "friend" below.
     */
    FRIENDS_SEARCH("FriendsList", "Search", "search_friend"),
    FRIENDS_FRIEND_ADD("FriendsList", "friend", "add"),
    /**
     * Timeline-category constants start here; their page is either "Groups" or "Post".
     */
    GROUPS_GROUPS_MANAGE("Timeline", "Groups", "groups_manage"),
    POST_WRITE("Timeline", "Post", "post_write"),


    /**
     * "post_photo" and "post_sticker" share page "Post" with POST_WRITE above.
     */
    POST_PHOTO("Timeline", "Post", "post_photo"),
    POST_STICKER("Timeline", "Post", "post_sticker"),

    // 배너
    BANNER_TOP_CLICK("Banner", "bannerTop_click", ""),
    /**
     * Banner constants put the distinguishing text in the page argument, such as
     * "bannerNew_click", and leave the action empty.
     */
    BANNER_NEW_CLICK("Banner", "bannerNew_click", ""),
    BANNER_FREE_CLICK("Banner", "bannerFree_click", ""),

    /**
     * Page "banner_moretab" uses underscores throughout, unlike the bannerX_click pattern of the
     * three constants above.
     */
    BANNER_MORETAB("Banner", "banner_moretab", ""),


    // 채팅 검색.
    CHAT_SEARCH("Chat", "Search", "search_chat"),
    // 채팅메세지 롱탭
    CHATROOM_SEND_LONGTAB("Chat", "chatroom", "send_longtab"),
    // 채팅 플러스
    CHATROOM_PLUSMENU("Chat", "chatroom", "plusmenu"),
    /**
     * Plus-menu actions all begin with "plus_". CHATROOM_PLUSMENU above uses "plusmenu" with no
     * underscore, so a prefix match on "plus_" excludes it.
     */
    CHATROOM_PLUS_CHOOSEPHOTO("Chat", "chatroom", "plus_choosephoto"),
    CHATROOM_PLUS_TAKEAPHOTO("Chat", "chatroom", "plus_takeaphoto"),
    CHATROOM_PLUS_CHOOSEVIDEO("Chat", "chatroom", "plus_choosevideo"),
    CHATROOM_PLUS_TAKEAVIDEO("Chat", "chatroom", "plus_takeavideo"),
    CHATROOM_PLUS_VOICEMESSAGE("Chat", "chatroom", "plus_voicemessage"),
    CHATROOM_PLUS_CONTACTINFO("Chat", "chatroom", "plus_contactinfo"),
    CHATROOM_PLUS_SHARELOCATION("Chat", "chatroom", "plus_sharelocation"),
    CHATROOM_PLUS_LINEPAY("Chat", "chatroom", "plus_linepay"),
    CHATROOM_PLUS_GIFTSHOP("Chat", "chatroom", "plus_giftshop"),
    CHATROOM_PLUS_LINEMUSIC("Chat", "chatroom", "plus_linemusic"),
    CHATROOM_PLUS_SNAPMOVIE("Chat", "chatroom", "plus_snapmovie"),
    CHATROOM_PLUS_LINECAMERA("Chat", "chatroom", "plus_linecamera"),
    CHATROOM_PLUS_YCON("Chat", "chatroom", "plus_ycon"),
    //채팅방 V 메뉴
    CHATROOM_VMENU("Chat", "chatroom", "vmenu"),

    /**
     * Action "vmenuclose" has no underscore, so it does not start with the "v_" prefix used by the
     * V-menu items below.
     */
    CHATROOM_VMENU_CLOSE("Chat", "chatroom", "vmenuclose"),

    /**
     * V-menu entries use the action prefix "v_" with mixed-case suffixes, so "v_notificationOn"
     * and "v_notificationon" are different strings.
     */
    CHATROOM_V_INVITE("Chat", "chatroom", "v_invite"),
    /**
     * On and Off are separate constants, each with its own fixed action, rather than one constant
     * whose action is switched.
     */
    CHATROOM_V_NOTIFICATION_ON("Chat", "chatroom", "v_notificationOn"),
    CHATROOM_V_NOTIFICATION_OFF("Chat", "chatroom", "v_notificationOff"),
    CHATROOM_V_BLOCK_ON("Chat", "chatroom", "v_blockOn"),
    CHATROOM_V_BLOCK_OFF("Chat", "chatroom", "v_blockOff"),
    CHATROOM_V_EDITMESSAGES("Chat", "chatroom", "v_editmessages"),
    CHATROOM_V_SENDAGIFT("Chat", "chatroom", "v_sendagift"),
    CHATROOM_V_ALBUMS("Chat", "chatroom", "v_albums"),
    CHATROOM_V_PHOTOS("Chat", "chatroom", "v_photos"),

    /**
     * "v_settings" is a prefix of every action from here through the importchathistory_no constant
     * below.
     */
    CHATROOM_V_SETTINGS("Chat", "chatroom", "v_settings"),

    CHATROOM_V_SETTINGS_BACKUPCHATHISTORY("Chat", "chatroom", "v_settings_backupchathistory"),
    /**
     * The constant name ends in _TEXT but its action ends in "_textfile"; getAction returns only
     * the action.
     */
    CHATROOM_V_SETTINGS_BACKUPCHATHISTORY_TEXT("Chat", "chatroom", "v_settings_backupchathistory_textfile"),
    CHATROOM_V_SETTINGS_BACKUPCHATHISTORY_ALL("Chat", "chatroom", "v_settings_backupchathistory_all"),

    /**
     * The import entries come as three constants: the base action and its "_yes" and "_no"
     * variants.
     */
    CHATROOM_V_SETTINGS_IMPORTCHATHISTORY("Chat", "chatroom", "v_settings_importchathistory"),
    CHATROOM_V_SETTINGS_IMPORTCHATHISTORY_YES("Chat", "chatroom", "v_settings_importchathistory_yes"),
    CHATROOM_V_SETTINGS_IMPORTCHATHISTORY_NO("Chat", "chatroom", "v_settings_importchathistory_no"),

    /**
     * Call actions appear twice, once with "v_" here and once with "friendname_" below, as
     * separate constants with distinct strings.
     */
    CHATROOM_V_FREECALL("Chat", "chatroom", "v_freecall"),
    CHATROOM_V_VIDEOCALL("Chat", "chatroom", "v_videocall"),

    // 그룹 설정에서 편집 클릭
    CHATROOM_VGROUP_EDIT("Chat", "chatroom", "vgroup_edit"),
    // 그룹 나가기
    CHATROOM_VGROUP_LEAVE("Chat", "chatroom", "vgroup_leave"),
    // "1:N 대화 나가기"
    CHATROOM_V1N_LEAVECHAT("Chat", "chatroom", "v1n_leavechat"),
    // 1:N 그룹 만들기
    CHATROOM_V1N_CREATEAGROUP("Chat", "chatroom", "v1n_createagroup"),

    /**
     * "voa_" is its own prefix, so a match on "v_" does not pick up this action.
     */
    CHATROOM_VOA_RECOMMEND("Chat", "chatroom", "voa_recommend"),

    /**
     * "friendname" is a prefix of the actions of the four constants after it, all on page
     * "chatroom".
     */
    CHATROOM_FRIENDNAME("Chat", "chatroom", "friendname"),
    CHATROOM_FRIENDNAME_FREECALL("Chat", "chatroom", "friendname_freecall"),
    CHATROOM_FRIENDNAME_VIDEOCALL("Chat", "chatroom", "friendname_videocall"),
    CHATROOM_FRIENDNAME_HIDDENCHAT("Chat", "chatroom", "friendname_hiddenchat"),
    CHATROOM_FRIENDNAME_MEMBERS("Chat", "chatroom", "friendname_members"),

    /**
     * This is the last Chat-category constant; the category changes to "Registration" on the next
     * one.
     */
    CHATROOM_NOTE("Chat", "chatroom", "note"),

    /**
     * Action "facebook" with page "SNS" also appears in MIGRATION_SNS_FACEBOOK, so only the
     * category tells the two apart.
     */
    REGISTRATION_SNS_FACEBOOK("Registration", "SNS", "facebook"),
    REGISTRATION_VERIFICATION_RESENDCODE("Registration", "Verification", "resendcode"),

    REGISTRATION_VERIFICATION_CALLMEINSTEAD("Registration", "Verification", "callmeinstead"),

    /**
     * Page "EMAIL" is uppercase, unlike page "Verification" above it.
     */
    REGISTRATION_EMAIL_REGISTERLATER("Registration","EMAIL","registerlater"),

    MIGRATION_SNS_FACEBOOK("Migration", "SNS", "facebook"),

    /**
     * Every constant from here to the end has category "Moretab", page "settings" and an action
     * beginning with "settings_".
     */
    MORETAB_SETTINGS_PROFILE("Moretab", "settings", "settings_profile"),
    MORETAB_SETTINGS_ACCOUNTS("Moretab", "settings", "settings_accounts"),
    MORETAB_SETTINGS_PRIVACY("Moretab", "settings", "settings_privacy"),
    MORETAB_SETTINGS_STICKERS("Moretab", "settings", "settings_stickers"),
    MORETAB_SETTINGS_THEMES("Moretab", "settings", "settings_themes"),
    MORETAB_SETTINGS_COINS("Moretab", "settings", "settings_coins"),
    MORETAB_SETTINGS_NOTIFICATION("Moretab", "settings", "settings_notification"),
    MORETAB_SETTINGS_CHATSVOICECALLS("Moretab", "settings", "settings_chatsvoicecalls"),
    MORETAB_SETTINGS_FRIENDS("Moretab", "settings", "settings_friends"),
    MORETAB_SETTINGS_GROUPS("Moretab", "settings", "settings_groups"),
    MORETAB_SETTINGS_TIMELINE("Moretab", "settings", "settings_timeline"),
    MORETAB_SETTINGS_ABOUTLINE("Moretab", "settings", "settings_aboutline"),
    MORETAB_SETTINGS_HELP("Moretab", "settings", "settings_help"),
    /**
     * Profile sub-items add one more segment to "settings_profile", e.g. "settings_profile_photo".
     */
    MORETAB_SETTINGS_PROFILE_PHOTO("Moretab", "settings", "settings_profile_photo"),
    MORETAB_SETTINGS_PROFILE_HOME("Moretab", "settings", "settings_profile_home"),
    MORETAB_SETTINGS_PROFILE_PHONENUMBER("Moretab", "settings", "settings_profile_phonenumber"),
    MORETAB_SETTINGS_PROFILE_SHAREPROFILEPHOTO("Moretab", "settings", "settings_profile_shareprofilephoto"),
    MORETAB_SETTINGS_PROFILE_DISPLAYNAME("Moretab", "settings", "settings_profile_displayname"),
    MORETAB_SETTINGS_PROFILE_WHATSUP("Moretab", "settings", "settings_profile_whatsup"),
    MORETAB_SETTINGS_PROFILE_USERID("Moretab", "settings", "settings_profile_userid"),
    MORETAB_SETTINGS_PROFILE_ALLOWOTHERS("Moretab", "settings", "settings_profile_allowothers"),
    MORETAB_SETTINGS_PROFILE_QRCODE("Moretab", "settings", "settings_profile_qrcode"),
    /**
     * Account sub-items follow the same pattern under the prefix "settings_accounts_".
     */
    MORETAB_SETTINGS_ACCOUNTS_PHONENUMBER("Moretab", "settings", "settings_accounts_phonenumber"),
    MORETAB_SETTINGS_ACCOUNTS_USERID("Moretab", "settings", "settings_accounts_userid"),
    MORETAB_SETTINGS_ACCOUNTS_EMAILREGISTRATION("Moretab", "settings", "settings_accounts_emailregistration"),
    MORETAB_SETTINGS_ACCOUNTS_FACEBOOK("Moretab", "settings", "settings_accounts_facebook"),
    MORETAB_SETTINGS_ACCOUNTS_AUTHORIZEDAPPS("Moretab", "settings", "settings_accounts_authorizedapps"),
    MORETAB_SETTINGS_ACCOUNTS_ALLOWLOGIN("Moretab", "settings", "settings_accounts_allowlogin"),
    MORETAB_SETTINGS_ACCOUNTS_DEVICES("Moretab", "settings", "settings_accounts_devices"),
    MORETAB_SETTINGS_ACCOUNTS_DELETEMYACCOUNT("Moretab", "settings", "settings_accounts_deletemyaccount"),
    /**
     * Privacy sub-items use the prefix "settings_privacy_"; "allowothers" also appears under
     * profile and friends as a distinct action.
     */
    MORETAB_SETTINGS_PRIVACY_PASSCODELOCK("Moretab", "settings", "settings_privacy_passcodelock"),
    MORETAB_SETTINGS_PRIVACY_CHANGEPASSCODE("Moretab", "settings", "settings_privacy_changepasscode"),
    MORETAB_SETTINGS_PRIVACY_ALLOWOTHERS("Moretab", "settings", "settings_privacy_allowothers"),
    MORETAB_SETTINGS_PRIVACY_FILTERMESSAGES("Moretab", "settings", "settings_privacy_filtermessages"),
    MORETAB_SETTINGS_PRIVACY_RECEIVEFRIENDREQUESTS("Moretab", "settings", "settings_privacy_receivefriendrequests"),
    MORETAB_SETTINGS_PRIVACY_NEWQRCODE("Moretab", "settings", "settings_privacy_newqrcode"),
    /**
     * Constant names shorten NOTIFICATION to NOTI, but the actions keep the full word in
     * "settings_notification_".
     */
    MORETAB_SETTINGS_NOTI_NOTIFICATIONS("Moretab", "settings", "settings_notification_notifications"),
    MORETAB_SETTINGS_NOTI_MUTE("Moretab", "settings", "settings_notification_mute"),
    MORETAB_SETTINGS_NOTI_TONE("Moretab", "settings", "settings_notification_tone"),
    MORETAB_SETTINGS_NOTI_SOUND("Moretab", "settings", "settings_notification_sound"),
    MORETAB_SETTINGS_NOTI_VIBRATE("Moretab", "settings", "settings_notification_vibrate"),
    MORETAB_SETTINGS_NOTI_LED("Moretab", "settings", "settings_notification_led"),
    MORETAB_SETTINGS_NOTI_SHOWPREVIEW("Moretab", "settings", "settings_notification_showpreview"),
    MORETAB_SETTINGS_NOTI_POPUPSCREENON("Moretab", "settings", "settings_notification_popupscreenon"),
    MORETAB_SETTINGS_NOTI_POPUPSCREENOFF("Moretab", "settings", "settings_notification_popupscreenoff"),
    MORETAB_SETTINGS_NOTI_LINEPAY("Moretab", "settings", "settings_notification_linepay"),
    MORETAB_SETTINGS_NOTI_GROUPINVITATIONS("Moretab", "settings", "settings_notification_groupinvitations"),
    MORETAB_SETTINGS_NOTI_TIMELINENOTIFICATION("Moretab", "settings", "settings_notification_timelinenotification"),
    MORETAB_SETTINGS_NOTI_AUTHORIZEDAPPS("Moretab", "settings", "settings_notification_authorizedapps"),
    MORETAB_SETTINGS_NOTI_UNAUTHORIZEDAPPS("Moretab", "settings", "settings_notification_unauthorizedapps"),
    /**
     * Chats-and-calls actions continue the pattern with the prefix "settings_chatsvoicecalls_".
     */
    MORETAB_SETTINGS_CHATSVOICECALLS_CHATWALLPAPER("Moretab", "settings", "settings_chatsvoicecalls_chatwallpaper"),
    MORETAB_SETTINGS_CHATSVOICECALLS_FONTSIZE("Moretab", "settings", "settings_chatsvoicecalls_fontsize"),
    MORETAB_SETTINGS_CHATSVOICECALLS_SCREENOPTIONS("Moretab", "settings", "settings_chatsvoicecalls_screenoptions"),
    MORETAB_SETTINGS_CHATSVOICECALLS_SENDWITHRETURNKEY("Moretab", "settings", "settings_chatsvoicecalls_sendwithreturnkey"),
    MORETAB_SETTINGS_CHATSVOICECALLS_AUTORESEND("Moretab", "settings", "settings_chatsvoicecalls_autoresend"),
    MORETAB_SETTINGS_CHATSVOICECALLS_PHOTOQUALITY("Moretab", "settings", "settings_chatsvoicecalls_photoquality"),
    MORETAB_SETTINGS_CHATSVOICECALLS_IMAGEAUTODOWNLOAD("Moretab", "settings", "settings_chatsvoicecalls_imageautodownload"),
    MORETAB_SETTINGS_CHATSVOICECALLS_STICKERPREVIEWS("Moretab", "settings", "settings_chatsvoicecalls_stickerpreviews"),
    MORETAB_SETTINGS_CHATSVOICECALLS_DISPLAYSUGGESTIONS("Moretab", "settings", "settings_chatsvoicecalls_displaysuggestions"),
    MORETAB_SETTINGS_CHATSVOICECALLS_RECEIVEVOICECALLS("Moretab", "settings", "settings_chatsvoicecalls_receivevoicecalls"),
    MORETAB_SETTINGS_CHATSVOICECALLS_CLEARCHATHISTORY("Moretab", "settings", "settings_chatsvoicecalls_clearchathistory"),
    MORETAB_SETTINGS_CHATSVOICECALLS_DELETEFILES("Moretab", "settings", "settings_chatsvoicecalls_deletefiles"),
    /**
     * Friends and group settings use the prefixes "settings_friends_" and "settings_groups_".
     */
    MORETAB_SETTINGS_FRIENDS_ADDFRIENDS("Moretab", "settings", "settings_friends_addfriends"),
    MORETAB_SETTINGS_FRIENDS_LASTAUTOADD("Moretab", "settings", "settings_friends_lastautoadd"),
    MORETAB_SETTINGS_FRIENDS_ALLOWOTHERS("Moretab", "settings", "settings_friends_allowothers"),
    MORETAB_SETTINGS_FRIENDS_HIDDENUSERS("Moretab", "settings", "settings_friends_hiddenusers"),
    MORETAB_SETTINGS_FRIENDS_BLOCKEDUSERS("Moretab", "settings", "settings_friends_blockedusers"),
    MORETAB_SETTINGS_GROUPS_HIDDENGROUPS("Moretab", "settings", "settings_groups_hiddengroups"),
    MORETAB_SETTINGS_GROUPS_GROUPS("Moretab", "settings", "settings_groups_groups"),
    MORETAB_SETTINGS_GROUPS_FRIENDS("Moretab", "settings", "settings_groups_friends"),
    MORETAB_SETTINGS_TIMELINE_PRIVACYSETTINGS("Moretab", "settings", "settings_timeline_privacysettings"),
    MORETAB_SETTINGS_TIMELINE_ALLOWNEWFRIENDS("Moretab", "settings", "settings_timeline_allownewfriends"),
    /**
     * The list ends with a comma before the semicolon, which Java allows after the last enum
     * constant.
     */
    MORETAB_SETTINGS_TIMELINE_TIMELINEHIDDENLIST("Moretab", "settings", "settings_timeline_timelinehiddenlist"),;



    /**
     * Category is set once by the constructor and has no setter.
     */
    private String category;
    /**
     * Page is never reassigned after construction, though the field is not declared final.
     */
    private String page;
    /**
     * Action can change at run time through setAction, and every reference to the constant shares
     * that one value.
     */
    private String action;

    /**
     * Runs once per constant while the enum class initialises and copies the three arguments into
     * the fields unchanged.
     */
    private TrackingEvent(String category, String page, String action){

        this.category = category;
        this.page = page;
        this.action = action;

    }

    /**
     * Returns the first constructor argument, e.g. "Chat" for CHAT_SEARCH.
     */
    public final String getCategory() {
        return category;
    }

    /**
     * Returns the second constructor argument, e.g. "Search" for CHAT_SEARCH.
     */
    public final String getPage() {
        return page;
    }

    /**
     * Returns the current action: the third constructor argument, such as "search_chat" for
     * CHAT_SEARCH, unless setAction has replaced it.
     */
    public final String getAction() {
        return action;
    }

    /**
     * Stores the argument as given, null included, on the shared constant and returns that
     * constant. So MENU_MENUCLICK.setAction("x").getAction() yields "x", and so does every later
     * getAction call on MENU_MENUCLICK.
     */
    public final TrackingEvent setAction(String action) {
        this.action = action;
        return this;
    }



}
