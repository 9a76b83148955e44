package unnamed;

import jp.quatenex.line.barato.ImageSize;
import jp.quatenex.line.barato.ImageSize2;
import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.obs.ObsObjectType;
import jp.quatenex.line.barato.obs.service.ObsObjectKind;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;
import jp.quatenex.line.barato.util.ResizeImageOptions;

/**
 * Builds object-storage URLs through ObsUrlBuilder for images, profiles, groups and uploads.
 */
public final class ImageUrls
{

    public static final String getImageUrl(String s, String s1, ImageSize imagesize)
    {
        return buildImageUrl(s, s1, imagesize);
    }

    /**
     * FULL passes false and the three thumbnail sizes pass true; any other size returns null.
     */
    public static final String buildImageUrl(String s, String s1, ImageSize imagesize)
    {
        String s2;
        switch(imagesize)
        {
        case FULL:
            s2 = ObsUrlBuilder.buildProfileImageUrl(s, s1, false);
            break;

        case LARGE_THUMBNAIL:
        case MIDDLE_THUMBNAIL:
        case SMALL_THUMBNAIL:
            s2 = ObsUrlBuilder.buildProfileImageUrl(s, s1, true);
            break;

        default:
            s2 = null;
            break;
        }
        return s2;
    }

    /**
     * A null id, or a type other than FULL, THUMBNAIL or EXTIMAGE, returns null.
     */
    public static final String getImageUrlForType(String s, ImageType imagetype, boolean flag)
    {
        String s1 = null;
        if(s != null)
        {
            switch(imagetype)
            {
            case FULL:
                s1 = ObsUrlBuilder.buildObjectUrl(s, ImageType.FULL, false);
                break;

            case THUMBNAIL:
                // With flag set, the thumbnail URL gets ".500x500?q=70" appended unless the size
                // mode is SMALL.
                if(flag)
                {
                    StringBuilder stringbuilder = new StringBuilder(ObsUrlBuilder.buildObjectUrl(s, ImageType.THUMBNAIL, false));
                    if(ResizeImageOptions.getImageSizeMode() != jp.quatenex.line.barato.common.access.ImageSize.SMALL)
                        stringbuilder.append(".500x500?q=70");
                    s1 = stringbuilder.toString();
                } else
                {
                    s1 = ObsUrlBuilder.buildObjectUrl(s, ImageType.THUMBNAIL, false);
                }
                break;

            case EXTIMAGE:
                s1 = ObsUrlBuilder.buildUrl(ObsObjectType.EXTIMAGE_YCON.getService() + "/" + ObsObjectType.EXTIMAGE_YCON.getSid(), s);
                break;

            default:
                break;
            }
        }
        return s1;
    }

    /**
     * Only FULL and the large and middle thumbnails map to a URL; any other size returns null.
     */
    public static final String getProfileImageUrl(String s, ImageSize2 imagesize)
    {
        String s2;
        switch(imagesize)
        {
        case FULL:
            s2 = ObsUrlBuilder.buildGroupImageUrl(s, false);
            break;

        case LARGE_THUMBNAIL:
        case MIDDLE_THUMBNAIL:
            s2 = ObsUrlBuilder.buildGroupImageUrl(s, true);
            break;

        default:
            s2 = null;
            break;
        }
        return s2;
    }

    /**
     * FULL selects the group image, the large and middle thumbnails the preview object; other
     * sizes return null.
     */
    public static final String getGroupImageUrl(String s, ImageSize2 imagesize)
    {
        String s2;
        switch(imagesize)
        {
        default:
            s2 = null;
            break;

        case FULL:
            s2 = ObsUrlBuilder.buildGroupImageUrl(s, false);
            break;

        case LARGE_THUMBNAIL:
        case MIDDLE_THUMBNAIL:
            s2 = ObsUrlBuilder.buildGroupImageUrl(s, true);
            break;
        }
        return s2;
    }

    public static final String getTalkUploadUrl(String s, String s1)
    {
        return ObsUrlBuilder.buildUrl(ObsObjectKind.UPLOAD, "talk", s, s1);
    }

    /**
     * When StringUtils.isEmpty(s) holds, "reqseq" is used; flag selects "em" over "m".
     */
    public static final String getTalkUploadUrlWithMode(boolean flag, String s)
    {
        String s1;
        if(!StringUtils.isEmpty(s))
            s1 = s;
        else
            s1 = "reqseq";
        return ObsUrlBuilder.buildUrl(ObsObjectKind.UPLOAD, "talk", flag ? "em" : "m", s1);
    }
}
