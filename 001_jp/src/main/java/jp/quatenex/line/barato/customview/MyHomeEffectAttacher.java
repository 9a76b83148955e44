package jp.quatenex.line.barato.customview;

public class MyHomeEffectAttacher {
}
