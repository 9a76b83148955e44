package jp.quatenex.line.barato.customview;

/**
 * Accepts any input that holds more than white space.
 */
public class RequiredInputChecker implements InputValidator {

    @Override
    public boolean isValid(CharSequence input) {
        return input != null && input.toString().trim().length() > 0;
    }
}
