/*
 * Shows a layer event that has buttons as a pop-up inflated from a layout. setPopUpData copies the
 * banner image, background colour, title, description and up to two button labels from the
 * LayerData into the child views. Clicks on the close image and on the two buttons become calls on
 * the ExtendedLayerEventCallback with the event id, while a click on the pop-up's own area goes to
 * a separate LayerPopUpClickListener. When the banner image can't be shown, the callback's
 * onViewClick is called with this view. The listener must therefore be set before setPopUpData,
 * because failures during that call only reach a listener that is already set.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

import unnamed.LayerData;

public class LayerPopUpView extends LinearLayout implements View.OnClickListener
{
    ImageView bannerImage;
    ImageView closeButton;
    TextView titleView;
    TextView descView;
    Button firstButton;
    Button secondButton;
    LinearLayout buttonLayout;
    View divider;
    
    /**
     * onClick reads the id and links from this field; until it is set, clicks do nothing.
     */
    LayerData popUpData;
    
	ExtendedLayerEventCallback popUpListener;
    
    public LayerPopUpView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public LayerPopUpView(Context context)
    {
        super(context);
        initViews();
    }
    
    private void initViews() 
    {
        inflate(getContext(), R.layout.layerpopupview, this);
        
        bannerImage = (ImageView) findViewById(R.id.bannerImage);

        closeButton = (ImageView) findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);
        
        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);

        titleView = (TextView) findViewById(R.id.bannerTitle);
        descView = (TextView) findViewById(R.id.bannerDesc);

        firstButton = (Button) findViewById(R.id.firstButton);
        firstButton.setOnClickListener(this);
        
        divider = (View) findViewById(R.id.buttonDivider);
        
        secondButton = (Button) findViewById(R.id.secondButton);
        secondButton.setOnClickListener(this);
        
        // This handler covers taps on the pop-up body; onClick only reacts to the close image and
        // the two buttons.
        setOnClickListener(new LayerPopUpClickListener(this));
    }

    //////////////////////////////////////////////////////////////////////////////
    // Sets the data
    //////////////////////////////////////////////////////////////////////////////
    public void setPopUpData(LayerData data)
    {
    	// Null data leaves the shown content and popUpData unchanged.
    	if(data!=null)
    	{
			popUpData = data;
	    	setBannerImage(popUpData.getBannerImage());
	    	setBannerBgColor(popUpData.getBgColor());
	    	setTitle(popUpData.getTitle(), popUpData.getTitleColor());
	    	setDesc(popUpData.getDescription(), popUpData.getDescriptionColor());
	    	
	    	// Maps the button count to visible buttons: 0 hides both, 1 shows only the first, and
	    	// 2 or more show both plus the divider between them.
	    	int bts = popUpData.getButtonCount();
    		if(bts>0)
    		{
    			firstButton.setText(popUpData.getFirstButtonText());
	    		firstButton.setTextColor(popUpData.getFirstButtonTextColor());
	    		firstButton.setVisibility(VISIBLE);
    		}
    		else
    		{
    			firstButton.setVisibility(GONE);
    		}
    		
    		if(bts>1)
    		{
    	    	secondButton.setText(popUpData.getSecondButtonText());
	    		secondButton.setTextColor(popUpData.getSecondButtonTextColor());
	    		secondButton.setVisibility(VISIBLE);
	    		divider.setVisibility(VISIBLE);
    		}
    		else
    		{
    	    	secondButton.setVisibility(GONE);
	    		divider.setVisibility(GONE);
    		}
    	}
    }

    public void setBannerBgColor(int color)
    {
    	setBackgroundColor(color);
    }

    public void setBannerImage(Bitmap banner)
    {
    	try
    	{
    		// A recycled bitmap or a missing image view is reported through onViewClick instead of
    		// being shown; a null bitmap throws from isRecycled and reaches the same call through
    		// the Exception handler.
    		if(bannerImage != null && !banner.isRecycled())
    		{
    			bannerImage.setImageBitmap(banner);
    		}
    		else
    		{
    			if(popUpListener!=null)
    				popUpListener.onViewClick(this);
    		}
    	}
    	catch(Exception e)
    	{
    		if(popUpListener!=null)
    			popUpListener.onViewClick(this);
    	}
    	catch(OutOfMemoryError e)
    	{
    		if(popUpListener!=null)
    			popUpListener.onViewClick(this);
    	}
    }
    

    public void setBannerImage(byte[] data)
    {
    	try
    	{
    		if(data != null && bannerImage != null)
    		{
    			// decodeByteArray returns null for bytes it can't decode, which clears the image
    			// rather than taking the fallback path.
    			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
    			bannerImage.setImageBitmap(bitmap);
    		}
    		else
    		{
    			if(popUpListener!=null)
    				popUpListener.onViewClick(this);
    		}
    	}
    	catch(Exception e)
    	{
    		if(popUpListener!=null)
    			popUpListener.onViewClick(this);
    	}
    	catch(OutOfMemoryError e)
    	{
    		if(popUpListener!=null)
    			popUpListener.onViewClick(this);
    	}
    }

    public void setTitle(String title, int color)
    {
    	if (titleView != null)
    	{
    		titleView.setText(title);
    		// Only colour values above 0 are applied; 0 or a negative int keeps the colour from
    		// the layout.
    		if(color>0)
    			titleView.setTextColor(color);
    	}
    }
    
    public void setDesc(String desc, int color)
    {
    	if (descView != null)
    	{
    		descView.setText(desc);
    		if(color>0)
    			descView.setTextColor(color);
    	}
    }

    @Override
    public void onClick(View v)
    {
		// Clicks are ignored until both a listener and data are set. Each branch passes this view
		// and the event id: the close image goes to onViewClickTimed, the first button passes its
		// link to onItemClick, and the second passes its link to onItemLongClick.
		if(popUpListener!=null && popUpData!=null)
		{		
			if(closeButton==v)
			{
				popUpListener.onViewClickTimed(this, popUpData.getId());
			}
			else if(firstButton==v)
			{
				popUpListener.onItemClick(popUpData.getFirstButtonLink(), this, popUpData.getId());
			}
			else if(secondButton==v)
			{
				popUpListener.onItemLongClick(popUpData.getSecondButtonLink(), this, popUpData.getId());
			}
		}
    }

    public void setOnLayerPopUpViewListener(ExtendedLayerEventCallback popUpListener)
    {
    	this.popUpListener = popUpListener;
    }
}
