package jp.quatenex.line.barato.activity.schemeservice;

public class SchemeServiceManager  {
}
