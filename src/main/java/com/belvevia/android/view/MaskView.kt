/*
 * Covers the view with translucent black except a rounded rectangle passed to setExcludeRect;
 * until one is set, the whole view is dimmed.
 */
package com.belvevia.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View

class MaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val maskPaint: Paint = Paint().apply {
        color = Color.parseColor("#90000000") // Semi-transparent black
    }
    private var excludeRect: RectF? = null
    private val maskPath = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        excludeRect?.let { rect ->
            maskPath.reset()

            // Add a rounded rectangle to the path
            maskPath.addRoundRect(rect, 30f, 30f, Path.Direction.CW)
            // DIFFERENCE removes the 30px-cornered rectangle from the drawable area, so the
            // following full-size drawRect leaves that hole uncovered.
            canvas.clipPath(maskPath, Region.Op.DIFFERENCE)
        }

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
    }

    fun setExcludeRect(rect: RectF) {
        excludeRect = rect
        // Redraws right away; onDraw uses the rect unchanged, so it is in this view's own
        // coordinates.
        invalidate() // Trigger redraw when rect is updated
    }
}
