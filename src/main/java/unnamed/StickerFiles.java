/*
 * Maps sticker content to files under a stickers directory in the app data directory. Each package
 * id gets its own subdirectory, and banners go in an etc directory. getFile picks the name from
 * the content type and, for main images, from the access type; both animation types select an
 * animated variant. Every directory getter creates its directory when it is missing, so merely
 * building a path can create folders. saveFile writes bytes to the chosen file, and
 * deleteStickerFiles removes a package directory.
 */
package unnamed;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.StickerType;

public final class StickerFiles
{

    /**
     * Example names: banner 42 with locale en maps to etc/42_en. Sticker 7 in package 3 maps to
     * 3/7, or to 3/7_ani under either animation access type, and its key maps to 3/7_key.
     */
    public static final File getFile(StickerContentRequest item)
    {
        File file = null;
        StickerType accessType = item.getAccessType();
        switch(item.getContentType())
        {
        case BANNER:
            long bannerId = item.getBannerId();
            String locale = item.getLocale();
            file = new File(getEtcDir(), (new StringBuilder(16)).append(bannerId).append("_").append(locale).toString());
            break;

        case PACKAGE_MAIN:
            switch(accessType)
            {
            default:
                file = new File(getPackageDir(item.getPackageId()), "main");
                break;

            case ANIMATION_TYPE:
            case ANIMATION_SOUND_TYPE:
                file = new File(getPackageDir(item.getPackageId()), "main_ani");
                break;
            }
            break;

        case PACKAGE_THUMBNAIL:
            file = getThumbnailFile(item.getPackageId());
            break;

        case PACKAGE_PREVIEW:
            file = new File(getPackageDir(item.getPackageId()), "preview");
            break;

        case STICKER_MAIN:
            switch(accessType)
            {
            default:
                file = getStickerFile(item.getPackageId(), item.getStickerId());
                break;

            case ANIMATION_TYPE:
            case ANIMATION_SOUND_TYPE:
                file = getAnimationFile(item.getPackageId(), item.getStickerId());
                break;
            }
            break;

        case STICKER_KEY:
            file = getKeyFile(item.getPackageId(), item.getStickerId());
            break;
        }
        return file;
    }

    /** The file of a sticker resource: a banner's own file in the etc directory, else its content's file. */
    public static final File getImageFile(StickerResource item) throws ImageFileException
    {
        File file = item.fileName != null ? new File(getEtcDir(), item.fileName) : getFile(item.toContentRequest());
        // getFile leaves file null when no case matches. This turns that result into an
        // ImageFileException naming the resource key.
        if (file == null)
        {
            throw new ImageFileException("no file for " + item.getKey());
        }
        return file;
    }

    public static final File getSoundFile(long packageId, long stickerId)
    {
        return new File(getPackageDir(packageId), (new StringBuilder(16)).append(stickerId).append("_snd").toString());
    }

    public static final File getAnimationFile(long packageId, long stickerId)
    {
        return new File(getPackageDir(packageId), (new StringBuilder(16)).append(stickerId).append("_ani").toString());
    }

    public static final File getMainSoundFile(long packageId)
    {
        return new File(getPackageDir(packageId), "main_sound");
    }

    public static final File getThumbnailFile(long packageId)
    {
        return new File(getPackageDir(packageId), "thumbnail");
    }

    public static final File getStickerFile(long packageId, long stickerId)
    {
        return new File(getPackageDir(packageId), String.valueOf(stickerId));
    }

    public static final File getKeyFile(long packageId, long stickerId)
    {
        return new File(getPackageDir(packageId), (new StringBuilder(16)).append(stickerId).append("_key").toString());
    }

    public static final File getPackageFile(long packageId)
    {
        return new File(getPackageDir(packageId), "pacakge");
    }

    public static final void saveFile(byte data[], StickerContentRequest item)
    {
        FileSaver.saveBytes(data, getFile(item));
    }

    /**
     * Deletes only the direct entries of the package directory and then the directory itself;
     * File.delete fails on a non-empty subdirectory. Returns true when every entry and the
     * directory were deleted. getPackageDir creates a missing directory, so the else branch runs
     * only when that creation did not succeed.
     */
    public static final boolean deleteStickerFiles(long packageId)
    {
        boolean ret = false;
        boolean allDeleted = true;
        File packageDir = getPackageDir(packageId);
        if(packageDir.exists())
        {
            File files[] = packageDir.listFiles();
            int length = files.length;
            for(int i = 0; i < length; i++)
            {
                File file = files[i];
                if(!file.delete())
                    allDeleted = false;
            }

            // If the directory delete fails, ret stays false even when every entry was removed.
            if(packageDir.delete())
                ret = allDeleted;
        } else
        {
            ret = true;
        }
        return ret;
    }

    private static File getPackageDir(long packageId)
    {
        File packageDir = new File(getStickersDir(), String.valueOf(packageId));
        if(!packageDir.exists())
            StorageUtils.createDirectory(packageDir, true);
        return packageDir;
    }

    public static final File getEtcDir()
    {
        File etcDir = new File(getStickersDir(), "etc");
        if(!etcDir.exists())
            StorageUtils.createDirectory(etcDir, true);
        return etcDir;
    }

    public static final File getStickersDir()
    {
        ApplicationHolder.getApplication();
        // Every sticker path, including package and etc directories, hangs off this folder under
        // StorageUtils.getDataDir().
        File stickersDir = new File(StorageUtils.getDataDir(), "stickers");
        if(!stickersDir.exists())
            StorageUtils.createDirectory(stickersDir, true);
        return stickersDir;
    }
}
