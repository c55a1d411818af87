/*
 * Immutable LibraryVersion that holds a non-null library name and version. It has value equality
 * with any LibraryVersion and a hash built from both strings.
 */
package app.version;

import com.google.firebase.platforminfo.LibraryVersion;
import messages.errors.ErrorMessages;

final class LibraryVersionValue extends LibraryVersion {

  private final String libraryName;
  private final String version;

  LibraryVersionValue(
      String libraryName,
      String version) {
    // Nulls are rejected up front, so equals and hashCode can dereference both fields without
    // checks.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException(ErrorMessages.nullVersionMessage);
    }
    this.version = version;
  }

  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any LibraryVersion implementation and compares through its getters, not its fields.
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return (this.libraryName.equals(that.getLibraryName()))
           && (this.version.equals(that.getVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Multiply, then XOR, for each field: 1 times 1000003 gives 1000003, which is XORed with the
    // name hash, multiplied again with int overflow wrapping, and XORed with the version hash.
    h$ *= 1000003;
    h$ ^= libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= version.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }

}
