/*
 * Backs the group home grid with group items framed by a my-home entry and an add-group entry.
 * replaceItems fills the shared list, notifyDataSetChanged pads it with a dummy cell to an even
 * count, and getView binds each item into a recycled GroupGridViewHolder. getView chooses photo or
 * icon views by item kind and loads images through the group image loader or the adapter's
 * BaseImageFactory. The editMode flag leaves out the header and footer and turns on per-item edit
 * overlays.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.thumbnail.CircleBitmapDrawable;
import jp.quatenex.line.barato.util.MemoryUtils;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.AccountManager;
import unnamed.BaseImageFactory;
import unnamed.DisplayUtils;
import unnamed.GroupHomeNavigator;
import unnamed.GroupListItem;
import unnamed.GroupImageRequest;
import unnamed.GroupListItemType;
import unnamed.HomeStatusDao;
import unnamed.ImageDownloadRequest;
import unnamed.MyHomeStatusLoader;
import unnamed.ProfileImageLoader2;

public final class GroupHomeListAdapter extends ArrayAdapter<GroupListItem> {

    Context context;

    /**
     * This is the same list given to the ArrayAdapter superclass, so changes made here are what
     * the adapter shows.
     */
    List<GroupListItem> items;

    int columnCount = 0;

    BaseImageFactory imageLoader;

    /**
     * Created once in the constructor and reused on every replaceItems and notifyDataSetChanged
     * call.
     */
    final GroupListItem headerItem;
    final GroupListItem footerItem;
    final GroupListItem dummyItem;

    /**
     * Read on each replaceItems and getView call, so a change takes effect at the next call of
     * each.
     */
    boolean editMode = false;

    @SuppressWarnings("unchecked")
    protected GroupHomeListAdapter(Context context, List<GroupListItem> items) {
        super(context, 0, (List<GroupListItem>) items);
        this.context = context;
        this.items = items;
        // Holds the screen width; it is passed unchanged to every GroupGridViewHolder created in getView.
        columnCount = DisplayUtils.getScreenWidth();
        imageLoader = new BaseImageFactory(context);
        headerItem = new GroupListItem(context.getResources().getString(R.string.group_home_my_home), GroupListItemType.MYHOME);
        footerItem = new GroupListItem(context.getResources().getString(R.string.group_create_item_title), GroupListItemType.ADD);
        dummyItem = new GroupListItem(null, GroupListItemType.DUMMY);
    }

    /**
     * Copies the new items into the backing list. Outside edit mode, the list starts
     * with the my-home header and ends with the add button, without adding a second one if already
     * present. Example: [g1, g2] becomes [header, g1, g2, footer]; an empty input becomes [header,
     * footer].
     */
    public final void replaceItems(List<GroupListItem> items) {
        this.items.clear();
        this.items.addAll(items);
        if (!editMode) {
            // The size check keeps get(0) from running on an empty list.
            if (this.items.size() <= 0 || !this.items.get(0).isMyHome()) {
                this.items.add(0, headerItem);
            }
            if (this.items.size() > 0) {
                if (!this.items.get(this.items.size() - 1).isAddButton()) {
                    this.items.add(footerItem);
                }
            } else {
                this.items.add(footerItem);
            }
        }
    }

    @Override
    public final void notifyDataSetChanged() {
        // Keeps the count even by adding or removing the single dummy cell. For example, five
        // items become six with a trailing dummy, and [header, g1, dummy] drops back to two. An
        // even list is left as is, and each call changes at most one entry.
        if (items.size() > 0) {
            boolean even = items.size() % 2 == 0;
            if (items.get(items.size() - 1).isDummy()) {
                if (!even) {
                    items.remove(items.size() - 1);
                }
            } else {
                if (!even) {
                    items.add(dummyItem);
                }
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        GroupGridViewHolder holder;
        // A new holder is stored as the view's tag so that a recycled view can hand it back.
        if (view == null) {
            holder = new GroupGridViewHolder(context, columnCount);
            holder.root.setTag(holder);
            view = holder.root;
        } else {
            holder = (GroupGridViewHolder) view.getTag();
        }

        GroupListItem item = this.getItem(position);
        holder.item = item;
        holder.title.setText(item.title);
        // Dummy cells hide their spacer with INVISIBLE, which keeps its layout space.
        holder.spacer.setVisibility(item.isDummy() ? View.INVISIBLE : View.VISIBLE);
        // The highlight shows if the item is either highlighted or unread.
        holder.highlightView.setVisibility(item.highlighted || item.unread ? View.VISIBLE : View.GONE);
        // Group items show only the photo; add-button and my-home items show the icon over a
        // background, and my-home items also show countView.
        if (item.isGroupItem()) {
            holder.photo.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.GONE);
            holder.countView.setVisibility(View.GONE);
            holder.background.setVisibility(View.GONE);
        } else if (item.isAddButton()) {
            holder.photo.setVisibility(View.GONE);
            holder.countView.setVisibility(View.GONE);
            holder.background.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.background.setBackgroundResource(R.drawable.bg_badge_theme);
            holder.iconView.setImageResource(R.drawable.tab_ico_addgroup);
        } else if (item.isMyHome()) {
            holder.photo.setVisibility(View.GONE);
            holder.countView.setVisibility(View.VISIBLE);
            holder.background.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.background.setBackgroundDrawable(new CircleBitmapDrawable());
            holder.iconView.setImageResource(R.drawable.tab_ico_myhome);
        }
        // Group items get their group's image, clipped round; small or low-memory devices load the
        // thumbnail. Secret groups load theirs the same way.
        if (item.isGroupItem()) {
            DImageView photo = holder.photo;
            boolean devOrTestMode = GroupHomeNavigator.isDevOrTestMode();
            GroupImageRequest source;
            if (item.isGroupItem()) {
                if (item.secret) {
                    source = new GroupImageRequest(item.mid, devOrTestMode);
                    source.setCorners(Integer.valueOf(771751936), true);
                } else {
                    source = new GroupImageRequest(item.mid, devOrTestMode);
                    source.setCorners(Integer.valueOf(771751936), true);
                }
            } else {
                source = null;
            }
            ProfileImageLoader2.displayProfileImage(photo, source, null);
        }

        // The edit overlay shows only on group items in edit mode, the same mode
        // in which replaceItems adds no header or footer.
        holder.editOverlay.setVisibility(holder.item.isGroupItem() && editMode ? View.VISIBLE : View.GONE);

        // The my-home cell replaces the item title with the account's display name and shows the
        // stored cover image in countView. With no cover stored, it starts an asynchronous status
        // load whose MainTab callback receives this adapter and the holder.
        if (item.isMyHome()) {
            String myMid = AccountManager.getInstance().getCurrentMid();
            holder.title.setText(AccountManager.getInstance().getDisplayName());
            HomeStatusDao statusDao = new HomeStatusDao();
            String cover = statusDao.getCover(myMid);
            if (!TextUtils.isEmpty(cover)) {
                ImageDownloadRequest request = new ImageDownloadRequest(cover, Integer.valueOf(771751936));
                if (MemoryUtils.isLowMemoryDevice(ApplicationHolder.getApplication())) {
                    // Low-memory devices pass 40000 as the request's timestamp.
                    request.setTimestamp(Long.valueOf(40000));
                }
                imageLoader.displayImageSource(holder.countView, request, null);
            } else {
                GroupHomeNavigator.getTracker();
                MyHomeStatusLoader.loadMyHomeStatus(myMid, new MainTab(this, holder));
            }
        }

        return view;
    }

    /**
     * Calls clearAll and then pauseLoading on the adapter's image factory.
     */
    public final void resumeImageLoading() {
        imageLoader.clearAll();
        imageLoader.pauseLoading();
    }
}
