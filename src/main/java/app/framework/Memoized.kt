package app.framework

/**
 * Method Result caching class for faster access.
 * The result of the first call is kept and returned for every later call, whatever its input.
 * */
class Memoized<Input, Result>(private val function: (Input) -> Result) : (Input) -> Result {
    @Volatile
    private var cachedValue: Any? = Uninitialized

    /**
     * Only one caller runs the function at a time. If it throws, nothing is cached and the next
     * call runs it again.
     */
    @Synchronized
    override fun invoke(param: Input): Result {
        if (cachedValue == Uninitialized) {
            cachedValue = function(param)
        }
        @Suppress("UNCHECKED_CAST")
        return cachedValue as Result
    }

    private object Uninitialized
}
