/*
 * Describes one profile picture, of a user or a chat room, as a thumbnail or a full image. The
 * constructor chooses the source: just a user id, a server picture id with a hash, or a picture
 * URL. resolveSource turns that source into pictureId and isRemoteOnly, consulting the own profile
 * and the contact list, and getFile and getFileName depend on those two fields. loadImage runs
 * resolveSource, cancels when there is no picture, and loads the URL built from userId and
 * pictureId. displayInto puts a placeholder on the drawable that the base load created.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.net.URLEncoder;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.LineAccessHelper;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;
import jp.quatenex.toybox.drawablefactory.CachedDrawable;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.BitmapWrapper;
import jp.quatenex.toybox.drawablefactory.ImageLoader;

import org.apache.http.client.methods.HttpUriRequest;

public final class ProfileImageRequest extends SizedImageRequest
{

    /**
     * Set only by resolveSource. While it is true, getFile and getFileName use the profile
     * directory and userId instead of pictureId.
     */
    boolean isRemoteOnly;
    final boolean isThumbnail;
    final boolean hasServerInfo;
    final boolean hasUrl;
    /**
     * Mutable: resolveSource overwrites it, and serverHash, for the own profile, and may take it
     * from the contact or from the picture URL.
     */
    String pictureId;
    final String pictureUrl;
    IconType2 profileType;
    String serverHash;
    final String userId;

    /**
     * With neither hash nor URL, hasServerInfo and hasUrl stay false, so resolveSource's first
     * check lets the request through.
     */
    public ProfileImageRequest(String s, boolean flag)
    {
        userId = s;
        isThumbnail = flag;
        pictureUrl = null;
        serverHash = null;
        pictureId = null;
        hasServerInfo = false;
        hasUrl = false;
    }

    /**
     * An empty serverHash means no image.
     */
    public ProfileImageRequest(String userId, boolean isThumbnail, String pictureId, String serverHash)
    {
        this.userId = userId;
        this.isThumbnail = isThumbnail;
        pictureUrl = null;
        this.serverHash = serverHash;
        this.pictureId = pictureId;
        hasServerInfo = true;
        hasUrl = false;
    }

    public ProfileImageRequest(String userId, boolean isThumbnail, String pictureUrl)
    {
        this.userId = userId;
        this.isThumbnail = isThumbnail;
        this.pictureUrl = pictureUrl;
        serverHash = null;
        pictureId = null;
        hasServerInfo = false;
        hasUrl = true;
    }

    /**
     * A chat room has no picture of its own: it shows the room placeholder, the empty hash
     * meaning that there is nothing to load.
     */
    public ProfileImageRequest(String roomId, MembershipInfo membershipInfo, boolean flag)
    {
        this(roomId, flag, null, "");
        profileType = IconType2.ROOM;
    }

    /** Settles the picture to load now, so that getFile and getFileName no longer change. */
    public final void prepare()
    {
        // It runs the same profile sync and contact lookups as loadImage, and its boolean result
        // is dropped.
        resolveSource();
    }

    public final void setProfileType(IconType2 placeholdertype)
    {
        profileType = placeholdertype;
    }

    @Override
    public final void displayInto(ImageLoader drawablefactory, ImageView imageview, BitmapFactory.Options options, LoadCallback u1)
    {
        Object obj;
        if (profileType != null)
        {
            obj = profileType;
        } else
        if (isThumbnail)
        {
            obj = IconType2.PROFILE;
        } else
        {
            obj = IconType2.DASHBOARD_PROFILE;
        }
        // Unlike GroupImageRequest, the placeholder bitmap is loaded even when skipPlaceholder is
        // set; it is applied only when skipPlaceholder is not set.
        obj = IconBitmapLoader.loadBitmap(((IconType2) (obj)), userId);
        super.displayInto(drawablefactory, imageview, options, u1);
        if (!skipPlaceholder)
        {
            // The cast requires the drawable set by the base load to be a ManagedDrawable.
            ManagedDrawable g1 = (ManagedDrawable)imageview.getDrawable();
            if (g1 != null && obj != null)
            {
                g1.setDefaultBitmap(((Bitmap) (obj)));
            }
        }
    }

    @Override
    public final HttpUriRequest decorateRequest(HttpUriRequest httpurirequest, File file)
    {
        // These are the same access headers as for groups, but without a Cache-Control header.
        if (AuthRequestChecker.isObsRequest(httpurirequest))
        {
            httpurirequest.addHeader("X-Line-Access", LineAccessHelper.getAccessToken());
            httpurirequest.addHeader("X-Line-Application", DeviceInfo.getAppInfo(ApplicationHolder.getApplication()));
        }
        return super.decorateRequest(httpurirequest, file);
    }

    @Override
    public final String getKey()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(userId).append(isThumbnail);
        if (targetPixels != null)
        {
            stringbuilder.append(targetPixels);
        }
        return stringbuilder.toString();
    }

    @Override
    public final boolean shouldCache()
    {
        // Never reported to DownloadFileTracker.
        return false;
    }

    @Override
    public final File getFile()
    {
        File file;
        try
        {
            // pictureId and isRemoteOnly are read as resolveSource left them; before it runs,
            // isRemoteOnly is false. If a lookup throws, the base answer, null, is used.
            if (!isRemoteOnly && StringUtils.isNotEmpty(pictureId))
            {
                file = ChatDirectoryUtils.getProfilePictureDir();
            } else
            {
                // isRemoteOnly ^ true equals !isRemoteOnly, so remote-only pictures use
                // getProfileDir(false).
                file = ChatDirectoryUtils.getProfileDir(isRemoteOnly ^ true);
            }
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
        String s;
        if (!isRemoteOnly && StringUtils.isNotEmpty(pictureId))
        {
            // The one-argument URLEncoder.encode uses the platform default charset. For example,
            // "a/b" becomes "a%2Fb", or "a%2Fb.thumb" for a thumbnail.
            s = URLEncoder.encode(pictureId);
        } else
        {
            s = userId;
        }
        if (isThumbnail)
        {
            return (new StringBuilder()).append(s).append(".thumb").toString();
        } else
        {
            return s;
        }
    }

    @Override
    public final ImageSize createLoader(Context context, ImageManager imagemanager, String s, DecodeOptions t1)
    {
        return null;
    }

    @Override
    public final BitmapWrapper loadImage(Context context, ImageManager imagemanager, String s, DecodeOptions t1)
        throws NotAvailableExternalStorageException, CancelledException2
    {
        // resolveSource runs again here even after prepare, so the own profile is re-read on every
        // load.
        if (!resolveSource())
        {
            throw new CancelledException2((new StringBuilder("No profile image : ")).append(userId).toString());
        }
        if (targetPixels != null)
        {
            t1.sampleSize = computeSampleSize(t1.width, t1.height, targetPixels.longValue());
        }
        // The passed URL s is ignored, and pictureId may be null here.
        return super.loadImage(context, imagemanager, ObsUrlBuilder.buildProfileImageUrl(userId, pictureId, isThumbnail), t1);
    }

    @Override
    public final ManagedDrawable createDrawable(Context context, CachedDrawable f1, LoadCallback u1)
    {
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

    // fills in the picture id and remote flag; false when there is no profile image to load
    private boolean resolveSource()
    {
        boolean flag = false;
        // An empty userId always yields false.
        if (!StringUtils.isEmpty(userId))
        {
            String s = ProfileStore.getProfile().getMid();
            UserProfile lineaccount;
            boolean isOwnProfile;
            // For the own profile, it is synced if needed, then serverHash and pictureId are
            // replaced by its stored values. Any failure becomes a RuntimeException.
            if (userId != null && s != null && s.equals(userId))
            {
                try
                {
                    ApplicationHolder.getApplication();
                    ProfileStore.syncProfileIfNeeded();
                    lineaccount = ProfileStore.getProfile();
                    serverHash = lineaccount.getPictureStatus();
                    pictureId = lineaccount.getPicturePath();
                    isOwnProfile = true;
                }
                catch (Exception exception)
                {
                    throw new RuntimeException(exception);
                }
            } else
            {
                lineaccount = null;
                isOwnProfile = false;
            }
            // A request built with server info needs a non-empty hash, and one built with a URL
            // needs a non-empty URL. Failing either check returns false.
            if ((!hasServerInfo || !StringUtils.isEmpty(serverHash)) && (!hasUrl || !StringUtils.isEmpty(pictureUrl)))
            {
                // When neither picture id nor hash is known, the own profile becomes remote-only
                // with its picture path. A known contact is remote-only when it is a registered
                // friend or buddy, and returns false if it has no picture status; for a
                // non-friend, that happens only when there is also no URL. An unknown contact goes
                // on unchanged.
                if (!StringUtils.isNotEmpty(pictureId) && !StringUtils.isNotEmpty(serverHash))
                {
                    if (isOwnProfile)
                    {
                        isRemoteOnly = true;
                        pictureId = lineaccount.getPicturePath();
                    } else
                    {
                        Buddy contact = ContactManager.getInstance().getContact(userId);
                        if (contact != null)
                        {
                            isRemoteOnly = ContactDao.isRegisteredFriend(contact) || contact.isBuddy();
                            if (isRemoteOnly)
                            {
                                if (StringUtils.isEmpty(contact.getPictureStatus()))
                                {
                                    return flag;
                                }
                                pictureId = contact.getPicturePath();
                            } else
                            if (StringUtils.isEmpty(contact.getPictureStatus()) && StringUtils.isEmpty(pictureUrl))
                            {
                                return flag;
                            }
                        }
                    }
// A URL containing "dl.profile" loses a trailing "/" and keeps its last segment as pictureId only
// if that segment has 46 characters and starts with "0m". Any other segment, a URL without
// "dl.profile", or a parse exception leaves pictureId null. In every case the result is true.
parseUrl:
                    {
                        // takes the picture id from the last path segment of a profile download URL
                        if (StringUtils.isEmpty(pictureId) && StringUtils.isNotEmpty(pictureUrl))
                        {
                            if (pictureUrl.contains("dl.profile"))
                            {
                                try
                                {
                                    String url = pictureUrl;
                                    if (url.endsWith("/"))
                                    {
                                        url = url.substring(0, url.length() - 1);
                                    }
                                    pictureId = url.substring(url.lastIndexOf("/") + 1, url.length());
                                    if (!StringUtils.isEmpty(pictureId) && pictureId.length() == 46 && pictureId.startsWith("0m"))
                                    {
                                        break parseUrl;
                                    }
                                    pictureId = null;
                                    break parseUrl;
                                }
                                catch (Exception exception1) { }
                            }
                            pictureId = null;
                        }
                    }
                    flag = true;
                } else
                if (!StringUtils.isEmpty(serverHash))
                {
                    if (isOwnProfile)
                    {
                        flag = true;
                    } else
                    {
                        Buddy contact1 = ContactManager.getInstance().getContact(userId);
                        if (contact1 != null && (ContactDao.isRegisteredFriend(contact1) || contact1.isBuddy()))
                        {
                            flag = true;
                        }
                    }
                    isRemoteOnly = flag;
                    flag = true;
                }
            }
        }
        return flag;
    }
}
