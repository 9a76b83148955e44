/*
 * Runs one sync per message on the service's looper thread, then calls stopSelf with the start id
 * from arg1. The service therefore stops only if no newer start request has arrived.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SyncHandler extends Handler
{

    public SyncHandler(PrivacyGroupSyncService privacygroupsyncservice, Looper looper)
    {
        super(looper);
        service = privacygroupsyncservice;
    }

    @Override
    public final void handleMessage(Message message)
    {
        Object obj = message.obj;
        PrivacyGroupSyncService.runSync();
        service.stopSelf(message.arg1);
    }

    final PrivacyGroupSyncService service;
}
