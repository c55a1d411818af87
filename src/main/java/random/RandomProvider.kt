package random

import java.util.Random

// Supplies the Random instance kept by its holder
class RandomProvider : RandomSource() {
    private val holder = RandomHolder()

    override fun getRandom(): Random {
        // The cast throws ClassCastException if the holder keeps anything other than a Random.
        return holder.get() as Random
    }
}
