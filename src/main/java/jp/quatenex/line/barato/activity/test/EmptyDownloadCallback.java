/*
 * Provides a send listener whose callbacks are all empty, so a text sent through MessageSender
 * from MessageSeedTask.saveMessage causes no follow-up work.
 */
package jp.quatenex.line.barato.activity.test;

import android.graphics.Bitmap;

import jp.quatenex.line.barato.model.ChatMessage;
import unnamed.ReceiveOperation;
import unnamed.SendMessageListener;

final class EmptyDownloadCallback implements SendMessageListener
{
    /**
     * Set once by the constructor; none of the callbacks read it.
     */
    final MessageSeedTask owner;

    EmptyDownloadCallback(MessageSeedTask seedTask)
    {
        super();
        this.owner = seedTask;
    }

    @Override
    public final void onResult(final ReceiveOperation result)
    {
    }

    @Override
    public final void onFailure(ReceiveOperation result, Throwable t)
    {
    }

    @Override
    public final void onStart()
    {
    }

    @Override
    public final void onSent(ChatMessage message)
    {
    }

    @Override
    public final void onError(Exception error)
    {
    }

    @Override
    public final void onThumbnailReady(final long i, final Bitmap bitmap, final boolean flag)
    {
    }
}
