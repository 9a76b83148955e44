/*
 * Holds what RtsUrlTask produced: a token in url, the returned RTS info, any error, and the task
 * that made it.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import jp.quatenex.line.barato.obs.net.RtsInfo;

public final class RtsResult
{
    public String url;
    public RtsInfo result;
    public Exception error;

    public RtsResult(RtsUrlTask task)
    {
        this.task = task;
    }

    final RtsUrlTask task;
}
