/*
 * Shows one layer event at a time beneath a shared dark cover image. showEvents takes the entry
 * with the largest id from the list and adds it as a banner when it has no buttons, or as a pop-up
 * when it has buttons. Child views report back through two callback adapters built around this
 * view. closeEventView records the event id as closed and starts an EventViewCloseAnimation on
 * this view for the child. removeEventView hides the layer and notifies the OnCloseListener once
 * only the cover is left. animateVisibility slides the whole layer in from its bottom edge or out
 * past it, and tracks the running animation so that an opposite request can interrupt it.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.util.VersionUtils;

import unnamed.LayerData;
import unnamed.LayerEventHistory;
import unnamed.StringUtils;

public class LayerEventView extends LinearLayout
{
	/**
	 * Created lazily on the first showEvents call and reused after that, so it is always the first
	 * child; removeEventView relies on this when it reads a child count of 1 as no event left.
	 */
	ImageView backgroundImage;
	OnCloseListener eventListener;
	Animation showAnimation = null;
	Animation hideAnimation = null;
	boolean locked = false;
	
	/**
	 * Both callbacks are created once per layer and passed to every banner or pop-up it builds.
	 */
	LayerEventCallback bannerListener = new LayerEventCallbackAdapter(this); 
	ExtendedLayerEventCallback popUpListener = new ExtendedLayerEventCallbackAdapter(this);

	// Marks the event as closed and animates the removal of its view
	static void closeEventView(LayerEventView view, View eventView, long eventId)
	{
		LayerEventHistory.markClosed(eventId);
		view.startAnimation(new EventViewCloseAnimation(view, eventView));
	}
	
    public LayerEventView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public LayerEventView(Context context)
    {
    	super(context);
        setOrientation(LinearLayout.VERTICAL);
    }
 
    public final void showEvents(List<LayerData> dataList)
	{
    	// Every call drops the earlier children, so at most one event view sits next to the cover.
    	removeAllViews();

    	if(backgroundImage==null)
    	{
    		backgroundImage = new ImageView(getContext());
    		backgroundImage.setBackgroundResource(R.drawable.blackcover);
    		backgroundImage.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    	}
    	addView(backgroundImage);
    	
		// Picks the entry with the largest id; for ids 3, 7 and 5 it picks 7. Because maxTs starts
		// at 0, ids of 0 or less never win, so such a list, like an empty one, adds only the cover
		// and leaves visibility unchanged.
		long maxTs = 0;
		LayerData recentEvent = null;
		for(LayerData event : dataList)
		{
			if(maxTs < event.getId())
			{
				maxTs = event.getId();
				recentEvent = event;
			}
		}
		
		if(recentEvent!=null)
		{
			// A button count of 0 selects the compact banner; any other count selects the pop-up,
			// which shows at most two buttons.
			if(recentEvent.getButtonCount()==0)
			{
				LayerBannerView bannerView = new LayerBannerView(getContext());
				bannerView.setOnLayerBannerViewListener(bannerListener);
				bannerView.setBannerData(recentEvent);
				addView(bannerView);
			}
			else
			{
				LayerPopUpView popUpView = new LayerPopUpView(getContext());
				popUpView.setOnLayerPopUpViewListener(popUpListener);
				popUpView.setPopUpData(recentEvent);
				addView(popUpView);
			}
			
			setVisibility(LinearLayout.VISIBLE);
		}
	}
    
    public final void removeEventView(View eventView)
    {
    	removeView(eventView);
    	// The one remaining child is then the cover, so the layer is hidden and the listener told;
    	// with no listener set, the layer stays visible even when it is empty.
    	if(getChildCount()==1 && eventListener!=null)
    	{
    		setVisibility(LinearLayout.GONE);
    		eventListener.onDismiss();
    	}
    	else
    	{
    		setVisibility(LinearLayout.VISIBLE);
    	}
    }
    
    public final void openUrl(String url)
    {
    	// Empty URLs are ignored; FLAG_ACTIVITY_NEW_TASK lets the view's context start the
    	// activity even when that context is not an Activity, and any failure to start it is
    	// swallowed.
    	if(!StringUtils.isEmpty(url))
    	{
			Uri uri = Uri.parse(url);
			try{
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
			}catch(Exception e){}
    	}
    }
    
    public void setOnLayerEventViewListener(OnCloseListener eventListener)
    {
    	this.eventListener = eventListener;
    }
    
	public final boolean animateVisibility(boolean bShow)
	{
		// While locked is true, no animation starts and false is returned.
		if(locked)
			return false;
		
		boolean bRet = false;
		
		boolean forceShow=false;
		boolean forceHide=false;
		// A request opposite to a tracked animation cancels that animation (where the platform
		// supports cancel) and forces the new one whatever the current visibility is, so a hide
		// that follows a show reverses direction.
		if(bShow && hideAnimation!=null)
		{
			if(VersionUtils.isAnimationCancelSupported())
				hideAnimation.cancel();
			hideAnimation=null;
			forceShow=true;
			forceHide=false;
		}
		else if(!bShow && showAnimation!=null)
		{
			if(VersionUtils.isAnimationCancelSupported())
				showAnimation.cancel();
			showAnimation=null;
			forceHide=true;
			forceShow=false;
		}
		
		// Since && binds tighter than ||, without a forced case a show only starts from GONE and a
		// hide only from a state that is not GONE; a repeated request in the same direction
		// returns false.
		if(forceShow || getVisibility()==LinearLayout.GONE && bShow)
		{
			// Slides up from one full view height below into place over 200 ms; at a height of 300
			// px the content starts 300 px lower. This method does not change visibility itself.
			Animation visibilityAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
			visibilityAnimation.setDuration(200);
			visibilityAnimation.setAnimationListener(new LayerShowAnimationListener(this));
			startAnimation(visibilityAnimation);	
			showAnimation = visibilityAnimation;
			
			bRet = true;
		}
		else if(forceHide || getVisibility()!=LinearLayout.GONE && !bShow)
		{
			// The mirror of the show case: it moves from the resting position down by the view's
			// height over 200 ms.
			Animation visibilityAnimation = new TranslateAnimation(0, 0, 0, getHeight());
			visibilityAnimation.setDuration(200);
			visibilityAnimation.setAnimationListener(new LayerHideAnimationListener(this));
			startAnimation(visibilityAnimation);
			hideAnimation = visibilityAnimation;
			
			bRet = true;
		}
		
		return bRet;
	}
}
