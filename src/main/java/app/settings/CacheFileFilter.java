package app.settings;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A filename filter that delegates each accept decision to d_2.b.
 */
public final class CacheFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return com.facebook.internal.d_2.b(dir, name);
    }
}
