/*
 * Draws a heart outline on a Canvas that grows and shrinks while fading in and out, as a looping
 * loading indicator. One infinite transition drives both the opacity and the size inset, and the
 * Canvas rebuilds the heart path from those values on every frame.
 */
package com.sylavex.composeanimationkit.animation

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.tooling.preview.Preview

import com.sylavex.composeanimationkit.AnimationKit

import kotlin.math.min

@Composable
fun AnimationKit.LoadingAnimation.HeartBeat(
    modifier: Modifier = Modifier,
    color: Color = Color.Cyan,
    duration: Int = 600
) {
    // Both values share this transition and the same tween, so they stay in phase. When alpha
    // reaches 1, beatSize reaches 50, so the heart is largest when it is most opaque. Reverse
    // makes one full beat last twice the duration, which is 1200 ms by default.
    val infiniteTransition = rememberInfiniteTransition()
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = duration,
            ),
            repeatMode = RepeatMode.Reverse
        )
    )
    val beatSize by infiniteTransition.animateFloat(
        initialValue = 150f,
        targetValue = 50f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = duration,
            ),
            repeatMode = RepeatMode.Reverse
        )
    )
    Canvas(
        modifier = modifier
    ) {
        // For example, on a 400x300 canvas minSize swings between 150 and 250 as beatSize moves
        // from 150 to 50.
        val minSize = min(this.size.height, this.size.width) - beatSize

        val path = Path().apply {
            // Right half of the heart
            moveTo(center.x, center.y - minSize * 0.4f)
            // This ends at (center.x + minSize/2, center.y - minSize/5), the outer edge of the
            // right lobe.
            relativeCubicTo(
                minSize / 4, -minSize / 4,
                minSize / 2, 0f,
                minSize / 2, minSize / 5,
            )
            // This ends at (center.x, center.y + 0.55·minSize), the bottom tip where the mirrored
            // left half also ends.
            relativeCubicTo(
                0f, minSize / 3,
                -minSize * 0.375f, minSize * 0.375f,
                -minSize / 2, minSize * 3 / 4,
            )

            // Left half of the heart
            moveTo(center.x, center.y - minSize * 0.4f)
            relativeCubicTo(
                -minSize / 4, -minSize / 4,
                -minSize / 2, 0f,
                -minSize / 2, minSize / 5,
            )
            relativeCubicTo(
                0f, minSize / 3,
                minSize * 0.375f, minSize * 0.375f,
                minSize / 2, minSize * 3 / 4,
            )
        }

        // drawPath fills by default, so each open half is closed implicitly and filled, with alpha
        // applied on top of color.
        drawPath(path, color, alpha)
    }
}

@Preview
@Composable
fun HeartBeatPreview() {
    with(AnimationKit.LoadingAnimation) {
        // Only color and duration keep their defaults here.
        HeartBeat(
            modifier = Modifier.fillMaxSize(),
        )
    }
}
