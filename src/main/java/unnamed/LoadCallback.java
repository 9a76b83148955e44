/*
 * Receives a membership lookup's outcome: the info, or only the id on failure.
 */
package unnamed;

public interface LoadCallback
{

	void onLoaded(String id, MembershipInfo info);

	void onFailure(String id);
}
