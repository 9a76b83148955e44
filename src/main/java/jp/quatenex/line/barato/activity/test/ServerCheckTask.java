/*
 * Runs a connectivity check on a background thread and writes a colored log into an EditText. It
 * lists the server endpoints and per-type URLs, probes each endpoint not on port 80 or 443 with a
 * raw socket, then downloads the user's small profile thumbnail and reports time and size. Log
 * lines go through publishProgress, so onProgressUpdate appends them on the UI thread. The
 * EditText's tag is false while the task runs and true when it finishes.
 */
package jp.quatenex.line.barato.activity.test;

import android.graphics.Color;
import android.net.SSLCertificateSocketFactory;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.ImageSize;
import jp.quatenex.line.barato.common.access.ServerType;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.obs.net.ObsDownloader;
import unnamed.ApiTimeTracker;
import unnamed.MessageType;
import unnamed.AccountManager;
import unnamed.ServerEndpoint;
import unnamed.ImageUrls;
import unnamed.ServerManager;
import unnamed.ServerManagerHolder;

public final class ServerCheckTask extends AsyncTask<Void, String, Void>
{
    /**
     * Expected start of a server reply; probeServer compares the first bytes read against these.
     */
    private static final byte PREFIX_BYTES[] = {
        -128, 2
    };
    /**
     * Written to the socket once after connecting; the reply is then checked against PREFIX_BYTES.
     */
    private static final byte PROBE_BYTES[] = {
        -128, 2, 0, 6, 0, 0, 0, 4, 0, 0, 0, 1
    };
    private final EditText output;

    public ServerCheckTask(EditText output)
    {
        super();
        this.output = output;
        // The tag acts as a done flag: false here, set to true in onPostExecute.
        output.setTag(Boolean.valueOf(false));
    }

    private Void runConnectivityTest()
    {
        // Both lists are merged into one, entries from getServers(true) first, and the same merged
        // list is used for listing and probing.
        List<ServerEndpoint> nonSysPriv = ServerManagerHolder.getServerManager().getServers(true);
        List<ServerEndpoint> sysPriv = ServerManagerHolder.getServerManager().getServers(false);
        List<ServerEndpoint> allServers = new ArrayList<ServerEndpoint>();
        allServers.addAll(nonSysPriv);
        allServers.addAll(sysPriv);

        // List server list
        log("# Server list");
        for (ServerEndpoint ep : allServers) {
            log("# LEGY: " + ep.getHost() + "/" + ep.getPort() + " ssl : " + ep.isSsl());
        }

        for (ServerType type : ServerType.values()) {
            String url = ServerManager.getInstance().getServerUrlForType(type, false, false);
            log("# " + type.getPath() + ": " + url);
        }
        for (ServerEndpoint ep : allServers) {
            // Timing starts before the port check, so skipped endpoints never log a time.
            long elapsed = System.currentTimeMillis();
            try {
                // Endpoints on 80 or 443 are listed but never probed.
                if (ep.getPort() == 80 || ep.getPort() ==443) {
                    continue;
                }
                log("start checking... " + ep.getHost() + "/" + ep.getPort() + " ssl : " + ep.isSsl());
                boolean success = probeServer(ep.getHost(), ep.getPort(), ep.isSsl());
                log((success ? "SUCC" : "FAIL") + " elapsed " + (System.currentTimeMillis() - elapsed) + "ms");
            } catch (Exception e) {
                // A connect or read failure, including a 5-second timeout, lands here and is
                // logged as FAIL with the exception message.
                log("FAIL" + e.getMessage() + " elapsed " + (System.currentTimeMillis() - elapsed) + "ms");
            }
        }

        UserProfile profile = AccountManager.getProfile();
        String imageUrl = ImageUrls.getImageUrl(profile.getId(), profile.getPictureStatus(), ImageSize.SMALL_THUMBNAIL);
        long elapsed = System.currentTimeMillis();
        log("download my profile image (" + imageUrl + ")");
        final ByteArrayOutputStream bao = new ByteArrayOutputStream();
        boolean success = false;
        try {
            ObsDownloader.download(imageUrl, bao, false);
            success = true;
            ApiTimeTracker.getInstance().logReceiveElapsed(MessageType.PROFILE, imageUrl, bao.size());
        } catch (Exception e) {
            ApiTimeTracker.getInstance().logReceiveFailure(MessageType.PROFILE, imageUrl, e);
        } finally {
            // The size is taken before closing, so it is reported even when the download failed
            // partway.
            int len = bao.size();
            try {bao.close();} catch (IOException ie) {}

            // The size is shown as whole KB, then the remainder in bytes: 2560 bytes prints as
            // 2.512kb, not 2.5kb.
            log((success ? "SUCC" : "FAIL") + " elapsed " + (System.currentTimeMillis() - elapsed) + "ms " + (len / 1024) + "." + (len % 1024) + "kb");
        }

        return null;
    }

