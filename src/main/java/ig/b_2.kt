package ig

import kotlin.random.Random

/** The Random that ExceptionSuppressor.createRandom hands out: each draw comes from the calling thread's platform generator. */
class b_2 : Random() {
    override fun nextBits(bitCount: Int): Int = Default.nextBits(bitCount)
}
