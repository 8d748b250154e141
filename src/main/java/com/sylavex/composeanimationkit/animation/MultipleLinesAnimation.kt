/*
 * Draws a loading indicator of five vertical lines around the canvas centre, each shrinking toward
 * its middle and growing back forever. One infinite transition drives five float animations from
 * getDy, each started a fifth of duration later than the one before, so the lines pulse in a wave
 * from left to right. Each animated value is how far both ends of its line move inward.
 */
package com.sylavex.composeanimationkit.animation

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.sylavex.composeanimationkit.AnimationKit

@Composable
fun AnimationKit.LoadingAnimation.MultipleLinesAnimation(
    modifier: Modifier,
    color: Color = Color.Cyan,
    strokeWidth: Float = 5f,
    length: Float = 40f,
    duration: Int = 500
) {
    val infiniteTransition = rememberInfiniteTransition()

    // Only these start offsets depend on duration, while each tween is fixed at 500 ms per leg.
    // With the default of 500, the offsets are 0, 100, 200, 300 and 400 ms.
    val delayStep = duration / 5

    // Each end moves in by at most 3/8 of length, so a 40-long line shrinks to 40 − 2·15 = 10 at
    // its shortest.
    val targetDy = (3 * length) / 8

    val dy0 = getDy(infiniteTransition, 0, targetDy, 500)
    val dy1 = getDy(infiniteTransition, delayStep, targetDy, 500)
    val dy2 = getDy(infiniteTransition, delayStep * 2, targetDy, 500)
    val dy3 = getDy(infiniteTransition, delayStep * 3, targetDy, 500)
    val dy4 = getDy(infiniteTransition, delayStep * 4, targetDy, 500)

    Canvas(modifier = modifier) {

        // Lines sit at −4, −2, 0, +2 and +4 stroke widths from centre on x. Each start is at y =
        // centre − length/2 + dy, and each end is at y = centre + length/2 − dy.
        drawLine(
            color = color,
            start = center - Offset(strokeWidth * 4, length / 2 - dy0.value),
            end = center - Offset(strokeWidth * 4, -length / 2 + dy0.value),
            strokeWidth = strokeWidth
        )

        drawLine(
            color = color,
            start = center - Offset(strokeWidth * 2, length / 2 - dy1.value),
            end = center - Offset(strokeWidth * 2, -length / 2 + dy1.value),
            strokeWidth = strokeWidth
        )

        drawLine(
            color = color,
            start = center - Offset(0F, length / 2 - dy2.value),
            end = center - Offset(0F, -length / 2 + dy2.value),
            strokeWidth = strokeWidth
        )

        drawLine(
            color = color,
            start = center - Offset(-strokeWidth * 2, length / 2 - dy3.value),
            end = center - Offset(-strokeWidth * 2, -length / 2 + dy3.value),
            strokeWidth = strokeWidth
        )

        drawLine(
            color = color,
            start = center - Offset(-strokeWidth * 4, length / 2 - dy4.value),
            end = center - Offset(-strokeWidth * 4, -length / 2 + dy4.value),
            strokeWidth = strokeWidth
        )
    }
}

/**
 * Reverse mode swings the value from 0 to targetValue and back linearly, each leg lasting duration
 * ms. The start offset delays only the first cycle, so the phase gap between lines persists.
 */
@Composable
private fun getDy(
    infiniteTransition: InfiniteTransition,
    delayMillis: Int,
    targetValue: Float,
    duration: Int
): State<Float> =
    infiniteTransition.animateFloat(
        initialValue = 0F,
        targetValue = targetValue,
        infiniteRepeatable(
            animation = tween(
                durationMillis = duration,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = StartOffset(delayMillis)
        )
    )

/**
 * Renders the animation with its default colour and sizes, filling the preview area.
 */
@Preview
@Composable
fun MultipleLinesAnimationPreview() {
    AnimationKit.LoadingAnimation.MultipleLinesAnimation(modifier = Modifier.fillMaxSize())
}
