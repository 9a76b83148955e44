package com.linecorp.linekeep.bo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.linecorp.linekeep.dto.KeepContentItemDTO;
import com.linecorp.linekeep.model.KeepContentModel;
import com.linecorp.linekeep.model.RtsResult;
import com.linecorp.linekeep.model.VideoInfo;
import com.linecorp.linekeep.uploadservice.KeepUploadService;

import java.io.IOException;
import java.util.Locale;

import jp.quatenex.line.barato.common.access.LineAccessHelper;
import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsDownloader;
import jp.quatenex.line.barato.obs.net.ObsRequest;
import jp.quatenex.line.barato.obs.net.ObsRequestHeaders;
import jp.quatenex.line.barato.obs.net.RtsInfo;
import jp.quatenex.line.barato.obs.service.ObsObjectKind;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;

import unnamed.KeepContext;

/** Finds where a kept video plays from. */
public class KeepVideoBO {

    /**
     * The video's file when it is on this device; else the stream that object storage gives for
     * it, opened by the account's token. Runs off the main thread.
     */
    public RtsResult getVideoInfo(KeepContentModel model) throws IOException {
        KeepContentItemDTO item = model.getContent().getFirstContentItem();
        if (item == null) {
            throw new IOException("no video in " + model.getId());
        }
        Context context = KeepContext.getApplication();
        Uri local = item.getLocalSourceUri();
        if (local != null && !TextUtils.isEmpty(local.toString())
                && KeepUploadService.sizeOf(context.getContentResolver(), local) >= 0) {
            return new RtsResult(local, null, true, true);
        }
        if (TextUtils.isEmpty(item.getOid())) {
            throw new IOException("video " + model.getId() + " is not stored");
        }
        String token = LineAccessHelper.getAccessToken();
        ObsRequest request = new ObsRequest(item.getOid(), ObjectType.OBJECTTYPE_VIDEO)
                .setLang(context.getResources().getConfiguration().locale.getLanguage().toLowerCase(Locale.ENGLISH));
        String url = ObsUrlBuilder.buildUrl(ObsObjectKind.RTS_URL, KeepUploadService.OBS_SERVICE, item.getSid().value, null);
        RtsInfo info = ObsDownloader.requestRtsInfo(url, request, ObsRequestHeaders.create(token, false));
        if (info == null || !info.isSuccess() || TextUtils.isEmpty(info.getStreamingUrl())) {
            throw new IOException("no stream for " + item.getOid() + ": " + info);
        }
        return new RtsResult(null, new VideoInfo.StreamInfo(info.getStreamingUrl(), token), true,
                !TextUtils.isEmpty(info.getDownloadUrl()));
    }
}
