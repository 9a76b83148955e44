package unnamed;

/**
 * One rule of an image resize: the standard and the largest width the result should have. Each
 * kind of rule changes the resize plan in its own way.
 */
public abstract class ResizeOption {
    protected int stdWidth;
    protected int maxWidth;

    public final void setStdWidth(int stdWidth) {
        this.stdWidth = stdWidth;
    }

    public final void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /** Changes the plan; rules are applied in the order given. */
    abstract void apply(ResizeParams params);
}
