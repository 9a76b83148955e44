package unnamed;

/**
 * Scales the image into the standard box (stdWidth x stdHeight), then keeps it within the largest
 * size (maxWidth x maxHeight).
 */
public final class ConstraintOption extends ResizeOption {
    private ScaleConstraint scaleConstraint;
    private FitConstraint fitConstraint;
    private int stdHeight;
    private int maxHeight;

    public final void setScaleConstraint(ScaleConstraint scaleConstraint) {
        this.scaleConstraint = scaleConstraint;
    }

    public final void setFitConstraint(FitConstraint fitConstraint) {
        this.fitConstraint = fitConstraint;
    }

    public final void setStdHeight(int stdHeight) {
        this.stdHeight = stdHeight;
    }

    public final void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    final void apply(ResizeParams params) {
        float w = params.getCropWidth();
        float h = params.getCropHeight();
        float scale = params.getScale();
        if (fitConstraint == FitConstraint.CONSTRAINT_FitLargerOne && stdWidth > 0 && stdHeight > 0) {
            scale = Math.min(stdWidth / w, stdHeight / h);
        }
        if (maxWidth > 0) {
            scale = Math.min(scale, maxWidth / w);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, maxHeight / h);
        }
        if (scaleConstraint == ScaleConstraint.CONSTRAINT_ShrinkOnly) {
            scale = Math.min(scale, 1f);
        }
        params.setScale(scale);
    }
}
