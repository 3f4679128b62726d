/*
 * Callback that looks up a JSONArray element by an index passed as a Number. The index is
 * truncated by intValue, and a non-Number argument throws ClassCastException.
 */
package app.ads;

import org.json.JSONArray;
import org.json.JSONException;

import functions.Callback;
import runtime.LambdaBase;

public final class JsonArrayGetter extends LambdaBase implements Callback 
{
    public final JSONArray array;

    public JsonArrayGetter(JSONArray array) 
    {
        super(1);
        this.array = array;
    }

    @Override
    public final Object invoke(Object obj) 
    {
        try {
            return array.get(((Number) obj).intValue());
        } catch (JSONException e) {
            // rethrows the checked exception unchanged
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T is erased, so a checked exception escapes without a throws clause. Returning
     * RuntimeException lets callers write throw, which satisfies the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T 
    {
        throw (T) thrown;
    }
}
