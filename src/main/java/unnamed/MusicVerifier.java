/*
 * Asks the music API whether a piece of content may be used and turns the answer into a message
 * for the user. A null return means the server answered SUCCESS; any other return is text to show.
 * Missing data or fields, failed calls and non-success answers each end in a string.
 */
package unnamed;

import android.content.Context;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.CommonInitializer;
import jp.quatenex.line.barato.logging.Logger;

final class MusicVerifier {

    private static final String[] HOSTS = {
        "api-music.service-beta.example",
        "api-music.service.example",
        "api-music.service.example"
    };
    
    static String verifyMusic(Context context, MusicContent data) {
        if (data == null) {
            Logger.warn("[MusicBO] (verify) data is null.");
            return context.getString(R.string.music_msg_temporary_error);
        }
        
        String cc = data.countryCode;
        String type = data.type;
        String key = data.id;
        String errorMsg;

        // Country code, type and id must all be non-null. An empty cc passes this check but is
        // then left out of the query.
        if (cc != null && type != null && key != null) {
            final String mid = ProfileStore.getProfile().getRegionCode();

            final AuthRequestSender request = new AuthRequestSender();
            
            final StringBuilder sb = StringBuilderPool.getInstance().acquire();
            sb.append("https://").append(HOSTS[0]).append("/").append(mid).append("/v1/").append(mid).append("/verify?").
                append("type=").append(type).append("&id=").append(key);
            if (StringUtils.isNotEmpty(cc)) {
                sb.append("&cc=").append(cc);
            }
            
            final HttpUriRequest getMethod = new HttpGet(sb.toString());
            StringBuilderPool.getInstance().release(sb);
            getMethod.setHeader("X-Line-Mid", ProfileStore.getProfile().getMid());
            getMethod.setHeader("User-Agent", AppRuntime2.getAppSource());
            
            // This sentinel survives only when execute throws, which lets the checks below tell a
            // failed call from a server reply.
            String result = "do not happen";    
            
            try {
                JsonResultResponseHandler responseHandler = new JsonResultResponseHandler();
                result = (String) request.execute(ServiceName.MUSIC, getMethod, false, responseHandler, null);
                if (result != null && result.equals("SUCCESS")) {
                    return null;
                }
            } catch (Exception e) {
                Logger.error("[MusicBO] (verify)", e);                
            }
            
            // Availability is checked first and wins over every other cause. Otherwise, a null or
            // sentinel result gives the temporary error, and any other server text is returned as
            // the message.
            if (!AuthRequestChecker.isAvailable(CommonInitializer.getAppContext())) {
                errorMsg = context.getString(R.string.common_api_msg_no_network_and_relogin);
            } else if (result == null || "do not happen".equals(result)) {
                errorMsg = context.getString(R.string.music_msg_temporary_error);
            } else {
                errorMsg = result;
            }
        } else {
            Logger.warn("[MusicBO] (verify) prameter is illegal.");
            errorMsg = context.getString(R.string.music_msg_temporary_error);
        }
        
        return errorMsg;
    }
}
