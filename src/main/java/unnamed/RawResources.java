/*
 * Holds integer ids for raw resources as static final fields. Six are declared blank and set in
 * the static block, and the rest use literals.
 */
package unnamed;

public final class RawResources
{
    public static final int amaro_mask1 = 2131099648;
    public static final int amaro_mask2 = 2131099649;
    /**
     * Given 2131099650 and 2131099651 in the static block, between amaro_mask2 (2131099649) and
     * bluevintage_mask1 (2131099652).
     */
    public static final int basic_4_16k;
    public static final int basic_5_16k;
    public static final int bluevintage_mask1 = 2131099652;
    public static final int bluevintage_mask2 = 2131099653;
    public static final int calm_mask1 = 2131099654;
    public static final int calm_mask2 = 2131099655;
    public static final int fx_delicious2_mask_1 = 2131099656;
    public static final int fx_delicious_mask_1 = 2131099657;
    public static final int fx_delicious_mask_2 = 2131099658;
    public static final int healthy_mask_1 = 2131099660;
    public static final int landscape_mask1 = 2131099662;
    /**
     * These four get 2131099671, 2131099672, 2131099673 and 2131099675 in the static block.
     * Literal ids resume at rise_mask1's 2131099687.
     */
    public static final int lineapp_end_16k;
    public static final int lineapp_ring_16k;
    public static final int lineapp_ringback_16k;
    public static final int linecall_ringback_16k;
    public static final int rise_mask1 = 2131099687;
    public static final int rise_mask2 = 2131099688;
    public static final int toy_mask1 = 2131099691;
    public static final int toy_mask2 = 2131099692;
    public static final int toy_mask3 = 2131099693;

    static  {
        // Runs once at class initialization. Removing any assignment here leaves a blank final
        // unset, which the compiler rejects.
        basic_4_16k = 2131099650;
        basic_5_16k = 2131099651;
        lineapp_end_16k = 2131099671;
        lineapp_ring_16k = 2131099672;
        lineapp_ringback_16k = 2131099673;
        linecall_ringback_16k = 2131099675;
    }
}
