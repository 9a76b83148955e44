/*
 * Collects string parameters for an OBS request in one map and renders them as a URL-encoded query
 * string or as a JSON object. Setters write fixed keys and return this for chaining, and every
 * request starts with "ver" set to "1.0". applyDeviceInfo adds model, network, app version and
 * user agent fields; ObsDownloader calls it before posting toQueryString as a form body. Static
 * and instance helpers build the reqseq and copy queries from the same map.
 */
package jp.quatenex.line.barato.obs.net;

import android.app.Application;
import android.content.pm.PackageManager;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.HttpUtils;
import unnamed.StringUtils;





public final class ObsRequest
{
  /**
   * HashMap keeps no order, so query and JSON keys come out in no fixed order; calling a setter
   * again replaces the earlier value.
   */
  private Map params = new HashMap();
  /**
   * Set by cancel and read back by isCancelled; no other method here consults it.
   */
  private boolean cancelled;
  
  public ObsRequest()
  {
    this.params.put("ver", "1.0");
  }
  
  public ObsRequest(String oid, ObjectType objectType)
  {
    this();
    setOid(oid);
    setType(objectType);
  }
  
  public final void cancel()
  {
    this.cancelled = true;
  }
  
  public final boolean isCancelled()
  {
    return this.cancelled;
  }

  public final ObsRequest setVersion(String version)
  {
    this.params.put("ver", version);
    return this;
  }
  
  public final ObsRequest setUserId(String userId)
  {
    this.params.put("userid", userId);
    return this;
  }
  
  public final ObsRequest setOid(String oid)
  {
    this.params.put("oid", oid);
    return this;
  }
  
  public final ObsRequest setName(String name)
  {
    this.params.put("name", name);
    return this;
  }
  
  public final ObsRequest setType(ObjectType objectType)
  {
    // A null objectType throws NullPointerException here.
    this.params.put("type", objectType.toString());
    return this;
  }
  
  public final ObsRequest setLang(String lang)
  {
    this.params.put("lang", lang);
    return this;
  }
  
  public final ObsRequest setQuality(int quality)
  {
    this.params.put("quality", String.valueOf(quality));
    return this;
  }
  
  /**
   * Produces "bytes start-(total-1)/total"; start 100 and total 1000 give "bytes 100-999/1000", so
   * the end is always the last byte of the whole object.
   */
  public final ObsRequest setRange(long start, long total)
  {
    StringBuilder stringBuilder = new StringBuilder();
    this.params.put("range", stringBuilder.append("bytes ").append(start).append("-").append(total - 1L).append("/").append(total).toString());
    return this;
  }
  
  public final ObsRequest setSceneTime()
  {
    this.params.put("scenetime", "0");
    return this;
  }
  
  public final ObsRequest setToMid(String toMid)
  {
    this.params.put("tomid", toMid);
    return this;
  }
  
  public final ObsRequest setReqSeq(String reqSeq)
  {
    // Overwrites any earlier oid with the literal "reqseq", so buildReqSeqQuery then starts with
    // "oid=reqseq".
    this.params.put("oid", "reqseq");
    this.params.put("reqseq", reqSeq);
    return this;
  }
  
  public final ObsRequest setAudioLength(long length)
  {
    this.params.put("audlen", String.valueOf(length));
    return this;
  }
  
  public final ObsRequest applyDeviceInfo()
  {
    this.params.put("modelName", "android");
    Application application = jp.quatenex.line.barato.ApplicationHolder.getApplication();
    String networkType;
    // Network type 0 maps to "3G"; 1 and every other value map to "WiFi".
    switch (HttpUtils.getNetworkType(application.getApplicationContext()))
    {
    case 0:
      networkType = "3G";
      break;
    case 1:
      networkType = "WiFi";
      break;
    default:
      networkType = "WiFi";
      break;
    }
    this.params.put("networkType", networkType);
    try
    {
      // If the package lookup fails, applicationVersion is left as it was and the remaining fields
      // are still added.
      this.params.put("applicationVersion", application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName);
    }
    catch (PackageManager.NameNotFoundException nameNotFoundException)
    {
      nameNotFoundException.printStackTrace();
    }
    this.params.put("userAgent", "obs");
    return this;
  }
  
