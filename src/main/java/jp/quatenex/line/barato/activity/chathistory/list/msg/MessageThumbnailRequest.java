/*
 * Describes the download of one chat message's thumbnail for the image loader. It builds the URL,
 * adds account headers to requests, chooses the file and the drawable, and reports each transfer's
 * timing to ApiTimeTracker. accepts holds back outgoing messages until their upload has finished.
 * onStored writes the scaled image size back through ChatBo when the message has no size of its
 * own. Two requests are equal by local path, message id, remote URL and upload status, so a change
 * in upload status makes a new request.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import org.apache.http.client.methods.HttpUriRequest;

import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;
import jp.quatenex.toybox.drawablefactory.CachedDrawable;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import unnamed.ApiTimeTracker;
import unnamed.BitmapUtils2;
import unnamed.ChatImageFactory;
import unnamed.ChatBo;
import unnamed.ContentType;
import unnamed.DeviceInfo;
import unnamed.HttpUtils;
import unnamed.ImageSize;
import unnamed.ImageSource;
import unnamed.ImageUrls;
import unnamed.MessageStatus;
import unnamed.MessageType;
import unnamed.MovieException;
import unnamed.StringUtils;
import unnamed.ThrowableUtils;
import jp.quatenex.line.barato.customview.thumbnail.ThumbnailDrawable;

public final class MessageThumbnailRequest extends ImageSource
{
    public final String authKey;
    public final String localPath;
    public final boolean outgoing;
    public final ContentType contentType;
    public final String extraTag;
    public final MessageStatus uploadStatus;
    public final String previewPath;
    public final String remoteUrl;
    public final Long messageId;
    public final ImageSize imageSize;
    public final String presetUrl;
    
    /**
     * Leaves previewPath null; the parameters are, in order, local path, remote URL, message id,
     * outgoing flag, content type, preset URL, extra tag, upload status, image size and auth key.
     */
    public MessageThumbnailRequest(final String s, final String s2, final Long n, final boolean b, final ContentType contentType, final String s3, final String s4, final MessageStatus messageStatus, final ImageSize imageSize, final String s5) {
        this(s, s2, n, b, contentType, s3, s4, messageStatus, null, imageSize, s5);
    }
    
    MessageThumbnailRequest(final String localPath, final String remoteUrl, final Long messageId, final boolean outgoing, final ContentType contentType, final String presetUrl, final String extraTag, final MessageStatus uploadStatus, final String previewPath, final ImageSize imageSize, final String authKey) {
        super();
        this.localPath = localPath;
        this.remoteUrl = remoteUrl;
        this.messageId = messageId;
        this.outgoing = outgoing;
        this.contentType = contentType;
        this.presetUrl = presetUrl;
        this.extraTag = extraTag;
        this.uploadStatus = uploadStatus;
        this.previewPath = previewPath;
        this.imageSize = imageSize;
        this.authKey = authKey;
    }
    
    final boolean hasLocalPath() {
        return this.localPath != null;
    }
    
    @Override
    public final String getUrl() {
        // A non-empty presetUrl is returned as it is. Otherwise the source is remoteUrl, or the
        // thumbnail key made from messageId when remoteUrl is empty, and it is turned into a
        // thumbnail URL that is flagged as video for VIDEO content.
        String s;
        if (StringUtils.isNotEmpty(this.presetUrl)) {
            s = this.presetUrl;
        }
        else {
            s = this.remoteUrl;
            if (StringUtils.isEmpty(s)) {
                s = ChatImageFactory.getThumbnailKey(this.messageId);
            }
            final String imageUrlForType = ImageUrls.getImageUrlForType(s, ImageType.THUMBNAIL, this.contentType == ContentType.VIDEO);
            // Incoming messages get authKey appended before the URL is resolved; outgoing ones are
            // resolved without it.
            if (!this.outgoing) {
                return HttpUtils.resolveUrl(ObsUrlBuilder.appendKey(imageUrlForType, this.authKey));
            }
            s = HttpUtils.resolveUrl(imageUrlForType);
        }
        return s;
    }
    
    @Override
    public final void display(final ImageLoader drawableFactory, final ImageView imageView, final BitmapFactory.Options options, final LoadCallback listener) {
        // Throws on every call, so this request can't be displayed through the generic ImageSource
        // path.
        throw new RuntimeException("Wrong request. Use MessageThumbnailDrawableFactory.setMessageImage().");
    }
    
    @Override
    public final HttpUriRequest prepareRequest(final HttpUriRequest httpUriRequest, final File file) {
        // Headers are added only when HttpUtils says the request needs them; an outgoing message
        // with no remote URL yet gets null instead of a request.
        if (HttpUtils.needsAuthHeaders(httpUriRequest)) {
            if (this.outgoing && StringUtils.isEmpty(this.remoteUrl)) {
                return null;
            }
            final HttpUriRequest httpUriRequest2 = httpUriRequest;
            httpUriRequest2.addHeader("X-Line-Access", AccessManager.getUserId());
            httpUriRequest2.addHeader("X-Line-Application", DeviceInfo.getDefaultAppInfo());
        }
        return super.prepareRequest(httpUriRequest, file);
    }
    
    @Override
    public final boolean isCacheable() {
        return false;
    }
    
    @Override
    public final File getFile() {
        File file;
        try {
            // Keeps the thumbnail in the message directory for localPath, falling back to the base
            // class's file when ChatDirectoryUtils throws MovieException.
            file = ChatDirectoryUtils.getMessageDir(this.localPath);
        }
        catch (MovieException ex) {
            file = super.getFile();
        }
        return file;
    }
    
    @Override
    public final String getFileName() {
        // Built from messageId and ".thumb" in the same way as MessageViewHolder.hasThumbnail, so
        // both look at the same file.
        return ChatDirectoryUtils.buildFileName(String.valueOf(this.messageId), ".thumb");
    }
    
    @Override
    public final void onDownloaded(final String s, final File file) {
        // Marks the receive start under the URL before the base class handles the file.
        ApiTimeTracker.getInstance().markReceiveStart(s);
        super.onDownloaded(s, file);
    }
    
    @Override
    public final void onStored(final String s, final File file) {
        // Only when no size came with the message: the stored file's dimensions are read, scaled
        // by computeScaledSize and saved against messageId.
        if (this.imageSize == null) {
            final ImageSize decodeSizeFromFile = BitmapUtils2.decodeSizeFromFile(file.getAbsolutePath());
            final ImageSize computeScaledSize = BitmapUtils2.computeScaledSize(decodeSizeFromFile.width, decodeSizeFromFile.height);
            new ChatBo().updateMessageFlags(this.messageId, computeScaledSize.width, computeScaledSize.height);
        }
        // Logged as an IMAGE transfer together with the file's length in bytes.
        ApiTimeTracker.getInstance().logReceiveElapsed(MessageType.IMAGE, s, file.length());
        super.onStored(s, file);
    }
    
    @Override
    public final void onError(final String s, final Object o, IOException ex) {
        // A null exception becomes a new IOException whose message holds the URL and "org:null";
        // otherwise the URL and the original message are attached to the existing exception before
        // it is logged.
        if (ex == null) {
            ex = new IOException(new StringBuilder(128).append("url:").append(s).append(", org:null").toString());
        }
        else {
            ThrowableUtils.attachMessage(ex, new StringBuilder(128).append("url:").append(s).append(", org:").append(ex.getMessage()).toString());
        }
        ApiTimeTracker.getInstance().logReceiveFailure(MessageType.IMAGE, s, ex);
    }
    
    @Override
    public final boolean accepts(final String s) {
        // Incoming thumbnails always go on to the base check; outgoing ones do so only with status
        // COMPLETE_UPLOAD, SENT or RECEIVED, so a message that is still uploading is refused
        // whatever the URL.
        return (!this.outgoing || this.uploadStatus == MessageStatus.COMPLETE_UPLOAD || this.uploadStatus == MessageStatus.SENT || this.uploadStatus == MessageStatus.RECEIVED) && super.accepts(s);
    }
    
    @Override
    public final ManagedDrawable createDrawable(final Context context, final CachedDrawable data, final LoadCallback listener) {
        // EXTIMAGE content keeps the base class's drawable; every other type gets a
        // ThumbnailDrawable.
        return (this.contentType == ContentType.EXTIMAGE) ? super.createDrawable(context, data, listener) : new ThumbnailDrawable(context.getResources(), data, listener);
    }
    
    @Override
    public final int hashCode() {
        // Combines localPath, messageId and remoteUrl with 31 as the multiplier and 0 for null;
        // with all three null the result is 31*31*31 = 29791. uploadStatus is left out, which
        // still agrees with equals, since equal requests share these three fields.
        int hashCode = 0;
        final int n = 31;
        int hashCode2;
        if (this.localPath == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = this.localPath.hashCode();
        }
        int hashCode3;
        if (this.messageId == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = this.messageId.hashCode();
        }
        if (this.remoteUrl != null) {
            hashCode = this.remoteUrl.hashCode();
        }
        return 31 * (31 * (n + hashCode2) + hashCode3) + hashCode;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Requires the same runtime class, then null-safe equality of localPath, messageId,
        // remoteUrl and uploadStatus, returning false at the first difference.
        boolean b = true;
        if (this != o) {
            if (o == null) {
                b = false;
            }
            else if (this.getClass() != o.getClass()) {
                b = false;
            }
            else {
                final MessageThumbnailRequest messageThumbnailRequest = (MessageThumbnailRequest)o;
                if (this.localPath == null) {
                    if (messageThumbnailRequest.localPath != null) {
                        return false;
                    }
                }
                else if (!this.localPath.equals(messageThumbnailRequest.localPath)) {
                    return false;
                }
                if (this.messageId == null) {
                    if (messageThumbnailRequest.messageId != null) {
                        return false;
                    }
                }
                else if (!this.messageId.equals(messageThumbnailRequest.messageId)) {
                    return false;
                }
                if (this.remoteUrl == null) {
                    if (messageThumbnailRequest.remoteUrl != null) {
                        return false;
                    }
                }
                else if (!this.remoteUrl.equals(messageThumbnailRequest.remoteUrl)) {
                    return false;
                }
                if (this.uploadStatus == null) {
                    if (messageThumbnailRequest.uploadStatus != null) {
                        b = false;
                    }
                }
                else if (!this.uploadStatus.equals(messageThumbnailRequest.uploadStatus)) {
                    b = false;
                }
            }
        }
        return b;
    }
}
