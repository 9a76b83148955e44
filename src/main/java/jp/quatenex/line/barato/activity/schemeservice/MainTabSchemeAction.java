/*
 * Maps the keywords "more", "friend", "chat" and "timeline" to the matching MainActivity tab
 * intent and ignores the path; any other keyword yields null.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.activity.main.MainActivity;

final class MainTabSchemeAction extends BaseSchemeAction
{
    private final String keyword;

    public MainTabSchemeAction(String keyword)
    {
        this.keyword = keyword;
    }

    @Override
    public final String getKeyword()
    {
        return this.keyword;
    }

    @Override
    public final Intent resolveIntent(Context context, String path)
    {
        // "chat" opens the talk tab. The order of the checks does not matter because the keywords
        // are distinct.
        return "more".equals(keyword) ? MainActivity.createMoreTabIntent(context)
                : "friend".equals(keyword) ? MainActivity.createFriendTabIntent(context)
                        : "chat".equals(keyword) ? MainActivity.createTalkTabIntent(context)
                                : "timeline".equals(keyword) ? MainActivity.createTimelineTabIntent(context) : null;
    }
}
