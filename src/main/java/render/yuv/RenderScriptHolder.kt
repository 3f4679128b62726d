/*
 * Exposes one shared Memoized wrapper whose function creates a RenderScript from a given Context.
 */
package render.yuv

import android.content.Context
import android.renderscript.RenderScript
import app.framework.Memoized

object RenderScriptHolder {
    val lazyRenderScript = Memoized({ context: Context ->
        RenderScript.create(context)
    })
}
