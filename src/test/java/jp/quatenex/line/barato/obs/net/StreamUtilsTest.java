package jp.quatenex.line.barato.obs.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The download copy: all bytes, progress about each percent, a stop on cancel, ranged resumes. */
public class StreamUtilsTest {

    private static byte[] data(int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) i;
        }
        return bytes;
    }

    /** Hands out at most ten bytes a read, as a slow network does. */
    private static ByteArrayInputStream slow(byte[] bytes) {
        return new ByteArrayInputStream(bytes) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 10));
            }
        };
    }

    @Test
    public void copiesEverythingAndReportsProgress() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Long> progress = new ArrayList<Long>();
        StreamUtils.copy(slow(data(1000)), out, 1000L, (done, total) -> progress.add(done), null);
        assertArrayEquals(data(1000), out.toByteArray());
        assertEquals(99, progress.size());
        assertEquals(Long.valueOf(20), progress.get(0));
        assertEquals(Long.valueOf(1000), progress.get(98));
    }

    @Test
    public void stopsBeforeWritingOnceCancelled() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        final int[] polls = {0};
        CancelCheck check = new CancelCheck() {
            @Override
            public boolean isCancelled() {
                return ++polls[0] > 3;
            }

            @Override
            public String getCancelReason() {
                return "user";
            }
        };
        try {
            StreamUtils.copy(slow(data(100)), out, 100L, null, check);
            fail();
        } catch (CancelledException e) {
            assertEquals("user", e.getMessage());
        }
        assertEquals(30, out.size());
    }

    @Test
    public void aRangedCopySkipsTheOffsetAndCountsIt() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Long> progress = new ArrayList<Long>();
        StreamUtils.copyRange(new ByteArrayInputStream(data(300)), out, 200L, 300L,
                (done, total) -> progress.add(done), null, true);
        assertEquals(100, out.size());
        assertEquals(200, out.toByteArray()[0] & 0xff);
        assertEquals(Long.valueOf(300), progress.get(0));
    }

    @Test
    public void aShortSkipIsAnError() {
        try {
            StreamUtils.copyRange(new ByteArrayInputStream(data(50)), new ByteArrayOutputStream(), 200L, 300L,
                    null, null, true);
            fail();
        } catch (Exception e) {
            assertEquals(IOException.class, e.getClass());
        }
    }
}
