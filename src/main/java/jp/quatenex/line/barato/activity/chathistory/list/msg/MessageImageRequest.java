/*
 * Describes how one message thumbnail is keyed, fetched, stored and turned into a drawable for the
 * image loader framework it extends. getKey yields the preview URL when there is one; otherwise it
 * builds a thumbnail URL from the source URL or the message id. decorateRequest adds access
 * headers to OBS requests, and getFile and getFileName pick the local file. The download callbacks
 * report to TransferStats, and onFileComplete writes measured dimensions back through ChatBo when
 * none were known. displayInto always throws, so drawing must go through the factory named in its
 * message.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import org.apache.http.client.methods.HttpUriRequest;

import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.common.access.LineAccessHelper;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import jp.quatenex.toybox.drawablefactory.CachedDrawable;

import unnamed.DeviceInfo;
import unnamed.AuthRequestChecker;
import unnamed.BitmapUtils;
import unnamed.ChatBo;
import unnamed.ContentType;
import unnamed.ImageFileException;
import unnamed.ChatImageFactory;
import unnamed.ImageRequest;
import unnamed.MessageStatus;
import unnamed.ImageUrls;
import unnamed.ResourceImageDrawable;
import unnamed.Size;
import unnamed.StringUtils;
import unnamed.ThrowableHelper;
import unnamed.TransferStats;

/**
 * 메시지 썸네일 이미지 요청.
 */
public final class MessageImageRequest extends ImageRequest
{
    /**
     * Resolved to a stored file by getFile and part of equality; hasContentKey tests it for null.
     */
    public final String contentKey;

    public final String sourceUrl;

    public final Long messageId;

    public final boolean outgoing;

    public final ContentType contentType;

    public final String thumbnailUrl;

    public final String localName;

    public final MessageStatus contentState;

    /**
     * Set only through the package-private constructor; the public one passes null.
     */
    public final String status;

    /**
     * When null, onFileComplete measures the downloaded file and stores its size.
     */
    public final Size imageSize;

    public final String accessKey;

    public MessageImageRequest(String contentKey, String sourceUrl, Long messageId, boolean outgoing, ContentType contentType, String thumbnailUrl, String localName, MessageStatus contentState,
            Size size, String accessKey)
    {
        this(contentKey, sourceUrl, messageId, outgoing, contentType, thumbnailUrl, localName, contentState, null, size, accessKey);
    }

    MessageImageRequest(String contentKey, String sourceUrl, Long messageId, boolean outgoing, ContentType contentType, String thumbnailUrl, String localName, MessageStatus contentState,
            String status, Size imageSize, String accessKey)
    {
        this.contentKey = contentKey;
        this.sourceUrl = sourceUrl;
        this.messageId = messageId;
        this.outgoing = outgoing;
        this.contentType = contentType;
        this.thumbnailUrl = thumbnailUrl;
        this.localName = localName;
        this.contentState = contentState;
        this.status = status;
        this.imageSize = imageSize;
        this.accessKey = accessKey;
    }

    final boolean hasContentKey()
    {
        return this.contentKey != null;
    }

    /**
     * A non-empty thumbnailUrl is returned unchanged and skips every rewrite below. For example,
     * with an empty thumbnailUrl and sourceUrl and message id 42, the path comes from
     * getThumbnailKey(42). It becomes a thumbnail URL, in the video variant for VIDEO, and then
     * passes through AuthRequestChecker.rewriteUrl.
     */
    @Override
    public String getKey()
    {
        if (StringUtils.isNotEmpty(thumbnailUrl)) {
            return thumbnailUrl;
        }

        String url;
        String path;
        if (StringUtils.isEmpty(sourceUrl)) {
            path = ChatImageFactory.getThumbnailKey(messageId.longValue());
        }
        else {
            path = sourceUrl;
        }

        url = ImageUrls.getImageUrlForType(path, ImageType.THUMBNAIL, contentType == ContentType.VIDEO);
        // Only received content has the access key applied through ObsUrlBuilder.
        if (outgoing == false) {
            url = ObsUrlBuilder.build(url, accessKey);
        }

        return AuthRequestChecker.rewriteUrl(url);
    }

    @Override
    public void displayInto(jp.quatenex.toybox.drawablefactory.ImageLoader options, ImageView imageView, BitmapFactory.Options bitmapOptions, LoadCallback callback)
    {
        throw new RuntimeException("Wrong request. Use MessageThumbnailDrawableFactory.setMessageImage().");
    }

