/*
 * Hosts an inflated out-call layout, shows the keypad icon on its center outgoing button, and on
 * the first measure caps the top area at the profile image height, handing the leftover space to a
 * spacer view. findChildView looks views up inside the inflated tree.
 */
package jp.quatenex.line.barato.paidcall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import unnamed.ViewIds;
import unnamed.LayoutResources;
import unnamed.DrawableIds;

public class LineOutCallView extends FrameLayout {

    private boolean measured = false;
    private final int profileImageHeight = getResources().getDimensionPixelSize(R.dimen.call_profile_image_height);
    private View rootView;
    private View topArea;
    private View spaceView;

    public LineOutCallView(Context context) {
        this(context, null);
    }
    
    public LineOutCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent, so the root is added below with FrameLayout's default params.
        rootView = inflate(context, LayoutResources.line_out_layout, null);
        
        topArea = rootView.findViewById(ViewIds.line_out_top_area);
        spaceView = rootView.findViewById(ViewIds.line_out_space);

        ImageView keypadButton = (ImageView) rootView.findViewById(ViewIds.line_out_outgoing_view).findViewById(
                ViewIds.voipcall_outgoing_center_btn);
        keypadButton.setImageResource(DrawableIds.voip_icon_keypad);
        
        addView(rootView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (measured) {
            return;
        }
        // The cap is applied at most once per instance; the measure pass triggered by
        // requestLayout returns early here.
        measured = true;
        
        // Example: a top area measured at 400 px with a 300 px profile height is fixed at 300 px
        // with weight 0, and the spacer takes weight 1. Both views must sit in a LinearLayout for
        // these casts.
        if (topArea.getMeasuredHeight() > profileImageHeight) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topArea.getLayoutParams();
            params.height = profileImageHeight;
            params.weight = 0.0F;
            
            LinearLayout.LayoutParams spaceParams = (LinearLayout.LayoutParams) spaceView.getLayoutParams();
            spaceParams.weight = 1.0F;
            
            requestLayout();
        }
    }

	public final View findChildView(final int viewId) {
		return rootView.findViewById(viewId);
	}
}
