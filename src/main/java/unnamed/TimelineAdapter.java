/*
 * Shows one post in a list: setTimeline switches off comment, like and share, clears a
 * PostListManager and adds the post, and the adapter forwards count, view types and views to that
 * manager. Its listener ignores every row callback.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import jp.quatenex.myhome.android.model2.Post;

public final class TimelineAdapter extends BaseAdapter {

	final Activity activity;

	final NoopTimelineListener listener;

	final PostListManager listAdapter;

	Post timeline;

	public TimelineAdapter(Activity activity, MyHomeImageLoader imagecache) {
		this.activity = activity;
		this.listener = new NoopTimelineListener(activity, imagecache);
		this.listAdapter = new PostListManager(0, PostViewOptions.STANDARD, this.listener);
	}

	public final void setTimeline(Post post) {
		this.timeline = post;
		// The flags change on the passed Post itself, which must be non-null along with its
		// permissions.
		this.timeline.permissions.allowComment = false;
		this.timeline.permissions.allowLike = false;
		this.timeline.permissions.allowShare = false;

		this.listAdapter.clear();
		this.listAdapter.addPost(post);
	}

	@Override
	public final int getCount() {
		return listAdapter.getCount();
	}

	@Override
	public final int getViewTypeCount() {
		// Each type that the manager reports must lie in the range 0 to 19.
		return 20;
	}

	@Override
	public final int getItemViewType(int position) {
		return listAdapter.getItemPosition(position);
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = listAdapter.getPlainView(position, convertView, parent);
		// Applied to every returned view, recycled ones included.
		view.setBackgroundColor(Color.WHITE);
		return view;
	}

}