  public final JSONObject toJson()
  {
    JSONObject jsonObject = new JSONObject();
    Iterator iterator = this.params.entrySet().iterator();
    for (;;)
    {
      if (!iterator.hasNext()) {
        return jsonObject;
      }
      Map.Entry entry = (Map.Entry)iterator.next();
      try
      {
        // Values are copied unencoded; a JSONException skips only that one entry.
        jsonObject.put((String)entry.getKey(), entry.getValue());
      }
      catch (JSONException jsonException)
      {
        jsonException.printStackTrace();
      }
    }
  }
  
  public final String toQueryString()
  {
    StringBuilder stringBuilder = new StringBuilder();
    Iterator iterator = this.params.entrySet().iterator();
    // i is 1 only before the first pair, so "&" separates pairs and never leads.
    int i = 1;
    for (;;)
    {
      if (!iterator.hasNext()) {
        return stringBuilder.toString();
      }
      if (i == 0) {
        stringBuilder.append("&");
      }
      Map.Entry entry = (Map.Entry)iterator.next();
      // Keys go in as stored, and values are URL-encoded.
      stringBuilder.append((String)entry.getKey()).append("=").append(encodeValue((String)entry.getValue()));
      i = 0;
    }
  }
  
  private static String encodeValue(String value)
  {
    // A null value stays null, and StringBuilder then appends it as the text "null".
    if (value == null) {
      return null;
    }
    try
    {
      return URLEncoder.encode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException unsupportedEncodingException)
    {
      // The Java platform must support UTF-8, so this path would only return the unencoded value
      // if that lookup failed.
      return value;
    }
  }
  
  public final Map getParams()
  {
    // Returns the live map, so changes made through it show up in later queries.
    return this.params;
  }
  
  /**
   * Only image, video and audio have a MIME type; a missing or any other type gives an empty
   * string.
   */
  public final String getMimeType()
  {
    String type = (String)this.params.get("type");
    if (type == null) {
      return "";
    }
    if (ObjectType.OBJECTTYPE_IMAGE.toString().equals(type)) {
      return "image/jpeg";
    }
    if (ObjectType.OBJECTTYPE_VIDEO.toString().equals(type)) {
      return "video/mp4";
    }
    if (ObjectType.OBJECTTYPE_AUDIO.toString().equals(type)) {
      return "audio/mp3";
    }
    return "";
  }
  
  public final ObjectType getType()
  {
    // A missing type becomes OBJECTTYPE_NOMAL through fromValue's fallback.
    return ObjectType.fromValue((String)this.params.get("type"));
  }
  
  /**
   * Values here are not URL-encoded; tomid follows only a non-empty reqseq and prints as "null" if
   * it was never set.
   */
  public final String buildReqSeqQuery()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("oid=").append((String)this.params.get("oid"));
    if(StringUtils.isNotEmpty((String)this.params.get("reqseq"))) {
      sb.append("&");
      sb.append("reqseq=").append((String)this.params.get("reqseq"));
      sb.append("&");
      sb.append("tomid=").append((String)this.params.get("tomid"));
    }
    return sb.toString();
  }
  
  /**
   * Example: oid "a", requestImageSize true, LINE source gives
   * "oid=a&requestImageSize=yes&copyFrom=/os/m/" plus copyInfo.oid. requestImageSize is ignored
   * when oid is null.
   */
  public static String buildCopyUrl(OBSCopyInfo copyInfo, ObsRequest request, String oid, boolean requestImageSize)
  {
    StringBuilder builder = new StringBuilder(128);
    if(oid != null) {
      builder.append("oid=").append(oid);
      builder.append("&");
      if(requestImageSize) {
        builder.append("requestImageSize=yes");
        builder.append("&");
      }
    }
    builder.append("copyFrom=");
    // Any source other than LINE uses the "/os/h/" prefix; copyInfo.oid is appended unencoded.
    builder.append(copyInfo.source == jp.quatenex.line.barato.common.access.HistorySource.LINE ? "/os/m/" : "/os/h/");
    builder.append(copyInfo.oid);
    // With oid null and no request, the result is just the copyFrom pair, for example
    // "copyFrom=/os/h/" followed by copyInfo.oid.
    if(request != null) {
      builder.append("&");
      builder.append(request.toQueryString());
    }
    return builder.toString();
  }
}
