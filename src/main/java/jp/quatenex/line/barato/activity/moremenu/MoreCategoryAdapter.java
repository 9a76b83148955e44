/*
 * ArrayAdapter of BadgeInfo rows for the category list. addItems appends and replaceItems clears
 * then appends. getView inflates a row only when no recycled view is given, keeps its children in
 * an ItemViewHolder stored as the view tag, then binds the title, badge, install hint, subtitle
 * and icon for the row's item. Each bind reads a BadgeItem from the main database and checks
 * whether a package is installed, on the thread that calls getView.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.customview.MoreMenuIconImageView;
import jp.quatenex.line.barato.model.AppType;
import jp.quatenex.line.barato.model.BadgeInfo;
import jp.quatenex.line.barato.model.BadgeType;
import jp.quatenex.line.barato.util.AppLauncher;

import unnamed.BadgeDao;
import unnamed.BadgeItem;
import unnamed.BaseImageFactory;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.IconImageSize;
import unnamed.ImageLoadListener;
import unnamed.ThumbnailSource;
import unnamed.QuantityStrings;
import unnamed.StringUtils;

public final class MoreCategoryAdapter extends ArrayAdapter
{
  private final int layoutRes;
  private final LayoutInflater inflater;
  private final BaseImageFactory imageLoader;

  public MoreCategoryAdapter(Context paramContext, BaseImageFactory paramBaseImageFactory)
  {
	  // The same layout resource is passed to the superclass and kept in layoutRes, which getView
	  // inflates itself.
	  super(paramContext,2130903444);

	  this.layoutRes = 2130903444;
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
    this.imageLoader = paramBaseImageFactory;
  }

  public final void addItems(List paramList)
  {
    // Each element is cast to BadgeInfo, so a list holding anything else throws partway through,
    // after the earlier elements have already been added.
    Iterator localIterator = paramList.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return;
      BadgeInfo localBadgeInfo = (BadgeInfo)localIterator.next();
      add(localBadgeInfo);
    }
  }

  public final void replaceItems(List paramList)
  {
    clear();
    addItems(paramList);
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ItemViewHolder localItemViewHolder;
    BadgeInfo localBadgeInfo = (BadgeInfo)getItem(paramInt);
    // A recycled view must come from this adapter, because its tag is cast to ItemViewHolder.
    if (paramView == null)
    {
      paramView = this.inflater.inflate(this.layoutRes, paramViewGroup, false);
      localItemViewHolder = new ItemViewHolder();
      localItemViewHolder.titleView = ((TextView)paramView.findViewById(2131625628));
      localItemViewHolder.iconView = ((MoreMenuIconImageView)paramView.findViewById(2131625626));
      localItemViewHolder.badgeView = ((ImageView)paramView.findViewById(2131625203));
      localItemViewHolder.container = ((LinearLayout)paramView.findViewById(2131625630));
      localItemViewHolder.subtitleView = ((TextView)paramView.findViewById(2131625629));
      paramView.setTag(localItemViewHolder);
    }
    else
    {
      localItemViewHolder = (ItemViewHolder)paramView.getTag();
    }
    // A null item takes the branch at the end, which blanks the row instead of binding it.
    if (localBadgeInfo != null)
    {
      // The stored BadgeItem, not the BadgeInfo, decides whether a badge is shown; BadgeInfo only
      // picks which badge image to use.
      BadgeItem localBadgeItem = BadgeDao.findById(DatabaseManager.getReadable(DbType.MAIN), localBadgeInfo.getId());
      // An empty or missing title is set to "" explicitly, so a recycled row never keeps the
      // previous item's title.
      if (StringUtils.isNotEmpty(localBadgeInfo.getTitle()))
        localItemViewHolder.titleView.setText(localBadgeInfo.getTitle());
      else
        localItemViewHolder.titleView.setText("");
      localItemViewHolder.titleView.setVisibility(View.VISIBLE);
      // A badge needs all three: a stored record, its show-new flag, and a non-zero parent id.
      // Missing any of them hides the badge.
      if ((localBadgeItem != null) && localBadgeItem.isShowNewBadge() && localBadgeItem.getParentId() != 0L)
      {
        localItemViewHolder.badgeView.setVisibility(View.VISIBLE);
        BadgeType localBadgeType = localBadgeInfo.getBadgeKind();
        switch(localBadgeType){
        case NEW:
      	  localItemViewHolder.badgeView.setImageResource(2130840296);
      	  break;
        case UPDATE:
      	  localItemViewHolder.badgeView.setImageResource(2130840299);
      	  break;
        case EVENT:
      	  localItemViewHolder.badgeView.setImageResource(2130840294);
      	  break;
        default:
      	  // Badge kinds without an image hide the badge with INVISIBLE, which keeps its space in
      	  // the row layout.
      	  localItemViewHolder.badgeView.setVisibility(View.INVISIBLE);
      	  break;
        }
      }
      else
      {
        localItemViewHolder.badgeView.setVisibility(View.INVISIBLE);
      }
      // native apps that are not installed yet show the install hint
      if (!AppLauncher.isPackageInstalled(ApplicationHolder.getApplication().getApplicationContext(), localBadgeInfo.getPackageName())
          && localBadgeInfo.getItemType() == AppType.NATIVE_APP)
      {
        // The hint shows only for NATIVE_APP items whose package is not installed; every other
        // item collapses it with GONE.
        localItemViewHolder.container.setVisibility(View.VISIBLE);
      }
      else
      {
        localItemViewHolder.container.setVisibility(View.GONE);
      }
      // The subtitle has three cases: a description with a count, a count alone, or a description
      // alone. The count is layoutType minus one, so layoutType 1 or less means no count.
      if (localBadgeInfo.getDescription() != null)
      {
        if (localBadgeInfo.getLayoutType() > 1)
        {
          // For layoutType 3 the count is 2; it selects the plural form and is also formatted as
          // the second argument after the description.
          localItemViewHolder.subtitleView.setText(Html.fromHtml(QuantityStrings.getQuantityString(2131296308, localBadgeInfo.getLayoutType() - 1,
              localBadgeInfo.getDescription(), String.valueOf(localBadgeInfo.getLayoutType() - 1))));
        }
        else
        {
          localItemViewHolder.subtitleView.setText(Html.fromHtml(ApplicationHolder.getApplication().getString(2131166701, localBadgeInfo.getDescription())));
        }
        localItemViewHolder.subtitleView.setVisibility(View.VISIBLE);
      }
      else if (localBadgeInfo.getLayoutType() > 1)
      {
        // With no description, the same plural choice is made from the count alone. For example,
        // layoutType 2 gives count 1.
        localItemViewHolder.subtitleView.setText(Html.fromHtml(QuantityStrings.getQuantityString(2131296307, localBadgeInfo.getLayoutType() - 1,
            String.valueOf(localBadgeInfo.getLayoutType() - 1))));
        localItemViewHolder.subtitleView.setVisibility(View.VISIBLE);
      }
      else
      {
        // No description and layoutType of 1 or less leaves nothing to show, so the subtitle
        // collapses.
        localItemViewHolder.subtitleView.setVisibility(View.GONE);
      }
      // The icon is cleared before the load starts, so a recycled row does not show the previous
      // item's icon while the new one loads.
      localItemViewHolder.iconView.setImageDrawable(null);
      // The request is keyed by item id and version at MIDDLE size, so a new item version asks for
      // a new image.
      ThumbnailSource localRequest = new ThumbnailSource(localBadgeInfo.getId(), localBadgeInfo.getVersion(), IconImageSize.MIDDLE, localBadgeInfo.getIconUrlBase());
      this.imageLoader.displayImageSource(localItemViewHolder.iconView, localRequest, new ImageLoadListener());
      localItemViewHolder.iconView.setVisibility(View.VISIBLE);
    }
    else
    {
      // Title, icon and badge use INVISIBLE to keep the cell's size, while the install hint and
      // subtitle collapse with GONE.
      localItemViewHolder.titleView.setVisibility(View.INVISIBLE);
      localItemViewHolder.iconView.setVisibility(View.INVISIBLE);
      localItemViewHolder.badgeView.setVisibility(View.INVISIBLE);
      localItemViewHolder.container.setVisibility(View.GONE);
      localItemViewHolder.subtitleView.setVisibility(View.GONE);
    }
    return paramView;
  }
}
