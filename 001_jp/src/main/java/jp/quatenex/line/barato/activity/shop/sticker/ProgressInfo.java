package jp.quatenex.line.barato.activity.shop.sticker;

public class ProgressInfo  {
}
