/*
 * Hosts the inflated voip_voice layout inside a FrameLayout and lets the fragment look up its
 * child views through findChildView. The constructor inflates the layout and keeps the top area
 * and spacer views. On its first pass only, onMeasure caps the top area at the profile image
 * height when it measured taller and hands the space freed to the spacer.
 */
package jp.quatenex.line.barato.freecall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import unnamed.ViewIds;
import unnamed.LayoutResources;

public class VoipVoiceView extends FrameLayout
{
    /**
     * Pixel cap for the top area, read once from the call_profile_image_height dimension.
     */
    private final int profileImageHeight;
    
    private boolean measured = false;
    
    private View contentView;
    private View topArea;
    private View spaceView;
    
    public VoipVoiceView(Context context) {
        this(context, null);
    }

    public VoipVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        profileImageHeight = getResources().getDimensionPixelSize(R.dimen.call_profile_image_height);
        
        // Inflated with no parent and added as the single child; findChildView searches inside it.
        contentView = inflate(context, LayoutResources.voip_voice, null);

        topArea = contentView.findViewById(ViewIds.top_area);
        spaceView = contentView.findViewById(ViewIds.voipcall_space);
        
        addView(contentView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The flag makes the adjustment run on the first measure only, so the requestLayout below
        // cannot start it again.
        if (! measured) {
            measured = true;

            // Weight 0 lets the fixed height take effect, weight 1 gives the spacer the freed
            // space, and requestLayout triggers the second measure that uses these params; both
            // casts need LinearLayout parents.
            if (topArea.getMeasuredHeight() > profileImageHeight) {
                LinearLayout.LayoutParams params;
    
                params = (LinearLayout.LayoutParams)topArea.getLayoutParams();
                params.height = profileImageHeight;
                params.weight = 0.0f;
                
                params = (LinearLayout.LayoutParams)spaceView.getLayoutParams();
                params.weight = 1.0f;
                
                requestLayout();
            }
        }
    }

    /**
     * contentView에서 특정 id로 View를 찾아 반환한다.
     * @param id 찾을 View의 id
     * @return Id에 해당하는 View, 없다면 null
     * @see View#findViewById(int)
     */
    public final View findChildView(int id)
    {
        return contentView.findViewById(id);
    }
    
}
