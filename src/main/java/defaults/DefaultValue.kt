package defaults

/**
 * The value a SecureRandomHolder holds when it is made with no kind: a marker that no value was given.
 */
class DefaultValue
