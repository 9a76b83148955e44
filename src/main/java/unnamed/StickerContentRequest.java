/*
 * Describes one sticker image by content type and package, version, sticker or banner ids, and
 * acts for the image loader as source, download hook and decode target. display resolves a sound
 * path for a StickerView and binds it to soundKey, then loads under getUrl plus any extraPath.
 * loadImage tries a bitmap from app resources first, else the default loader, and for sound types
 * downloads a missing sound file and registers it with the sticker sound manager. Download
 * callbacks report timing and failures to ApiTimeTracker.
 */
package unnamed;

import jp.quatenex.line.barato.service.MessageExtras;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.BitmapWrapper;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;
import jp.quatenex.toybox.drawablefactory.LoadCallback;

import org.apache.http.client.methods.HttpUriRequest;

public class StickerContentRequest extends ImageSource implements CancellationCheck, DecodeTarget
{
    /**
     * Fixed at construction; every create overload shown builds STICKER_MAIN.
     */
    private final StickerPackageType contentType;
    protected long packageId;
    protected long version;
    protected long stickerId;
    protected long bannerId;
    /**
     * Defaults to NONE, and the four-argument create maps null to NONE, so requests from create
     * always have a value for hasSound().
     */
    protected StickerType accessType = StickerType.NONE;
    protected String locale;
    protected MessageExtras metadata;
    protected String urlSuffix;
    protected int sizeLimit;
    /**
     * Appended to the URL only in display, so it separates loader keys without changing what
     * getUrl returns or what downloads use.
     */
    protected String extraPath;
    private String cacheKey;
    /** The key the sticker's sound is played under; null for none. */
    private String soundKey;
    private boolean cancelled = false;

    private final long creationTime;

    protected StickerContentRequest(StickerPackageType contentType)
    {
        this.contentType = contentType;
        this.creationTime = System.currentTimeMillis();
    }

    public final StickerPackageType getContentType()
    {
        return contentType;
    }

    public final long getPackageId()
    {
        return packageId;
    }

    public final long getVersion()
    {
        return version;
    }

    public final long getStickerId()
    {
        return stickerId;
    }

    public final long getBannerId()
    {
        return bannerId;
    }

    public final StickerType getAccessType()
    {
        return this.accessType;
    }

    public final String getLocale()
    {
        // Uses locale when StringUtils.isNotEmpty accepts it, otherwise "en" from Locale.ENGLISH.
        return StringUtils.isNotEmpty(locale) ? locale : Locale.ENGLISH.getLanguage();
    }

    public final MessageExtras getMetadata()
    {
        return metadata;
    }

    public final String getUrlSuffix()
    {
        return urlSuffix;
    }

    public final int getSizeLimit()
    {
        return sizeLimit;
    }

    @Override
    public final String getUrl()
    {
        // Built once and reused: fields changed after the first call do not change the returned
        // URL.
        if (this.cacheKey == null)
        {
            this.cacheKey = StickerUrlBuilder.getUrl(this);
        }
        return this.cacheKey;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (other == null)
        {
            return false;
        }
        else if (getClass() != other.getClass())
        {
            return false;
        }
        // Only bannerId, packageId and stickerId are compared, besides the runtime class; version,
        // content type, access type, locale and extraPath are ignored, so two requests differing
        // only in version are equal.
        StickerContentRequest that = (StickerContentRequest) other;
        if (this.bannerId != that.bannerId)
        {
            return false;
        }
        else if (this.packageId != that.packageId)
        {
            return false;
        }
        else if (this.stickerId != that.stickerId)
        {
            return false;
        }
        return true;
    }

    public static final StickerContentRequest create(long packageId, long version, long stickerId)
    {
        StickerContentRequest result = new StickerContentRequest(StickerPackageType.STICKER_MAIN);
        result.packageId = packageId;
        result.version = version;
        result.stickerId = stickerId;
        return result;
    }

    /**
     * A sticker of the given kind shown for one message: its sound, once shown, plays under
     * soundKey (the message's key) through the shared sticker sound manager, and the key is also
     * the extra path, so that each message keeps its own animation.
     */
    public static final StickerContentRequest create(long packageId, long version, long stickerId, StickerType accessType, String soundKey)
    {
        StickerContentRequest result = create(packageId, version, stickerId, accessType);
        result.soundKey = soundKey;
        result.extraPath = soundKey;
        return result;
    }

    /** A sticker of the given kind, so that its sound is loaded too. */
    public static final StickerContentRequest create(long packageId, long version, long stickerId, StickerType accessType)
    {
        StickerContentRequest result = create(packageId, version, stickerId);
        result.accessType = accessType == null ? StickerType.NONE : accessType;
        return result;
    }


