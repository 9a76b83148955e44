/*
 * Parses a successful notification result into a list of NotificationItem. Each entry in the
 * notifications array supplies ids, a timestamp, template arguments, a sender and content fields,
 * and only items that pass isValid are kept. parseSource turns a type, value and displayName
 * object into a NotificationActor, or null. A missing notifications array or a non-object entry
 * throws JSONException, which is rethrown unchecked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.quatenex.myhome.android.model.NotificationActor;
import jp.quatenex.myhome.android.model.NotificationArg;
import jp.quatenex.myhome.android.model.IdType;
import jp.quatenex.myhome.android.model.NotificationItem;

public final class NotificationListHandler extends JsonResponseHandler
{
	@Override
	public final Object parseResult(final JSONObject jsonObject)
	{
		return parseNotifications(jsonObject);
	}
	
	/**
	 * Returns null for a missing object or one that fails NotificationArg.isValid. The arg is only
	 * a validation step before the values are copied to an actor.
	 */
	private static NotificationActor parseSource(final JSONObject jsonObject)
	{
		if (jsonObject == null)
		{
			return null;
		}
		final NotificationArg arg = new NotificationArg();
		arg.type = IdType.fromString(jsonObject.optString("type"));
		arg.value = jsonObject.optString("value");
		arg.displayName = jsonObject.optString("displayName");
		if (arg.isValid())
		{
			final NotificationActor actor = new NotificationActor();
			actor.type = arg.type;
			actor.id = arg.value;
			actor.name = arg.displayName;
			return actor;
		}
		return null;
	}
	
	private static List parseNotifications(final JSONObject jsonObject)
	{
		try
		{
			final JSONArray jsonArray = jsonObject.getJSONArray("notifications");
			final int length = jsonArray.length();
			final ArrayList<NotificationItem> list = new ArrayList<NotificationItem>(length);
			if (length == 0)
			{
				return list;
			}
			for (int i = 0; i < length; ++i)
			{
				final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				final NotificationItem item = new NotificationItem();
				// A missing revision gives -1 and a missing createdTimeMsec gives 0; isValid
				// decides whether such items survive.
				item.notificationId = JsonFields.optLong(jsonObject2, "revision", -1L);
				item.userId = jsonObject2.optString("from");
				item.pictureUrl = jsonObject2.optString("pictureUrl");
				item.createdAt = JsonFields.optLong(jsonObject2, "createdTimeMsec", 0L);
				final JSONObject optJSONObject = jsonObject2.optJSONObject("template");
				if (optJSONObject != null)
				{
					item.templateKey = optJSONObject.optString("locKey");
					final JSONArray optJSONArray = optJSONObject.optJSONArray("args");
					if (optJSONArray != null)
					{
						final int length2 = optJSONArray.length();
						// The array has one slot per arg, with null where an arg is missing or
						// invalid, so each position still matches its template index.
						item.actors = new NotificationActor[length2];
						for (int j = 0; j < length2; ++j)
						{
							item.actors[j] = parseSource(optJSONArray.optJSONObject(j));
						}
					}
				}
				item.sender = parseSource(jsonObject2.optJSONObject("source"));
				final JSONObject optJSONObject2 = jsonObject2.optJSONObject("content");
				if (optJSONObject2 != null)
				{
					item.actionUri = optJSONObject2.optString("actionUri");
					item.read = optJSONObject2.optBoolean("read");
	                // optString gives an empty string for a missing key, so a missing or
	                // non-numeric iconType, such as "abc", falls back to 0.
	                try {
	                    item.iconType = Integer.parseInt(optJSONObject2.optString("iconType"));
	                } catch (Exception localException) {
	                    item.iconType = 0;
	                }
				}
				// Invalid items are skipped, so the list can be shorter than the array.
				if (item.isValid())
				{
					list.add(item);
				}
			}
			return list;
		}
		catch (JSONException ex)
		{
			throw NotificationListHandler.<RuntimeException>sneakyThrow(ex);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
	{
		throw (T)thrown;
	}
}
