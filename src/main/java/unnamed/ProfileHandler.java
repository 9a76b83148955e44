package unnamed;

import org.json.JSONObject;

import jp.quatenex.myhome.android.model.ProfileInfo;
import jp.quatenex.myhome.android.model.ObsType;

public final class ProfileHandler extends JsonResponseHandler
{
	@Override
	public final Object parseResult(final JSONObject jsonObject)
	{
		return parseProfile(jsonObject);
	}
	
	public static ProfileInfo parseProfile(final JSONObject jsonObject)
	{
		// Missing name or tid become empty strings, and ObsType.AC is passed as the fallback
		// type. Media fields are filled onto the same object, which is returned.
		final ProfileInfo info = new ProfileInfo();
		info.name = JsonFields.optString(jsonObject, "name", "");
		info.tid = JsonFields.optString(jsonObject, "tid", "");
		info.type = EnumUtils.parse(ObsType.class, JsonFields.optString(jsonObject, "type", ""), ObsType.AC);
		return (ProfileInfo)FeedJsonParser.fillMedia(jsonObject, true, info);
	}
}
