/*
 * Mutable holder for a scroll position: item index, fractional offset and item count; the
 * no-argument constructor leaves all three zero.
 */
package app.callback;

public final class ScrollState {
    public float fraction;
    public int index;
    public int count;

    public ScrollState(int position, float offset, int maxItems){
        super();
        this.fraction = offset;
        this.index = position;
        this.count = maxItems;
    }

    public ScrollState() {

    }
}
