package jp.quatenex.line.barato.activity.profiledialog;

public abstract class ProfileDialogListener  {
}
