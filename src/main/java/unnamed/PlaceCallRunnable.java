/*
 * Records the service time, which placeCall later sends as postTimeStamp, then calls placeCall.
 */
package unnamed;

final class PlaceCallRunnable implements Runnable{

	final CallController controller;

	PlaceCallRunnable(CallController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		VoipManager2.getInstance().recordServiceTime();
		controller.placeCall();
	}
}
