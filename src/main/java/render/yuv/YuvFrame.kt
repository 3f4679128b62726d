/*
 * Converts one NV21 frame into an ARGB_8888 Bitmap using RenderScript's YUV-to-RGB intrinsic.
 * toBitmap copies the raw bytes into a flat U8 allocation and runs the intrinsic into a
 * width-by-height RGBA allocation. It then copies the result into a new bitmap and destroys the
 * native objects it created.
 */
package render.yuv

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type
import android.util.Size

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class YuvFrame(
    val width: Int,
    val height: Int,
    val nv21Data: ByteArray
) {
    init {
        val size = Size(width, height)
    }

    fun toBitmap(renderScript: RenderScript): Bitmap {
        // Create the input YUV allocation
        val yuvType = Type.Builder(renderScript, Element.U8(renderScript))
            .setX(nv21Data.size)
            .create()
        // An NV21 buffer holds width*height*3/2 bytes, so a 640x480 frame gives 460800 bytes.
        val yuvAllocation = Allocation.createTyped(renderScript, yuvType, Allocation.USAGE_SCRIPT)
        yuvAllocation.copyFrom(nv21Data)

        // Create the output allocation
        val rgbType = Type.Builder(renderScript, Element.RGBA_8888(renderScript))
            .setX(width)
            .setY(height)
            .create()
        val rgbAllocation = Allocation.createTyped(renderScript, rgbType)

        // Configure the intrinsic script
        val scriptYuvToRgb = ScriptIntrinsicYuvToRGB.create(renderScript, Element.RGBA_8888(renderScript))
        scriptYuvToRgb.setInput(yuvAllocation)

        // Perform the conversion
        scriptYuvToRgb.forEach(rgbAllocation)

        // Create the bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The allocation and the bitmap both use 4 bytes per pixel at width by height, so copyTo
        // fills the bitmap directly.
        rgbAllocation.copyTo(bitmap)

        // Clean up
        yuvType.destroy()
        yuvAllocation.destroy()
        rgbAllocation.destroy()
        // The caller's RenderScript is not destroyed here.
        scriptYuvToRgb.destroy()

        return bitmap
    }
}
