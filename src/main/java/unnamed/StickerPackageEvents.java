/*
 * Posts sticker package events on the EventBus as a bundle holding an action code and the package
 * id: 1 for added and 4 for removed, matching the codes StickerPackageListener switches on.
 */
package unnamed;

import android.os.Bundle;

public final class StickerPackageEvents{
	public static final void postPackageAdded(long packageId) {
		Bundle bundle = new Bundle();
		bundle.putInt("StickerPackageEvent.action", 1);
		bundle.putLong("StickerPackageEvent.packageId", packageId);
		EventBus.getInstance().dispatch(BusEventType.StickerPackage, bundle);
	}

	public static final void postPackageRemoved(long packageId) {
		Bundle bundle = new Bundle();
		bundle.putInt("StickerPackageEvent.action", 4);
		bundle.putLong("StickerPackageEvent.packageId", packageId);
		EventBus.getInstance().dispatch(BusEventType.StickerPackage, bundle);
	}
}
