/*
 * Extracts a downloaded package zip into per-resource files: it opens the zip once to count
 * entries, then streams every entry and writes those it recognises to the file that the request's
 * package id and versions select. Progress is entries handled over that count, ending at 1.0, and
 * a cancel flag is checked before each entry. Entries matching no resource type, and key images
 * whose parsed index is not positive, are skipped. Failures are rethrown unchecked.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public final class ThemeUnzipTask extends BaseCustomTask
{

    private static final String TAG;
    public static final TaskFactory factory;

    @Override
    protected final Object doInBackground(Object obj)
    {
        return unzip((SticonResourceRequest)obj);
    }

    /**
     * Nothing to abort here; the cancelled check before each entry ends the extraction.
     */
    @Override
    protected final void onCancelled(boolean flag)
    {
    }

    ThemeUnzipTask(SticonResourceRequest downloadrequest)
    {
        super(downloadrequest);
    }

    private Void unzip(SticonResourceRequest downloadrequest)
    {
        try {
            if(downloadrequest == null)
                throw new IllegalArgumentException("request is null");

            // Same path that ThemeDownloadTask writes ZIP downloads to, built from packageId,
            // packageVersion and metaVersion.
            File file = ShopFiles.getZipFile(downloadrequest.packageId, downloadrequest.packageVersion, downloadrequest.metaVersion);
            ZipFile zipFile = null;
            int total;
            try {
                // ZipFile is used only for size(), the entry count that scales progress, and is
                // closed on both paths before streaming.
                zipFile = new ZipFile(file);
                total = zipFile.size();
            } catch (Throwable t) {
                if(zipFile != null)
                    zipFile.close();
                throw t;
            }
            zipFile.close();

            BufferedOutputStream fileOutputStream = null;
            {
                // One 1024-byte buffer is reused for every entry.
                byte[] buffer = new byte[1024];
                ZipEntry zipEntry;
                ZipInputStream zipInputStream = null;

                try {
                    zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));

                    int index = 0;
                    while((zipEntry = zipInputStream.getNextEntry()) != null) {
                        if(cancelled)
                            throw new CancelledException2();
                        // Free space is checked on entries 0, 5, 10 and so on, against that one
                        // entry's declared size, which is -1 when the zip does not record it.
                        if(index%5 == 0)
                            StorageDirs2.checkFreeSpace(zipEntry.getSize());
                        String name = zipEntry.getName();
                        ResourceFileType resourceType = ResourceFileType.fromFileName(name);
                        File newFile = null;
                        if(resourceType != null) {
                            // Entries of ZIP type, or any other type without a case, get no target
                            // and are skipped.
                            switch(resourceType) {
                                case KEY_IMAGE:
                                    // The key image index comes from the entry name; 0 or less
                                    // skips the entry.
                                    int imageIndex = ResourceFileType.KEY_IMAGE.parseKeyHex(name);
                                    if(imageIndex > 0)
                                        newFile = ShopFiles.getKeyImageFile(downloadrequest.packageId, downloadrequest.packageVersion, imageIndex);
                                    break;
                                case TAB_OFF_IMAGE:
                                    newFile = ShopFiles.getTabOffImageFile(downloadrequest.packageId, downloadrequest.packageVersion);
                                    break;
                                case META_JSON:
                                    newFile = ShopFiles.getMetaJsonFile(downloadrequest.packageId, downloadrequest.packageVersion, downloadrequest.metaVersion);
                                    break;
                                case TAB_ON_IMAGE:
                                    newFile = ShopFiles.getTabOnImageFile(downloadrequest.packageId, downloadrequest.packageVersion);
                                    break;
                            }
                        }
                        if(newFile != null) {
                            fileOutputStream = null;
                            try {
                                // false opens the target for overwrite, replacing any earlier
                                // content.
                                fileOutputStream = new BufferedOutputStream(new FileOutputStream(newFile, false));
                                while(true) {
                                    // -1 marks the end of the current entry, not of the archive.
                                    int read = zipInputStream.read(buffer, 0, 1024);
                                    if(read == -1)
                                        break;
                                    fileOutputStream.write(buffer, 0, read);
                                }
                                fileOutputStream.flush();
                            } catch (Throwable t1) {
                                if(fileOutputStream != null)
                                    fileOutputStream.close();
                                throw t1;
                            }
                            fileOutputStream.close();
                        }
                        // Skipped entries are still closed and counted.
                        zipInputStream.closeEntry();
                        // With 4 entries progress goes 0.25, 0.5, 0.75, 1.0.
                        updateProgress((float)(index+1) / (float)total);
                        ++index;
                    }
                } catch (Throwable throwable) {
                    if(zipInputStream != null)
                        zipInputStream.close();
                    throw throwable;
                }
                zipInputStream.close();
                // This final 1.0 also covers an empty archive, where the loop reports nothing.
                updateProgress(1.0F);
            }
            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    static
    {
        TAG = "Sticon.BO.UnzipTask";
        factory = new UnzipTaskFactory();
    }
}
