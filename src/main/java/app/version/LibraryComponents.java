/*
 * Creates dependency-injection components that add a LibraryVersion to the shared set that
 * UserAgentProviderImpl collects. The version is either fixed or computed from the Context.
 */
package app.version;

import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import android.content.Context;

public abstract class LibraryComponents {

    public static Component libraryComponent(String library, String version) {
        return Component.intoSet(LibraryVersion.create(library, version), LibraryVersion.class);
    }

    public static Component contextComponent(String library, VersionExtractor extractor) {
        // The extractor runs only when the container builds this component, and it receives the
        // required Context.
        return Component.intoSetBuilder(LibraryVersion.class)
                .add(Dependency.required(Context.class))
                .factory(container -> LibraryVersion.create(library, extractor.extract(container.get(Context.class))))
                .build();
    }

    public interface VersionExtractor {
        String extract(Object input);
    }
}
