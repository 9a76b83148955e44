/*
 * Applies a downloaded theme package on a background thread and falls back to the default theme on
 * any failure. When it finishes, it either restarts the main screen or shows an error dialog.
 * doInBackground looks up the product, checks its download state and free space, loads the package
 * and records the new state in ThemeStore. A failure is kept in the error field, which
 * onPostExecute reads to choose between the restart and the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.util.ErrorDialogs;

/**
 * Applies a theme after obtaining path to the ZIP.
 */
public final class ApplyThemeTask extends ProgressDialogTask {
    private static final String DEFAULT_THEME_ID = "3e261192-3a69-4849-b35d-35aeddd5a368";
    /**
     * Thirty minutes in nanoseconds (1,800,000,000,000), compared against differences of
     * System.nanoTime() values.
     */
    private static final long LOG_INTERVAL = TimeUnit.MINUTES.toNanos(30);
    /**
     * Static, so the error-report throttle spans all instances; Long.MIN_VALUE means nothing has
     * been reported yet.
     */
    private static long lastErrorLogTime = Long.MIN_VALUE;

    private final Activity activity;
    private final String productId;
    private Throwable error;

    public ApplyThemeTask(Activity activity, String productId) {
        super(activity, activity.getString(R.string.line_line_loading));
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    protected Boolean doInBackground(Object[] array) {
        Exception error = null;
        File themeZipPath = null;
        Product product = null;

        final ThemeStore themeManager = ThemeStore.getInstance();
        try {
            product = ThemeStore.findProduct(productId);
            if (product != null) {
                // A known product whose package is not downloaded fails here, which also sends it
                // through the default-theme fallback below.
                if (!product.isDownloaded()) {
                    throw new FileNotFoundException("this theme is not downloaded yet.");
                }
                themeZipPath = ShopFiles.getThemeFile(productId, product.getDownloadedVersion());

                // Only non-default themes have their file size checked against internal storage; a
                // shortage is rethrown as a generic file error.
                if (!ThemeStore.isDefaultTheme(productId)) {
                    long fileSize = FileUtils.getSize(themeZipPath);
                    try {
                        StorageDirs2.checkInternalSpace(fileSize);
                    } catch (CapacityShortageInternalStorageException e) {
                        throw new GenericFileException(e.getMessage());
                    }
                }

                boolean applied = ThemeManager.getInstance().loadThemePackage(productId, themeZipPath);
                if (!applied) {
                    throw new ThemeLoadException("theme loading failed. productId=" + productId);
                }

                // theme was successfully applied. 
                themeManager.updateState(product.getId(), product.getDownloadedVersion(), 32L);

            } else {
                // An unknown id that is not the default id does nothing here and, with no error
                // set, still leads to a restart in onPostExecute.
                if (DEFAULT_THEME_ID.equals(productId)) {
                    ThemeManager.getInstance().loadThemePackage(DEFAULT_THEME_ID, null);
                }
            }

        } catch (Exception e) {
            error = e;

            final long time = System.nanoTime();
            // The MIN_VALUE test must come first, because subtracting Long.MIN_VALUE from a
            // nanoTime value would overflow. For example, a failure 10 minutes after a logged one
            // is not reported, but one 31 minutes after it is.
            if (lastErrorLogTime == Long.MIN_VALUE || (time - lastErrorLogTime) > LOG_INTERVAL) {
                NeloReporter.logError(e, "ApplyThemeTask",
                                      "Failed to apply theme. productId=" + this.productId + " themeFile=" + (themeZipPath == null ? "null" : themeZipPath.getPath()),
                                      this.getClass().getName() + ".doInBackground()");
                lastErrorLogTime = time;
            }

            // Only IOException from the fallback load is swallowed; anything else it throws leaves
            // doInBackground.
            try {
                // default theme.
                ThemeManager.getInstance().loadThemePackage(DEFAULT_THEME_ID, null);

            } catch (IOException e1) {
                // ignore exception.
            }

            if (product != null) {
                themeManager.updateState(product.getId(), product.getDownloadedVersion(), 288L);
            }
            this.error = error;
        }
        // Success and failure both return TRUE; onPostExecute decides by the error field instead.
        return Boolean.TRUE;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // A null error covers both a successful load and the unknown-product case.
        if (this.error == null) {
            // start MainActivity. 
            Intent newIntent = MainActivity.createRestartIntent(this.activity);
            this.activity.startActivity(newIntent);
            this.activity.finish();
            ThemeStore.getInstance().onThemeApplied();
        } else {
            ErrorDialogs.showErrorDialog(this.activity, this.error, null);
        }
    }
}
