package unnamed;

public class ChatHistoryHost {
}
