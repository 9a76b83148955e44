/*
 * Describes one thumbnail load for the image loader: the given URL, saved under the given file
 * name in the profile directory, and marked as not cacheable.
 */
package jp.quatenex.line.barato.activity.setting;

import java.io.File;

import unnamed.DefaultProfileImages;
import unnamed.ImageSource;

final class ProfileImageRequest extends ImageSource
{
    final SettingsGroupProfileImageActivity activity;
    public final String url;
    public final String fileName;

    public ProfileImageRequest(SettingsGroupProfileImageActivity activity, String profileUrl, String fileName) {
        this.activity = activity;
        this.url = profileUrl;
        this.fileName = fileName;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final File getFile() {
        // Returns the directory, not the file; the file name comes from getFileName.
        return DefaultProfileImages.getProfileDir();
    }

    @Override
    public final String getFileName() {
        return this.fileName;
    }
}
