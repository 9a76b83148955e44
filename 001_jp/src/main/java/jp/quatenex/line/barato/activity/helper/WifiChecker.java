package jp.quatenex.line.barato.activity.helper;

public class WifiChecker {
}
