package random

import java.util.Random

// Supplies the Random instance kept by its holder
class RandomProvider : kotlin.random.AbstractPlatformRandom() {
    private val holder = RandomHolder()

    override val impl: Random
        get() {
            // The cast throws ClassCastException if the holder keeps anything other than a Random.
            return holder.get() as Random
        }
}
