/*
 * Describes one sticker-shop image as an image request that the image loader can display, download
 * and decode: a sticker, a package's main image, a package icon or a banner. Factory methods set
 * the fields each kind needs. The key, file and file-name methods map the request onto
 * StickerFiles' paths, with StickerContentRequest building the url when none is set. loadImage
 * first tries a bundled resource bitmap, then the loader's cache or network, and records freshly
 * downloaded sticker sizes in StickerCache. For sound kinds it also fetches the sound file when
 * absent and registers it with the sticker sound manager.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.BitmapWrapper;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;
import jp.quatenex.toybox.drawablefactory.LoadCallback;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HTTP;

/**
 * 스템프 리소스.
 */
public class StickerResource extends ImageRequest implements DecodeTarget
{

    /** 생성시각. */
    private final long createdTime;

    protected BannerTargetType metadata;

    /**
     * 스템프 속성
     */
    protected StickerType accessType = StickerType.NONE;

    /**
     * 캐시 키 정보를 캐싱. 문자열을 계산할 필요가 있으므로 계산결과를 캐싱한다.
     */
    private String cacheKey;

    private boolean enabled = false;

    /**
     * 리소스 종류.
     */
    private final StickerPackageType sourceType;

    /**
     * 패키지 ID.
     */
    protected long packageId;

    /**
     * 타입.
     */
    protected long typeId;

    /**
     * 스템프 ID.
     */
    protected long stickerId;

    /**
     * 버전.
     */
    protected long version;

    /**
     * Appended to the load key in displayInto and not in getKey, so forIcon's update time gives a
     * changed icon a new key while the url-based disk key stays the same.
     */
    protected String suffix;

    /**
     * 언어명.
     */
    protected String language;

    /**
     * 정렬 순서.
     */
    protected int sortOrder;

    /**
     * URL.
     */
    protected String url;

    /** A banner's own file name. */
    String fileName;

    /**
     * 리소스 종류 반환.
     *
     * @return the source type
     */
    public final StickerPackageType getSourceType()
    {
        return sourceType;
    }

    /**
     * 스티커의 패키지 ID 를 반환.
     *
     * @return the package id
     */
    public final long getPackageId()
    {
        return packageId;
    }

    /**
     * 스티커의 타입 ID 를 반환.
     *
     * @return the type id
     */
    public final long getTypeId()
    {
        return typeId;
    }

    /**
     * 스티커 ID.
     *
     * @return the sticker id
     */
    public final long getStickerId()
    {
        return stickerId;
    }

    /**
     * 버전.
     *
     * @return the version
     */
    public final long getVersion()
    {
        return version;
    }

    /**
     * 스티커의 속성을 반환.
     *
     * @return the access type
     */
    public final StickerType getAccessType()
    {
        return accessType;
    }

    /**
     * 언어명.
     *
     * @return the language
     */
    public final String getLanguage()
    {
        // Falls back to English, so a null or empty language yields "en".
        return StringUtils.isNotEmpty(language) ? language : Locale.ENGLISH.getLanguage();
    }

    public final BannerTargetType getMetadata()
    {
        return metadata;
    }

    /**
     * URL.
     *
     * @return the url
     */
    public final String getUrl()
    {
        return url;
    }

    /**
     * the display order of the sticker.
     *
     * @return the sort order
     */
    public final int getSortOrder()
    {
        return sortOrder;
    }

    /**
     * 디스크 캐시 키에 이용하기 위한 문자열.
     *
     */
    @Override
    public final String getKey()
    {
        // Computed once and cached: a set url, as banners have, is used as is; otherwise the url
        // that StickerContentRequest builds from the ids. Changing a field after the first call
        // does not change the key.
        if (cacheKey == null)
        {
            cacheKey = url != null ? url : toContentRequest().getUrl();
        }
        return cacheKey;
    }

    /**
     * 리소스가 같은지 비교.
     *
     * @param obj the obj
     * @return true, if equals
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // An exact class match, so an instance of a subclass never equals a plain StickerResource.
        if (getClass() != obj.getClass())
        {
            return false;
        }

        StickerResource targetResource = (StickerResource) obj;

        // Only version, package id and sticker id are compared; typeId, sourceType, accessType and
        // url play no part.
        if (version != targetResource.version)
        {
            return false;
        }
        if (packageId != targetResource.packageId)
        {
            return false;
        }
        if (stickerId != targetResource.stickerId)
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Each long is folded into an int by XORing its high and low halves, then combined with
        // the usual factor 31, over the same three fields equals compares.
        int result = (int) (version ^ (version >>> 32));
        result = 31 * result + (int) (packageId ^ (packageId >>> 32));
        result = 31 * result + (int) (stickerId ^ (stickerId >>> 32));
        return result;
    }

    /**
     * 생성자.
     *
     * @param sourceType 리소스 종류
     */
    protected StickerResource(StickerPackageType sourceType)
    {
        this.sourceType = sourceType;
        this.createdTime = System.currentTimeMillis();
    }

