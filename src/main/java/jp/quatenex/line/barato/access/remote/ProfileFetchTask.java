/*
 * Pool task behind notifyPayEvent. It calls owner.getUserProfile for the chat id on this thread,
 * where it may block on a sync or an image load. It then broadcasts onUserResult with the request
 * id to every registered pay callback.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.RemoteException;

final class ProfileFetchTask implements Runnable
{
    final LinePayAccessStub2 owner;
    final String chatId;
    final int requestId;

    ProfileFetchTask(LinePayAccessStub2 owner, String chatId, int resultId)
    {
        this.owner = owner;
        this.chatId = chatId;
        this.requestId = resultId;
    }

    @Override
    public final void run()
    {
        UserProfileForRemote result;
        try {
            // A null profile, from a failed sync or an unknown buddy, is still broadcast with
            // success true.
            result = owner.getUserProfile(chatId);
            int callbackIndex = owner.payService.callbacks.beginBroadcast();
            for (int i=0; i<callbackIndex; i++) {
                try {
                    ((LinePayAccessCallback) owner.payService.callbacks.getBroadcastItem(i)).onUserResult(requestId, true, result);
                } catch (RemoteException e) { /* ignored */ }
            }
            owner.payService.callbacks.finishBroadcast();
        } catch (RemoteException e1) {
            
            // Only a RemoteException from the lookup reaches here; clients then get success false
            // with a null profile.
            int callbackIndex = owner.payService.callbacks.beginBroadcast();
            for (int i=0; i<callbackIndex; i++) {
                try {
                    ((LinePayAccessCallback) owner.payService.callbacks.getBroadcastItem(i)).onUserResult(requestId, false, (UserProfileForRemote) null);
                } catch (RemoteException e) { /* ignored */ }
            }
            owner.payService.callbacks.finishBroadcast();
            
        }
        
    }
}
