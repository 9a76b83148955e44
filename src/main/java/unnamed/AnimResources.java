/*
 * Integer constants that name animation entries, grouped by feature: two circle entries, gallery
 * activity transitions, grow and shrink effects, left and right slides, and pull-to-refresh
 * slides. Most come in pairs, an entering motion with its matching leaving one. Callers pass these
 * constants instead of repeating the literal values.
 */
package unnamed;

public final class AnimResources {

    public static final int anim_circle_01 = 0x7F040002;
    public static final int anim_circle_02 = 0x7F040003;
    
    public static final int gallery_activity_hold = 0x7f04000e;
    public static final int gallery_activity_push_down_out = 0x7f04000f;
    public static final int gallery_activity_push_up_in = 0x7f040010;
 
    public static final int gallery_grow_from_top = 0x7f040011;
    public static final int gallery_shrink_from_bottom = 0x7f040012;

    public static final int gallery_slide_left_in = 0x7f040013;
    public static final int gallery_slide_left_out = 0x7f040014;

    public static final int gallery_slide_right_in = 0x7f040015;
    public static final int gallery_slide_right_out = 0x7f040016;

    public static final int pull_to_refresh_slide_in_from_bottom = 0x7f040018;
    public static final int pull_to_refresh_slide_in_from_top = 0x7f040019;

    public static final int pull_to_refresh_slide_out_to_bottom = 0x7f04001a;
    public static final int pull_to_refresh_slide_out_to_top = 0x7f04001b;

}