    private void log(String str)
    {
        // publishProgress delivers the string to onProgressUpdate on the UI thread, so log can be
        // called from doInBackground.
        publishProgress(new String[]{str});
    }

    private static boolean probeServer(String host, int port, boolean isIncomingSecure) throws IOException
    {
        boolean success = false;
        Socket s = null;
        try {
            if (isIncomingSecure) {
                s = SSLCertificateSocketFactory.getDefault().createSocket();
            } else {
                s = new Socket();
            }

            // Both connect and reads use a 5000 ms limit; a plain Socket or a TLS socket is used
            // depending on the endpoint's ssl flag.
            s.connect(new InetSocketAddress(host, port), 5000);
            if (!s.isConnected()) {
                return false;
            }

            s.setSoTimeout(5000);
            s.setTcpNoDelay(true);
            s.getOutputStream().write(PROBE_BYTES, 0, PROBE_BYTES.length);
            s.getOutputStream().flush();

            // For 80 and 443 the write alone counts as success and no reply is read.
            if (port == 80 || port == 443) {
                return true;
            }

            int size = 0;
            final byte[] arr = new byte[1024];
            int i = 0;
            final InputStream in = s.getInputStream();
            // read until the prefix length is reached or the stream ends
            while ((i = in.read(arr, size, arr.length - size)) != -1) {
                // Reads accumulate into arr until at least PREFIX_BYTES.length bytes arrive or the
                // stream ends; a read that blocks past the 5000 ms timeout throws instead.
                size += i;
                if (size >= PREFIX_BYTES.length) {
                    break;
                }
            }

            // Fewer than two bytes before end of stream means the server closed without a usable
            // reply.
            if (size < PREFIX_BYTES.length) {
                return false;
            }

            // Only the first PREFIX_BYTES.length bytes are compared; any extra bytes read are
            // ignored.
            success = hasPrefix(arr, PREFIX_BYTES);
            return success;
        } finally {
            if (s != null) {
                try { s.close(); } catch (Exception e) {}
            }
        }
    }

    private static boolean hasPrefix(final byte[] bytes, final byte[] pattern)
    {
        // Compares the first pattern.length bytes and stops at the first mismatch; the 1024 bound
        // matches the size of the read buffer.
        for (int i = 0; i < pattern.length && i < 1024; ++i) {
            if (bytes[i] != pattern[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected final Void doInBackground(Void... params)
    {
        return this.runConnectivityTest();
    }

    @Override
    protected final void onPostExecute(Void result) {
        // Marks the run as finished for code that checks the EditText's tag.
        output.setTag(true);
    }

    @Override
    protected final void onProgressUpdate(String... values)
    {
        final String text = values[0];
        final SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Lines starting with # show gray up to the first colon and white after it, so in "# LEGY:
        // host/port" the label is gray; with no colon, as in "# Server list", the whole line is
        // white. SUCC is white, FAIL is red, and any other line is gray.
        if (text.startsWith("#"))
        {
            final int idx = text.indexOf(":");
            if (idx != -1) {
                ssb.setSpan(new ForegroundColorSpan(Color.GRAY), 0, idx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.WHITE), idx, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ssb.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        else if (text.startsWith("SUCC"))
        {
            ssb.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else if (text.startsWith("FAIL"))
        {
            ssb.setSpan(new ForegroundColorSpan(Color.RED), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else
        {
            ssb.setSpan(new ForegroundColorSpan(Color.GRAY), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        output.append(ssb);
        output.append("\n");

        // Moving the cursor to the end keeps the newest line in view.
        final int i = this.output.getText().toString().length();
        this.output.setSelection(i, i);
    }
}
