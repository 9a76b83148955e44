/*
 * Adds onDone, which BuddyListJob calls when it cancels a request.
 */
package jp.quatenex.line.barato.service.buddy;

public interface BuddyListDoneListener extends BuddyListListener
{

	public abstract void onDone();
}
