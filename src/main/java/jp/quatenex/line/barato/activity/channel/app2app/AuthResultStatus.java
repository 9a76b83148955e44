/*
 * Result states sent to the caller; code is the number placed in the status parameter.
 */
package jp.quatenex.line.barato.activity.channel.app2app;

enum AuthResultStatus
{
	SUCCESS(0),
	CANCEL(1),
	AUTHENTICATIONI_FAILED(2),
	CONNECTION_ERROR(3),
	ILLEGAL_ARGUMENT(4),
	INTERNAL_ERROR(5),
	UNKNOWN_ERROR(6);

	int code;

	private AuthResultStatus(int code)
	{
		this.code = code;
	}
}
