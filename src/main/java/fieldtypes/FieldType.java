/*
 * Lists field kinds, each holding a default value in its value field; ENUM and MESSAGE hold null
 * instead.
 */
package fieldtypes;

public enum FieldType {
    INT(0),
    LONG(0L),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(Double.valueOf(0.0d)),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(ByteSequence.EMPTY),
    ENUM(null),
    MESSAGE(null);

    public final Object value;

    FieldType(Object obj) {
        this.value = obj;
    }
}
