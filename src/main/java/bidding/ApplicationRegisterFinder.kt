/*
 * Returns the class's own declared register(Application) method, looked up by reflection.
 */
package bidding

import android.app.Application
import java.lang.reflect.Method

object ApplicationRegisterFinderA : (Class<*>)->Method { override fun invoke(c : Class<*>) : Method = c.getDeclaredMethod("register", Application::class.java) }
