package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DownloadLoggerTest {

    private static List<String> reportLines() {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Download")) {
            if (item.msg.contains(" failed") && item.msg.contains(" stored ("))
                lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void reportLogsTheTotalsOfEachTypeOnceAndStartsAgain() {
        Logger.setGlobalLevel(LogLevel.VERBOSE);
        DownloadLogger stats = DownloadLogger.getInstance();
        stats.logCompleted(DownloadType.EMOTICON, "http://cdn.example/a", 10L);
        stats.logCompleted(DownloadType.EMOTICON, "http://cdn.example/b", 20L);
        stats.logFailed(DownloadType.EMOTICON, "http://cdn.example/c", new IOException("gone"));

        stats.report();
        stats.report();

        List<String> lines = reportLines();
        assertEquals(1, lines.size());
        assertEquals(true, lines.get(0).contains("EMOTICON: 2 stored (30 bytes), 1 failed"));
    }
}
