/*
 * Turns a group-home link into an intent for the group home, a post, an album or the group
 * creation form. "create" is matched on the raw string. Anything else is parsed as a Uri whose
 * path must contain a "home" segment: the one or two segments after it choose the screen, and the
 * query parameters supply homeId, postId, albumId and sourceType. A local post context for the
 * homeId adds the group name and the emblem flag, and the app is brought to the front before the
 * chosen screen starts.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import jp.quatenex.grouphome.android.view.GroupHomeTab;
import jp.quatenex.line.barato.activity.group.GroupFormActivity;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.linealbum.android.activity.album.AlbumDetailActivity;
import jp.quatenex.myhome.android.activity.postend.PostEndActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.LogHolder;
import unnamed.PostContext;
import unnamed.PostSyncHelper;
import unnamed.StringUtils;

final class GroupHomeSchemeHandler implements SchemeHandler
{
    GroupHomeSchemeHandler()
    {
    }

    @Override
    public final boolean handle(Context context, String url, boolean fromPush)
    {
        Intent intent = null;

        // 그룹 생성
        if ("create".equals(url) || "create/".equals(url)) {
            ShopSchemeHandler.bringAppToFront(context);
            context.startActivity(GroupFormActivity.newIntentWithFriendList(context, true));
            return true;
        }

        // 형식 체크
        Uri uri = Uri.parse(url);
        List<String> paths = uri.getPathSegments();

        if (paths.isEmpty()) {
            return false;
        }

        int index = -1;

        // home 위치 찾기
        for (int i = 0; i < paths.size(); i++) {
            // The loop has no break, so index ends at the last "home" segment. For paths [a, home,
            // albums, album], index is 1.
            if ("home".equals(paths.get(i))) {
                index = i;
            }
        }

        if (index < 0) {
            return false;
        }

        // 소스 타입 설정 로직
        GroupSourceType groupSourceType;
        // Links from a push are always tagged PUSH, and any sourceType query parameter is ignored.
        if (fromPush) {
            groupSourceType = GroupSourceType.PUSH;
        } else {
            String tempGroupSourceType = uri.getQueryParameter("sourceType");
            groupSourceType = GroupSourceType.parse(tempGroupSourceType);
        }

        // 쿼리 파라미터 처리
        String homeId = StringUtils.nullToEmpty(uri.getQueryParameter("homeId"));
        String groupName = "";
        Boolean emblemEnabled = null;
        // A missing homeId has already become "" and is still looked up. A failing lookup is only
        // logged, leaving groupName "" and emblemEnabled null. GroupHomeActivity receives that
        // null as is, while the album screen receives false.
        try {
            PostContext postContext = PostSyncHelper.findLocalContext(homeId);
            emblemEnabled = (postContext != null) ? postContext.emblemEnabled : null;
            groupName = (postContext != null) ? StringUtils.nullToEmpty(postContext.name) : "";
        } catch (Exception e) {
            LogHolder.groupHomeLog.debug(e);
        }

        // view 타입 처리
        if (index + 1 < paths.size()) { // view 타입이 존재하는 경우, 그렇지 않으면 HOME으로 이동시키자.
            String viewType = paths.get(index + 1);
            String detailViewType = "";
            if (index + 2 < paths.size()) {
                detailViewType = paths.get(index + 2);
            }

            if ("posts".equals(viewType)) {       // 게시 사례
                if ("post".equals(detailViewType)) {
                    // 포스트 id 값 추출 하여 해당 포스트 상세보기로 이동
                    String postId = StringUtils.nullToEmpty(uri.getQueryParameter("postId"));
                    intent = PostEndActivity.createIntent(context, homeId, postId, groupSourceType);
                } else {
                    intent = GroupHomeActivity.createIntent(context, homeId, emblemEnabled, GroupHomeTab.TAB_NOTE, groupSourceType);
                }
            } else if ("albums".equals(viewType)) { // 앨범 사례
                if ("album".equals(detailViewType)) {
                    // 앨범 id 값 추출하여 해당 앨범 상세보기로 이동
                    long albumId = 0;
                    try {
                        // A missing or non-numeric albumId is logged, and 0 is passed on.
                        albumId = Long.parseLong(uri.getQueryParameter("albumId"));
                    } catch (Exception e) {
                        LogHolder.groupHomeLog.debug(e);
                    }
                    intent = AlbumDetailActivity.createIntent(context, albumId, groupName, homeId, (emblemEnabled != null) ? emblemEnabled : false, groupSourceType);
                } else {
                    intent = GroupHomeActivity.createIntent(context, homeId, emblemEnabled, GroupHomeTab.TAB_ALBUM, groupSourceType);
                }
            } else if ("member".equals(viewType)) { // 멤버 사례
                intent = GroupHomeActivity.createIntent(context, homeId, emblemEnabled, GroupHomeTab.TAB_MEMBER, groupSourceType);
            }
        } else {
            intent = GroupHomeActivity.createIntent(context, homeId, emblemEnabled, GroupHomeTab.TAB_NOTE, groupSourceType);
        }

        // A view type other than posts, albums or member leaves intent null, so nothing starts and
        // false is returned.
        if (intent != null) {
            ShopSchemeHandler.bringAppToFront(context);
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
