package jp.quatenex.line.barato.activity.moremenu;

/**
 * Tabs of the category list, with index as each tab's position and titleRes as its title.
 */
public enum MoreCategoryTab
{
  NEW(2131625609, 0),
  POPULAR(2131625610, 1);

  int index;
  int titleRes;

  MoreCategoryTab(int titleRes, int index)
  {
    this.titleRes = titleRes;
    this.index = index;
  }
}
