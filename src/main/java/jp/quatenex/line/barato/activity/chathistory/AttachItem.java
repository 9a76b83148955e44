/*
 * Enumerates the entries of the chat attach menu grid, each with a numeric id, an icon resource, a
 * label resource and, for some entries, the package of a separate app that the entry opens.
 * ChatAttachMenu picks entries into a list, and AttachItemViewHolder reads the resources and the
 * package to draw a cell. The itemId values are what gets saved once a checkable entry has been
 * tapped.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.R;

import unnamed.PlatformFlags;

public enum AttachItem
{

    CAMERA(1, R.drawable.chat_option_menu_camera_1, R.string.chat_option_menu_camera_label),
    GALLERY(2, R.drawable.chat_option_menu_gallery, R.string.chat_option_menu_gallery_label),
    MOVIE_CAMERA(3, R.drawable.chat_option_menu_camera_2, R.string.chat_option_menu_movie_camera_label, false, null),
    MOVIE_GALLERY(4, R.drawable.chat_option_menu_gallery_2, R.string.chat_option_menu_movie_gallery_label),
    VOICE(5, R.drawable.chat_option_menu_media, R.string.chat_option_menu_voice_label, false, null),
    LOCATION(6, R.drawable.chat_option_menu_map, R.string.chat_option_menu_location_label),
    CONTACT(7, R.drawable.chat_option_menu_friends, R.string.chat_option_menu_contact_label),
    LINE_CAMERA(8, R.drawable.chat_option_menu_lc, R.string.chat_option_menu_linecamera_label, "jp.quatenex.linecamera.android"),
    SNAP_MOVIE(11, R.drawable.chat_option_menu_movie, R.string.chat_option_menu_snap_movie_label, "com.linecorp.snapmovie"),
    /**
     * The package name is fetched once, when the enum class initialises.
     */
    LINE_MUSIC(12, R.drawable.chat_option_menu_music, R.string.header_linemusic, PlatformFlags.getLineMusicPackageName()),
    LINE_PAY(13, R.drawable.chat_option_menu_line_pay, R.string.chathistory_optionmenu_transfer),
    YCON(14, R.drawable.chat_option_menu_ycon, R.string.chathistory_menu_ycon_label, "com.linecorp.lineselfie.android"),
    GIFTSHOP(15, R.drawable.chat_option_menu_giftshop, R.string.chathistory_optionmenu_giftshop, false, null),
    /**
     * NONE fills empty grid cells; its -1 resources are never read, because the adapter disables
     * the cell and the view holder blanks it.
     */
    NONE(0, -1, -1);

    final int iconRes;
    final boolean hasPackage;
    /**
     * Stored in the checked-ids setting, so changing an existing id means earlier saved taps no
     * longer match that entry.
     */
    final int itemId;
    final int labelRes;
    final String packageName;

    private AttachItem(int i, int j, int k)
    {
        this(i, j, k, false, null);
    }

    private AttachItem(int i, int j, int k, String s)
    {
        this(i, j, k, true, s);
    }

    private AttachItem(int i, int j, int k, boolean flag, String s)
    {
        itemId = i;
        iconRes = j;
        labelRes = k;
        hasPackage = flag;
        packageName = s;
    }
}