    /**
     * 패키지/타입/스티커 ID로 식별되는 인스턴스를 생성합니다.
     *
     * @param packageId the package id
     * @param typeId    the type id
     * @param stickerId the sticker id
     * @return the sticker resource
     */
    public static final StickerResource create(long packageId, long typeId, long stickerId)
    {
        // The plain sticker kind: version keeps its default 0 and accessType keeps NONE.
        StickerResource resource = new StickerResource(StickerPackageType.STICKER_MAIN);
        resource.packageId = packageId;
        resource.typeId = typeId;
        resource.stickerId = stickerId;
        return resource;
    }

    /** A sticker of the given kind, so that its sound is loaded too. */
    public static final StickerResource create(long packageId, long version, long stickerId, StickerType accessType)
    {
        StickerResource resource = create(packageId, version, stickerId);
        resource.version = version;
        // A null access type becomes NONE, so the later accessType.hasSound() calls in loadImage
        // do not meet null.
        resource.accessType = accessType == null ? StickerType.NONE : accessType;
        return resource;
    }

    /** The main image of a package. */
    public static final StickerResource create(long packageId, long version, StickerType accessType)
    {
        // A package's main image has no sticker id; it is identified by package and version.
        StickerResource resource = new StickerResource(StickerPackageType.PACKAGE_MAIN);
        resource.packageId = packageId;
        resource.version = version;
        resource.accessType = accessType == null ? StickerType.NONE : accessType;
        return resource;
    }

    /** The icon of a package; a new update time shows it under a new key. */
    public static final StickerResource forIcon(long packageId, String updated)
    {
        StickerResource resource = new StickerResource(StickerPackageType.PACKAGE_THUMBNAIL);
        resource.packageId = packageId;
        // No url or version is set here; the key comes from the package id, and the update time is
        // only appended when displaying.
        resource.suffix = updated;
        return resource;
    }

    /**
     * A shop banner stored under its own file name, loaded from its download url, else from its
     * original; the list's code only tells where it shows.
     */
    public static final StickerResource forBanner(long stickerId, String fileName, String downloadUrl, String originUrl, String code)
    {
        StickerResource resource = new StickerResource(StickerPackageType.BANNER);
        resource.stickerId = stickerId;
        resource.fileName = fileName;
        // The download url wins whenever it is non-empty; otherwise originUrl is used, even if
        // that is null.
        resource.url = StringUtils.isNotEmpty(downloadUrl) ? downloadUrl : originUrl;
        return resource;
    }

    /** The same content as a StickerContentRequest, whose url and file builders serve both. */
    final StickerContentRequest toContentRequest()
    {
        // Copies the identifying fields so its url builder sees the same sticker; the language
        // goes in as the locale.
        StickerContentRequest content = new StickerContentRequest(sourceType);
        content.packageId = packageId;
        content.version = version;
        content.stickerId = stickerId;
        content.accessType = accessType;
        content.locale = language;
        return content;
    }

    @Override
    public final boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public final void displayInto(ImageLoader drawableOptions, ImageView view, Options bitmapOptions, LoadCallback callback)
    {
        if (view instanceof StickerView)
        {
            String externalPath = null;

            // Only the two sound kinds get a sound path; every other kind passes null with its
            // access type to the StickerView.
            boolean isSound = accessType == StickerType.ANIMATION_SOUND_TYPE
                    || accessType == StickerType.SOUND_TYPE;
            if (isSound)
            {
                try
                {
                    File file;
                    // A package's main image uses the package's main sound, and any other kind
                    // uses the per-sticker sound file.
                    if (sourceType == StickerPackageType.PACKAGE_MAIN)
                    {
                        file = StickerFiles.getMainSoundFile(packageId);
                    }
                    else
                    {
                        file = StickerFiles.getSoundFile(packageId, stickerId);
                    }
                    // If looking up the file throws, the path stays null, and the view still
                    // receives the access type.
                    externalPath = file.getAbsolutePath();
                }
                catch (Exception e)
                {
                }
            }

            ((StickerView) view).setStickerInfo(externalPath, accessType);
        }

        // The disk key plus the optional suffix: key "K" with suffix "s1" loads as "Ks1".
        String key = getKey();
        if (suffix != null)
        {
            key += suffix;
        }

        // A DImageView loads itself from the key and this request; any other view is handed to the
        // loader with the bitmap options.
        if (view instanceof DImageView)
        {
            ((DImageView) view).setImageWithExtra(drawableOptions, key, this, callback);
        }
        else
        {
            drawableOptions.load(view, key, this, bitmapOptions, callback);
        }
    }

