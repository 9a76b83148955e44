/*
 * Turns each contact operation delivered by the sync subscription into a refresh of the
 * add-friends badge row.
 */
package unnamed;

final class MoreMenuContactListener
  implements EventListener
{
  final MoreMenuManager manager;

  MoreMenuContactListener(MoreMenuManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onEvent(Operation operation)
  {
    MoreMenuManager.updateBadgeState(MoreMenuItem.ADD_FRIENDS);
  }
}
