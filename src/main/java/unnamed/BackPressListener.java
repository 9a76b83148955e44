/*
 * Back-press callback; SearchBackListener is the implementation registered by AddressFragment.
 */
package unnamed;

public interface BackPressListener {
    void onBackPressed();
}
