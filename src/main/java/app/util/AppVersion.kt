/*
 * Represents a three-part version number as one packed Int. Each component must lie in 0..255, and
 * the constructor packs all three into 24 bits. Equality, hashing and ordering all work on that
 * single number, while toString prints the parts. The companion's ZERO is built from the running
 * Kotlin runtime's version, not from 0.0.0.
 */
package app.util

class AppVersion(private val major: Int, private val minor: Int, private val patch: Int) : Comparable<AppVersion> {
    private val packed: Int

    init {
        // Packing in init also validates, so an out-of-range component makes the constructor throw
        // IllegalArgumentException.
        this.packed = this.pack(major, minor, patch)
    }

    private fun pack(major: Int, minor: Int, patch: Int): Int {
        if (!(0 <= major && major < 256 && 0 <= minor && minor < 256 && 0 <= patch && patch < 256)) {
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        } else {
            // Major fills bits 16–23, minor bits 8–15 and patch bits 0–7. For example, 1.9.22
            // gives 65536 + 2304 + 22 = 67862, so numeric order matches version order.
            return major.shl(16) + minor.shl(8) + patch
        }
    }

    public override operator fun compareTo(other: AppVersion): Int {
        return compareVersions(other)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            val version = other as? AppVersion ?: return false
            return packed == version.packed
        }
    }

    public fun compareVersions(other: AppVersion): Int {
        // Safe because range
        return packed - other.packed
    }

    public override fun hashCode(): Int {
        return packed
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        @JvmField
        public val ZERO: AppVersion = VersionDefaults.get()
    }
}

/**
 * The Kotlin runtime's own version, as the library's current-version holder gives it.
 */
private object VersionDefaults {
    @JvmStatic
    fun get(): AppVersion = KotlinVersion.CURRENT.let { AppVersion(it.major, it.minor, it.patch) }
}
