package app.common;

import media.MediaEntry;

/**
 * Maps one media entry to a Result; each implementation defines the mapping.
 */
public abstract interface Transformer {

    public abstract Result transform(MediaEntry entry);

}
