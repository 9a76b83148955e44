package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.grouphome.android.view.post.PostActionListener;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;

/**
 * 투고 메뉴 유틸리티 클래스.
 */
public final class PostMenuHelper {

    public static boolean showPostMenu(final Activity activity, final Post post, final UserInfo origin, final int requestCodeShowDialog, final int requestCodePostEnd, final GroupSourceType source, final ShareResultCallback callback, final DialogInterface.OnClickListener listener, final GroupSourceType alternateSource) {
        // 메뉴리스트, 리스너리스트 만들기
        final List<CharSequence> menuList = new ArrayList<CharSequence>();
        final List<DialogInterface.OnClickListener> listenerList = new ArrayList<DialogInterface.OnClickListener>();

        // 공유링크 있으면 공유메뉴 추가 
        if (post.share != null && StringUtils.hasText(post.share.extra)) {
            menuList.add(activity.getString(R.string.timeline_popup_menu_share));
            listenerList.add(new PostShareListener(activity, post));
        }

        // 내 글이 아니면 메뉴설정에 따라 타임라인 공유, 지인별 공유 메뉴 추가
        if (!post.author.userId.equals(AppHelper.getCurrentMid()) && post.permissions.allowShare) {
            menuList.add(activity.getString(R.string.myhome_share_timeline));
            listenerList.add(new PostMenuItemListener(activity, post, origin,
                    requestCodeShowDialog, requestCodePostEnd, source, callback, 0, alternateSource));

            menuList.add(activity.getString(R.string.myhome_share_others));
            listenerList.add(new PostMenuItemListener(activity, post, origin,
                    requestCodeShowDialog, requestCodePostEnd, source, callback, 1, alternateSource));

            if (post.isFeatured()) {
                menuList.add(activity.getString(R.string.myhome_view_shared_list));
                listenerList.add(new PostMenuItemListener(activity, post, origin,
                        requestCodeShowDialog, requestCodePostEnd, source, callback, 2, alternateSource));
            }
        }
        
        // 차단 메뉴 추가
        if (!post.author.userId.equals(AppHelper.getCurrentMid()) && listener != null) {
            menuList.add(activity.getString(R.string.do_block));
            listenerList.add(listener);
        }
        
        if (menuList.size() > 0) {
            ListDialogs.showList(activity, "", menuList, listenerList);
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean showMediaMenu(final Activity activity, final Post post, final StickerModel item) {
        return showMediaMenuFull(activity, post, item, null, null);
    }

    public static boolean showMediaMenuFull(final Activity activity, final Post post, final StickerModel item, final ThreadInfo comment, final PostActionListener view) {
        // 메뉴리스트, 리스너리스트 만들기
        final List<CharSequence> menuList = new ArrayList<CharSequence>();
        final List<DialogInterface.OnClickListener> listenerList = new ArrayList<DialogInterface.OnClickListener>();

        final boolean validPackage = item != null && StickerManager.getInstance().isValidPackageId(item.packageId);
        if (item != null && !validPackage) {
            menuList.add(activity.getString(R.string.myhome_sticker_detail));
            listenerList.add(new StickerDetailListener(activity, item));
        }

        if (comment != null) {
            if (item != null) {
                if (validPackage) {
                    StickerResult result = null;
                    try {
                        result = StickerManager.getInstance().getPackageByPkgId(item.packageId);
                    } catch (Exception e) {
                        // lookup failure leaves result null
                    }
                    if (result != null && result.stickerPackage != null && result.stickerPackage.downloadedCount > 0) {
                        menuList.add(activity.getString(R.string.myhome_sticker_delete));
                        listenerList.add(new MediaDownloadListener(view, item));
                    }
                } else {
                    StickerDownloader.refresh();
                    if (StickerDownloader.getDownloadState(item.packageId) == DownloadState.DOWNLOADED) {
                        menuList.add(activity.getString(R.string.myhome_sticker_delete));
                        listenerList.add(new MediaDeleteListener(view, item));
                    }
                }
            }

            menuList.add(activity.getString(R.string.reply_comment));
            listenerList.add(new ReplyCommentListener(view, post, comment));
        }
        
        if (menuList.size() > 0) {
            ListDialogs.showList(activity, "", menuList, listenerList);
            return true;
        }
        
        return false;
    }
}
