package jp.quatenex.line.barato.model;

/**
 * The canvas of a storyboard: its size and the scene it starts with.
 */
public final class CanvasSpec {

    public final int width;
    public final int height;
    public final String initialScene;

    public CanvasSpec(int width, int height, String initialScene) {
        this.width = width;
        this.height = height;
        this.initialScene = initialScene;
    }
}
