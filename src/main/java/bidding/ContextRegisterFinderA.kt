/*
 * Finds a class's declared register(Context) method by reflection, throwing if it is absent.
 */
package bidding

import android.content.Context
import java.lang.reflect.Method

object ContextRegisterFinderA : (Class<*>)->Method { override fun invoke(c : Class<*>) : Method = c.getDeclaredMethod("register", Context::class.java) }
