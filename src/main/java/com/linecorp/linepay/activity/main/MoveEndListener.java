package com.linecorp.linepay.activity.main;

import unnamed.PayUserInfo;

/**
 * Hears that the user chose where to go from the main screen's menu.
 */
interface MoveEndListener
{
    void onMoveEnd(PayUserInfo.MenuItem item);
}
