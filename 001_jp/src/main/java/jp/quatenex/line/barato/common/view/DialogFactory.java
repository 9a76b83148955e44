package jp.quatenex.line.barato.common.view;

public class DialogFactory  {
}
