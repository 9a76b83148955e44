/*
 * Finishes MessageSeedTask's startup: when the stickon request made in doInBackground returns a
 * result, this stores its items in the task's contacts and then calls generate.
 */
package jp.quatenex.line.barato.activity.test;

import unnamed.CompletionListener;
import unnamed.StickerRequest;
import unnamed.StickerResult;

final class StickerLoadCallback implements CompletionListener
{
    final MessageSeedTask owner;

    StickerLoadCallback(MessageSeedTask seedTask)
    {
        super();
        this.owner = seedTask;
    }
    
    @Override
    public final void onCompletion(Object request, Object response, Throwable t)
    {
        StickerRequest req = (StickerRequest)request;
        StickerResult res = (StickerResult)response;

        if (res != null)
        {
            switch (req.type)
            {
                case GET_AVAILABLE_STICONS:
                    // contacts must be set before generate runs, because fillText reads it when
                    // noise is on.
                    owner.contacts = res.items;
                    
                    MessageSeedTask task = owner;
                    // オプションによりメッセージを生成する
                    task.generate();
                    break;
                default:
                    break;
            }
        }
    }
}
