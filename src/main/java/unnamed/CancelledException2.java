package unnamed;

/**
 * A load that was cancelled, or that ended without a result to hand on.
 */
public class CancelledException2 extends CancelledException {
    private static final long serialVersionUID = 1L;

    public CancelledException2() {
    }

    public CancelledException2(String message) {
        super(message);
    }
}
