/*
 * Works in one of two modes over the same three fields. Built from a string, buffer is a char
 * array that a cursor reads at position, below activeCount. Built empty, buffer is a growable
 * PoolSlot array: acquire hands out slots, release returns them, activeCount counts slots in use,
 * and position is where the next search starts. Release resumes any RequestContext waiters that
 * the freed slot reports. The static helpers test ASCII ranges up to 127 directly and use
 * Character methods above that.
 */
package unnamed;

import java.text.ParseException;
import java.util.Arrays;

import kotlin.Unit;

public abstract class PooledCharCursor {
    public Object buffer;
    public int activeCount;
    public int position;

    public void skip(int numChars) {
        this.position += numChars;
    }

    public char charAt(int lookahead) {
        try {
            // Reading past the array end yields char 0, which readUntilColon treats as end of
            // input, so a real NUL in the text also ends it.
            return ((char[]) this.buffer)[this.position + lookahead];
        } catch (IndexOutOfBoundsException iob) {
            return 0;
        }
    }

    public boolean hasRemaining() {
        return this.position < this.activeCount;
    }

    /**
     * Returns the text from the position up to the next ':' and leaves position on the colon,
     * which the caller must skip. On "ab:c" it returns "ab" with position 2. A missing colon
     * throws ParseException.
     */
    public String readUntilColon() throws ParseException {
        int start = this.position;
        while (true) {
            char c = charAt(0);
            if (c == ':') {
                return String.valueOf((char[]) this.buffer, start, this.position - start);
            } else if (c != 0) {
                skip(1);
            } else {
                throw new ParseException("EOL reached", 0);
            }
        }
    }

    public PooledCharCursor(String input) {
        this.buffer = input.toCharArray();
        this.activeCount = input.length();
        this.position = 0;
    }

    public PooledCharCursor() {}

    public PoolSlot acquire() {
        PoolSlot candidate;
        synchronized (this) {
            PoolSlot[] array = (PoolSlot[]) this.buffer;
            if (array == null) {
                array = createArray();
                this.buffer = array;
            } else if (this.activeCount >= array.length) {
                PoolSlot[] array2 = Arrays.copyOf(array, array.length * 2);
                this.buffer = array2;
                array = array2;
            }
            int i = this.position;
            // The search goes round-robin from position, creating missing slots on first use,
            // until a slot's allocate accepts. It wraps to index 0, and position ends just past
            // the chosen slot.
            do {
                candidate = array[i];
                if (candidate == null) {
                    candidate = createItem();
                    array[i] = candidate;
                }
                i = i + 1;
                if (i >= array.length) {
                    i = 0;
                }
            } while (!candidate.allocate(this));
            this.position = i;
            this.activeCount++;
        }
        return candidate;
    }

    public void release(PoolSlot instance) {
        RequestContext[] wakeListOut;
        synchronized (this) {
            this.activeCount--;
            // Once no slot is in use, the next search starts again at index 0.
            if (this.activeCount == 0) {
                this.position = 0;
            }
            // free runs under the lock, but waiters are resumed only after the lock is released,
            // so resumed code never runs inside this monitor.
            wakeListOut = instance.free(this);
        }
        for (RequestContext request : wakeListOut) {
            if (request != null) {
                request.resumeWith(Unit.INSTANCE);
            }
        }
    }

    public abstract PoolSlot[] createArray();

    public abstract PoolSlot createItem();

    public static boolean isHexDigit(char ch) {
        return ('A' <= ch && ch <= 'F') || ('a' <= ch && ch <= 'f') || isDigit(ch);
    }

    public static boolean isDigit(char ch) {
        if (ch <= 127) {
            return '0' <= ch && ch <= '9';
        } else {
            return Character.isDigit(ch);
        }
    }

    public static boolean isAlphaNumeric(char ch) {
        if (ch <= 127) {
            return ('a' <= ch && ch <= 'z') || ('A' <= ch && ch <= 'Z') || ('0' <= ch && ch <= '9');
        } else {
            return Character.isLowerCase(ch) || Character.isUpperCase(ch) || Character.isDigit(ch);
        }
    }

    public static boolean isAlpha(char ch) {
        if (ch <= 127) {
            return ('a' <= ch && ch <= 'z') || ('A' <= ch && ch <= 'Z');
        } else {
            return Character.isLowerCase(ch) || Character.isUpperCase(ch);
        }
    }
}
