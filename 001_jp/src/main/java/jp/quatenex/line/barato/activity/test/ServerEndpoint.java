package jp.quatenex.line.barato.activity.test;

public class ServerEndpoint {
}
