package jp.quatenex.line.barato.model;

// SKELETON
public class MyProfile {
}