    @Override
    public final HttpUriRequest decorateRequest(HttpUriRequest request, File destFile)
    {
        // Every image request carries the app's package version as user agent and asks for
        // identity encoding, i.e. uncompressed bytes, before the superclass adds its own changes.
        request.addHeader(HTTP.USER_AGENT, DeviceInfo.getPackageVersion());
        request.addHeader("Accept-Encoding", "identity");
        return super.decorateRequest(request, destFile);
    }

    /**
     * 항상 false를 돌려줍니다.
     *
     * @return true, if successful
     */
    @Override
    public final boolean shouldCache()
    {
        return false;
    }

    @Override
    public final File getFile()
    {
        try
        {
            // The directory of StickerFiles' image path: "/a/b/c.png" minus its name "c.png" gives
            // "/a/b/". When StickerFiles cannot map this resource, the superclass's directory is
            // used.
            File file = StickerFiles.getImageFile(this);
            String absolutePath = file.getAbsolutePath();
            String fileName = file.getName();
            return new File(absolutePath.substring(0, absolutePath.length() - fileName.length()));
        }
        catch (ImageFileException e)
        {
            return super.getFile();
        }
    }

    @Override
    public final String getFileName()
    {
        try
        {
            // Pairs with getFile: that directory plus this name rebuilds StickerFiles' path for
            // the image.
            return StickerFiles.getImageFile(this).getName();
        }
        catch (ImageFileException e)
        {
            return super.getFileName();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onFileSaved(String url, File f)
    {
        // The timer for this url starts when the file is saved; onFileComplete then logs the time
        // elapsed together with the file's length.
        ApiTimeTracker.getInstance().markReceiveStart(url);
        super.onFileSaved(url, f);
    }

    @Override
    public final void onFileComplete(String url, File f)
    {
        ApiTimeTracker.getInstance().logReceiveElapsed(MessageType.STICKER, url, f.length());

        super.onFileComplete(url, f);
    }

    @Override
    public final void onFailed(String url, Object referrer, IOException e)
    {
        // The url is put in front of the original message as "url:<url>, org:<message>". A null
        // exception is replaced by one reading "org:null", so the failure log always gets an
        // exception that names the url.
        if (e != null)
        {
            ThrowableHelper.setDetailMessage(e, new StringBuilder(128).append("url:").append(url).append(", org:")
                    .append(e.getMessage()).toString());
        }
        else
        {
            e = new IOException(new StringBuilder(128).append("url:").append(url).append(", org:null").toString());
        }

        ApiTimeTracker.getInstance().logReceiveFailure(MessageType.STICKER, url, e);
    }

    @Override
    public final ImageSize createLoader(Context context, ImageManager imageManager, String url, DecodeOptions callback)
    {
        return null;
    }

    @Override
    public final BitmapWrapper loadImage(Context context, ImageManager imageManager, String url, DecodeOptions callback)
            throws NotAvailableExternalStorageException, CancelledException2
    {
        BitmapWrapper imageDrawable = null;
        // The same key as getKey(), without the display suffix, so the file cache is checked under
        // the url-based name.
        String cacheName = getKey();

        try
        {
            // A bundled resource bitmap is tried first; only when it yields nothing does the
            // loader's cache or network path run.
            imageDrawable = BitmapWrapper.wrap(decodeStickerBitmap(this));
            boolean registeredListener = false;

            if (imageDrawable == null)
            {
                // True only when the file was not yet in the loader's file cache before this load,
                // that is, when it is fetched now.
                registeredListener = !imageManager.getTaskRunner().getFileCache().exists(cacheName, this);

                imageDrawable = loadWithTarget(context, imageManager, cacheName, this, callback);
            }

            // Sizes are recorded only for the plain sticker kind, only after a fresh fetch, and
            // only when a drawable came back.
            if (registeredListener && sourceType == StickerPackageType.STICKER_MAIN && imageDrawable != null)
            {
                StickerCache.getInstance().updateStickerSize(packageId, typeId, stickerId, imageDrawable.getWidth(),
                        imageDrawable.getHeight());
            }

            File smFile = null;
            // A sticker uses its own sound file and a package main image uses the package sound;
            // other kinds get none even when their access type has sound.
            if (accessType.hasSound())
            {
                if (sourceType == StickerPackageType.STICKER_MAIN)
                {
                    smFile = StickerFiles.getSoundFile(packageId, stickerId);
                }
                else if (sourceType == StickerPackageType.PACKAGE_MAIN)
                {
                    smFile = StickerFiles.getMainSoundFile(packageId);
                }
            }

            if (smFile != null)
            {
                if (!smFile.exists())
                {
                    // A missing sound file is downloaded into its own directory under its own name
                    // before its path is registered.
                    DownloadRequest2 soundRequest = new DownloadRequest2(null, smFile.getParentFile(), smFile.getName());
                    String urlSound = null;
                    if (accessType.hasSound())
                    {
                        if (sourceType == StickerPackageType.STICKER_MAIN)
                        {
                            // For sticker 123 this is the shop host followed by
                            // "/stickershop/v1/sticker/123/android/sticker_sound.m4a".
                            urlSound = ServerConfig.getInstance().getStickerShopHost() + "/stickershop/v1/sticker/" + stickerId
                                    + "/android/sticker_sound.m4a";
                        }
                        else if (sourceType == StickerPackageType.PACKAGE_MAIN)
                        {
                            urlSound = ServerConfig.getInstance().getStickerShopHost() + "/stickershop/v1/product/" + packageId
                                    + "/android/main_sound.m4a";
                        }
                    }

                    ObsRequestFactory.createRequest(urlSound, soundRequest, null).download2();
                }

                String absolutePath = smFile.getAbsolutePath();
                StickerSoundManager soundManager = ImageManager.getStickerSoundManager();
                // The path is registered whether or not the download just ran; it is attached to
                // the drawable only when the drawable can take a sound.
                soundManager.register(absolutePath);
                if (imageDrawable != null && imageDrawable instanceof SoundAttachable)
                {
                    ((SoundAttachable) imageDrawable).attachSound(soundManager, absolutePath);
                }
            }
            return imageDrawable;
        }
        catch (Exception e)
        {
            // A bitmap already decoded is recycled before the exception is rethrown, so its memory
            // is not held by a failed load.
            if (imageDrawable != null)
            {
                imageDrawable.recycle();
            }
            throw e;
        }
    }

    // 내장 리소스에서 스티커 비트맵을 디코딩
    private static Bitmap decodeStickerBitmap(StickerResource sticker)
    {
        // Stays null, which sends loadImage on to the loader, unless the sticker is in package 1
        // with typeId 100 and its StickerInfo supplies a value for its kind.
        Bitmap bitmap = null;
        if (sticker != null)
        {
            StickerPackageType sourceType = sticker.sourceType;

            if ((sourceType != null))
            {
                try
                {

                    final long STICKER_BASIC_PACKAGE_ID = 1;

                    if (sticker.packageId == STICKER_BASIC_PACKAGE_ID && sticker.typeId == 100L)
                    {
                        StickerInfo info = StickerCache.getInstance().getStickerInfo(sticker.stickerId);
                        Integer decodeResId = null;
                        if (info != null)
                        {
                            if (sourceType == StickerPackageType.STICKER_KEY)
                            {
                                decodeResId = info.getSoundCount();
                            }
                            else if (sticker.sourceType == StickerPackageType.STICKER_MAIN)
                            {
                                decodeResId = info.getFrameCount();
                            }
                        }

                        if (decodeResId != null)
                        {
                            Options opts = new BitmapFactory.Options();
                            // inDensity is set to the screen's own density and scaling is turned
                            // off, so the resource decodes at its pixel size without density
                            // scaling.
                            opts.inDensity = ApplicationHolder.getApplication().getResources().getDisplayMetrics().densityDpi;
                            opts.inScaled = false;
                            bitmap = BitmapFactory.decodeResource(ApplicationHolder.getApplication().getResources(), decodeResId, opts);
                        }
                    }
                }
                catch (Exception ignored)
                {
                }
            }
        }
        // Any exception during decoding is dropped and leaves the result null.
        return bitmap;
    }
}
