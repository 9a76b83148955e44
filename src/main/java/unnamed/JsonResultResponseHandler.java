/*
 * Reads an HTTP response body as JSON and reduces it to one string: "SUCCESS" when the result flag
 * is true, otherwise the error object's errorMessage. Any failure while reading or parsing is
 * rethrown wrapped in ResponseException, and the stream and entity are released on every path.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.json.JSONObject;

public final class JsonResultResponseHandler
    implements ResponseHandler
{

    public final Object handleResponse(HttpResponse response)
    {
        return parseResult(response);
    }

    private static String parseResult(HttpResponse response)
    {
        InputStream inputstream = null;
        HttpEntity httpentity = response.getEntity();
        try
        {
            try
            {
                inputstream = HttpUtils.getContentStream(response);
                JSONObject jsonobject = new JSONObject(HttpUtils.readString(inputstream));
                // optBoolean gives false when "result" is missing or not a boolean, so such bodies
                // fall through to the error lookup.
                if(jsonobject.optBoolean("result"))
                    return "SUCCESS";
                JSONObject jsonobject1 = jsonobject.optJSONObject("error");
                if(jsonobject1 == null)
                    return "do not happen";
                // getString throws if errorMessage is absent, and the catch below wraps that
                // exception.
                return jsonobject1.getString("errorMessage");
            }
            catch(Exception exception)
            {
                throw new ResponseException(exception);
            }
        }
        finally
        {
            if(inputstream != null)
            {
                try
                {
                    inputstream.close();
                }
                catch(IOException ioexception) { }
            }
            // A failure to release the entity replaces any result or earlier error.
            try
            {
                if(httpentity != null)
                    httpentity.consumeContent();
            }
            catch(IOException ioexception1)
            {
                throw new ResponseException("error : " + response, ioexception1);
            }
        }
    }
}
