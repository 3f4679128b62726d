/*
 * Immutable pairing of an int code with a byte array.
 */
package app.ads;

public final class IndexedBytes 
{
    public final int code;
    public final byte[] data;
    public IndexedBytes(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }
}
