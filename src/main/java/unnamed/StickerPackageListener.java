/*
 * Base listener for StickerPackage events that turns the bundle's action code into one of four
 * callbacks: 1 added, 2 updated, 3 changed, 4 removed.
 */
package unnamed;

import android.os.Bundle;

public abstract class StickerPackageListener extends TypedEventListener {
	public StickerPackageListener(){
		super(BusEventType.StickerPackage);
	}

	protected abstract void onPackageAdded();

	protected abstract void onPackageUpdated();

	protected abstract void onPackageChanged();

	protected abstract void onPackageRemoved();

	/**
	 * A null bundle or an unknown action does nothing; getInt returns 0 for a missing action key,
	 * which matches no case.
	 */
	protected final void onEvent(Bundle bundle) {
		if (bundle != null) {
			switch (bundle.getInt("StickerPackageEvent.action")) {
			case 1:
				bundle.getLong("StickerPackageEvent.packageId");
				onPackageAdded();
				break;
			case 2:
				bundle.getLong("StickerPackageEvent.packageId");
				onPackageUpdated();
				break;
			case 3:
				bundle.getLong("StickerPackageEvent.packageId");
				onPackageChanged();
				break;
			case 4:
				bundle.getLong("StickerPackageEvent.packageId");
				onPackageRemoved();
				break;
			}
		}
	}
}
