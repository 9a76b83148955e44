package jp.quatenex.line.barato.common.passlock;

/**
 * 新しいタスクとして PassLock を起動する
 */
public class InputPassActivityForNewTask extends InputPassActivity {
}
