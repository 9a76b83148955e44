/*
 * Shows the detail page for one video item in the keep. onCreateView either shows the expired
 * state or wires the play button and starts a LoadVideoTask for the content item. The resulting
 * RtsResult arrives in onVideoInfoLoaded. That method picks a local file or a remote stream,
 * builds any auth header, and launches KeepVideoPlayerActivity. Share and save actions are only
 * ever turned off here, first from the cached content item and then from the load result. The
 * thumbnail background follows the base class's fullScreenMode and can be animated between the
 * same two colour values.
 */
package com.linecorp.linekeep.ui.detail;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.linecorp.linekeep.dto.KeepContentItemDTO;
import com.linecorp.linekeep.util.ContentLoader;
import com.linecorp.linekeep.util.KeepUiUtils;
import unnamed.ServiceLocator;

import java.util.HashMap;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.util.PermissionUtils;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.HttpUtils;
import unnamed.ThumbnailDownloadListener;
import unnamed.VideoContentLoader;
import unnamed.ViewFinder;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.LayoutResources;

public class KeepVideoDetailFragment extends KeepAbstractDetailFragment implements ThumbnailDownloadListener
{
    /**
     * Assigned only on the remote-stream path of onVideoInfoLoaded; a local file leaves it
     * untouched.
     */
    private com.linecorp.linekeep.model.VideoInfo videoInfo;
    String videoUrl;
    /**
     * Cookie header map sent to the player; it is created only for remote streams, so a first load
     * from a local file passes null.
     */
    HashMap authHeaders;
    /**
     * Non-null only when the result points at a local file; the network check uses it to allow
     * offline playback.
     */
    Uri videoUri = null;
    com.linecorp.linekeep.bo.KeepVideoBO videoBo;
    Button playButton;
    DImageView thumbnailView;

    @Override
    protected final void onVideoInfoLoaded(Object info, Exception error)
    {
        com.linecorp.linekeep.model.RtsResult rtsResult = (com.linecorp.linekeep.model.RtsResult)info;
        if ((rtsResult == null) || (error != null) || ((rtsResult.getStreamInfo() == null) && (rtsResult.getLocalUri() == null)))
        {
            super.disableSave();
            super.disableShare();
            Toast.makeText(getActivity(), getString(StringResourceIds.keep_error_server_error), Toast.LENGTH_SHORT).show();
            return;
        }
        playButton.setEnabled(true);
        Object[] arr = new Object[] {"rtsResult : %s", rtsResult};
        if (!rtsResult.isShareable())
        {
            super.disableShare();
        }
        if (!rtsResult.isSavable())
        {
            super.disableSave();
        }
        // A local URI wins over stream info, so a file already on the device is played even when a
        // stream is also described.
        Uri localUri = rtsResult.getLocalUri();
        if (localUri != null)
        {
            videoUri = localUri;
            videoUrl = localUri.toString();
        }
        else
        {
            videoInfo = rtsResult;
            videoUrl = rtsResult.getStreamInfo().getUrl();
            // The stream token goes out as a cookie named tat, so a token "abc" yields the header
            // Cookie: tat=abc.
            authHeaders = new HashMap();
            authHeaders.put("Cookie", "tat=" + rtsResult.getStreamInfo().getToken());
        }
        // Remote streams need a connection; a local file can be played offline
        if (((HttpUtils.isNetworkAvailable(ApplicationHolder.getContext())) || (videoUri != null)) && (!TextUtils.isEmpty(videoUrl)))
        {
            // If the permission check returns false, the method returns without starting the
            // player and without showing the loading-error toast.
            if (PermissionUtils.checkPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE"))
            {
                Intent intent = KeepVideoPlayerActivity.createIntent(videoUrl, authHeaders);
                intent.setClass(getActivity(), KeepVideoPlayerActivity.class);
                startActivity(intent);
            }
            new StringBuilder("Auth header : ").append(authHeaders);
            return;
        }
        // Reached when there is no network and no local file, or when the resolved URL is empty.
        Toast.makeText(getActivity(), getString(StringResourceIds.keep_error_endpage_loading), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        initDetail();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        videoBo = ((com.linecorp.linekeep.bo.KeepVideoBO)ServiceLocator.getInstance().get(com.linecorp.linekeep.bo.KeepVideoBO.class));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        thumbnailView.setImageDrawable(thumbnailView.getDrawable());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is not attached to the container here; the fragment framework attaches the
        // returned view itself.
        View view = inflater.inflate(LayoutResources.keep_fragment_detail_video, container, false);
        thumbnailView = ((DImageView)ViewFinder.findView(view, ViewIds.keep_detail_video_imageview));
        ((TextView)ViewFinder.findView(view, ViewIds.keep_fragment_detail_retry_textview)).setText(getString(StringResourceIds.keep_error_endpage_video));
        com.linecorp.linekeep.model.KeepContentModel contentCollectionItem = getContentCollectionItem();
        // playButton is assigned and LoadVideoTask started only for content that has not expired;
        // expired content shows only the expired layout.
        if (contentCollectionItem.isExpired())
        {
            ((ViewGroup)ViewFinder.findView(view, ViewIds.keep_detail_expired_layout)).setVisibility(View.VISIBLE);
            thumbnailView.setVisibility(View.GONE);
            super.onContentExpired();
        }
        else
        {
            playButton = ((Button)ViewFinder.findView(view, ViewIds.keep_detail_video_play_button));
            playButton.setEnabled(true);
            playButton.setOnClickListener(new PlayButtonListener(this));
            playButton.setContentDescription(getString(StringResourceIds.access_audio_play));
            new LoadVideoTask(this, contentCollectionItem).execute(new Void[0]);
        }
        // Picks the starting background from the base class's fullScreenMode, using the same two
        // values that setBackgroundAnimated animates between.
        if (fullScreenMode)
        {
            thumbnailView.setBackgroundColor(-16777216);
        }
        else
        {
            thumbnailView.setBackgroundColor(-1);
        }
        // Share and save are first limited by the cached item; onVideoInfoLoaded can disable them
        // further, and no shown code turns them back on.
        KeepContentItemDTO keepContent = contentCache.getContentItem(clientId);
        if (!KeepUiUtils.isShareable(keepContent))
        {
            super.disableShare();
        }
        if (!KeepUiUtils.isSavable(keepContent))
        {
            super.disableSave();
        }
        return view;
    }


    @Override
    public final void setBackgroundAnimated(boolean isFullscreen)
    {
        ObjectAnimator animator;
        if (isFullscreen)
        {
            animator = ObjectAnimator.ofInt(thumbnailView, "backgroundColor", new int[] { -1, -16777216 });
        }
        else {
             animator = ObjectAnimator.ofInt(thumbnailView, "backgroundColor", new int[] { -16777216, -1 });

        }
        animator.setDuration(300L);
        animator.setEvaluator(new ArgbEvaluator());
        animator.start();
    }

    @Override
    protected final ContentLoader createContentLoader(Activity activity, String clientId)
    {
        return new VideoContentLoader(activity, clientId);
    }

    @Override
    public final void onThumbnailProgress(int bytesRead, int totalBytes)
    {
        new StringBuilder("video thumbnail on download -> read : ").append(bytesRead).append(",  total: ").append(totalBytes);
    }

    @Override
    public final void onThumbnailDownloaded()
    {
    }
}
