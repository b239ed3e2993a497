package unnamed;

import java.util.Objects;

/**
 * The note a colleague attaches when transferring a ring to this poste ("noteTransfert" in the
 * station's ring details): who transferred it and what they wrote. Either may be missing.
 */
public final class TransferNote {
    public final String from;
    public final String text;

    public TransferNote(String from, String text) {
        this.from = from;
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransferNote)) {
            return false;
        }
        TransferNote note = (TransferNote) other;
        return Objects.equals(from, note.from) && Objects.equals(text, note.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(from, text);
    }

    @Override
    public String toString() {
        return "NoteTransfert(de=" + from + ", texte=" + text + ")";
    }
}
