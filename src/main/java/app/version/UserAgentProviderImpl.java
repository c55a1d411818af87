/*
 * Builds a user-agent string from library versions. The versions injected as a component set are
 * formatted once, at construction. The versions in the global registrar are formatted on every
 * getUserAgent call and appended, so versions registered later still appear.
 */
package app.version;

import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class UserAgentProviderImpl implements UserAgentPublisher {
    private final String userAgentBase;
    private final GlobalLibraryVersionRegistrar versionProvider;

    UserAgentProviderImpl(Set<LibraryVersion> libraryVersion, GlobalLibraryVersionRegistrar versionProvider) {
        // The injected set is read only here, so its formatted text stays the same for the life of
        // this object.
        this.userAgentBase = formatAgents(libraryVersion);
        this.versionProvider = versionProvider;
    }

    public static Component createComponent() {
        return Component.builder(UserAgentPublisher.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory((container) -> new UserAgentProviderImpl(
                        container.setOf(LibraryVersion.class),
                        GlobalLibraryVersionRegistrar.getInstance()
                ))
                .build();
    }

    /**
     * Joins entries as name/version, separated by single spaces in the set's iteration order, with
     * no trailing space; a set holding a/1 and b/2 gives a/1 b/2, and an empty set gives an empty
     * string.
     */
    private static String formatAgents(Set<LibraryVersion> versions) {
        StringBuilder builder = new StringBuilder();
        for (Iterator iterator = versions.iterator(); iterator.hasNext(); ) {
            LibraryVersion version = (LibraryVersion) iterator.next();
            builder.append(version.getLibraryName())
                    .append('/')
                    .append(version.getVersion());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String getUserAgent() {
        // With an empty registrar, the base is returned alone; otherwise a space and the
        // registered versions follow, so an empty base yields a result that starts with a space.
        return versionProvider.getRegisteredVersions().isEmpty() ? userAgentBase :
                userAgentBase + ' ' + formatAgents(versionProvider.getRegisteredVersions());
    }
}
