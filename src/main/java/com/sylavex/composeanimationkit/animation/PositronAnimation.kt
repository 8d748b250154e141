/*
 * Draws a loading indicator: two opposite arcs of one circle and a filled dot at its center, with
 * the whole canvas spinning while the radius pulses. One infinite transition drives two float
 * animations that share one duration. The angle runs 0 to 360 and then restarts, while the radius
 * swings between radiusMin and radiusMax and back. On every frame the canvas rebuilds its path
 * from the current radius.
 */
package com.sylavex.composeanimationkit.animation

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview

/**
 * duration is the milliseconds for one full turn and for one one-way radius swing; with the
 * defaults the canvas turns once every 800 ms while the radius goes 50 to 80 and back over 1600
 * ms.
 */
@Composable
fun PositronAnimation(
    modifier: Modifier = Modifier,
    color: Color = Color.Cyan,
    radiusMin: Float = 50f,
    radiusMax: Float = 80f,
    width: Float = 8f,
    duration: Int = 800
) {
    // 无限转换器，用于管理动画的状态
    val infiniteTransition = rememberInfiniteTransition()

    // 旋转角度动画
    val rote by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = duration,
                easing = LinearOutSlowInEasing // 缓出曲线
            ),
            repeatMode = RepeatMode.Restart // 跳变
        )
    )

    // 尺寸动画
    val desSize by infiniteTransition.animateFloat(
        initialValue = radiusMin,
        targetValue = radiusMax,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = duration,
                easing = LinearOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Rotation is applied through the Canvas modifier, so the arcs, drawn at fixed starts of 0 and
    // 180 degrees, turn about the canvas center; both arcs share one square oval of side 2 ×
    // desSize.
    Canvas(modifier = modifier.rotate(rote)) {
        // 定义路径
        val path = Path().apply {
            // 0到60度的圆弧
            addArc(
                oval = Rect(
                    left = center.x - desSize, // 圆心坐标X轴上减去desSize,即圆弧左端
                    top = center.y - desSize, // 圆心坐标Y轴上减去desSize,即圆弧上端
                    right = center.x + desSize, // 圆心坐标X轴上加上desSize,即圆弧右端
                    bottom = center.y + desSize
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 60f
            )
            // 180度到240度的圆弧
            addArc(
                oval = Rect(
                    left = center.x - desSize,
                    top = center.y - desSize,
                    right = center.x + desSize,
                    bottom = center.y + desSize
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 60f
            )
        }

        drawPath(
            path = path,
            color = color,
            style = Stroke(width = width) // 描边
        )
        // The dot follows the pulse 30 px inside the arcs: with the defaults its radius runs from
        // 20 to 50.
        drawCircle(
            color = color,
            radius = desSize - 30f
        )
    }
}

@Preview
@Composable
fun PositronAnimationPreview() {
    // fillMaxSize puts center in the middle of the preview area.
    PositronAnimation(modifier = Modifier.fillMaxSize())
}
