package jp.quatenex.line.barato.customview;

import jp.quatenex.line.barato.model.StickerPackage;

/**
 * Told which tab of the sticon package strip was chosen.
 */
public interface OnStickonPackageClickListener {
    void onClickHistory();

    void onClickPackage(StickerPackage stickerPackage);

    void onClickKaomoji();
}
