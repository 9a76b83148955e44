package jp.quatenex.line.barato.activity.chathistory;

import android.app.Activity;
import android.view.View;

/**
 * The menu button of the live video controls opens the chat screen's options menu.
 */
final class MenuButtonClickListener implements View.OnClickListener
{

    final VideoOverlay overlay;

    MenuButtonClickListener(VideoOverlay overlay)
    {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view)
    {
        if (overlay.context instanceof Activity)
        {
            ((Activity) overlay.context).openOptionsMenu();
        }
    }
}
