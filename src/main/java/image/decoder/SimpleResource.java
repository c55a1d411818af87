package image.decoder;

import resource.DecodedResource;
import util.Preconditions;

/**
 * Holds a non-null value for its whole lifetime; getSize always reports 1, and release does
 * nothing here.
 */
public abstract class SimpleResource implements DecodedResource {
    protected final Object value;

    public SimpleResource(Object obj) {
        this.value = Preconditions.checkNotNull(obj);
    }

    @Override
    public void release() {
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public Class getResourceClass() {
        return value.getClass();
    }

    @Override
    public final Object get() {
        return value;
    }
}
