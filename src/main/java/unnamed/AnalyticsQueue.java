package unnamed;

import android.content.Context;
import android.util.SparseArray;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

import jp.quatenex.line.barato.obs.net.StreamUtils;
import jp.quatenex.line.barato.util.ThreadPoolManager;

/**
 * Collects analytics events in memory and writes them, one JSON object a line, to log files in
 * a private folder. The file being written is "current"; once it reaches the settings' maximum
 * size it is closed and named after its start time, and waits there as a pending file until the
 * uploader takes it. At most the settings' maximum count of closed files are kept.
 */
public final class AnalyticsQueue {
    private static final String CURRENT = "current";

    final ConcurrentLinkedQueue<String> eventQueue = new ConcurrentLinkedQueue<String>();
    /** Notified after every flush has written its events. */
    final Object flushLock = new Object();
    private final File dir;
    private final ExecutorService writer = ThreadPoolManager.newSerialExecutorLegacy();

    AnalyticsQueue(Context context, String name) {
        this.dir = new File(context.getFilesDir(), name);
        this.dir.mkdirs();
    }

    /**
     * One log line: the time, the event code and its parameters, e.g.
     * {"t":1400000000000,"c":851968,"p":{"3":"wifi"}}.
     */
    static String createEntry(int code, SparseArray params) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("t", System.currentTimeMillis()).put("c", code);
            JSONObject values = new JSONObject();
            for (int i = 0; params != null && i < params.size(); i++) {
                values.put(String.valueOf(params.keyAt(i)), String.valueOf(params.valueAt(i)));
            }
            entry.put("p", values);
        } catch (JSONException e) {
            // only reached for non-finite numbers, which no entry holds
        }
        return entry.toString();
    }

    final AnalyticsSettings getSettings() {
        return AnalyticsManager.getInstance().getSettings();
    }

    /**
     * Writes the queued events on the queue's own thread and then notifies flushLock.
     */
    final void flush() {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    writeQueued();
                } finally {
                    synchronized (flushLock) {
                        flushLock.notifyAll();
                    }
                }
            }
        });
    }

    private synchronized void writeQueued() {
        File current = new File(dir, CURRENT);
        Writer out = null;
        try {
            out = new FileWriter(current, true);
            String entry;
            while ((entry = eventQueue.poll()) != null) {
                out.write(entry);
                out.write('\n');
            }
        } catch (IOException e) {
            // the events are lost; the next flush starts a fresh write
        } finally {
            StreamUtils.closeQuietly(out);
        }
        AnalyticsSettings settings = getSettings();
        if (settings != null && current.length() >= settings.getMaxSize()) {
            current.renameTo(new File(dir, String.valueOf(current.lastModified())));
            List<File> closed = closedFiles();
            for (int i = 0; i < closed.size() - settings.getMaxCount(); i++) {
                closed.get(i).delete();
            }
        }
    }

    /** The closed files, oldest first. */
    private List<File> closedFiles() {
        List<File> files = new ArrayList<File>();
        File[] all = dir.listFiles();
        if (all != null) {
            for (File f : all) {
                if (!CURRENT.equals(f.getName())) {
                    files.add(f);
                }
            }
        }
        File[] sorted = files.toArray(new File[0]);
        Arrays.sort(sorted, new FileAgeComparator());
        return new ArrayList<File>(Arrays.asList(sorted));
    }

    final AnalyticsLogFile getCurrentLogFile() {
        File current = new File(dir, CURRENT);
        return new AnalyticsLogFile(current, current.lastModified());
    }

    /**
     * The oldest closed file, or null when none waits.
     */
    final synchronized AnalyticsLogFile getPendingLogFile() {
        List<File> closed = closedFiles();
        if (closed.isEmpty()) {
            return null;
        }
        File f = closed.get(0);
        return new AnalyticsLogFile(f, f.lastModified());
    }

    /**
     * The closed files, oldest first, then the current one.
     */
    final synchronized List<AnalyticsLogFile> getEventList() {
        List<AnalyticsLogFile> list = new ArrayList<AnalyticsLogFile>();
        for (File f : closedFiles()) {
            list.add(new AnalyticsLogFile(f, f.lastModified()));
        }
        File current = new File(dir, CURRENT);
        if (current.exists()) {
            list.add(getCurrentLogFile());
        }
        return list;
    }
}
