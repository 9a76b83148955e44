package jp.quatenex.line.barato.activity.shop.sticker;

public interface ItemActionCallback  {
}
