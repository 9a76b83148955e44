/*
 * Gathers display facts for a Context and formats them into one diagnostic string through
 * describe. The facts are a tablet flag from a boolean resource, the display size, the system
 * status bar height and two landscape checks. Each helper catches every exception and returns a
 * neutral value (false, null or 0), so describe still produces text for a null or unusual Context.
 * The instance from getInstance holds no state; all the work is in static methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceResolutionHelper
{

    private static DeviceResolutionHelper instance = null; 

    /**
     * Double-checked lazy creation: the unlocked test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads from both constructing it.
     */
    public static DeviceResolutionHelper getInstance() {
        if (instance == null) {
            synchronized(DeviceResolutionHelper.class) {
                if (instance == null) {
                    instance = new DeviceResolutionHelper();
                }
            }
        }

        return instance;
    }

    private static boolean isTablet( Context context ) {
        try {
            if ( context != null ) {
                // Reads the app's is_tablet boolean resource; a missing resource throws, is
                // caught, and gives false.
                return context.getResources().getBoolean( R.bool.is_tablet );
            }
        } catch ( Exception e ) {
            // ignore
        }
        return false;
    }


    private static Rect getDisplayRect( Context context ) {
        try {
            if ( context != null ) {
                // Size comes from the resource DisplayMetrics, which follow the current
                // orientation, so width and height swap when the device rotates; null means no
                // context or a failure.
                DisplayMetrics dm = context.getResources().getDisplayMetrics();

                int display_width = dm.widthPixels;
                int display_height = dm.heightPixels;

                return new Rect( 0, 0, display_width, display_height );
            }
        } catch ( Exception e ) {
            // ignore
        }

        return null;
    }

    private static int getStatusBarHeight( Context context ) {
        try {
            if ( ( context != null ) ) {
                // Looks up the platform's status_bar_height dimension by name; an id of 0 means
                // not found and yields 0.
                int resourceId = context.getResources().getIdentifier( "status_bar_height", "dimen", "android" );

                if ( resourceId > 0 ) {
                    return context.getResources().getDimensionPixelSize( resourceId );
                }
            }
        } catch ( Exception e ) {
            // ignore
        }

        return 0;
    }

    private static boolean isLandscape( Context context ) {
        boolean ret;

        Rect displayRect = getDisplayRect( context );

        // Only strictly wider than tall counts as landscape, so a square display or a missing rect
        // counts as portrait.
        if ( displayRect != null &&
                displayRect.width() > 0 && displayRect.height() > 0 &&
                ( displayRect.width() > displayRect.height() ) ) {
            ret = true;
        } else {
            ret = false;
        }

        return ret;
    }

    private static boolean isDefaultLandscape( Context context ) {
        boolean ret = false;

        // Needs a live Activity for its WindowManager; any other Context, or an Activity that is
        // finishing, gives false.
        if ( context != null && context instanceof Activity ) {
            try {
                Activity activity = (Activity)context;
                if ( !activity.isFinishing() ) {
                    WindowManager wm = activity.getWindowManager();

                    if ( wm != null ) {
                        // Rotation index of the default display: 0 and 2 are the natural
                        // orientation and its upside-down form, 1 and 3 are quarter turns.
                        int orientation = wm.getDefaultDisplay().getOrientation();
                        boolean isLunchOrientation = false;

                        if ( orientation == 0 || orientation == 2 ) {
                            isLunchOrientation = true;
                        } else {
                            isLunchOrientation = false;
                        }

                        // Matching answers mean the device's natural orientation is landscape.
                        // Example: a 1920x1200 tablet at rotation 0 gives true against true, so
                        // true. A 1920x1080 phone at rotation 1 gives false against true, so
                        // false.
                        if ( isLunchOrientation == isLandscape( activity ) ) {
                            ret = true;
                        } else {
                            ret = false;
                        }

                    }
                }
            } catch ( Exception e ) {
                // ignore
            }
        }

        return ret;
    }

    public static String describe( Context context ) {

        StringBuilder sb = new StringBuilder();

        sb.append( "[DeviceResoultionManager " );

        // Each value is closed by the quote that opens the next label, so the null-rect branch
        // also starts with a quote to close isTablet.
        sb.append( "isTablet='" ).append( isTablet( context ) );

        Rect displayRect = getDisplayRect( context );

        if ( displayRect != null ) {
            sb.append( "' displayWidth='" ).append( displayRect.width() ).append( "' height='" )
            .append( displayRect.height() ).append( "'" );
        } else {
            sb.append( "' displayRect is null" );
        }

        sb.append( " statusBar.height='" ).append( getStatusBarHeight( context ) ).append( "'" );
        sb.append( " isLandscapeByCurrentDimension='" ).append( isLandscape( context ) ).append( "'" );
        sb.append( " isDefaultLandscapeDevie='" ).append( isDefaultLandscape( context ) ).append( "'" );
        sb.append( " ]" );

        return sb.toString();
    }
}
