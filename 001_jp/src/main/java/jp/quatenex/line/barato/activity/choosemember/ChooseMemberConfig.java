package jp.quatenex.line.barato.activity.choosemember;

// SKELETON
public class ChooseMemberConfig {
}
