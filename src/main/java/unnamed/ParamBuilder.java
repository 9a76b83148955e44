/*
 * Fluent builder that collects string values in a SparseArray keyed by each ParamKey's numeric
 * code; getParams returns that same array.
 */
package unnamed;

import android.util.SparseArray;

public final class ParamBuilder {

	private SparseArray params;

	public ParamBuilder() {
		params = new SparseArray();
	}

	public final ParamBuilder putParam(ParamKey key, String value) {
		params.put(key.code, value);
		return this;
	}

	public final SparseArray getParams() {
		return params;
	}
}
