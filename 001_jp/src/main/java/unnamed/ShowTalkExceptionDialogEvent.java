package unnamed;

public class ShowTalkExceptionDialogEvent  {
}
