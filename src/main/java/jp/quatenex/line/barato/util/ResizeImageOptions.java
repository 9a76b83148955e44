/*
 * Chooses the photo size mode and resize preset from the server config's photoId and position
 * array, the account country and a stored setting. getImageSizeMode settles NORMAL or SMALL, and
 * setImageSizeMode stores an ordinal. getResizeLevel pairs that mode with the server's per-tier
 * qualities to pick an ImageResizeLevel.
 */
package jp.quatenex.line.barato.util;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.ImageSize;
import jp.quatenex.line.barato.model.PreferenceKey;
import unnamed.AccountManager;
import unnamed.ServerManagerHolder;
import unnamed.SettingDao;

public final class ResizeImageOptions {

    // サーバの指定がない場合、写真のサイズを標準にする国
    private static final String[] countryCodes = new String[]{
        "KR", "DK", "HK", "NO", "SE", "EE", "CZ", "JP", "RO", "SK", "TW", "SG"
    };

    public static ImageSize getImageSizeMode() {
        //DEFAULT FLAG
        boolean checkFlag = false;

        //サーバの指定確認
        int photoId = ServerManagerHolder.getServerManager().config.photoId;
        int[] position = ServerManagerHolder.getServerManager().config.position;
        // The server decides only when photoId indexes into position: photoId 0 means small, and
        // any other valid index means normal.
        if (position != null && photoId >= 0 && photoId < position.length) {
            //指定のサービスの場合
            checkFlag = (photoId != 0);
        } else {
            //サーバの指定がない場合、国で判断する
            for (String countryCode : countryCodes) {
                if (AccountManager.isCountryAllowed(countryCode)) {
                    checkFlag = true;
                    break;
                }
            }
        }

        ImageSize defaultIndex = ImageSize.NORMAL;
        // Low memory forces SMALL even if the server or country would allow NORMAL; this only sets
        // the fallback passed to getIntSetting.
        if (MemoryUtils.isLowMemoryDevice(ApplicationHolder.getApplication())) {
            defaultIndex = ImageSize.SMALL;
        } else if (!checkFlag) {
            defaultIndex = ImageSize.SMALL;
        }

        final int index = SettingDao.getInstance().getIntSetting(PreferenceKey.RESIZE_IMAGE_OPTION,
            defaultIndex.ordinal());

        ImageSize imageSize = ImageSize.SMALL;
        // Stored 0 maps to NORMAL and 1 to SMALL; any other value stays SMALL.
        switch (index) {
            case 0:
                imageSize = ImageSize.NORMAL;
                break;
            case 1:
                imageSize = ImageSize.SMALL;
                break;
        }

        return imageSize;
    }

    public static void setImageSizeMode(final ImageSize imageSize) {
        SettingDao.getInstance().saveIntSetting(PreferenceKey.RESIZE_IMAGE_OPTION, imageSize.ordinal());
    }

    public static ImageResizeLevel getResizeLevel() {
        final ImageSize imageSize = getImageSizeMode();

        int photoId = ServerManagerHolder.getServerManager().config.photoId;
        int[] position = ServerManagerHolder.getServerManager().config.position;

        ImageResizeLevel level = null;

        if (position != null && photoId >= 0 && photoId < position.length) {
            // サーバの設定
            if (imageSize == ImageSize.SMALL) {
                // SMALL uses tier 0 with position[0] as its quality.
                int positionIndex = 0;
                int qualityLevel = position[positionIndex];
                level = ImageResizeLevel.findLevel(positionIndex, qualityLevel);
            } else {
                // photoId doubles as the size tier, with 0 raised to 1: photoId 2 with position
                // {10, 20, 30} gives findLevel(2, 30), which is HIGH3.
                int sizeLevel = photoId;
                if (sizeLevel == 0) {
                    sizeLevel = 1;
                }

                // Quality 0 is off the list, so findLevel replaces it with 20.
                int qualityLevel = sizeLevel < position.length ? position[sizeLevel] : 0;
                level = ImageResizeLevel.findLevel(sizeLevel, qualityLevel);
            }
        } else {
            // サーバの設定はない場合、クライアントのデフォルトを使う
            if (imageSize == ImageSize.SMALL) {
                // Without a valid server choice, SMALL uses tier 0 and NORMAL tier 1, still
                // reading position when it is long enough; otherwise quality 0 falls back to 20.
                level = ImageResizeLevel.findLevel(0, position != null && position.length > 0 ? position[0] : 0);
            } else {
                level = ImageResizeLevel.findLevel(1, position != null && position.length > 1 ? position[1] : 0);
            }
        }

        return level;
    }

}
