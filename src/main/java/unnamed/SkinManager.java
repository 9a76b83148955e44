/*
 * Manages chat background skins kept on external storage under Android/data, then the package
 * name, then skin. The global skin name lives in SettingDao, and each chat's name is stored in its
 * status text through ChatDao. resolveSkin turns either name into a Skin; setSkin, saveSkinImage
 * and deleteSkin change the names and remove the files of the skin being replaced. A downloaded
 * list file names the available skins, and SkinListRefresher renews it at most once a day before
 * cleanUnusedSkins deletes downloaded skins that nothing refers to.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.model.Skin;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class SkinManager {
    static final Logger LOGGER = AppConfig.logger;
    public static final Skin DEFAULT_SKIN = Skin.sampleSkin;
    public static final Skin USER_SKIN = Skin.userSkin;

    /**
     * Extracts the skin name from a thumbnail file name: for skin_thumbnail_blue__A_3.jpg, group 1
     * is blue__A_3. Names without the __A_ or __B_ part followed by a number do not match.
     */
    private static final Pattern THUMBNAIL_PATTERN = Pattern.compile("skin_thumbnail_([a-zA-Z0-9_]+__(A|B)_\\d+)\\.jpg");

    public static File getSkinDirectory(Context context) {
        File externalStorageDir = Environment.getExternalStorageDirectory();
        return new File(externalStorageDir, "Android/data/" + context.getPackageName() + "/skin/");
    }

    private static File getSkinDirectoryFor(Context context, String subDir) {
        File externalStorageDir = Environment.getExternalStorageDirectory();
        return new File(externalStorageDir, "Android/data/" + context.getPackageName() + "/skin/" + subDir + "/");
    }

    public static File getSkinListFile(Context context) {
        File localSkinDir = getSkinDirectory(context);
        File skinListFile = new File(localSkinDir, "skinlist_v2");
        // mkdir creates only the last directory, so this fails when a parent is missing. Callers
        // then get null: loadSkinList returns an empty list and needsSkinSync asks for a sync.
        if (!localSkinDir.exists() && !localSkinDir.mkdir()) {
            Log.w("SkinBO", "Can't create localSkinDir... : " + localSkinDir);
            DialogUtil.createStorageDialog(context);
            return null;
        }
        return skinListFile;
    }

    public static Skin getSkin(Context context, String chatId) {
        return resolveSkin(context, chatId, null);
    }

    public static Skin getSkinWithFallback(Context context, String chatId, String skinId) {
        return resolveSkin(context, chatId, skinId);
    }

    public static File getSkinFile(Context context, Skin skin, String mid) {
        // Only the user skin with a non-empty id goes in its own subdirectory; every other skin
        // shares the top skin directory.
        if (StringUtils.isEmpty(mid) || !skin.equals(USER_SKIN)) {
            return skin.getSkinFile(getSkinDirectory(context));
        }
        return skin.getSkinFile(getSkinDirectoryFor(context, mid));
    }

    public static File getSkinPath(Context context, Skin skin) {
        return skin.getThumbnailFile(getSkinDirectory(context));
    }

    public static Bitmap loadSkinBitmap(Context context, Skin skin, String mid) {
        Bitmap b = null;
        File file = getSkinFile(context, skin, mid);
        if (file.exists()) {
            try {
                // Returns null when the file is missing or decoding fails; catching Throwable also
                // covers out-of-memory errors while decoding.
                b = BitmapFactory.decodeFile(file.getAbsolutePath());
            } catch (Throwable ignore) {
            }
        }
        return b;
    }

    public static boolean setSkin(Context context, String skinName, String chatId) {
        boolean ok = true;
        Skin oldSkin = resolveSkin(context, chatId, null);
        // Reselecting the current skin clears oldSkin, so deleteSkinFiles, which ignores null,
        // keeps its files.
        if (oldSkin != null && oldSkin.skinName.equals(skinName)) oldSkin = null;
        // An empty chatId changes the global selection, otherwise the chat's own. The old skin's
        // files are deleted only after the save succeeds; a failed save returns false and keeps
        // them.
        if (StringUtils.isEmpty(chatId)) {
            if (saveSelectedSkin(skinName)) {
                deleteSkinFiles(context, oldSkin, null);
            } else {
                ok = false;
            }
        } else if (ChatDao.setChatStatusText(chatId, skinName)) {
            deleteSkinFiles(context, oldSkin, chatId);
        } else {
            ok = false;
        }
        return ok;
    }

    public static boolean saveSkinImage(Context context, Bitmap bitmap, String chatId) throws IOException {
        ByteArrayOutputStream output = null;
        ByteArrayInputStream input = null;
        // The current skin's files are removed before the new image is written, so they are gone
        // even if writing fails.
        deleteSkinFiles(context, resolveSkin(context, chatId, null), chatId);
        try {
            output = new ByteArrayOutputStream();
            // The bitmap is compressed to JPEG at quality 90 in memory, then copied to the user
            // skin file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
            input = new ByteArrayInputStream(output.toByteArray());

            File userSkin = getSkinFile(context, USER_SKIN, chatId);
            // Clears a directory that occupies the file path; File.delete removes a directory only
            // when it is empty.
            if (userSkin.isDirectory()) userSkin.delete();
            if (!userSkin.getParentFile().exists()) userSkin.getParentFile().mkdirs();

            copyStream(input, userSkin);
        } finally {
            if (output != null) output.close();
            if (input != null) input.close();
        }
        // The result reports only whether the selection was saved. IOExceptions from writing
        // propagate after both streams are closed.
        return StringUtils.isEmpty(chatId) ? saveSelectedSkin(USER_SKIN.skinName) : ChatDao.setChatStatusText(chatId, USER_SKIN.skinName);
    }

    public static List loadSkinList(Context context) throws IOException, MovieException {
        if (!StorageDirs2.isStorageReady()) throw new MovieException();
        List skinList = new ArrayList();
        BufferedReader reader = null;
        File skinListFile = getSkinListFile(context);
        if (skinListFile == null) return skinList;
        try {
            // A file that vanishes after the null check yields an empty list rather than an error.
            reader = new BufferedReader(new FileReader(skinListFile));
            while (true) {
                String line = reader.readLine();
                if (line == null) break;
                String skinId = StringUtils.trim(line);
                // Lines are trimmed, and blank lines or lines starting with # are skipped. The
                // default skin's name maps to the shared DEFAULT_SKIN instance. For the lines "#
                // list", an empty line and "blue", the result holds one Skin named blue.
                if (skinId != null && skinId.length() > 0 && !skinId.startsWith("#")) {
                    if (DEFAULT_SKIN.skinName.equals(skinId)) {
                        skinList.add(DEFAULT_SKIN);
                    } else {
                        skinList.add(new Skin(skinId));
                    }
                }
            }
        } catch (FileNotFoundException ignore) {
        } finally {
            if (reader != null) reader.close();
        }
        return skinList;
    }

    private static void copyStream(InputStream source, File dest) throws IOException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dest);
            new StringBuilder("Image File: ").append(dest.getAbsolutePath());
            byte[] buffer = new byte[8192];
            int readSize;
            // Copies in 8 KB chunks until read returns -1. The source stays open for the caller to
            // close.
            while ((readSize = source.read(buffer, 0, buffer.length)) >= 0) {
                fos.write(buffer, 0, readSize);
            }
        } finally {
            if (fos != null) fos.close();
        }
    }

    public static boolean isSkinListRecent() {
        // A missing or unparsable sync time reads as 0, so the list counts as stale; a list synced
        // 23 hours ago still counts as recent.
        long then = getSkinSyncTime();
        long now = System.currentTimeMillis();
        // one day
        return (now - then) < 86400000L;
    }

    public static void cleanUnusedSkins(Context context) {
        try {
            // The keep set holds every skin named in the list file, the global selection and each
            // chat's selection; the global entry may be null.
            List localSkins = loadSkinList(context);
            localSkins.add(resolveSkin(context, null, null));
            for (String chatId : (List<String>) ChatDao.listChatsWithStatus()) {
                if (resolveSkin(context, chatId, null) != null) {
                    localSkins.add(resolveSkin(context, chatId, null));
                }
            }
            List downloadedSkins = new ArrayList();
            // Downloaded skins are found only through their thumbnail files. A null directory
            // listing throws and, like any failure here, ends the cleanup silently.
            for (String file : getSkinDirectory(context).list()) {
                Matcher matcher = THUMBNAIL_PATTERN.matcher(file);
                if (matcher.matches()) {
                    String skinName = matcher.group(1);
                    downloadedSkins.add(new Skin(skinName));
                }
            }

            // The set difference relies on Skin's equals and hashCode, since the thumbnail-derived
            // skins are new instances.
            Set unusedSkins = new HashSet(downloadedSkins);
            unusedSkins.removeAll(new HashSet(localSkins));

            for (Object item : unusedSkins) {
                Skin skin = (Skin) item;
                // Each unused skin loses its orientation-prefixed files, its main file and its
                // thumbnail, all in the shared skin directory.
                deleteSkinFiles(context, skin, null);
                File skinFile = getSkinFile(context, skin, null);
                skinFile.delete();
                File thumbnail = getSkinPath(context, skin);
                thumbnail.delete();
            }
        } catch (Exception ignore) {
        }
    }

    public static void deleteSkin(Context context, String chatId) {
        // An empty chatId does nothing. Otherwise the chat's skin files are removed and the chat
        // falls back to the default skin name.
        if (!StringUtils.isEmpty(chatId)) {
            deleteSkinFiles(context, resolveSkin(context, chatId, null), chatId);
            ChatDao.setChatStatusText(chatId, DEFAULT_SKIN.skinName);
        }
    }

    public static void resetDefaultSkin() {
        saveSelectedSkin(DEFAULT_SKIN.skinName);
    }

    static void clearSkins(Context context) {
        LOGGER.info("SkinBO.clear()");
        // Removes only the user skin files in the shared directory; per-chat subdirectories are
        // untouched.
        deleteSkinFiles(context, USER_SKIN, null);
    }

    /**
     * An explicit skinId wins. Otherwise the chat's stored name is used, or the global selection
     * when no chat is given or the chat has a null name. When no name is found anywhere, the
     * result is null.
     */
    private static Skin resolveSkin(Context context, String chatId, String skinId) {
        if (StringUtils.isEmpty(skinId)) {
            if (StringUtils.isEmpty(chatId)) {
                skinId = getSelectedSkinName();
            } else {
                skinId = ChatDao.getChatStatusText(chatId);
                if (skinId == null) skinId = getSelectedSkinName();
            }
        }

        Skin skin = null;
        if (!StringUtils.isEmpty(skinId)) {
            if (USER_SKIN.skinName.equals(skinId)) {
                skin = USER_SKIN;
            } else if (DEFAULT_SKIN.skinName.equals(skinId)) {
                skin = DEFAULT_SKIN;
            } else {
                skin = new Skin(skinId);
            }
        }

        // fall back to the default skin when a downloaded skin's file is missing
        if (skin != null && !skin.equals(USER_SKIN) && !skin.equals(DEFAULT_SKIN) && !skin.hasColor()) {
            // For example, a chat set to blue whose blue file is absent from the skin directory
            // resolves to DEFAULT_SKIN, unless that skin has a color.
            File skinFile = skin.getSkinFile(getSkinDirectory(context));
            if (!skinFile.exists()) skin = DEFAULT_SKIN;
        }

        return skin;
    }

    private static void deleteSkinFiles(Context context, Skin skin, String chatId) {
        if (skin != null) {
            File skinDir;
            if (StringUtils.isEmpty(chatId)) {
                skinDir = getSkinDirectory(context);
            } else {
                skinDir = getSkinDirectoryFor(context, chatId);
            }

            // Each SkinType prefix is joined to the skin's file name, giving p_v2_ plus the name
            // and l_v2_ plus the name; the user skin also loses its unprefixed file. Failures are
            // logged rather than thrown, and a null skin does nothing.
            String skinFileName = skin.getSkinFileName();
            try {
                SkinType[] skinTypes = SkinType.values();
                int i = 0;
                for (int length = skinTypes.length; i < length; i++) {
                    ImageFileManager.removeFileFromDir(skinDir, skinTypes[i].prefix + skinFileName);
                }
                if (USER_SKIN.equals(skin)) ImageFileManager.removeFileFromDir(skinDir, skinFileName);
            } catch (ImageFileException e) {
                LOGGER.error("failed delete sking file.", e);
            }
        }
    }

    public static void deleteSkinDirectory(Context context, String mid) {
        FileUtils.delete(getSkinDirectoryFor(context, mid), null, true);
    }

    public static void deleteDefaultWallpapers(Context context) {
        String fileName = "p_default_wallpaper_v2.jpg";
        // Each default wallpaper in the private files directory is deleted only when it is a
        // non-empty file.
        if (FileHelper.isFileNonEmpty(context, fileName)) FileUtils.delete(context.getFileStreamPath(fileName));
        fileName = "l_default_wallpaper_v2.jpg";
        if (FileHelper.isFileNonEmpty(context, fileName)) FileUtils.delete(context.getFileStreamPath(fileName));
    }

    public static void deleteOrientationFiles(Context context) {
        // Scans only the first level of subdirectories, so files directly in the skin directory
        // are kept. Inside the subdirectories, only portrait- and landscape-prefixed files are
        // removed.
        File[] subDirs = getSkinDirectory(context).listFiles();
        if (subDirs != null && subDirs.length != 0) {
            for (File dir : subDirs) {
                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files != null && files.length != 0) {
                        for (File file : files) {
                            if (file.isFile()) {
                                String fileName = file.getName();
                                if (fileName.startsWith(SkinType.PORTRAIT.prefix) || fileName.startsWith(SkinType.LANDSCAPE.prefix)) {
                                    file.delete();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private static String getSelectedSkinName() {
        return SettingDao.getInstance().getSetting(PreferenceKey.SKIN_FILE);
    }

    private static boolean saveSelectedSkin(String skinId) {
        return SettingDao.getInstance().saveSetting(null, PreferenceKey.SKIN_FILE, skinId);
    }

    private static long getSkinSyncTime() {
        String syncTime = SettingDao.getInstance().getSetting(PreferenceKey.SYNC_TIME_SKIN);
        try {
            // Long.parseLong throws NumberFormatException for null as well, so an unset value also
            // returns 0.
            return Long.parseLong(syncTime);
        } catch (NumberFormatException ignore) {
        }
        return 0;
    }

    static boolean setSkinSyncTime(long value) {
        return SettingDao.getInstance().saveSetting(null, PreferenceKey.SYNC_TIME_SKIN, String.valueOf(value));
    }

    public static void syncSkinList(Context context, SkinListCallback callback) {
        // Hands the refresh to ThreadPoolManager; the callback is called from inside
        // SkinListRefresher.run.
        ThreadPoolManager.execute2(new SkinListRefresher(context, callback));
    }

    static boolean needsSkinSync(Context context) {
        File skinListFile = getSkinListFile(context);
        // True when the list file cannot be made available, does not exist, or was synced a day or
        // more ago.
        return skinListFile == null || !skinListFile.exists() || !isSkinListRecent();
    }
}
