/*
 * Passes the stickon list from a completed GET_AVAILABLE_STICONS request to
 * MessageGeneratorTask.generateMessages.
 */
package jp.quatenex.line.barato.activity.test;

import unnamed.CompletionListener;
import unnamed.StickerRequest;
import unnamed.StickerResult;

final class StickerListCallback implements CompletionListener
{
    final MessageGeneratorTask owner;
    
    StickerListCallback(MessageGeneratorTask generatorTask)
    {
        super();
        this.owner = generatorTask;
    }

    @Override
    public final void onCompletion(Object request, Object response, Throwable t)
    {
        StickerRequest req = (StickerRequest)request;
        StickerResult res = (StickerResult)response;
        
        // Only the response is checked, not the error argument; a null response or any other
        // request type does nothing.
        if (res != null)
        {
            switch (req.type)
            {
                case GET_AVAILABLE_STICONS:
                    owner.generateMessages(res.items);
                    break;
                default:
                    break;
            }
        }
    }
}
