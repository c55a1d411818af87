package image.decoder;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * Holds a non-null value for its whole lifetime; getSize always reports 1, and recycle does
 * nothing here.
 */
public abstract class SimpleResource implements Resource {
    protected final Object value;

    public SimpleResource(Object obj) {
        this.value = Preconditions.checkNotNull(obj);
    }

    @Override
    public void recycle() {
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
