/*
 * Receives the result of a rich menu request for one mid and stores the returned JSON in that row
 * through BuddyDetailDao.updateRichMenuJson. An empty result writes nothing, leaving the JSON that
 * saveBuddyDetail cleared as null.
 */
package unnamed;

import jp.quatenex.line.barato.activity.chathistory.richmenu.MenuCallbackBase;

final class RichMenuFetchListener extends MenuCallbackBase
{
    final String mid;

    RichMenuFetchListener(String mid)
    {
        this.mid = mid;
    }

    @Override
    public final void onLoaded(MenuResponse value)
    {
        BuddyDetailDao.updateRichMenuJson(this.mid, value.json);
    }

    @Override
    public final void onEmpty()
    {
    }
}
