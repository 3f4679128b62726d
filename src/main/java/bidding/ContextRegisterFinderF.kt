/*
 * Reflectively returns the register(Context) method declared directly on the given class.
 */
package bidding

import android.content.Context
import java.lang.reflect.Method

object ContextRegisterFinderF : (Class<*>)->Method { override fun invoke(c : Class<*>) : Method = c.getDeclaredMethod("register", Context::class.java) }
