/*
 * Helpers for sizing and searching primitive arrays. Sizes are rounded up to a power of two minus
 * 12 bytes. The searches return the match index or the complement of the insertion point.
 */
package util

class ArrayUtils private constructor() {
    companion object {
        val EMPTY_LONGS = longArrayOf()
        val EMPTY_INTS = intArrayOf()
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        fun idealByteArraySize(need: Int): Int {
            // Example: need 20 gives 20 (32 − 12) and need 21 gives 52 (64 − 12). So
            // idealIntArraySize(6) is 52 / 4 = 13.
            for (i in 4..31) if (need <= (1 shl i) - 12) return (1 shl i) - 12
            return need
        }

        fun idealIntArraySize(need: Int): Int {
            return idealByteArraySize(need * 4) / 4
        }

        fun idealLongArraySize(need: Int): Int {
            return idealByteArraySize(need * 8) / 8
        }

        fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                // ushr binds looser than +, so this is (lo + hi) ushr 1, correct even if the sum
                // overflows. Only the first size elements, sorted ascending, are searched.
                val mid = lo + hi ushr 1
                val midVal = array[mid]
                if (midVal < value) lo = mid + 1 else if (midVal > value) hi = mid - 1 else return mid
            }
            // Searching 5 in [1, 3, 7] ends with lo = 2 and returns -3; inv() recovers slot 2.
            return lo.inv()
        }

        fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                val mid = lo + hi ushr 1
                val midVal = array[mid]
                if (midVal < value) lo = mid + 1 else if (midVal > value) hi = mid - 1 else return mid
            }
            return lo.inv()
        }

        fun objectEquals(a: Any?, b: Any?): Boolean {
            return a === b || a != null && a == b
        }
    }
}
