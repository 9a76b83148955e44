package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The query parameters of a home API request, in the order they are put. A null value is left
 * out; putOptional also leaves out an empty string.
 */
public final class QueryParams {
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public QueryParams put(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public QueryParams putOptional(String key, Object value) {
        if (value != null && String.valueOf(value).length() > 0) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    /** "?k=v&k2=v2" with the values URL-encoded, or "" with no parameters. */
    public String toQueryString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(sb.length() == 0 ? '?' : '&').append(entry.getKey()).append('=');
            try {
                sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