    @Override
    public final boolean isEnabled()
    {
        return !cancelled;
    }

    /**
     * @return canceled
     */
    @Override
    public final boolean isCancelled()
    {
        return this.cancelled;
    }

    @Override
    public final void display(ImageLoader loader, ImageView imageView, BitmapFactory.Options options, LoadCallback callback)
    {
        if (imageView instanceof StickerView)
        {
            String stickerSoundPath = null;

            if (accessType == StickerType.ANIMATION_SOUND_TYPE || accessType == StickerType.SOUND_TYPE)
            {
                try
                {
                    // PACKAGE_MAIN uses the package's main sound file and every other type the
                    // per-sticker file; an exception leaves the path null.
                    File soundFile = contentType == StickerPackageType.PACKAGE_MAIN ? StickerFiles.getMainSoundFile(packageId) : StickerFiles.getSoundFile(packageId, stickerId);
                    stickerSoundPath = soundFile.getAbsolutePath();
                }
                catch (Exception e)
                {
                }
            }
            ((StickerView) imageView).setStickerInfo(stickerSoundPath, accessType);
            // Register and bind happen only with both a message key and a resolved path, while
            // setStickerInfo above runs even with a null path.
            if (soundKey != null && stickerSoundPath != null)
            {
                StickerSoundManager soundManager = BaseImageFactory.getStickerSoundManager();
                soundManager.register(stickerSoundPath);
                soundManager.bind(soundKey, stickerSoundPath);
            }
        }
        String url = getUrl();
        if (extraPath != null)
        {
            // The loader key is the URL plus extraPath: URL U with extraPath "k1" loads as "Uk1",
            // so the same sticker in two messages loads under two keys.
            url += extraPath;
        }
        // A DImageView loads through setImageWithExtra; any other view through loader.load, the
        // only path that uses options.
        if (imageView instanceof DImageView)
        {
            ((DImageView) imageView).setImageWithExtra(loader, url, this, callback);
        }
        else
        {
            loader.load(imageView, url, this, options, callback);
        }
    }

    @Override
    public final HttpUriRequest prepareRequest(HttpUriRequest request, File dstFile)
    {
        // Each download sends the package version as User-Agent and asks for an uncompressed body,
        // then the base prepareRequest runs on the same request.
        request.addHeader("User-Agent", DeviceInfo.getPackageVersion());
        request.addHeader("Accept-Encoding", "identity");

        return super.prepareRequest(request, dstFile);
    }

    @Override
    public final boolean isCacheable()
    {
        return false;
    }

    /**
     * Returns the directory of the sticker file, keeping the trailing separator. Example:
     * "/a/b/c.png" minus "c.png" gives "/a/b/".
     */
    @Override
    public final File getFile()
    {
        File file = StickerFiles.getFile(this);
        String filePath = file.getAbsolutePath();
        String fileName = file.getName();
        return new File(filePath.substring(0, filePath.length() - fileName.length()));
    }

    @Override
    public final String getFileName()
    {
        return StickerFiles.getFile(this).getName();
    }

    @Override
    public final void onDownloaded(String url, File file)
    {
        ApiTimeTracker tracker = ApiTimeTracker.getInstance();
        MessageType messageType = MessageType.STICKER;
        // Starts the receive timer for this URL; onStored logs elapsed time and the stored file's
        // length for the same URL.
        tracker.markReceiveStart(url);
        super.onDownloaded(url, file);
    }

    @Override
    public final void onStored(String url, File file)
    {
        ApiTimeTracker.getInstance().logReceiveElapsed(MessageType.STICKER, url, file.length());
        super.onStored(url, file);
    }

    @Override
    public final void onError(String url, Object info, IOException e)
    {
        // A null exception is replaced so the tracker always gets one; an existing one keeps its
        // type and gets a rewritten message such as "url:U, org:timeout".
        if (e == null)
        {
            e = new IOException(new StringBuilder(128).append("url:").append(url).append(", org:null").toString());
        }
        else
        {
            ThrowableHelper.setDetailMessage(e, new StringBuilder(128).append("url:").append(url).append(", org:").append(e.getMessage()).toString());
        }
        ApiTimeTracker.getInstance().logReceiveFailure(MessageType.STICKER, url, e);
    }

    @Override
    public final ImageSize loadWithDefault(Context context, BaseImageFactory factory, String url, DecodeOptions callback)
    {
        return null;
    }

