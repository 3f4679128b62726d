/*
 * Builds an IntArray the size of the input, filling each index with the transform of the element
 * there.
 */
package app.framework

import androidx.annotation.CheckResult

object ArrayMapper {
    @CheckResult
    fun <T> mapToInts(array: Array<T>, transform: (T) -> Int): IntArray {
        val result = IntArray(array.size)
        for (i in result.indices) {
            result[i] = transform(array[i])
        }

        return result
    }
}
