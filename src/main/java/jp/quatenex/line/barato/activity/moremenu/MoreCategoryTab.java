package jp.quatenex.line.barato.activity.moremenu;

/**
 * Tabs of the category list, with index as each tab's position and viewId as its tab view.
 */
public enum MoreCategoryTab
{
  NEW(2131625609, 0),
  POPULAR(2131625610, 1);

  int index;
  int viewId;

  MoreCategoryTab(int viewId, int index)
  {
    this.viewId = viewId;
    this.index = index;
  }
}
