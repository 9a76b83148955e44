package com.linecorp.linepay.activity.main;

import unnamed.PayUserInfo;
import unnamed.StringUtils;

/**
 * Opens a chosen menu shortcut: its app (or the app's store page), else its page.
 */
final class MainMoveEndListener implements MoveEndListener
{
    private final LinePayMainActivity activity;

    MainMoveEndListener(LinePayMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onMoveEnd(PayUserInfo.MenuItem item)
    {
        if (StringUtils.isNotEmpty(item.packageName))
        {
            activity.openApp(item.packageName, item.storeUrl);
        }
        else if (StringUtils.isNotEmpty(item.url))
        {
            activity.openUrl(item.url);
        }
    }
}
