/*
 * Random number source whose ranged nextInt is built from the abstract bit and int primitives,
 * while the companion forwards each call to a platform-supplied implementation.
 */
package app.random

import java.io.Serializable

import platform.Platforms

public abstract class Random2 {
    public abstract fun nextBits(bitCount: Int): Int

    public abstract fun nextInt(): Int

    public abstract fun nextInt(until: Int): Int

    public open fun nextInt(from: Int, until: Int): Int {
        if (until > from) {
            val n = until - from

            return if (n > 0 || n == Int.MIN_VALUE) {
                if ((n and -n) == n) { // n is a power of 2
                    // For n = 8 there are 28 leading zeros, so 3 bits are drawn and from plus 0..7
                    // is returned.
                    val bitCount = 31 - n.countLeadingZeroBits()
                    from + nextBits(bitCount)
                } else {
                    var v: Int
                    // Draws in the last incomplete block of n overflow the loop check and are
                    // redrawn, so every remainder is equally likely.
                    do {
                        // Shifting clears the sign bit, giving a non-negative value to reduce
                        // modulo n.
                        val bits = nextInt() ushr 1
                        v = bits % n
                    } while (bits - v + (n - 1) < 0)
                    from + v
                }
            } else {
                // the range width overflowed, so draw until a value falls inside it
                var rnd: Int
                do {
                    rnd = nextInt()
                } while (rnd < from || rnd >= until)
                rnd
            }
        }
        // Reached only when until is not greater than from.
        throw IllegalArgumentException("Random range is empty: [$from, $until).")
    }

    public companion object Default : Random2(), Serializable {
        @JvmField
        public val implementation: Random2 = Platforms.current.defaultRandom()

        public override fun nextBits(bitCount: Int): Int =
            implementation.nextBits(bitCount)

        public override fun nextInt(): Int = implementation.nextInt()

        public override fun nextInt(until: Int): Int =
            implementation.nextInt(until)

        public override fun nextInt(from: Int, until: Int): Int =
            implementation.nextInt(from, until)

        /**
         * Serialization stores SerializedDefault, whose readResolve returns the companion, so one
         * shared instance stays in use.
         */
        private fun writeReplace(): Any = SerializedDefault

        public object SerializedDefault : Serializable {
            private const val serialVersionUID: Long = 0

            private fun readResolve(): Any = Random2
        }
    }
}
