/*
 * Maps Java types to serialization adapters. The no-arg constructor registers Date, each primitive
 * and boxed array type, and the node classes in a concurrent map created with an initial capacity
 * of 100. It also builds a node adapter and a delegate around this registry. The three-argument
 * form instead stores a callback and two strings, and a() passes those strings, in order, to b on
 * the callback's a field. d() does nothing.
 */
package app.serial;

import com.razorpay.q_2;
import com.razorpay.r_2;

import app.node.ArrayNode;
import app.node.NullNode;
import app.node.ObjectNode;
import app.node.ValueNode;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

// The fields serve two uses: the no-arg constructor fills them as a type adapter registry,
// the other constructor as a callback holding two strings.
public final class TypeAdapterRegistry implements q_2 {
    /**
     * Holds the Class-to-adapter map after the no-arg constructor and the first String after the
     * other one. a() casts this to String, so calling a() on a registry instance throws
     * ClassCastException.
     */
    public Serializable registryOrKey;
    public Object codecOrValue;
    public Object delegateOrCallback;

    public TypeAdapterRegistry() {
        ConcurrentHashMap map = new ConcurrentHashMap<>(100);
        registryOrKey = map;
        // short[] shares the int-array adapter and Short[] shares the boxed int one, so both
        // widths go through the same adapter code.
        map.put(Date.class, DateTypeAdapter.INSTANCE);
        ((ConcurrentHashMap) registryOrKey).put(int[].class, ArrayTypeAdapter.INT_ARRAY);
        ((ConcurrentHashMap) registryOrKey).put(Integer[].class, ArrayTypeAdapter.BOXED_INT_ARRAY);
        ((ConcurrentHashMap) registryOrKey).put(short[].class, ArrayTypeAdapter.INT_ARRAY);
        ((ConcurrentHashMap) registryOrKey).put(Short[].class, ArrayTypeAdapter.BOXED_INT_ARRAY);
        ((ConcurrentHashMap) registryOrKey).put(long[].class, ArrayTypeAdapter.LONG_ARRAY);
        ((ConcurrentHashMap) registryOrKey).put(Long[].class, ArrayTypeAdapter.BOXED_LONG_ARRAY);
        ((ConcurrentHashMap) registryOrKey).put(byte[].class, ArrayTypeAdapter.BYTE_ARRAY);
        ((ConcurrentHashMap) registryOrKey).put(Byte[].class, ArrayTypeAdapter.BOXED_BYTE_ARRAY);
        ((ConcurrentHashMap) registryOrKey).put(char[].class, ArrayTypeAdapter.CHAR_ARRAY);
        ((ConcurrentHashMap) registryOrKey).put(Character[].class, ArrayTypeAdapter.BOXED_CHAR_ARRAY);
        ((ConcurrentHashMap) registryOrKey).put(float[].class, ArrayTypeAdapter.FLOAT_ARRAY);
        ((ConcurrentHashMap) registryOrKey).put(Float[].class, ArrayTypeAdapter.BOXED_FLOAT_ARRAY);
        ((ConcurrentHashMap) registryOrKey).put(double[].class, ArrayTypeAdapter.DOUBLE_ARRAY);
        ((ConcurrentHashMap) registryOrKey).put(Double[].class, ArrayTypeAdapter.BOXED_DOUBLE_ARRAY);
        ((ConcurrentHashMap) registryOrKey).put(boolean[].class, ArrayTypeAdapter.BOOLEAN_ARRAY);
        ((ConcurrentHashMap) registryOrKey).put(Boolean[].class, ArrayTypeAdapter.BOXED_BOOLEAN_ARRAY);
        // The node adapter and the delegate receive this before the constructor finishes. At that
        // point the map already holds the Date and array entries but not the node entries.
        NodeTypeAdapter nodeAdapter = new NodeTypeAdapter<>(this);
        codecOrValue = nodeAdapter;
        delegateOrCallback = new RegistryDelegate(this);
        // All node types share the same adapter instance.
        ((ConcurrentHashMap) registryOrKey).put(ObjectNode.class, nodeAdapter);
        ((ConcurrentHashMap) registryOrKey).put(ArrayNode.class, codecOrValue);
        ((ConcurrentHashMap) registryOrKey).put(ValueNode.class, codecOrValue);
        ((ConcurrentHashMap) registryOrKey).put(NullNode.class, codecOrValue);
    }

    public TypeAdapterRegistry(r_2 callback, String first, String second) {
        delegateOrCallback = callback;
        registryOrKey = first;
        codecOrValue = second;
    }

    @Override
    public final void a() {
        ((r_2) delegateOrCallback).a.b((String) registryOrKey, (String) codecOrValue);
    }

    @Override
    public final void d() {
    }
}
