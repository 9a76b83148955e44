package jp.quatenex.line.barato.activity.shop.sticker;

public class ShopStickerDetailActivity extends jp.quatenex.line.barato.activity.BaseActivity {
}
