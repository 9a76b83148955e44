/*
 * Opens the official-account chat selection for a path of the form "/@id", passing the id without
 * its "/@" prefix.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;

final class OfficialAccountSchemeAction extends BaseSchemeAction
{
    private final String keyword;

    public OfficialAccountSchemeAction(String keyword)
    {
        this.keyword = keyword;
    }

    @Override
    public final String getKeyword()
    {
        return this.keyword;
    }

    @Override
    public final Intent resolveIntent(Context context, String lineAtId)
    {
        // For example, "/@shop" gives "shop", while null, "" or "@shop" without the slash give
        // null. Everything after the prefix, slashes included, is passed on.
        return ((lineAtId == null) || (!lineAtId.startsWith("/@"))) ? null : SelectChatInnerActivity.createOfficialAccountIntent(context, lineAtId
                .substring(2, lineAtId.length()));
    }
}
