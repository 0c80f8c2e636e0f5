package files;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the *.txt record files. mode only tags the caller (0 = ls, 2 = like). */
public final class RecordFileFilter implements FilenameFilter {
    public final int mode;

    public RecordFileFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".txt");
    }
}
