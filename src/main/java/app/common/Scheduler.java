package app.common;

// Plain compiling form of a library-internal type that ApiCallback names (GAPS decision 2); no app code reaches it.
public interface Scheduler {
    boolean hasPendingWork();

    long nextDeadlineMillis();

    long nextDeadline();

    boolean advanceTo(long j);

    void advance(long j);
}
