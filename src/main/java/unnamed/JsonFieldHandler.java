/*
 * Pulls one typed field out of a successful result object, for callers that need a single value
 * rather than a model. The constructor fixes the key, the expected wrapper class and a fallback,
 * and parseResult picks the JsonFields getter that matches the class. When the field is missing or
 * has the wrong type, the JSONException yields the fallback if one was given; otherwise it is
 * rethrown unchecked.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFieldHandler extends JsonResponseHandler
{
	private final String key;
	private final Class valueType;
	/**
	 * A null default makes the field required, so the JSONException escapes instead of being
	 * replaced.
	 */
	private final Object defaultValue;
	
	public JsonFieldHandler(final String key, final Class valueType, final Object defaultValue)
	{
		this.key = key;
		this.valueType = valueType;
		this.defaultValue = defaultValue;
	}
	
	@Override
	public final Object parseResult(final JSONObject jsonObject)
	{
		try
		{
			if (this.valueType == Boolean.class)
			{
				return (jsonObject.getBoolean(this.key) ? Boolean.TRUE : Boolean.FALSE);
			}
			if (this.valueType == String.class)
			{
				return JsonFields.getString(jsonObject, this.key);
			}
			if (this.valueType == Integer.class)
			{
				return JsonFields.getInt(jsonObject, this.key);
			}
			if (this.valueType == Long.class)
			{
				return JsonFields.getLong(jsonObject, this.key);
			}
			if (this.valueType == Float.class)
			{
				return JsonFields.getFloat(jsonObject, this.key);
			}
			if (this.valueType == Double.class)
			{
				return JsonFields.getDouble(jsonObject, this.key);
			}
			// Classes other than the six handled wrappers end up here. This exception is not a
			// JSONException, so a default never replaces it.
			throw new UnsupportedOperationException("illegal value class : " + this.valueType.getSimpleName());
		}
		catch (JSONException ex)
		{
			if (this.defaultValue != null)
			{
				return this.defaultValue;
			}
			throw JsonFieldHandler.<RuntimeException>sneakyThrow(ex);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
	{
		throw (T)thrown;
	}
}
