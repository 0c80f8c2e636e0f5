package app.cache;

import java.util.LinkedHashMap;

// Plain compiling form of a library-internal type that ApiCallback names (GAPS decision 2); no app code reaches it.
public class LinkedCache extends LinkedHashMap {
    public LinkedCache(int capacity, float loadFactor, boolean accessOrder) {
        super(capacity, loadFactor, accessOrder);
    }
}
