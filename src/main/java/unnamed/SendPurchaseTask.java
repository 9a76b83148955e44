package unnamed;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends a store receipt to the purchase server's confirm URL (a form POST with the order, the
 * user, the signed receipt and its signature, the store and the billing API version). The
 * server's answer goes to the billing plugin of that store, which then finishes the purchase
 * (for Google, consumes the item).
 */
public final class SendPurchaseTask extends AsyncTask<Void, Void, ConsumeResultInfo> {
    private static final int TIMEOUT_MILLIS = 30000;

    private final BaseConfirmInfo confirmInfo;

    public SendPurchaseTask(BaseConfirmInfo confirmInfo) {
        this.confirmInfo = confirmInfo;
    }

    @Override
    protected final ConsumeResultInfo doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(confirmInfo.url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            byte[] form = buildForm().getBytes("UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(form);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            String body = readBody(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            return new ConsumeResultInfo(status == HttpURLConnection.HTTP_OK, body);
        } catch (IOException e) {
            return new ConsumeResultInfo(false, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected final void onPostExecute(ConsumeResultInfo result) {
        BaseBillingPlugin plugin = confirmInfo.pg == null ? null : confirmInfo.pg.getPlugin();
        if (plugin != null) {
            plugin.confirmPurchase(confirmInfo, result);
        }
    }

    private String buildForm() throws IOException {
        StringBuilder form = new StringBuilder();
        append(form, "orderId", confirmInfo.nhnOrderId);
        append(form, "userId", confirmInfo.userId);
        append(form, "signedData", confirmInfo.signedData);
        append(form, "signature", confirmInfo.signature);
        append(form, "pg", confirmInfo.pg == null ? null : confirmInfo.pg.name());
        append(form, "iabVersion", confirmInfo.iabVersion);
        return form.toString();
    }

    private static void append(StringBuilder form, String name, String value) throws IOException {
        if (value == null) {
            return;
        }
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    private static String readBody(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1;) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
