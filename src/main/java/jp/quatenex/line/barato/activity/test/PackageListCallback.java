/*
 * Handles the result of a request for all sticker packages on behalf of a MessageGeneratorTask. On
 * success it stores the package list in the task's messages field. It then requests the available
 * stickons of each package, attaching the task's listener to every one of those requests.
 */
package jp.quatenex.line.barato.activity.test;

import java.util.List;

import jp.quatenex.line.barato.model.StickerPackage;
import unnamed.CompletionListener;
import unnamed.StickerManager;
import unnamed.StickerRequest;
import unnamed.StickerResult;

final class PackageListCallback implements CompletionListener
{
    final MessageGeneratorTask owner;

    PackageListCallback(MessageGeneratorTask generatorTask)
    {
        super();
        this.owner = generatorTask;
    }

    @Override
    public final void onCompletion(Object request, Object response, Throwable t)
    {
        StickerRequest req = (StickerRequest)request;
        StickerResult res = (StickerResult)response;
        // On an error the task's fields are left as they were and no further loads start.
        if (t == null)
        {
            switch (req.type)
            {
                case GET_ALL_PACKAGES:
                    // A null response clears the list, so no per-package loads follow.
                    owner.messages = (res != null) ? res.stickers : null;
                    
                    MessageGeneratorTask task = this.owner;
                    
                    List<StickerPackage> stickers = task.messages;
                    if (stickers != null)
                    {
                        for (final StickerPackage entry : stickers)
                        {
                            // スタンプの読み込み
                            StickerManager.getInstance().loadAvailableStickons(entry.packageId).addCompletionListener(task.listener);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
