package image.decoder;

import android.content.Context;

import codec.ResourceTransformation;

import java.security.MessageDigest;

import resource.DecodedResource;

/**
 * Stateless singleton that returns the resource unchanged and adds no bytes to the digest.
 */
public final class IdentityTransformation implements ResourceTransformation {

    private static final ResourceTransformation instance = new IdentityTransformation();

    private IdentityTransformation() {
    }

    public static IdentityTransformation getInstance() {
        return (IdentityTransformation) instance;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public DecodedResource transform(Context context, DecodedResource resource, int width, int height) {
        // Returns the same instance it was given, so the width and height arguments have no
        // effect.
        return resource;
    }
}
