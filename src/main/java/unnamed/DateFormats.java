package unnamed;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared formats and paths of the album and cafe screens.
 */
public final class DateFormats {

    /** Where the album screens keep their cached files, one folder per group. */
    public static final String CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Android/data/jp.quatenex.line.barato/cache/album/";

    /** Names downloaded files by time. */
    public static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US);

    private DateFormats() {
    }
}
