package app.tasks;

// Plain compiling form of a library-internal type that ApiCallback names; no app code reaches it.
public final class Failures {
    public static RuntimeException unexpected(Object value) {
        return new IllegalStateException(String.valueOf(value));
    }
}
