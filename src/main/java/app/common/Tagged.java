package app.common;

/**
 * A value with two indices, a sequence number and a next index; -1 marks an index that is unset.
 */
public class Tagged {
    public final Object value;
    public final int firstIndex;
    public final int secondIndex;
    public final long sequence;
    public final int nextIndex;

    public Tagged(long sequence, Object value) {
        this(value, -1, -1, sequence, -1);
    }

    public Tagged(Tagged other) {
        this(other.value, other.firstIndex, other.secondIndex, other.sequence, other.nextIndex);
    }

    public Tagged(Object value, int firstIndex, int secondIndex, long sequence, int nextIndex) {
        this.value = value;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.sequence = sequence;
        this.nextIndex = nextIndex;
    }
}
