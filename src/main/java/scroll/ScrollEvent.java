package scroll;

/**
 * Carries the ScrollWatcher that saw the scroll to ScrollVisibilityRunnable.
 */
public final class ScrollEvent {
    public final Object source;

    public ScrollEvent(Object source) {
        this.source = source;
    }
}
