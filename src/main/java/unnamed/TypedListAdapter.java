/*
 * Base adapter that maps each item to a view type through resolveViewType and getViewClass. It
 * builds a view of that class by reflection when the recycled view is missing or of another class,
 * and lets subclasses fill the view in bindView.
 */
package unnamed;

import android.content.Context;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;

public abstract class TypedListAdapter extends BaseAdapter
{
	protected Context context;

	public Handler handler;

	protected TypedListAdapter(final Context context)
	{
		this.context = context;
	}

	protected TypedListAdapter(final Context context, final Handler handler)
	{
		this.context = context;
		this.handler = handler;
	}

	@Override
	public int getViewTypeCount()
	{
		// A type count of zero or less is raised to 1, the minimum a list adapter may report.
		final int typeCount = getTypeCount();
		if (typeCount <= 0)
		{
			return 1;
		}
		return typeCount;
	}

	@Override
	public int getItemViewType(final int position)
	{
		return resolveViewType(getItem(position));
	}

	/**
	 * <p>
	 * ViewTypeに合わせたViewを生成出来るようにする。
	 * </p>
	 */
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent)
	{
		View view = convertView;
		try {
		// 表示アイテムの種類に応じた画面をロードする。
		final Class viewClass = getViewClass(getItemViewType(position));
		if (view == null
				|| !view.getClass().getName().equalsIgnoreCase(viewClass.getName()))
		{
			view = null;
			try
			{
				// The view class needs a public constructor taking a Context. If construction
				// fails, null is returned; if onViewInflated throws, the new view is returned
				// unbound.
				final Constructor<? extends View> constructor = viewClass.getConstructor(Context.class);
				view = constructor.newInstance(this.context);
				onViewInflated(view);
			}
			catch (final Exception e)
			{
				e.printStackTrace();

				return view;
			}
		}

		if (view != null)
		{
			bindView(view, context, position);
		}
		} catch (CursorIndexOutOfBoundsException cume) {
			// 表示できない場合は元のViewを返す
			view = convertView;
		}

		return view;
	}

	protected void onViewInflated(final View view)
	{
	}

	protected abstract int resolveViewType(Object item);

	protected abstract Class getViewClass(int type);

	protected abstract void bindView(View view, Context context, int position);

	protected abstract int getTypeCount();

}
