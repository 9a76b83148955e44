package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.utils.HttpClientUtils;
import org.json.JSONObject;

/**
 * Parses a reply of the form {code, message, result}. Codes matching ApiErrorException or
 * ApiWarningException throw those exceptions with the optional result. Code 0 passes the result to
 * parseResult(). Any other code throws ApiException.
 */
public abstract class JsonResponseHandler implements ResponseHandler
{
	public abstract Object parseResult(final JSONObject result);

	@Override
	public final Object handleResponse(final HttpResponse httpResponse) throws IOException
	{
		InputStream stream = null;
		try
		{
			stream = AuthRequestChecker.getContent(httpResponse);
			final String body = AuthRequestChecker.readString(stream);
			final JSONObject json = new JSONObject(body);
			final int code = json.getInt("code");
			final String message = json.getString("message");
			if (ApiErrorException.matches(code))
			{
				JSONObject jsonObject = null;
				if (!json.isNull("result"))
				{
					jsonObject = json.getJSONObject("result");
				}
				throw new ApiErrorException(code, message, jsonObject);
			}
			else if (ApiWarningException.matches(code))
			{
				JSONObject jsonObject = null;
				if (!json.isNull("result"))
				{
					jsonObject = json.getJSONObject("result");
				}
				throw new ApiWarningException(code, message, jsonObject);
			}
			else if (code == 0)
			{
                Object result;
				if (json.isNull("result"))
				{
					// Only this handler is given a missing result; others return null.
					if (this.getClass() != NotificationSettingsWriter.class)
					{
						return null;
					}
					result = this.parseResult(null);
				}
				else
				{
					result = this.parseResult(json.getJSONObject("result"));
				}
				return result;
			}

			throw new ApiException(code, message);
		}
		catch (Exception ex)
		{
			// Checked exceptions other than IOException, such as JSONException, are wrapped to fit
			// the declared signature.
			if (ex instanceof RuntimeException)
			{
				throw (RuntimeException)ex;
			}
			if (ex instanceof IOException)
			{
				throw (IOException)ex;
			}
			throw new RuntimeException(ex);
		}
		finally
		{
			// Runs on every path, including throws, so the stream is closed and the response
			// consumed.
			IoUtils.closeQuietly(stream);
			HttpClientUtils.closeQuietly(httpResponse);
		}
	}
}
