/*
 * Draws the image inside a circle: a white disc fills the largest centered circle, the canvas is
 * clipped to that same circle, and the superclass then paints the drawable only within it.
 */
package com.belvevia.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

class CircleImageView:AppCompatImageView {
    /**
     * A null context throws here through !!.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        val w = width
        val h = height
        // The smaller side sets the radius, e.g. a 200x120 view gives radius 60 centered at (100,
        // 60).
        val radius = (min(w.toDouble(), h.toDouble()) / 2).toInt()

        val paint = Paint()
        paint.setColor(Color.WHITE)
        canvas.drawCircle((w / 2).toFloat(), (h / 2).toFloat(), radius.toFloat(), paint)

        val path = Path()
        path.addCircle(
            (w / 2).toFloat(),
            (h / 2).toFloat(),
            radius.toFloat(),
            Path.Direction.CCW
        )
        canvas.clipPath(path)

        super.onDraw(canvas)
    }
}
