package jp.quatenex.line.barato.customview;

/**
 * The look of the home screen's thumbnails.
 */
final class MyHomeEffectAttacher implements EffectAttacher {

    final MyHomeImageView view;

    MyHomeEffectAttacher(MyHomeImageView view) {
        this.view = view;
    }
}
