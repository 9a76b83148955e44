package jp.quatenex.line.barato.activity.moremenu;

public class MyViewTouchWrapper {
}
