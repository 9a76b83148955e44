package jp.quatenex.line.barato.activity.pushdialog;

public class PushMessage {
}
