/*
 * Pulls all values of one attribute type out of an X.500 name written in RFC 2253 form. getValues
 * walks the string left to right with a shared cursor. readAttributeType reads a type up to '=',
 * then a quoted, '#' hex or plain value is read, and the loop expects ',', ';' or '+' before the
 * next pair. The readers decode escapes by writing back into the chars array in place, so
 * getValues copies the name afresh and resets every position field on each call. Malformed input
 * ends with IllegalStateException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.security.auth.x500.X500Principal;

public final class DistinguishedNameParser
{
    private final int dnLength;

    /**
     * Index of the next char to read, shared by all the reader methods.
     */
    private int cursor;

    /**
     * Start of the current token; together with tokenEnd it bounds the text that becomes a type or
     * value.
     */
    private int tokenStart;

    /**
     * In readValue and quoted values this is a write position that trails cursor, so escape
     * sequences collapse to one char in place.
     */
    private int tokenEnd;

    /**
     * End of a plain value before a run of spaces, used to drop trailing spaces.
     */
    private int valueEnd;

    /**
     * Working copy of dn, rewritten in place as values are decoded.
     */
    private char[] chars;

    private final String dn;

    public DistinguishedNameParser(final X500Principal principal)
    {
        dn = principal.getName("RFC2253");
        dnLength = dn.length();
    }

    private String readAttributeType()
    {
        // Returns null only when nothing but spaces is left; otherwise the type runs to the first
        // '=' or space.
        while ((cursor < dnLength) && (chars[cursor] == ' '))
            cursor += 1;

        if (cursor != dnLength)
        {
            tokenStart = cursor;
            cursor += 1;
            while ((cursor < dnLength) && (chars[cursor] != '=') && (chars[cursor] != ' '))
                cursor += 1;

            if (cursor >= dnLength)
                throw new IllegalStateException("Unexpected end of DN: " + dn);

            tokenEnd = cursor;
            // Spaces between the type and '=' are allowed; anything else there is an error.
            if (chars[cursor] == ' ')
            {
                while ((cursor < dnLength) && ((chars[cursor] != '=') && (chars[cursor] == ' ')))
                    cursor += 1;

                if ((chars[cursor] != '=') || (cursor == dnLength))
                    throw new IllegalStateException("Unexpected end of DN: " + dn);
            }

            // Steps past '=' and any spaces after it, so cursor sits on the first char of the
            // value.
            do
            {
                cursor += 1;
            } while ((cursor < dnLength) && (chars[cursor] == ' '));

            // if attributeType starts with "OID." (any case) we strip
            // that prefix
            if (((tokenEnd - tokenStart) > 4) && (chars[tokenStart + 3] == '.')
                            && ((chars[tokenStart] == 'O') || (chars[tokenStart] == 'o'))
                            && ((chars[tokenStart + 1] == 'I') || (chars[tokenStart + 1] == 'i'))
                            && ((chars[tokenStart + 2] == 'D') || (chars[tokenStart + 2] == 'd')))
            {
                tokenStart += 4; // ignore prefix
            }
            return new String(chars, tokenStart, tokenEnd - tokenStart);
        }

        return null;
    }

    private String readHexValue()
    {
        // At least five chars must remain from cursor, '#' plus four more; shorter input cannot
        // hold a valid hex value.
        if ((cursor + 4) >= dnLength)
        {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        tokenStart = cursor;
        cursor += 1;

        // Scans to a separator or the end. A space also ends the token, and the spaces after it
        // are skipped. Uppercase A-F are lowered in chars as they pass.
        while (true)
        {
            if ((cursor == dnLength) || (chars[cursor] == '+') || (chars[cursor] == ',')
                            || (chars[cursor] == ';'))
            {
                tokenEnd = cursor;
                break;
            }
            else if (chars[cursor] == ' ')
            {
                tokenEnd = cursor;
                cursor += 1;

                while ((cursor < dnLength) && (chars[cursor] == ' '))
                {
                    cursor += 1;
                }

                break;
            }
            else
            {
                if ((chars[cursor] >= 'A') && (chars[cursor] <= 'F'))
                {
                    chars[cursor] += 32;
                }
                cursor += 1;
            }
        }

        int hexLen = tokenEnd - tokenStart;

        // The token is '#' plus hex digits, so its length must be odd and at least 5, meaning two
        // or more bytes: '#0403' passes, '#04' and '#040' fail.
        if ((hexLen < 5) || ((hexLen & 1) == 0))
        {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        byte[] hexValue = new byte[hexLen / 2];

        int p = tokenStart + 1;

        // Each digit pair goes through readHexByte, which throws on a non-hex char, so this loop
        // checks every digit.
        for (int i = 0; i < hexValue.length; i++)
        {
            hexValue[i] = (byte)readHexByte(p);

            p += 2;
        }

        // Returns the token itself, '#' included and with its letters in lower case, rather than
        // the decoded bytes.
        return new String(chars, tokenStart, hexLen);
    }

    /**
     * Reads an unquoted value up to ',', '+', ';' or the end, copying chars down to tokenEnd so
     * escape sequences shrink to one char. Inner spaces are kept but trailing spaces are dropped:
     * for 'a b  ,' the result is 'a b'.
     */
    private String readValue()
    {
        String result = "";
        tokenStart = cursor;
        tokenEnd = cursor;

        while (cursor < dnLength)
        {
            switch (chars[cursor])
            {
                case ' ':
                    // valueEnd remembers where the value stood before this run of spaces, in case
                    // the run turns out to be trailing.
                    valueEnd = tokenEnd;
                    cursor += 1;
                    chars[tokenEnd++] = ' ';

                    while ((cursor < dnLength) && (chars[cursor] == ' '))
                    {
                        chars[tokenEnd++] = ' ';
                        cursor += 1;
                    }

                    if ((cursor == dnLength) || (chars[cursor] == ',') || (chars[cursor] == '+')
                                    || (chars[cursor] == ';'))
                    {
                        result = new String(chars, tokenStart, valueEnd - tokenStart);
                        return result;
                    }
                    break;
                case '\\':
                    // readEscapedChar leaves cursor on the last char it consumed, so the increment
                    // after it moves to the next char.
                    chars[tokenEnd++] = readEscapedChar();
                    cursor += 1;
                    break;
                case '+':
                case ',':
                case ';':
                    result = new String(chars, tokenStart, tokenEnd - tokenStart);
                    return result;

                default:
                    chars[tokenEnd++] = chars[cursor];
                    cursor += 1;
            }
        }

        result = new String(chars, tokenStart, tokenEnd - tokenStart);
        return result;
    }

    /**
     * Called with cursor on the backslash. A listed special char stands for itself; any other char
     * starts a hex-encoded UTF-8 sequence.
     */
    private char readEscapedChar()
    {
        cursor += 1;

        if (cursor == dnLength)
        {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        char result;

        switch (chars[cursor])
        {

            case ' ':
            case '%':
            case '\\':
            case '_':
            case '"':
            case '#':
            case '+':
            case ',':
            case ';':
            case '<':
            case '=':
            case '>':
            case '*':
                result = chars[cursor];
                break;

            default:
                result = readUtf8Char();
        }

        return result;
    }

    /**
     * Decodes one UTF-8 sequence written as backslash-hex pairs, starting at the first hex digit,
     * and leaves cursor on the last digit read. Example: C3 followed by a backslash and A9. 0xC3
     * gives count 1 and res 0x03, 0xA9 adds 0x29, so (3 << 6) + 0x29 = 233, which is 'é'.
     */
    private char readUtf8Char()
    {
        int b = readHexByte(cursor);

        cursor += 1;

        if (b < 128)
        {
            return (char)b;
        }

        // Bytes 0x80-0xBF are continuation bytes and bytes above 0xF7 are not lead bytes, so both
        // give '?'.
        if ((b < 192) || (b > 247))
        {
            // Bad UTF-8 encoding prefix
            return '?';
        }

        int count;
        int res;

        // The lead byte's range fixes how many continuation bytes follow and how many of its own
        // low bits carry data: 0xC0-0xDF one (5 bits), 0xE0-0xEF two (4 bits), 0xF0-0xF7 three (3
        // bits).
        if (b <= 223)
        {
            count = 1;
            res = b & 0x1F;
        }
        else if (b <= 239)
        {
            count = 2;
            res = b & 0x0F;
        }
        else
        {
            count = 3;
            res = b & 0x07;
        }

        for (int i = 0; i < count; i++)
        {
            cursor += 1;

            if ((cursor == dnLength) || (chars[cursor] != '\\'))
            {
                // Bad UTF-8 hex encoding
                return '?';
            }

            cursor += 1;
            b = readHexByte(cursor);
            cursor += 1;

            // Each continuation byte must have the form 10xxxxxx; only its low six bits are
            // shifted into the result.
            if ((b & 0xC0) != 0x80)
            {
                // Bad UTF-8 encoding
                return '?';
            }

            res = (res << 6) + (b & 0x3F);
        }

        return (char)res;
    }

    /**
     * Turns the two hex digits at p and p+1 into a value from 0 to 255, accepting either case.
     * Throws if either digit is missing or is not a hex digit. Example: 'a9' is 10 * 16 + 9 = 169.
     */
    private int readHexByte(final int p)
    {

        if ((p + 1) >= dnLength)
        {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        int b1, b2;

        b1 = chars[p];

        if ((b1 >= '0') && (b1 <= '9'))
        {
            b1 -= '0';
        }
        else if ((b1 >= 'a') && (b1 <= 'f'))
        {
            b1 -= 87; // 87 = 97(a) - 10
        }
        else if ((b1 >= 'A') && (b1 <= 'F'))
        {
            b1 -= 55; // 65(A) - 10
        }
        else
        {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        b2 = chars[p + 1];

        if ((b2 >= '0') && (b2 <= '9'))
        {
            b2 -= '0';
        }
        else if ((b2 >= 'a') && (b2 <= 'f'))
        {
            b2 -= 87;
        }
        else if ((b2 >= 'A') && (b2 <= 'F'))
        {
            b2 -= 55;
        }
        else
        {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        return (b1 << 4) + b2;
    }

    /**
     * Returns every value whose type matches oid, ignoring case, in order of appearance; the type
     * is compared after any 'OID.' prefix is removed. With no match the result is
     * Collections.emptyList(), which cannot be added to; a new list is created on the first match.
     * Example: 'CN=a,O=b+CN=c' with 'cn' gives ['a', 'c'].
     */
    public final List getValues(final String oid)
    {

        cursor = 0;
        tokenStart = 0;
        tokenEnd = 0;
        valueEnd = 0;
        // A fresh copy is needed on each call because the readers overwrite chars while decoding.
        chars = dn.toCharArray();

        List values = Collections.emptyList();

        String attType = this.readAttributeType();

        // An empty or all-space name yields the empty list.
        if (attType == null)
        {
            return values;
        }

        while (cursor < dnLength)
        {
            String resultVal = "";

            valueSwitch:
            switch (chars[cursor])
            {
                // Quoted value: chars between the quotes are copied down to tokenEnd with escapes
                // decoded, and spaces after the closing quote are skipped.
                case '"':
                    cursor += 1;
                    tokenStart = cursor;
                    tokenEnd = tokenStart;

                    while (!(cursor == dnLength))
                    {
                        if (chars[cursor] == '"')
                        {
                            cursor += 1;

                            while ((cursor < dnLength) && (chars[cursor] == ' '))
                            {
                                cursor += 1;
                            }

                            resultVal = new String(chars, tokenStart, tokenEnd - tokenStart);
                            break valueSwitch;
                        }
                        else
                        {
                            if (chars[cursor] == '\\')
                            {
                                chars[tokenEnd] = readEscapedChar();
                            }
                            else
                            {
                                // Unescaped char, copy it as is
                                chars[tokenEnd] = chars[cursor];
                            }
                            cursor += 1;
                            tokenEnd += 1;
                        }
                    }

                    // We have reached the end of the string without
                    // finding the closing double quote
                    throw new IllegalStateException("Unexpected end of DN: " + dn);
                case '#':
                    resultVal = readHexValue();
                    break;
                // A separator right after '=' means an empty value, recorded as ''.
                case '+':
                case ',':
                case ';':
                    break;

                default:
                    resultVal = readValue();
            }

            if (oid.equalsIgnoreCase(attType))
            {
                if (values.isEmpty())
                    values = new ArrayList();
                values.add(resultVal);
            }

            if (cursor >= dnLength)
                break;

            // After a value only a separator or the end may follow; '+' joins types within one RDN
            // and is handled the same as ','.
            if ((chars[cursor] != ',') && (chars[cursor] != ';') && (chars[cursor] != '+'))
            {
                throw new IllegalStateException("Malformed DN: " + dn);
            }

            cursor += 1;

            // A separator must be followed by another type, so a trailing ',' is an error.
            attType = readAttributeType();
            if (attType == null)
            {
                throw new IllegalStateException("Malformed DN: " + dn);
            }
        }

        return values;
    }

}
