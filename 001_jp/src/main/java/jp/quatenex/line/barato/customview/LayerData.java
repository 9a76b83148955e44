package jp.quatenex.line.barato.customview;

public class LayerData {
}
