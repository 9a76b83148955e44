/*
 * Describes an uploaded media object by name, tid and type, together with the channel, folder and
 * sizes inherited from DownloadMedia. isValid requires all four strings to be non-empty and both
 * sizes to be positive. toJson writes the channel as serviceName and the folder as obsNamespace,
 * and returns "" if the JSON library throws.
 */
package jp.quatenex.myhome.android.model;

import org.json.JSONException;
import org.json.JSONObject;

import jp.quatenex.myhome.android.model2.DownloadMedia;
import unnamed.StringUtils;

public final class MediaUpload extends DownloadMedia {

    private static final long serialVersionUID = -473825453L;

    public String name;

    public String tid;

    /**
     * Defaults to AC; toJson sends its name(), not its ordinal.
     */
    public ObsType type = ObsType.AC;

    @Override
    public final boolean isValid() {
        return StringUtils.isNotEmpty(name)
                && StringUtils.isNotEmpty(channel)
                && StringUtils.isNotEmpty(folder)
                && StringUtils.isNotEmpty(tid)
                && 0 < width
                && 0 < height
                ;
    }

    public final String toJson() {
        String json = "";

        try {
            JSONObject jobj = new JSONObject();
            jobj.put("name", name);
            jobj.put("serviceName", channel);
            jobj.put("obsNamespace", folder);
            jobj.put("tid", tid);
            jobj.put("width", width);
            jobj.put("height", height);
            jobj.put("type", type.name());
            json = jobj.toString();
        } catch (JSONException e) {
        }

        return json;
    }

}
