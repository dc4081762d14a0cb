/*
 * Draws a ring-shaped arc whose colors, start angle and optional full background ring come from
 * XML attributes. Two modes share sweepAngle: setProgress grows a fixed-start arc toward a full
 * circle, while setDrawArc moves arcStart and pulses the length for a spinning indicator. Both
 * only store angles and invalidate; onDraw turns them into arcs.
 */
package com.belvevia.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bradaria.android.utils.DimenUtils
import com.belvevia.android.R
import com.belvevia.android.VmApplication

class RingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val backgroundColor: Int
    private val progressColor: Int
    private val paint: Paint = Paint()
    private var sweepAngle = 0F
    private var centerX = 0F
    private var centerY = 0F
    private var radius = 0F
    private var maxProgress = 100F
    private val startAngle: Int
    private var arcStart = 0F
    private val drawBackground: Boolean

    init {
        val typedArray = context.obtainStyledAttributes(attrs,R.styleable.RingProgressBar,defStyleAttr,0)
        try {
            backgroundColor = typedArray.getColor(R.styleable.RingProgressBar_backgroundColor, Color.TRANSPARENT)
            progressColor = typedArray.getColor(R.styleable.RingProgressBar_progressColor ,Color.BLACK)
            startAngle = typedArray.getInt(R.styleable.RingProgressBar_startAngle, 0)
            // setProgress never moves arcStart, so its arc begins at startAngle unless setDrawArc
            // has run before.
            arcStart = startAngle.toFloat()
            drawBackground = typedArray.getBoolean(R.styleable.RingProgressBar_isDrawBackground, false)
        } finally {
            typedArray.recycle()
        }

        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DimenUtils.dpToPx(VmApplication.instance, 3F).toFloat() // Thickness of the ring
        paint.strokeCap = Paint.Cap.ROUND

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 计算中心点和半径 最外层 center
        if(centerX == 0F){
            val width = width
            val height = height
            centerX = width / 2f
            centerY = height / 2f
            val minSize = if (centerX > centerY) centerY else centerX
            // Half the stroke is subtracted so the stroke stays inside the view; e.g. 100x80 with
            // a 6px stroke gives center (50, 40) and radius 37.
            radius = minSize - paint.strokeWidth / 2
        }

        // Draw the background arc
        if(drawBackground){
            paint.color = backgroundColor
            canvas.drawArc(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius,
                0F,
                360F,
                false,
                paint
            )
        }
        // Draw the progress arc
        paint.color = progressColor
        canvas.drawArc(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius,
            arcStart,
            sweepAngle,
            false,
            paint
        )
    }
    // Rotating arc that grows and then shrinks over a cycle of 200 steps
    fun setDrawArc(progress: Int) {
        val progressCycle = progress % 200
        // With maxProgress 100, progress 150 gives cycle 150, start offset 540 (same as 180) and
        // sweep 60 + 0.5 × 240 = 180; the sweep climbs from 60 to 297.6 over cycles 0–99, jumps to
        // 300 at 100 and shrinks to 62.4 at 199.
        arcStart = startAngle + (progressCycle.toFloat() / maxProgress) * 360F
        sweepAngle = if (progressCycle > 99) {
                60F + (1 - (progressCycle % maxProgress).toFloat() / maxProgress) * 240F
        } else {
                60F + (progressCycle % maxProgress).toFloat() / maxProgress * 240F
        }

        invalidate()
    }
    fun setMaxProgress(max: Float) {
        // Does not redraw; the new max is used on the next setProgress or setDrawArc call.
        maxProgress = max
    }
    fun setProgress(progress: Int) {
        // Calculate the sweep angle based on the progress value
        sweepAngle = if (progress.toFloat() == maxProgress) 360F else (progress % maxProgress).toFloat() / maxProgress * 360F
        invalidate() // Request a redraw
    }
}
