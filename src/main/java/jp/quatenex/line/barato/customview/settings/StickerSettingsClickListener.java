/*
 * Click handler for sticker settings items that sends an analytics event for two known item ids
 * and then starts the intent it was built with.
 */
package jp.quatenex.line.barato.customview.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.R;

import unnamed.EventReporter;
import unnamed.AnalyticsEvent;

final class StickerSettingsClickListener implements View.OnClickListener {
    final int actionId;
    final Context context;
    final Intent intent;

    StickerSettingsClickListener(int actionId, Context context, Intent intent) {
        this.actionId = actionId;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // Any other id sends no event but still starts the intent.
        switch (this.actionId) {
            case R.id.stickerSettingsMyStickers:
                EventReporter.newBuilder(AnalyticsEvent.SETTINGS_CLICK_MY_STICKERS_IN_STICKER_SETTINGS).send();
                break;
            case R.id.stickerSettingsStickerOptions:
                EventReporter.newBuilder(AnalyticsEvent.SETTINGS_CLICK_STICKER_OPTIONS_IN_STICKER_SETTINGS).send();
                break;
        }
        this.context.startActivity(this.intent);
    }
}
