package app.http2

/** HTTP/2 connection settings, stored by setting id.  */
@Suppress("unused")
class Settings2() {
    /** Bit field of the members that are set.  */
    private var set = 0
    /**
     * One slot per id 0..9; bit n of set marks values[n] as assigned.
     */
    private val values = IntArray(10)

    /** Returns the number of settings that have a value.  */
    fun size(): Int {
        return Integer.bitCount(set)
    }

    /** Returns the value at `id`.  */
    fun valueAt(id: Int): Int {
        // Does not check set: an unassigned id returns 0, and an id outside 0..9 throws.
        return values[id]
    }

    operator fun set(id: Int, value: Int): Settings2 {
        if (id < 0 || id >= values.size) {
            return this // Discard unknown settings.
        }
        val bit = 1 shl id
        set = set or bit
        values[id] = value
        return this
    }

    /**
     * Returns -1 if no header table size is set.
     */
    fun headerTableSize(): Int {
        // 0x2 is bit 1, the header table size id.
        return if ((set and 0x2) != 0
        ) values[1]
        else -1
    }

    fun initialWindowSize(): Int {
        return if ((set and (1 shl 7)) != 0) values[7]
        else 65535
    }

    fun maxConcurrentStreams(): Int {
        return if ((set and 0x10) != 0) values[4]
        else Int.MAX_VALUE
    }

    fun maxFrameSizeOrDefault(defaultValue: Int): Int {
        return if ((set and 0x20) != 0) values[5]
        else defaultValue
    }

    /**
     * @param id the setting entry [0..10)
     * @return true if a value has been assigned for `id`
     */
    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return (set and bit) != 0
    }

    /**
     * Values assigned in other overwrite ours; ids other leaves unset keep their current value.
     */
    fun merge(other: Settings2) {
        for (i in 0 until 10) {
            if (!other.isSet(i)) continue
            set(i, other.valueAt(i))
        }
    }

    companion object
}
