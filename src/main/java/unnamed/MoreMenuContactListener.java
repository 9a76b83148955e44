package unnamed;

final class MoreMenuContactListener
  implements EventListener
{
  final MoreMenuManager manager;

  MoreMenuContactListener(MoreMenuManager paramMoreMenuManager)
  {
    this.manager = paramMoreMenuManager;
  }

  @Override
  public final void onEvent(Operation paramMessageItem)
  {
    // any subscribed contact event re-evaluates only the add-friends badge
    MoreMenuManager.updateBadgeState(MoreMenuItem.ADD_FRIENDS);
  }
}
