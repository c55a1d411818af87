package app.settings;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A filename filter that delegates each accept decision to Utility.b.
 */
public final class CacheFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return com.facebook.internal.Utility.b(dir, name);
    }
}
