/*
 * Describes the picture of one group, as a thumbnail or a full image, for the image loader.
 * displayInto picks a placeholder icon. When a known hash is empty, it shows only that placeholder
 * and loads nothing. Otherwise it lets the base class start the load and then puts the placeholder
 * on the drawable that load created. During the load, loadImage decides whether the group has a
 * picture and requests the URL that ObsUrlBuilder builds. getFile, getFileName and getKey fix
 * where and under what name the result is kept. The SizedImageRequest settings must be set before
 * displayInto runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.LineAccessHelper;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;
import jp.quatenex.toybox.drawablefactory.CachedDrawable;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.BitmapWrapper;
import jp.quatenex.toybox.drawablefactory.ImageLoader;

import org.apache.http.client.methods.HttpUriRequest;

public final class GroupImageRequest extends SizedImageRequest
{

    /**
     * Read only when hasHash is true; the one-argument constructor leaves it null.
     */
    final String groupHash;
    final String groupId;
    /**
     * Optional placeholder choice; when null, displayInto chooses by isThumbnail.
     */
    IconType2 groupType;
    /**
     * True only from the constructor that takes a hash. It decides whether loadImage trusts the
     * hash or asks GroupCache.
     */
    final boolean hasHash;
    final boolean isThumbnail;

    public GroupImageRequest(String s, boolean flag)
    {
        groupId = s;
        isThumbnail = flag;
        groupHash = null;
        hasHash = false;
    }

    public GroupImageRequest(String s, String s1, boolean flag)
    {
        groupId = s;
        isThumbnail = flag;
        groupHash = s1;
        hasHash = true;
    }

    public final void setType(IconType2 placeholdertype)
    {
        groupType = placeholdertype;
    }

    @Override
    public final void displayInto(ImageLoader drawablefactory, ImageView imageview, BitmapFactory.Options options, LoadCallback callback)
    {
        Object obj;
        // An explicit type wins, then GROUP for thumbnails and DASHBOARD_GROUP for full images,
        // loaded by IconBitmapLoader for this groupId. With skipPlaceholder set, obj stays null,
        // so neither branch below sets a default bitmap.
        if (!skipPlaceholder)
        {
            if (groupType != null)
            {
                obj = groupType;
            } else
            if (isThumbnail)
            {
                obj = IconType2.GROUP;
            } else
            {
                obj = IconType2.DASHBOARD_GROUP;
            }
            obj = IconBitmapLoader.loadBitmap(((IconType2) (obj)), groupId);
        } else
        {
            obj = null;
        }
        // an empty hash means there is no image to load, only the placeholder is shown
        if (hasHash && HashUtils.isEmptyHash(groupHash))
        {
            // No load runs here, so a fresh drawable with no listener is set and the caller's
            // listener gets onLoadPrepared and then onLoadSuccess(..., true) directly.
            ManagedDrawable drawable = createDrawable(imageview.getContext(), new CachedDrawable(), null);
            if (obj != null)
            {
                drawable.setDefaultBitmap(((Bitmap) (obj)));
            }
            imageview.setImageDrawable(drawable);
            if (callback != null)
            {
                callback.onLoadPrepared(drawablefactory, drawable);
                callback.onLoadSuccess(drawablefactory, drawable, true);
            }
        } else
        {
            super.displayInto(drawablefactory, imageview, options, callback);
            // The placeholder goes onto whatever drawable the factory just set; that drawable must
            // be a ManagedDrawable or the cast throws.
            if (!skipPlaceholder)
            {
                ManagedDrawable drawable = (ManagedDrawable)imageview.getDrawable();
                if (drawable != null && obj != null)
                {
                    drawable.setDefaultBitmap(((Bitmap) (obj)));
                    return;
                }
            }
        }
    }

    @Override
    public final HttpUriRequest decorateRequest(HttpUriRequest httpurirequest, File file)
    {
        // The three headers go only on requests that AuthRequestChecker.isObsRequest accepts. The
        // super call afterwards still throws CancelledException2 if the request was cancelled.
        if (AuthRequestChecker.isObsRequest(httpurirequest))
        {
            httpurirequest.addHeader("X-Line-Access", LineAccessHelper.getAccessToken());
            httpurirequest.addHeader("X-Line-Application", DeviceInfo.getAppInfo(ApplicationHolder.getApplication()));
            httpurirequest.addHeader("Cache-Control", "no-cache");
        }
        return super.decorateRequest(httpurirequest, file);
    }

    @Override
    public final String getKey()
    {
        // Example: groupId "abc" as a thumbnail with a 40000-pixel target gives "abctrue40000";
        // with no target it gives "abctrue". The same group at different target sizes therefore
        // gets separate keys.
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(groupId).append(isThumbnail);
        if (targetPixels != null)
        {
            stringbuilder.append(targetPixels);
        }
        return stringbuilder.toString();
    }

    @Override
    public final boolean shouldCache()
    {
        // Thumbnails are not reported to DownloadFileTracker.
        return !isThumbnail;
    }

    @Override
    public final File getFile()
    {
        File file;
        try
        {
            // If the directory lookup throws, the base getFile answer, null, is used.
            file = ChatDirectoryUtils.getGroupImageDir();
        }
        catch (Exception exception)
        {
            return super.getFile();
        }
        return file;
    }

    @Override
    public final String getFileName()
    {
        // A group's thumbnail and full image are separate files in the same directory, for example
        // "abc.thumb" and "abc".
        if (isThumbnail)
        {
            return (new StringBuilder()).append(groupId).append(".thumb").toString();
        } else
        {
            return groupId;
        }
    }

    @Override
    public final ImageSize createLoader(Context context, ImageManager imagemanager, String s, DecodeOptions t1)
    {
        // Returning null leaves no separate loader; loading happens in loadImage.
        return null;
    }

    @Override
    public final BitmapWrapper loadImage(Context context, ImageManager imagemanager, String s, DecodeOptions t1)
        throws NotAvailableExternalStorageException, CancelledException2
    {
        // flag says whether a picture exists. With a hash, any non-empty hash counts. Without one,
        // the load goes ahead when the group is not in GroupCache, has no pictureStatus, or has a
        // picture path. Only a cached group that has a pictureStatus but no path is cancelled.
        boolean flag = false;
        if (hasHash)
        {
            if (!HashUtils.isEmptyHash(groupHash))
            {
                flag = true;
            }
        } else
        {
            GroupInfo groupinfo = GroupCache.getInstance().getGroup(groupId);
            if (groupinfo == null || groupinfo.pictureStatus == null || groupinfo.getPicturePath() != null)
            {
                flag = true;
            }
        }
        if (!flag)
        {
            throw new CancelledException2((new StringBuilder("No group image : ")).append(groupId).toString());
        }
        // The decode options' width and height give the sample size through
        // SizedImageRequest.computeSampleSize.
        if (targetPixels != null)
        {
            t1.sampleSize = computeSampleSize(t1.width, t1.height, targetPixels.longValue());
        }
        // The passed URL s is not used; the URL is rebuilt from groupId and isThumbnail.
        return super.loadImage(context, imagemanager, ObsUrlBuilder.buildGroupImageUrl(groupId, isThumbnail), t1);
    }

    @Override
    public final ManagedDrawable createDrawable(Context context, CachedDrawable f1, LoadCallback u1)
    {
        // usePlainDrawable gives the base ManagedDrawable. Otherwise the result is a
        // ResourceImageDrawable, rounded when a corner radius was set.
        if (usePlainDrawable)
        {
            return super.createDrawable(context, f1, u1);
        }
        ResourceImageDrawable resourceimagedrawable = new ResourceImageDrawable(context.getResources(), f1, u1);
        if (cornerRadius != null)
        {
            resourceimagedrawable.setCornerRadius(cornerRadius.intValue(), roundAll);
        }
        return resourceimagedrawable;
    }
}
