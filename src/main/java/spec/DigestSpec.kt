package spec

/** Names the digest algorithm (a java.security.MessageDigest name, e.g. "SHA-256"). */
class DigestSpec(val algorithm: String)
