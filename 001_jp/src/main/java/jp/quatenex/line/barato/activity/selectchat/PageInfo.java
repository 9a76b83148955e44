package jp.quatenex.line.barato.activity.selectchat;

public class PageInfo {
}
