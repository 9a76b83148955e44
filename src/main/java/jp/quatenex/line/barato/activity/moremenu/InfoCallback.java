/*
 * Receives a fresh MainTabs result, stores it on the fragment and compares it with the previous
 * one to choose a handler message. A higher version or a changed tab count resets the
 * first-display mark and sends 0, a full rebuild. A change of language alone sends 2, and anything
 * else sends nothing. On error, message 1 is sent only when no info has been loaded yet.
 */
package jp.quatenex.line.barato.activity.moremenu;

import jp.quatenex.line.barato.model.MainTabs;

import unnamed.MoreMenuManager;
import unnamed.ApiCallback3;

final class InfoCallback implements ApiCallback3
{
    final MoreMenuFragment parent;

    InfoCallback(MoreMenuFragment paramMoreMenuFragment)
    {
        this.parent = paramMoreMenuFragment;
    }

    @Override
    public final void onSuccess(Object paramObject)
    {
        // With no previous info, -1 and 0 act as baselines. For example, a first result with
        // version 5 and 8 tabs gives 5 > -1, which takes the rebuild branch.
        long oldVersion = parent.info != null ? parent.info.getVersion() : -1L;
        String oldLanguage = parent.info != null ? parent.info.getLanguage() : "";
        int oldTabCount = parent.info != null ? parent.info.getTabMap().size() : 0;
        parent.info = ((MainTabs)paramObject);
        long version = parent.info.getVersion();
        String language = parent.info.getLanguage();
        int tabCount = parent.info.getTabMap().size();
        // An equal or lower version with the same tab count counts as unchanged content. Version 5
        // with 8 tabs after version 5 with 8 tabs sends nothing unless the language differs.
        if ((version <= oldVersion) && (tabCount == oldTabCount))
        {
            // only the language changed
            if (!oldLanguage.equals(language))
                parent.handler.sendEmptyMessage(2);
        }
        else
        {
            MoreMenuManager.getInstance().markFirstDisplayed(0L);
            parent.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public final void onError(Exception paramException)
    {
        // Errors are silent once any info is shown; MoreMenuHandler ignores message 1 anyway.
        if (parent.info == null)
            parent.handler.sendEmptyMessage(1);
    }
}
