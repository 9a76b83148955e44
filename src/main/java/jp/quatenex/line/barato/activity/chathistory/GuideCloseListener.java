/*
 * Closes the sticker preview guide for good: it stores the CHATROOM_STICKER_PREVIEW_SHOWGUIDE
 * setting that StickerGuideView.shouldShowPreviewGuide reads, then hides the owner's guide view.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

import unnamed.SettingDao;

import jp.quatenex.line.barato.model.PreferenceKey;

final class GuideCloseListener
    implements android.view.View.OnClickListener
{
    final StickerGuideView owner;

    GuideCloseListener(StickerGuideView stickerguideview)
    {
        super();
        owner = stickerguideview;
    }

    @Override
    public final void onClick(View view)
    {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.CHATROOM_STICKER_PREVIEW_SHOWGUIDE, "true");
        owner.guideView.setVisibility(View.GONE);
    }
}
