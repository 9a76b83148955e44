package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Where the shop's downloads are kept in the app's data directory: the sticon packages, one
 * directory per package and version (the meta file and the zip one level deeper, per meta
 * version), and the theme packages, one file per theme and version. Directories are made on the
 * first lookup.
 */
public final class ShopFiles {

    private ShopFiles() {
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists())
            StorageUtils.createDirectory(dir, true);
        return dir;
    }

    /** The sticon directory. */
    public static File getDirectory() {
        return dir(StorageUtils.getDataDir(), "sticon");
    }

    private static File getPackageDir(int packageId, int packageVersion) {
        return dir(dir(getDirectory(), String.valueOf(packageId)), String.valueOf(packageVersion));
    }

    private static File getMetaDir(int packageId, int packageVersion, int metaVersion) {
        return dir(getPackageDir(packageId, packageVersion), String.valueOf(metaVersion));
    }

    /** A sticon's key image, named like the zip's entry: the code in six hex digits, "_k.png". */
    public static File getKeyImageFile(int packageId, int packageVersion, int sticonCode) {
        return new File(getPackageDir(packageId, packageVersion), String.format(Locale.US, "%06x_k.png", sticonCode));
    }

    public static File getTabOnImageFile(int packageId, int packageVersion) {
        return new File(getPackageDir(packageId, packageVersion), "tab_on.png");
    }

    public static File getTabOffImageFile(int packageId, int packageVersion) {
        return new File(getPackageDir(packageId, packageVersion), "tab_off.png");
    }

    public static File getMetaJsonFile(int packageId, int packageVersion, int metaVersion) {
        return new File(getMetaDir(packageId, packageVersion, metaVersion), "meta.json");
    }

    public static File getZipFile(int packageId, int packageVersion, int metaVersion) {
        return new File(getMetaDir(packageId, packageVersion, metaVersion), "sticon.zip");
    }

    private static File getThemeDir() {
        return dir(StorageUtils.getDataDir(), "theme");
    }

    /** A downloaded theme package. */
    public static File getThemeFile(String productId, long version) {
        return new File(getThemeDir(), productId + "_" + version);
    }

    /** Where a theme package is written while it downloads; it is renamed to getThemeFile after. */
    public static File getThemeDownloadFile(String productId, long version) {
        return new File(getThemeDir(), productId + "_" + version + ".download");
    }

    /** The theme's packages of other versions, finished or not. */
    public static List<File> getOldThemeFiles(String productId, long version) {
        List<File> old = new ArrayList<File>();
        File current = getThemeFile(productId, version);
        File[] files = getThemeDir().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getName();
            if (name.startsWith(productId + "_") && !name.equals(current.getName())
                    && !name.equals(current.getName() + ".download"))
                old.add(files[i]);
        }
        return old;
    }
}