    /**
     * For OBS requests, an outgoing message without a source URL returns null instead of a
     * request. Otherwise the access token and application headers are added before the base
     * decoration runs.
     */
    @Override
    public HttpUriRequest decorateRequest(HttpUriRequest request, File target)
    {
        if (AuthRequestChecker.isObsRequest(request)) {
            if (outgoing && StringUtils.isEmpty(sourceUrl)) {
                return null;
            }
            request.addHeader("X-Line-Access", LineAccessHelper.getAccessToken());
            request.addHeader("X-Line-Application", DeviceInfo.getDefaultAppInfo());
        }
        return super.decorateRequest(request, target);
    }

    @Override
    public boolean shouldCache()
    {
        return false;
    }

    @Override
    public File getFile()
    {
        // 콘텐츠 키로 파일을 찾지 못하면 기본 파일을 사용한다.
        try {
            return ChatDirectoryUtils.resolveFile(contentKey);
        } catch (ImageFileException e) {
        }
        return super.getFile();
    }

    /**
     * Built from the message id's text and the .thumb suffix; how they are joined is up to
     * ChatDirectoryUtils.joinName.
     */
    @Override
    public String getFileName()
    {
        return ChatDirectoryUtils.joinName(String.valueOf(messageId), ".thumb");
    }

    @Override
    public void onFileSaved(String url, File file)
    {
        // The transfer start is recorded before the base class handles the saved file.
        TransferStats.getInstance().recordStart(url);
        super.onFileSaved(url, file);
    }

    @Override
    public void onFileComplete(String url, File file)
    {
        // Only when the size was unknown: the file's bounds are decoded, scaled with
        // BitmapUtils.calculateSize and stored on the message through ChatBo.
        if (this.imageSize == null) {
            Size size = BitmapUtils.decodeBounds(file.getAbsolutePath());
            size = BitmapUtils.calculateSize(size.getWidth(), size.getHeight());
            new ChatBo().updateMessageFlags(messageId, size.getWidth(), size.getHeight());
        }

        // Recorded as ContentType.IMAGE with the file length in bytes, whatever the message's own
        // content type.
        TransferStats.getInstance().recordComplete(ContentType.IMAGE, url, file.length());
        super.onFileComplete(url, file);
    }

    /**
     * TransferStats always receives an exception whose message has the form "url:<url>,
     * org:<original>". A null ex is replaced by a new IOException with "org:null". An existing ex
     * has its detail message overwritten with that text. The base onFailed is not called here.
     */
    @Override
    public void onFailed(String url, Object state, IOException ex)
    {
        if (ex == null) {
            StringBuilder builder = new StringBuilder(128);
            builder.append("url:").append(url).append(", org:").append("null");
            ex = new IOException(builder.toString());
        }
        else {
            StringBuilder builder = new StringBuilder(128);
            builder.append("url:").append(url).append(", org:").append(ex.getMessage());
            ThrowableHelper.setDetailMessage(ex, builder.toString());
        }

        TransferStats.getInstance().recordError(ContentType.IMAGE, url, ex);
    }

    @Override
    public boolean acceptsUrl(String url)
    {
        // Incoming messages always defer to the base check. Outgoing ones do so only in
        // COMPLETE_UPLOAD, SENT or RECEIVED; in any other state, including null, every URL is
        // rejected.
        if (outgoing == false || contentState == MessageStatus.COMPLETE_UPLOAD || contentState == MessageStatus.SENT || contentState == MessageStatus.RECEIVED) {
            return super.acceptsUrl(url);
        }
        return false;
    }

    @Override
    public ManagedDrawable createDrawable(Context context, CachedDrawable source, LoadCallback callback)
    {
        // Only EXTIMAGE content uses the base drawable; every other type wraps the cached source
        // in a ResourceImageDrawable.
        if (contentType == ContentType.EXTIMAGE) {
            return super.createDrawable(context, source, callback);
        }

        return new ResourceImageDrawable(context.getResources(), source, callback);
    }

    @Override
    public int hashCode()
    {
        // Uses the fields that equals compares except contentState, so equal requests always hash
        // alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((contentKey == null) ? 0 : contentKey.hashCode());
        result = prime * result + ((messageId == null) ? 0 : messageId.hashCode());
        result = prime * result + ((sourceUrl == null) ? 0 : sourceUrl.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        MessageImageRequest other = (MessageImageRequest) obj;
        if (contentKey == null) {
            if (other.contentKey != null) {
                return false;
            }
        }
        else if (!contentKey.equals(other.contentKey)) {
            return false;
        }
        if (messageId == null) {
            if (other.messageId != null) {
                return false;
            }
        }
        else if (!messageId.equals(other.messageId)) {
            return false;
        }
        if (sourceUrl == null) {
            if (other.sourceUrl != null) {
                return false;
            }
        }
        else if (!sourceUrl.equals(other.sourceUrl)) {
            return false;
        }
        if (contentState == null) {
            if (other.contentState != null) {
                return false;
            }
        }
        else if (!contentState.equals(other.contentState)) {
            return false;
        }
        return true;
    }

}
