/*
 * Receives the token request result and ends or restarts the authorization flow in
 * AppAuthActivity.
 */
package jp.quatenex.line.barato.activity.channel.app2app;

import unnamed.ApprovalCallback;
import unnamed.ErrorCode;
import unnamed.RequestTokenResponse;

final class AuthRequestCallback extends ApprovalCallback
{
	final AppAuthActivity activity;

	AuthRequestCallback(AppAuthActivity activity)
	{
		this.activity = activity;
	}

	public final void onApprovalNeeded()
	{
		activity.showAllowPage(true);
	}

	public final void onPaymentResult(RequestTokenResponse result)
	{
		// The token must be stored before finishing, because finishWithStatus writes it into the
		// result URI.
		activity.requestToken = result.requestToken;
		activity.finishWithStatus(AuthResultStatus.SUCCESS);
	}

	/**
	 * Looks for error-code names in the exception text in this order, and the first match wins.
	 * Text with none of them reports UNKNOWN_ERROR.
	 */
	public final void onFailure(Exception exception)
	{
		AuthResultStatus status = AuthResultStatus.UNKNOWN_ERROR;
		String errorMsg = exception.toString();
		
		if (errorMsg.contains(ErrorCode.AUTHENTICATIONI_FAILED.toString()))
		{
			status = AuthResultStatus.AUTHENTICATIONI_FAILED;
		}
		else if (errorMsg.contains(ErrorCode.CONNECTION_ERROR.toString()))
		{
			status = AuthResultStatus.CONNECTION_ERROR;
		}
		else if (errorMsg.contains(ErrorCode.ILLEGAL_ARGUMENT.toString()))
		{
			status = AuthResultStatus.ILLEGAL_ARGUMENT;
		}
		else if (errorMsg.contains(ErrorCode.INTERNAL_ERROR.toString()))
		{
			status = AuthResultStatus.INTERNAL_ERROR;
		}
		activity.finishWithStatus(status);
	} // E: public final void onFailure(Exception exception).
}
