/*
 * Singleton no-op Glide Transformation: transform returns the same resource untouched, and
 * updateDiskCacheKey writes nothing, so the cache key is unchanged.
 */
package image.decoder;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation implements Transformation {

    private static final Transformation instance = new IdentityTransformation();

    private IdentityTransformation() {
    }

    public static IdentityTransformation getInstance() {
        // The cast always succeeds because the field is only ever assigned an
        // IdentityTransformation.
        return (IdentityTransformation) instance;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public Resource transform(Context context, Resource resource, int width, int height) {
        return resource;
    }
}
