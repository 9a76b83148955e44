/*
 * Extracts a package resource ZIP into separate destination files on a background task. The
 * archive is first opened only to count its entries and is then streamed entry by entry. Each
 * entry name is classified by ResourceFileType and copied to the matching ShopFiles location, or
 * skipped when no destination applies. Progress is reported as the fraction of entries processed,
 * and cancellation is checked between entries.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lombok.SneakyThrows;

public final class UnzipTask extends ListenableTask {
    private static final String TAG = "Sticon.BO.UnzipTask";

    /**
     * Tasks are created through this factory, since the constructor is package-private.
     */
    public static final TaskFactory FACTORY = new UnzipTaskFactory();

    /* package */UnzipTask(SticonResourceRequest param) {
        super(param);
    }

    @SneakyThrows
    @Override
    protected Object doInBackground(Object key) {
        // A null key fails fast, and a key of another type fails at the cast.
        final SticonResourceRequest request = (SticonResourceRequest) key;
        if (request == null) {
            throw new IllegalArgumentException("request is null");
        }

        final File zipFile = ShopFiles.getZipFile(request.packageId, request.packageVersion, request.metaVersion);
        final int localCount;
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            // ZipFile.size() gives the entry count used as the progress denominator; the file is
            // closed again before streaming.
            localCount = zip.size();
        } finally {
            if (zip != null) {
                zip.close();
            }
        }

        ThemeZipInputStream zipInput = null;
        try {
            zipInput = new ThemeZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));

            int count = 0;
            ZipEntry entry;
            while ((entry = zipInput.getNextEntry()) != null) {
                // Checked once per entry, so an entry already being copied is finished before
                // cancellation takes effect.
                if (cancelled) {
                    throw new CancelledException();
                }
                // Space is reserved on entries 0, 5, 10 and so on, each time for that single
                // entry's declared size.
                if (count % 5 == 0) {
                    FileSaver.reserveSpace(entry.getSize());
                }

                final String name = entry.getName();

                final File destFile;
                final ResourceFileType enumValue = ResourceFileType.fromFileName(name);
                if (enumValue != null) {
                    switch (enumValue) {
                        case META_JSON:
                            destFile = ShopFiles.getMetaJsonFile(request.packageId, request.packageVersion, request.metaVersion);
                            break;
                        case KEY_IMAGE:
                            final int keyId = ResourceFileType.KEY_IMAGE.parseKeyHex(name);
                            // A key id of zero or less, as parsed from the name, leaves the entry
                            // unwritten.
                            if (keyId > 0) {
                                destFile = ShopFiles.getKeyImageFile(request.packageId, request.packageVersion, keyId);
                            } else {
                                destFile = null;
                            }
                            break;
                        case TAB_ON_IMAGE:
                            destFile = ShopFiles.getTabOnImageFile(request.packageId, request.packageVersion);
                            break;
                        case TAB_OFF_IMAGE:
                            destFile = ShopFiles.getTabOffImageFile(request.packageId, request.packageVersion);
                            break;
                        default:
                            destFile = null;
                    } // end of switch
                } else {
                    destFile = null;
                }

                if (destFile != null) {
                    BufferedOutputStream output = null;
                    try {
                        // An existing destination file is overwritten, not appended to.
                        output = new BufferedOutputStream(new FileOutputStream(destFile, false));
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = zipInput.read(buf, 0, buf.length)) != -1) {
                            output.write(buf, 0, len);
                        }
                        output.flush();
                    } finally {
                        if (output != null) {
                            output.close();
                        }
                    }
                } // end of if (destFile != null)

                // Skipped entries are still closed and counted, so they advance progress like
                // written ones; for example, the 5th of 20 entries reports 0.25.
                zipInput.closeEntry();

                count++;
                final float progress = (float)count / localCount;
                updateProgress(progress);
            } // end of while (entry != null)
        } catch (Exception e) {
            throw e;
        } finally {
            if (zipInput != null) {
                zipInput.close();
            }
        }

        // Completion is reported explicitly once the stream has been closed.
        updateProgress(1f);
        return null;
    }

    /**
     * Nothing to undo here; the entry loop itself throws CancelledException once cancelled is set.
     */
    @Override
    protected void onCancelled(boolean fromAsync) {
    }
}
