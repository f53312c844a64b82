/*
 * Tests three transforms that work on a zzcp object, reading and writing its non-static int fields
 * through reflection. States are filled from a seeded Random, so the same seed gives the same
 * state twice. One test runs each transform on the full state and on copies that keep a single bit
 * position, and the result's bit there must agree. The other test shows that transform() changes
 * the shared state in place and ignores both arrays.
 */
package org

import com.google.android.gms.internal.ads.zzcp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import java.lang.reflect.Modifier
import java.util.Random

class BitsliceTest {
    /**
     * Class.fields lists only public fields, inherited ones included, so only public int fields
     * take part.
     */
    private val fields = zzcp::class.java.fields
        .filter { it.type == Int::class.javaPrimitiveType && !Modifier.isStatic(it.modifiers) }

    private val transforms = listOf<Pair<String, (zzcp) -> BlockTransform>>(
        "BitslicePermutation" to { state -> BitslicePermutation(state, Context2()) },
        "BitsliceTransform" to { state -> BitsliceTransform(state, Context2()) },
        "StateMixer" to { state -> StateMixer(state, ConstructorTag()) })

    private fun randomState(seed: Long) = zzcp().also { state ->
        val random = Random(seed)
        fields.forEach { it.setInt(state, random.nextInt()) }
    }

    private fun values(state: zzcp) = fields.map { it.getInt(state) }

    /**
     * Keeps only the bits in mask; with mask 1 shl 5, each field keeps bit 5 and the rest become
     * 0.
     */
    private fun masked(state: zzcp, mask: Int) = zzcp().also { copy ->
        fields.forEach { it.setInt(copy, it.getInt(state) and mask) }
    }

    @Test
    fun eachResultBitDependsOnlyOnTheSameBitOfTheFieldsBefore() {
        for ((name, transform) in transforms) {
            val input = randomState(42)
            val full = randomState(42).also { transform(it).transform(null, null) }
            for (bit in listOf(0, 5, 17, 31)) {
                val mask = 1 shl bit
                val single = masked(input, mask).also { transform(it).transform(null, null) }
                // Equal results at that bit mean the other bits had no effect on it.
                assertEquals("$name bit $bit", values(full).map { it and mask }, values(single).map { it and mask })
            }
        }
    }

    @Test
    fun aCallRewritesTheSharedStateInPlaceAndNeitherReadsNorWritesTheArrays() {
        for ((name, transform) in transforms) {
            val shared = randomState(7)
            val before = values(shared)
            val input = ByteArray(16) { it.toByte() }
            val output = ByteArray(16) { (it + 100).toByte() }
            transform(shared).transform(input, output)
            assertNotEquals(name, before, values(shared))
            assertArrayEquals(name, ByteArray(16) { it.toByte() }, input)
            assertArrayEquals(name, ByteArray(16) { (it + 100).toByte() }, output)

            // A fresh state from the same seed, run with null arrays, must end equal to the shared
            // one, so the arrays never mattered.
            val withoutArrays = randomState(7).also { transform(it).transform(null, null) }
            assertEquals(name, values(shared), values(withoutArrays))
        }
    }
}
