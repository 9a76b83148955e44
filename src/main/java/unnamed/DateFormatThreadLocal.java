package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One timestamp format a thread (SimpleDateFormat is not thread-safe), e.g. "20140102150405".
 */
final class DateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    }
}
