/*
 * Horizontally scrolling adapter view that keeps children only for the items overlapping its
 * width. Every touch goes both to the children and to a GestureDetector driven by a
 * HorizontalGestureListener; fling starts the Scroller and requests layout. onLayout does the
 * work: it reads the scroller into currentScroll, clamps it to 0..maxScroll, moves children that
 * scrolled out into a recycler queue, fills gaps on either side from the adapter reusing queued
 * views, places all children in a row and posts a LayoutRunnable for another pass while the
 * scroller runs. dispatchDraw paints white fading edges sized by the distance to each end.
 */
package jp.quatenex.myhome.android.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView {
   public boolean fadingEdgeEnabled = true;

   @Override
   public void setOnClickListener(final OnClickListener clickListener) {
      // Only stored; super is not called, so this does not make the view clickable.
      this.clickListener = clickListener;
   }

   /**
    * The listener receives scrollOffset at the end of every layout pass.
    */
   public void setOnScrollListener(final ScrollListener scrollListener) {
      this.scrollListener = scrollListener;
   }

   @Override
   public void setOnLongClickListener(final OnLongClickListener longClickListener) {
      this.longClickListener = longClickListener;
   }

   @Override
   public void setOnItemSelectedListener(final OnItemSelectedListener onItemSelectedListener) {
      this.itemSelectedListener = onItemSelectedListener;
   }

   @Override
   public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
      this.itemClickListener = onItemClickListener;
   }

   @Override
   public void setOnItemLongClickListener(final OnItemLongClickListener onItemLongClickListener) {
      this.itemLongClickListener = onItemLongClickListener;
   }

   public HorizontalListView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
      init(context);
   }

   public HorizontalListView(final Context context) {
      super(context);
      init(context);
   }

   private final static int edgeColor = Color.argb(255, 255, 255, 255);

   private final static int transparentColor = Color.argb(0, 255, 255, 255);

   protected ListAdapter adapter;

   /**
    * Scroll position the current children are laid out for; onLayout derives the shift of existing
    * children from its difference to currentScroll.
    */
   protected int scrollOffset;

   private float fadeLength;

   private float fadeRatio;

   public void setDisableFadingEdge(final boolean disabled) {
      this.fadingEdgeDisabled = disabled;
   }

   @Override
   protected void dispatchDraw(final Canvas canvas) {
      super.dispatchDraw(canvas);

      // Each fade grows with the distance from its end and is capped at fadeLength: with
      // fadeLength 20px and scrollOffset 5 the left fade is 5px wide, and at offset 0 it vanishes.
      // While maxScroll is still Integer.MAX_VALUE the right ratio is clamped to 1.
      fadeRatio = scrollOffset / fadeLength;
      if (fadeRatio > 1.0f) {
         fadeRatio = 1.0f;
      }

      if (!fadingEdgeDisabled) {
         // Only the inner edge is moved here; onLayout resets both rects to the full view size
         // each pass.
         leftEdgeRect.right = (int) (fadeRatio * fadeLength);
         leftEdge.setBounds(leftEdgeRect);
         leftEdge.draw(canvas);
      }

      fadeRatio = (maxScroll - scrollOffset) / fadeLength;
      if (fadeRatio > 1.0f) {
         fadeRatio = 1.0f;
      }

      if (!fadingEdgeDisabled) {
         rightEdgeRect.left = getWidth() - (int) (fadeRatio * fadeLength);
         rightEdge.setBounds(rightEdgeRect);
         rightEdge.draw(canvas);
      }
   }

   /**
    * Returns positions and scroll state to empty: firstPosition -1 means nothing lies left of the
    * first child, and maxScroll stays Integer.MAX_VALUE until onLayout reaches the last adapter
    * item. Replacing the scroller also ends any running fling.
    */
   private synchronized void init(final Context context) {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      // The fade is 10dp, for example 20px at density 2.
      fadeLength = 10f * metrics.density;
      firstPosition = -1;
      lastPosition = 0;
      leftOffset = 0;
      scrollOffset = 0;
      currentScroll = 0;
      maxScroll = Integer.MAX_VALUE;
      scroller = new Scroller(getContext());
      gestureDetector = new GestureDetector(getContext(), gestureListener);
      setFadingEdgeLength(50);
      setHorizontalFadingEdgeEnabled(true);
   }

   /**
    * The scroller used for animating flings.
    */
   protected Scroller scroller;

   /**
    * Gesture detector used for creating fling gestures.
    */
   private GestureDetector gestureDetector;

   /**
    * A view click listener.
    */
   OnClickListener clickListener;

   /**
    * A view long click listener.
    */
   OnLongClickListener longClickListener;

   /**
    * List view scroll listener.
    */
   private ScrollListener scrollListener;

   /**
    * List view item selected listener.
    */
   AdapterView.OnItemSelectedListener itemSelectedListener;

   /**
    * List view item click listener.
    */
   AdapterView.OnItemClickListener itemClickListener;

   /**
    * List view item long click listener.
    */
   AdapterView.OnItemLongClickListener itemLongClickListener;

   /**
    * The adapter position of the next view to add on the left.
    */
   int firstPosition = -1;

   /**
    * The adapter position of the next view to add on the right.
    */
   private int lastPosition = 0;

   /**
    * The scroll position to lay out next.
    */
   protected int currentScroll = 0;

   /**
    * The maximum horizontal scroll position of the list view. Set it to Integer.MaxValue to make believe
    * that list is has an infinite horizontal scroll length to begin with.
    */
   protected int maxScroll = Integer.MAX_VALUE;

   /**
    * The offset of the first visible child view from the left of the HorizontalListView.
    */
   private int leftOffset = 0;

   /**
    * Used to recycle views that are scrolled out of view so that they can be reused.
    */
   private Queue recycler = new LinkedList();

   /**
    * When set, the next onLayout reinitializes and drops all children but keeps currentScroll, so
    * the list is rebuilt at the same position.
    */
   boolean resetPending = false;

   /**
    * Adds the child and measures it.
    * 
    * @param child
    * The child to add and measure
    * @param childNumber
    * The number of the child beginning from the left of the HorizontalListView
    */
   private void addAndMeasureChild(final View child, final int childNumber) {
      // Missing params default to filling the parent.
      LayoutParams params = child.getLayoutParams();
      if (params == null) {
         params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
      }

      // Added without requesting layout, since this runs inside onLayout; index -1 appends on the
      // right and 0 inserts on the left.
      addViewInLayout(child, childNumber, params, true);

      final int itemWidth = params.width;

      int widthSpec;
      // FILL_PARENT is capped at the list's width, WRAP_CONTENT is unbounded, and a fixed width
      // such as 120 is measured exactly at 120; the height below follows the same rule.
      switch (itemWidth) {
      case LayoutParams.FILL_PARENT:
         widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
         break;
      case LayoutParams.WRAP_CONTENT:
         widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.UNSPECIFIED);
         break;
      default:
         widthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
         break;
      }

      final int itemHeight = params.height;

      int heightSpec;
      switch (itemHeight) {
      case LayoutParams.FILL_PARENT:
         heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST);
         break;
      case LayoutParams.WRAP_CONTENT:
         heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.UNSPECIFIED);
         break;
      default:
         heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
         break;
      }

      child.measure(widthSpec, heightSpec);
   }

   private Rect leftEdgeRect = new Rect();
   private Rect rightEdgeRect = new Rect();

   boolean fadingEdgeDisabled = false;

   private GradientDrawable leftEdge = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {
         edgeColor, transparentColor });

   private GradientDrawable rightEdge = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] {
         edgeColor, transparentColor });

   @Override
   protected synchronized void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
      super.onLayout(changed, l, t, r, b);

      final int childWidth = getWidth();
      final int childHeight = getHeight();

      // Edge rects start at the full view size; dispatchDraw narrows them.
      leftEdgeRect.set(0, 0, childWidth, childHeight);
      rightEdgeRect.set(0, 0, childWidth, childHeight);

      if (adapter == null) {
         return;
      }

      if (resetPending) {
         // init() zeroes the scroll, so the scroll to reach is saved first and restored after.
         final int scrollX = currentScroll;
         init(getContext());
         removeAllViewsInLayout();
         currentScroll = scrollX;
         resetPending = false;
      }

      // check the current scroll
      if (scroller.computeScrollOffset()) {
         // While a fling runs, its current x replaces the requested scroll.
         currentScroll = scroller.getCurrX();
      }

      // Clamping here is what stops a fling at either end.
      if (currentScroll <= 0) {
         currentScroll = 0;
         scroller.forceFinished(true);
      }
      if (currentScroll >= maxScroll) {
         currentScroll = maxScroll;
         scroller.forceFinished(true);
      }

      // dx is how far existing children move: going from scrollOffset 100 to currentScroll 130
      // gives -30, shifting everything 30px left.
      final int dx = scrollOffset - currentScroll;

      View child = getChildAt(0);

      // Children whose right edge would end at or left of 0 are recycled; their widths go into
      // leftOffset so the remaining children keep their place, and firstPosition becomes the
      // removed item's position.
      while (child != null && (child.getRight() + dx) <= 0) {
         leftOffset += child.getMeasuredWidth();
         recycler.offer(child);
         removeViewInLayout(child);
         firstPosition++;
         child = getChildAt(0);
      }

      child = getChildAt(getChildCount() - 1);
      // Children starting at or beyond the right border after the shift are recycled likewise, and
      // lastPosition steps back to them.
      while (child != null && (child.getLeft() + dx) >= getWidth()) {
         recycler.offer(child);
         removeViewInLayout(child);
         lastPosition--;
         child = getChildAt(getChildCount() - 1);
      }

      child = getChildAt(getChildCount() - 1);
      // optimalWidth = 기존에 그려진 것들의 너비 합계. 기본은 0 (Child 가 하나도 없는 경우).
      int optimalWidth = 0;
      if (child != null) {
         optimalWidth = child.getRight();
      }
      // Items are appended while the right end after the shift falls short of the width and the
      // adapter has more; a queued view, or null when the queue is empty, is offered for reuse.
      while (optimalWidth + dx < getWidth() && lastPosition < adapter.getCount()) {
         child = adapter.getView(lastPosition, (View) recycler.poll(), this);
         addAndMeasureChild(child, -1);

         optimalWidth += child.getMeasuredWidth();

         // Once the last item is placed the content end is known: right end 900 laid out at
         // scrollOffset 200 in a 480px view gives maxScroll 900 + 200 - 480 = 620. Content
         // narrower than the view gives 0.
         if (lastPosition == adapter.getCount() - 1) {
            maxScroll = optimalWidth + scrollOffset - getWidth();
         }

         if (maxScroll < 0) {
            maxScroll = 0;
         }

         lastPosition++;
      }

      child = getChildAt(0);
      optimalWidth = 0;
      if (child != null) {
         optimalWidth = child.getLeft();
      }
      // Items are prepended while a gap remains on the left, and leftOffset moves left by each
      // width so the first child starts further out. Right after init firstPosition is -1, so
      // nothing is prepended.
      while (optimalWidth + dx > 0 && firstPosition >= 0) {
         child = adapter.getView(firstPosition, (View) recycler.poll(), this);
         addAndMeasureChild(child, 0);
         optimalWidth -= child.getMeasuredWidth();
         firstPosition--;
         leftOffset -= child.getMeasuredWidth();
      }

      if (getChildCount() > 0) {
         // Adding dx to leftOffset and laying children end to end from there places each at its
         // shifted position, top-aligned at its measured size.
         leftOffset += dx;
         int left = leftOffset;

         for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            final int childWidth2 = child.getMeasuredWidth();
            child.layout(left, 0, left + childWidth2, child.getMeasuredHeight());
            left += childWidth2;
         }
      }

      // Records that the children now match currentScroll, so the next pass has dx 0 unless the
      // scroll changes.
      scrollOffset = currentScroll;

      // Reposting keeps the fling advancing frame by frame until the scroller finishes.
      if (!scroller.isFinished()) {
         post(new LayoutRunnable(this));
      }

      if (scrollListener != null) {
         scrollListener.onScroll(scrollOffset);
      }
   }

   @Override
   public void setScrollX(final int scrollX) {
      // Sets the requested list scroll rather than View's own scroll, and drops any fling so it
      // cannot override the value in onLayout.
      currentScroll = scrollX;

      scroller.forceFinished(true);
      scroller = new Scroller(getContext());

      requestLayout();
   }

   private GestureDetector.OnGestureListener gestureListener = new HorizontalGestureListener(this);

   @Override
   public View getSelectedView() {
      // No selection is kept; setSelection is likewise empty.
      return null;
   }

   @Override
   public boolean dispatchTouchEvent(final MotionEvent ev) {
      boolean handled = super.dispatchTouchEvent(ev);
      // The detector sees every event even when a child consumed it, and the two results are
      // combined.
      handled |= gestureDetector.onTouchEvent(ev);
      return handled;
   }

   protected final boolean fling(final float vx) {
      // Synchronized so that onLayout() does not run while the fling starts.
      synchronized (this) {
         // Velocity is negated so a leftward swipe increases the scroll; the fling is bounded to
         // 0..maxScroll.
         scroller.fling(currentScroll, 0, (int) -vx, 0, 0, maxScroll, 0, 0);
      }
      requestLayout();

      return true;
   }

   protected final boolean stopFling() {
      // Ends the fling at its current position and always reports the gesture handled.
      scroller.forceFinished(true);
      return true;
   }

   @Override
   public void setSelection(final int position) {
   }

   @Override
   public Adapter getAdapter() {
      return adapter;
   }

   @Override
   public void setAdapter(final Adapter adapter) {
      // Any adapter not implementing ListAdapter fails this cast.
      setAdapter((ListAdapter) adapter);
   }

   public void setAdapter(final ListAdapter adapter) {
      // The observer moves from the old adapter to the new one, then reset discards children built
      // from the old data.
      if (this.adapter != null) {
         this.adapter.unregisterDataSetObserver(dataSetObserver);
      }
      this.adapter = adapter;
      this.adapter.registerDataSetObserver(dataSetObserver);
      reset();
   }

   /**
    * Reinitializes state, removes children without a layout request, then requests one pass that
    * rebuilds from the adapter.
    */
   final synchronized void reset() {
      init(getContext());
      removeAllViewsInLayout();

      requestLayout();
   }

   private DataSetObserver dataSetObserver = new DataSetChangeObserver(this);
}
