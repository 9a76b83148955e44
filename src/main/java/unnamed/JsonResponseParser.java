/*
 * Parses a JSON API reply set through setJson and hands its result object to the JsonModel given
 * at construction, which getResult returns. parse needs setJson called first, or it throws
 * ResponseException. The checks run in order. An error object throws ApiException. A code accepted
 * by TimeRange.isErrorCode throws TimeRange with code, message and an optional result. Otherwise,
 * a non-null result is passed to parseJson.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

import jp.quatenex.line.barato.common.access.AppId;
import jp.quatenex.linecafe.android.helper.AppPrefs;
import lombok.SneakyThrows;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseParser implements ResponseParser {
	private JsonModel resultHandler;
	private AppId session;
	private String json;
	private InputStream stream;

	public JsonResponseParser(JsonModel resultHandler, AppId session) {
		this.resultHandler = resultHandler;
		this.session = session;
	}

	@Override
	public final void setJson(String json) {
		this.json = json;
	}

	@Override
	@SneakyThrows
	public final void parse() {
		String json = null;

		// Text set through setJson wins, and the stream is read and closed only when no text was
		// set.
		if (this.json != null) {
			json = this.json;
		} else if (stream != null) {
			json = HttpUtils.readString(stream);
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
		if (json == null) {
			throw new ResponseException("json response is null");
		}

		try {
			JSONObject root = new JSONObject(json);
			// An "error" key counts as an error only when it is present and non-null.
			if (!root.isNull("error")) {
				ApiError error = ApiError.fromJson(root.getJSONObject("error"));

				if (error.code == ApiErrorCode.ACCESS_TOKEN_EXPIRED.getValue() ||
					error.code == ApiErrorCode.LINE_ACCESS_TOKEN_EXPIRED.getValue()) {
					// トークン期限切れの通知(再ログイン)
					AppPrefs.notifyPageEvent(session);
				}
				throw new ApiException(error.message, error.code);
			} else {
				// レスポンスコードの確認
				int code = root.getInt("code");
				// The error result is optional: it stays null when the key is absent or holds JSON
				// null.
				if (TimeRange.isErrorCode(code)) {
					JSONObject result = null;
					if (!root.isNull("result")) {
						result = root.getJSONObject("result");
					}
					String message = root.getString("message");
					throw new TimeRange(code, message, result);
				} else {
					// A missing result key is a success with nothing parsed. A result key holding
					// JSON null throws ApiException with the reply's message (empty string when
					// absent) and its code.
					if(root.has("result")) {
						if(!root.isNull("result")) {
							// result オブジェクトを取得
							JSONObject result = root.getJSONObject("result");
							resultHandler.parseJson(result);
						}
						else {
							// resutl データが設定されていない場合
							String message = root.optString("message");
							int errorCode = root.optInt("code");
							throw new ApiException(message, errorCode);
						}
					}
				}
			}
		} catch (JSONException e) {
			// Unparsable text splits by content: for example, an empty string "" fails in new
			// JSONObject and becomes NetworkException, while "abc" becomes ResponseException.
			if (TextUtils.isEmpty(json)) {
				throw new NetworkException();
			} else {
				throw new ResponseException("json response is invalid");
			}
		}
	}

	@Override
	public Object getResult() {
		return resultHandler;
	}

}
