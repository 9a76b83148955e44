package jp.quatenex.line.barato.model;

public enum TransitionParam implements ActionParam {
    NEXTSCENE("nextScene");

    private String value;

    private TransitionParam(String s) {
        this.value = s;
    }

    /**
     * The string is the JSON key Action.parse reads, so it must match the data.
     */
    public final String toString() {
        return value;
    }

}
