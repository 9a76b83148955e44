/*
 * Receives a fetched buddy list, or the error that ended the fetch.
 */
package jp.quatenex.line.barato.service.buddy;

import java.util.List;

public interface BuddyListListener
{

	public abstract void onSuccess(List list);

	public abstract void onError(Throwable throwable);
}
