/*
 * Draws a radar-style loading indicator with two stacked canvases: a static layer of three
 * concentric rings and a crosshair, and above it a thin sweep-gradient wedge that turns
 * continuously. An infinite transition moves the rotation angle from 0 to 360 degrees, and both
 * canvases take the caller's modifier so they share one size and center.
 */
package com.sylavex.composeanimationkit.animation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview

import com.sylavex.composeanimationkit.AnimationKit

@Composable
fun AnimationKit.LoadingAnimation.RadarSearchAnimation(
    modifier: Modifier = Modifier,
    color: Color = Color.Cyan,
    strokeWidth:Float = 10f
) {
    val trans = rememberInfiniteTransition()
    // Linear easing gives a constant 72 degrees per second. Restarting at 0 after 360 shows no
    // jump, because both angles point the same way.
    val rote by trans.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(5000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // Box stacks the rotating canvas over the static one, so the wedge sweeps across the rings.
    Box {
        Canvas(
            modifier = modifier
        ) {
            // The smaller side keeps the radar round and inside the canvas. For example, 300x200
            // gives realSize 200 and realR (200-10)/2=95, so the rings sit at about 31.7, 63.3 and
            // 95. Subtracting strokeWidth keeps the outer ring's centered stroke inside the
            // square.
            val realSize = size.width.coerceAtMost(size.height)
            val realR = (realSize - strokeWidth) / 2
            val r1 = realR / 3
            val r2 = realR * 2 / 3

            drawCircle(
                color = color,
                radius = r1,
                style = Stroke(width = strokeWidth)
            )
            drawCircle(
                color = color,
                radius = r2,
                style = Stroke(width = strokeWidth)
            )
            drawCircle(
                color = color,
                radius = realR,
                style = Stroke(width = strokeWidth)
            )
            // 竖线
            drawLine(
                color = color,
                start = Offset(x = size.width / 2, y = (size.height - realSize) / 2),
                end = Offset(x = size.width / 2, y = (size.height + realSize) / 2),
                strokeWidth = strokeWidth
            )
            // 横线
            drawLine(
                color = color,
                start = Offset(x = (size.width - realSize) / 2, y = size.height / 2),
                end = Offset(x = (size.width + realSize) / 2, y = size.height / 2),
                strokeWidth = strokeWidth
            )
        }
        // 旋转的扫描扇区
        Canvas(modifier = modifier.rotate(rote)) {
            val realSize = size.width.coerceAtMost(size.height)
            // Color rises from transparent to full over the first 5% of the sweep, about 18
            // degrees, then cuts off, giving a fading wedge. Radius realSize/2 reaches the outer
            // stroke's edge.
            drawCircle(
                brush = Brush.sweepGradient(
                    0f to Color.Transparent,
                    0.05f to color,
                    0.051f to Color.Transparent
                ),
                radius = realSize / 2,
            )
        }
    }
}

@Preview
@Composable
fun RadarSearchAnimationPreview() {
    // Fills the preview area so the radar centers in it.
    AnimationKit.LoadingAnimation.RadarSearchAnimation(modifier = Modifier.fillMaxSize())
}
