package jp.quatenex.line.barato.util;

public class LinkUtils  {
}
