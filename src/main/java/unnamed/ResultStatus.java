/*
 * Records a result type and reports itself as cancelled as soon as one is set, with the type's
 * name as the cancel reason. Until then it is not cancelled and the reason is UNKNOWN.
 */
package unnamed;

import jp.quatenex.line.barato.obs.net.CancelCheck;

public final class ResultStatus implements CancelCheck {
	boolean hasResult = false;
	ResultType resultType = ResultType.UNKNOWN;

	public final void setResultType(ResultType resultType) {
		hasResult = true;
		this.resultType = resultType;
	}

	@Override
	public final boolean isCancelled() {
		return hasResult;
	}

	@Override
	public final String getCancelReason() {
		return resultType.name();
	}
}
