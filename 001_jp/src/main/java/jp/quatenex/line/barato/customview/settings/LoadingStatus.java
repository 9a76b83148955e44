package jp.quatenex.line.barato.customview.settings;

public class LoadingStatus {
}
