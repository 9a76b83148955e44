/*
 * Holds one write button that callers switch between a main look and a sub look; each setter picks
 * a background, sets the click listener and sets the accessibility description. Both constructors
 * inflate the layout and find the button, so a setter can be called right after construction.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import unnamed.ViewFinder;

public class HomeBottomWriteBtnView extends LinearLayout {
    
    Button writeButton;

    public HomeBottomWriteBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public HomeBottomWriteBtnView(Context context) {
        super(context);
        initView(context);
    }

    public final void setMainListener(OnClickListener listener) {
    	Drawable newDrawable = ThemeManager.getThemeDrawable(ThemeKey.GROUPHOME_MAIN, 2131623952);
    	Drawable mainDrawable;
    	// A theme drawable is used when the theme has one; otherwise the built-in drawable is
    	// used.
    	if (newDrawable != null) {
    		mainDrawable = newDrawable;
    	} else {
    		mainDrawable = getResources().getDrawable(2130839339);
    	}
    	
        writeButton.setBackgroundDrawable(mainDrawable);
        writeButton.setOnClickListener(listener);
        writeButton.setContentDescription(null);
    }
    
    public final void setSubListener(OnClickListener listener) {
    	Drawable newDrawable = ThemeManager.getThemeDrawable(ThemeKey.GROUPHOME_MAIN, 2131623948);
    	Drawable smallDrawable;
    	if (newDrawable != null) {
    		smallDrawable = newDrawable;
    	} else {
    		smallDrawable = getResources().getDrawable(2130839338);
    	}
    	
        writeButton.setBackgroundDrawable(smallDrawable);
        writeButton.setOnClickListener(listener);
        // The sub look gets a spoken description from a string resource, while the main look
        // clears it.
        writeButton.setContentDescription(this.getResources().getString(2131165315));
    }

    
    private void initView(Context context) 
    {
        this.inflate(context, 2130903381, this);
        writeButton = (Button) ViewFinder.find(this, R.id.write_btn);
    }
    
}
