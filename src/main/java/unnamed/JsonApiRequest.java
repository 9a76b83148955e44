/*
 * Sends a request to a myhome API path with the common headers and the given body, and returns the
 * raw response text once it has been checked for an error object. An empty reply or an I/O failure
 * becomes NetworkException. An API error becomes ApiException, after a re-login notice when the
 * token has expired. Any other failure becomes ResponseException.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.common.access.AppId;
import jp.quatenex.linecafe.android.helper.AppPrefs;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonApiRequest extends BaseRequest {
	/** 実行に使うセッション情報 */
	protected final AppId session;

	/**
	 * コンストラクタ
	 * @param session セッション情報
	 */
	public JsonApiRequest(AppId session) {
		this.session = session;
	}

	@Override
	public final String execute(String path, String postData) throws ApiException, NetworkException {
		Map<String, String> headerMap = new HashMap<String, String>();
		serverEnv.addCommonHeaders(headerMap);
		request.setHeaders(headerMap);
		request.setBody(postData);

		DevOptionsHolder.getDevOptions().setBoolean("DebugSettings.noteStatusNoti", false);
		new RequestTrace(path, serverEnv.getMyhomeUrl() + path);
		try {
			// The URL is the myhome base plus path, passed through request.buildUrl, and
			// StringResponseHandler reads the whole body into one String.
			final String responseText = (String) HttpExecutor.execute(
					serverEnv.getApiBaseUrl(),
					request.buildUrl(serverEnv.getMyhomeUrl() + path),
					false,
					new StringResponseHandler(this), null);
			final AppId session = this.session;
			if (!TextUtils.isEmpty(responseText)) {
				try {
					final JSONObject node = new JSONObject(responseText);

					if (!node.isNull("error")) {
						ApiError error = ApiError.fromJson(node.getJSONObject("error"));

						if (error.code == ApiErrorCode.ACCESS_TOKEN_EXPIRED.getValue() ||
								error.code == ApiErrorCode.LINE_ACCESS_TOKEN_EXPIRED.getValue()) {
							// トークン期限切れの通知(再ログイン)
							AppPrefs.notifyPageEvent(session);
						}

						// The API error's own message and code are passed on, so callers can tell
						// the expired-token case apart after the notice was sent.
						throw new ApiException(error.message, error.code);
					}
					return responseText;
				} catch (JSONException e) {
					throw new ResponseException(e);
				}
			} else {
				// A null or empty body counts as a network failure: this IOException is caught
				// below and wrapped in NetworkException.
				throw new IOException();
			}
		} catch (IOException e) {
			throw new NetworkException(e);
		} catch (ApiException e) {
			// Rethrown unchanged so that the generic Exception catch below does not wrap it in
			// ResponseException.
			throw e;
		} catch (Exception e) {
			throw new ResponseException(e);
		}
	}
}
