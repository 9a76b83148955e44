/*
 * Parses request settings for HttpHelper from the first element of a JSON argument array and
 * builds the URL-encoded parameter string. The constructor validates the input and normalises the
 * method. buildQueryString can still switch isImage on afterwards.
 */
package jp.quatenex.line.barato.channel.plugin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

final class RequestOptions
{
  JSONObject headers;
  boolean isImage = false;
  JSONObject params;
  String url;
  String method = "GET";
  String encoding = "UTF-8";

  RequestOptions(JSONArray paramJSONArray)
  {
    // A missing or non-object first element and an empty url both throw IllegalArgumentException,
    // so a constructed instance always has a non-empty url.
    JSONObject localJSONObject = paramJSONArray.optJSONObject(0);
    if (localJSONObject == null)
      throw new IllegalArgumentException("options is empty");
    this.url = localJSONObject.optString("url");
    if (StringUtils.isEmpty(this.url))
      throw new IllegalArgumentException("url is empty");
    String str = localJSONObject.optString("method");
    // The match ignores case, so "post" becomes "POST"; anything else, including "patch" or an
    // absent method, becomes GET.
    if (str.matches("(?i)(POST|PUT|DELETE)"))
      str = str.toUpperCase();
    else
      str = "GET";
    this.method = str;
    this.headers = localJSONObject.optJSONObject("headers");
    this.params = localJSONObject.optJSONObject("params");
    this.encoding = localJSONObject.optString("encoding", "UTF-8");
    if ((this.url.lastIndexOf('.') != -1) && (this.url.substring(1 + this.url.lastIndexOf('.'), this.url.length()).matches("(?i)(JPG|JPEG|PNG|GIF)")))
      this.isImage = true;
  }

  /**
   * Returns null when there are no params; otherwise joins the encoded pairs with "&", so {q:"a
   * b"} gives "q=a+b".
   */
  final String buildQueryString()
    throws UnsupportedEncodingException, JSONException
  {
    if (this.params == null)
      return null;
    StringBuilder localStringBuilder = new StringBuilder(256);
    Iterator localIterator = this.params.keys();
    while (true)
    {
      if (!localIterator.hasNext())
        return localStringBuilder.toString();
      String key = (String)localIterator.next();
      String value = this.params.getString(key);
      localStringBuilder.append(URLEncoder.encode(key, this.encoding) + "=" + URLEncoder.encode(value, this.encoding));
      // The separator is added only when another key follows, so there is no trailing "&".
      if (localIterator.hasNext())
        localStringBuilder.append("&");
      // A content-type param that mentions "image" switches the response to Base64 reading.
      if ((key.equalsIgnoreCase("content-type")) && (value.toLowerCase().contains("image")))
        this.isImage = true;
    }
  }
}
