/*
 * Bridges download callbacks to the VideoPlayer. onFileReady, onComplete and onError each act only
 * if they can switch downloadStarted from true to false, so only the first of them to run after a
 * download starts does anything. Saving the movie runs on the calling thread; every UI change is
 * posted to player.handler with zero delay.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.net.Uri;

import java.io.File;

import jp.quatenex.line.barato.common.access.HistorySource;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.obs.net.CopyInfoRegistry;
import unnamed.ChatBo;
import unnamed.MovieException;
import unnamed.MovieFileManager;
import unnamed.MovieInfoUtils;
import unnamed.StringUtils;

final class PlayerDownloadCallback extends PlaybackCallback
{
    PlayerDownloadCallback(VideoPlayer player)
    {

        this.player = player;
    }

    @Override
    protected final void onFileReady(String url)
    {
        if (player.downloadStarted.compareAndSet(true, false))
        {
            player.handler.postDelayed(new DownloadStartRunnable(this), 0);
        }
    }

    @Override
    protected final void onComplete(String filePath)
    {
        if (player.downloadStarted.compareAndSet(true, false))
        {
            Uri uri = null;
            try
            {
                // The duration comes from the current player when one exists, otherwise 0, and is
                // passed to insertMovie with the file.
                int durationMS = (player.mangoPlayer != null) ? player.mangoPlayer.getDuration() : 0;
                uri = MovieFileManager.insertMovie(player, filePath, durationMS);
                player.playUrl = MovieInfoUtils.getFilePath(player, uri);
                player.localPath = player.playUrl;

                // Only LINE-mode playback registers the file for copying and records the new URI
                // against the local message id; registration errors are ignored so the message
                // update still runs.
                if (player.viewMode == ServiceType.LINE)
                {
                    try
                    {
                        if (StringUtils.isNotEmpty(player.serverId))
                        {
                            CopyInfoRegistry.register(player.serverId, HistorySource.LINE, MediaType.VIDEO, new File(player.localPath));
                        }
                    }
                    catch (Exception e)
                    {
                    }
                    ChatBo cs = new ChatBo();
                    cs.setLocalPath(player.localMessageId, uri.toString());
                }
            }
            catch (MovieException e)
            {
            }
            // The done runnable is posted even if MovieException was thrown, in which case playUrl
            // and localPath keep their earlier values.
            player.handler.postDelayed(new DownloadDoneRunnable(this), 0);
        }
    }

    @Override
    protected final void onError(Exception e)
    {
        if (player.downloadStarted.compareAndSet(true, false))
        {
            player.handler.postDelayed(new DownloadFailedRunnable(this, e), 0);
        }
    }

    @Override
    public final void onProgress(long progressMax, long progress)
    {
        // Progress is not gated by downloadStarted; each update is posted with the values captured
        // at call time.
        player.handler.postDelayed(new ProgressRunnable(this, progressMax, progress), 0);
    }

    final VideoPlayer player;
}
