/*
 * Image source whose downloads go to the shared skin directory under the given file name. It
 * reports itself as not cacheable and supplies the directory and the file name separately.
 */
package unnamed;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;

public final class SkinResource extends ImageSource {
    public final String url;
    public final String fileName;

    public SkinResource(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final File getFile() {
        return SkinManager.getSkinDirectory(ApplicationHolder.getApplication());
    }

    @Override
    public final String getFileName() {
        return fileName;
    }
}
