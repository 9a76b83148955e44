package unnamed;

import jp.quatenex.myhome.android.model.MediaUpload;
import jp.quatenex.myhome.android.model.ObsType;

import org.json.JSONObject;

/**
 * Reads the upload settings of one kind of media, in the form MediaUpload.toJson writes them;
 * null when the result lacks a name, channel, folder, tid or size.
 */
final class ObsMetaDataParser {

    final MediaUpload parseMetaData(JSONObject json) {
        final MediaUpload upload = new MediaUpload();
        upload.name = json.optString("name", "");
        upload.channel = json.optString("serviceName", "");
        upload.folder = json.optString("obsNamespace", "");
        upload.tid = json.optString("tid", "");
        upload.width = json.optInt("width");
        upload.height = json.optInt("height");
        upload.type = EnumUtils.parse(ObsType.class, json.optString("type", ""), ObsType.AC);
        return upload.isValid() ? upload : null;
    }
}
