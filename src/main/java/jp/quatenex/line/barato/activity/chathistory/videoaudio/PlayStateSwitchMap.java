/*
 * Lookup table from each PlayerState ordinal to a small case number, from 1 for BUFFERFING through
 * 8 for CLOSE, so that a switch over the state can branch on an int. The array is sized from the
 * enum's constants when the class loads and is filled once by the static block.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

final class PlayStateSwitchMap {

    /**
     * Indexed by ordinal(); an entry left at 0 matches no case number, which is how a state
     * missing from the table would show up.
     */
    static final int[] $SwitchMap$jp$naver$line$barato$activity$chathistory$videoaudio$PlayerState =
            new int[PlayerState.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time, which raises
        // NoSuchFieldError, skips only its own entry and the remaining entries are still filled.
        try {
            $SwitchMap$jp$naver$line$barato$activity$chathistory$videoaudio$PlayerState[PlayerState.BUFFERFING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$jp$naver$line$barato$activity$chathistory$videoaudio$PlayerState[PlayerState.PLAYING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$jp$naver$line$barato$activity$chathistory$videoaudio$PlayerState[PlayerState.PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$jp$naver$line$barato$activity$chathistory$videoaudio$PlayerState[PlayerState.STOP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$jp$naver$line$barato$activity$chathistory$videoaudio$PlayerState[PlayerState.COMPLETE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$jp$naver$line$barato$activity$chathistory$videoaudio$PlayerState[PlayerState.IDLE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$jp$naver$line$barato$activity$chathistory$videoaudio$PlayerState[PlayerState.DOWNLOADING.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$jp$naver$line$barato$activity$chathistory$videoaudio$PlayerState[PlayerState.CLOSE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
