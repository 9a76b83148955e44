package jp.quatenex.line.barato.customview;

public interface MoveModeListener  {
}
