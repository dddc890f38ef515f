/*
 * Supplies the current thread's ThreadLocalRandom as the platform Random, so each calling thread
 * uses its own generator.
 */
package random

import random.core.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomSourceBase() {
    override fun platformRandom(): Random {
        val random = ThreadLocalRandom.current()
        return random
    }
}
