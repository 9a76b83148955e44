package unnamed;

/**
 * Crops a scaled image that is wider than maxWidth, keeping the part that the gravity names.
 */
public final class GravityOption extends ResizeOption {
    private GravityType gravity;

    public final void setGravity(GravityType gravity) {
        this.gravity = gravity;
    }

    @Override
    final void apply(ResizeParams params) {
        if (gravity == null || maxWidth <= 0) {
            return;
        }
        int keep = Math.round(maxWidth / params.getScale());
        int width = params.getCropWidth();
        if (keep < width && gravity == GravityType.OPTION_Center) {
            params.crop(params.getCropLeft() + (width - keep) / 2, keep);
        }
    }
}
