package unnamed;

import jp.quatenex.myhome.android.model.Validatable;

/**
 * Checks cache keys and values: a string must not be empty, and a model must be present and pass its
 * own isValid.
 */
public final class ValueValidator {
	private ValueValidator() {
	}

	public static boolean isValidValue(String value) {
		return StringUtils.isNotEmpty(value);
	}

	public static boolean isValidValue(Object value) {
		if (value instanceof Validatable) {
			return ((Validatable) value).isValid();
		}
		return value != null;
	}
}
