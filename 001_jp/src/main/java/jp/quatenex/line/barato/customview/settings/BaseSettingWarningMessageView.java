package jp.quatenex.line.barato.customview.settings;

// SKELETON
public class BaseSettingWarningMessageView {
}