    @Override
    public final BitmapWrapper loadImage(Context context, BaseImageFactory factory, String url, DecodeOptions callback) throws ImageLoadException, CancelledException
    {
        BitmapWrapper data = null;
        // The url argument is replaced by this request's own URL, so the extraPath form from
        // display is not what the file cache is checked under.
        url = getUrl();

        try
        {
            Bitmap bitmap = loadStickerBitmap(this);
            data = BitmapWrapper.wrap(bitmap);
            boolean isCacheLoaded = false;
            if (data == null)
            {
                // True only when no bundled bitmap was used and the file cache had no entry for
                // this URL before the default load, the one case where the size is written back.
                isCacheLoaded = !factory.getCache().getFileCache().exists(url, this);
                data = loadDefaultResult(context, factory, url, this, callback);
            }
            if (isCacheLoaded && contentType == StickerPackageType.STICKER_MAIN && data != null)
            {
                StickerCache.getInstance().updateStickerSize(packageId, version, stickerId, data.getWidth(), data.getHeight());
            }
            File movie = null;
            // movie stays null unless the access type has sound and the content type is
            // STICKER_MAIN or PACKAGE_MAIN.
            if (accessType.hasSound())
            {
                if (contentType == StickerPackageType.STICKER_MAIN)
                {
                    movie = StickerFiles.getSoundFile(packageId, stickerId);
                }
                else
                if (contentType == StickerPackageType.PACKAGE_MAIN)
                {
                    movie = StickerFiles.getMainSoundFile(packageId);
                }
            }

            if (movie != null)
            {
                // A missing sound file is downloaded to the same directory and name before
                // registration; an existing file is reused as is.
                if (!movie.exists())
                {
                    final ImageRequestInfo reqInfo = new ImageRequestInfo(null, movie.getParentFile(), movie.getName());
                    final String soundUrl;
                    // Inside this branch one of the first two URLs is always chosen; sticker id 42
                    // gives the CDN base plus
                    // "/stickershop/v1/sticker/42/android/sticker_sound.m4a".
                    if (accessType.hasSound())
                    {
                        if (contentType == StickerPackageType.STICKER_MAIN)
                        {
                            soundUrl = ServerManager.getInstance().getStickerCdnUrl() + "/stickershop/v1/sticker/" + stickerId + "/android/sticker_sound.m4a";
                        }
                        else
                        if (contentType == StickerPackageType.PACKAGE_MAIN)
                        {
                            soundUrl = ServerManager.getInstance().getStickerCdnUrl() + "/stickershop/v1/product/" + packageId + "/android/main_sound.m4a";
                        }
                        else
                        {
                            soundUrl = null;
                        }
                    }
                    else
                    {
                        soundUrl = null;
                    }
                    ObsRequestFactory.createRequest(soundUrl, reqInfo, null).download2();
                }

                // The path is registered even when the image is not SoundAttachable; only a
                // SoundAttachable result gets the sound attached.
                String filePath = movie.getAbsolutePath();
                StickerSoundManager ssm = BaseImageFactory.getStickerSoundManager();
                ssm.register(filePath);

                if (data != null && data instanceof SoundAttachable)
                {
                    ((SoundAttachable) data).attachSound(ssm, filePath);
                }
            }
        }
        catch (Exception e)
        {
            // 途中でエラーによる例外が生じた場合は必ずリソースを解放する
            if (data != null)
            {
                data.recycle();
            }
            throw e;
        }
        return data;
    }

    private static Bitmap loadStickerBitmap(StickerContentRequest request)
    {
        if (request == null || request.contentType == null)
        {
            return null;
        }
        try
        {
            // Only package 1 at version 100 is served from app resources; any other pair returns
            // null and loadImage uses the default loader.
            if (request.packageId != 1 || request.version != 100)
            {
                return null;
            }
            final StickerInfo stickerInfo = StickerCache.getInstance().getStickerInfo(request.stickerId);
            Integer res = null;
            if (stickerInfo != null)
            {
                // getSoundCount's value for STICKER_KEY, or getFrameCount's for STICKER_MAIN, is
                // used as the resource id; other types or a missing StickerInfo give null and no
                // bitmap.
                if (request.contentType == StickerPackageType.STICKER_KEY)
                {
                    res = stickerInfo.getSoundCount();
                }
                else if (request.contentType == StickerPackageType.STICKER_MAIN)
                {
                    res = stickerInfo.getFrameCount();
                }
            }
            if (res == null)
            {
                return null;
            }
            // Setting inDensity to the screen density and inScaled to false decodes the resource
            // at its stored pixel size, without density scaling.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inDensity = ApplicationHolder.getApplication().getResources().getDisplayMetrics().densityDpi;
            opts.inScaled = false;
            return BitmapFactory.decodeResource(ApplicationHolder.getApplication().getResources(), res, opts);
        }
        catch (Exception e)
        {
            // Any failure, such as a resource id that is not found, falls back to null so
            // loadImage takes the default path.
            return null;
        }
    }
}
