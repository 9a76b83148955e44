/*
 * Resolves one host name with InetAddress.getByName, keeps the result for getResolvedAddress and
 * counts down a caller-supplied latch when it finishes, so a caller can await the latch and then
 * read the address. Successes and failures are tallied in static counters shared by every task,
 * and one of each three is sent as an analytics event with the elapsed milliseconds and the host
 * name.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.CountDownLatch;

import jp.quatenex.line.barato.util.SafeRunnable;

public final class DnsLookupTask extends SafeRunnable {
    static int failureCount;
    static int successCount;
    /**
     * Stays null when the lookup fails; a thread that reads it after awaiting the latch sees the
     * value written before countDown, by CountDownLatch's memory guarantees.
     */
    private InetAddress resolvedAddress;
    private final String hostName;
    private final CountDownLatch completionLatch;

    static {
        successCount = 0;
        failureCount = 0;
    }

    DnsLookupTask(String hostName, CountDownLatch completionLatch) {
        this.hostName = hostName;
        this.completionLatch = completionLatch;
    }

    public final InetAddress getResolvedAddress() {
        return this.resolvedAddress;
    }

    @Override
    protected final void doRun() {
        long currentTimeMillis = System.currentTimeMillis();

        try {
            this.resolvedAddress = InetAddress.getByName(this.hostName);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            // The count before incrementing decides reporting: values 0, 3 and 6 report, so the
            // first, fourth and seventh successes are sent.
            int i = successCount;
            successCount = i + 1;
            // Only every third lookup is reported
            if (i % 3 == 0) {
                AnalyticsLogger.newNetEvent(EventCode.Net_DNS_Lookup_Time.getCode()).addLong(EventCode.Net_Param_PARAM1.getValue(), elapsed).addString(EventCode.Net_Param_PARAM2.getValue(), this.hostName).addString(EventCode.Net_Param_PARAM3.getValue(), this.resolvedAddress != null ? this.resolvedAddress.toString() : "null").addString(EventCode.Net_Param_PARAM4.getValue(), "os").send();
            }
        } catch (UnknownHostException e) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            int count = failureCount;
            failureCount = count + 1;
            if (count % 3 == 0) {
                AnalyticsLogger.newNetEvent(EventCode.Net_DNS_Lookup_Fail.getCode()).addLong(EventCode.Net_Param_PARAM1.getValue(), elapsed).addString(EventCode.Net_Param_PARAM2.getValue(), this.hostName).addError(EventCode.Net_Param_Exception.getValue(), e).addString(EventCode.Net_Param_PARAM4.getValue(), "os").send();
            }
        } finally {
            // Kept in finally so the latch is released on success, on UnknownHostException and on
            // any other exception, and an awaiting caller is not left blocked by this task.
            this.completionLatch.countDown();
        }
    }
}
