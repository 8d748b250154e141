/*
 * Draws nine circles in a three-by-three grid on a Canvas, each pulsing its radius between
 * radiusMin and radiusMax. NinePointAnimation gets nine State<Float> values from getRadius, all
 * driven by one shared infinite transition. It reads them inside the Canvas draw lambda, so each
 * animation frame redraws the grid. Only three start offsets are used (0, duration/3 and
 * 2*duration/3), and they are arranged so every row and every column holds each offset once.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

/**
 * duration is the time in milliseconds for one swing from radiusMin to radiusMax. With Reverse
 * repeat a full grow-and-shrink pulse takes twice that, so the default 500 gives a 1000 ms cycle.
 */
@Composable
fun NinePointAnimation(
    modifier: Modifier = Modifier,
    color: Color = Color.Cyan,
    duration: Int = 500,
    radiusMin: Float = 5f,
    radiusMax: Float = 20f
) {
    // One transition drives all nine values, so they share a clock and their relative phases stay
    // fixed for as long as the animation runs.
    val infiniteTransition = rememberInfiniteTransition()

    // Delays use integer division: with the default duration of 500 they come out as 0, 166 and
    // 333 ms. Circle 0 is drawn at the bottom-left.
    val radius0 = getRadius(
        infiniteTransition = infiniteTransition,
        duration = duration,
        delayed = 0,
        radiusMin = radiusMin,
        radiusMax = radiusMax
    )

    val radius1 = getRadius(
        infiniteTransition = infiniteTransition,
        duration = duration,
        delayed = duration / 3,
        radiusMin = radiusMin,
        radiusMax = radiusMax
    )

    val radius2 = getRadius(
        infiniteTransition = infiniteTransition,
        duration = duration,
        delayed = duration * 2 / 3,
        radiusMin = radiusMin,
        radiusMax = radiusMax
    )

    val radius3 = getRadius(
        infiniteTransition = infiniteTransition,
        duration = duration,
        delayed = duration / 3,
        radiusMin = radiusMin,
        radiusMax = radiusMax
    )

    // Circle 4, the centre, shares offset 2*duration/3 with circles 2 and 6, so the top-left to
    // bottom-right diagonal pulses together. The other two offsets form parallel diagonals that
    // wrap around the grid edges.
    val radius4 = getRadius(
        infiniteTransition = infiniteTransition,
        duration = duration,
        delayed = duration * 2 / 3,
        radiusMin = radiusMin,
        radiusMax = radiusMax
    )

    val radius5 = getRadius(
        infiniteTransition = infiniteTransition,
        duration = duration,
        delayed = 0,
        radiusMin = radiusMin,
        radiusMax = radiusMax
    )

    val radius6 = getRadius(
        infiniteTransition = infiniteTransition,
        duration = duration,
        delayed = duration * 2 / 3,
        radiusMin = radiusMin,
        radiusMax = radiusMax
    )

    val radius7 = getRadius(
        infiniteTransition = infiniteTransition,
        duration = duration,
        delayed = 0,
        radiusMin = radiusMin,
        radiusMax = radiusMax
    )

    val radius8 = getRadius(
        infiniteTransition = infiniteTransition,
        duration = duration,
        delayed = duration / 3,
        radiusMin = radiusMin,
        radiusMax = radiusMax
    )

    // The centre-to-centre step is three times the largest radius. With the default 20 the step is
    // 60, so two neighbouring circles at full size (40 wide each) still leave a 20 px gap.
    val distance = remember {
        mutableStateOf(radiusMax * 3)
    }

    // Positive y offsets move down on the Canvas, so circles 0 to 2 form the bottom row, 3 to 5
    // the middle row and 6 to 8 the top row. The grid is centred on the canvas.
    Canvas(modifier = modifier) {
        drawCircle(
            color = color,
            radius = radius0.value,
            center = center + Offset(-distance.value, distance.value)
        )
        drawCircle(
            color = color,
            radius = radius1.value,
            center = center + Offset(0f, distance.value)
        )
        drawCircle(
            color = color,
            radius = radius2.value,
            center = center + Offset(distance.value, distance.value)
        )
        drawCircle(
            color = color,
            radius = radius3.value,
            center = center + Offset(-distance.value, 0f)
        )
        // The middle circle sits exactly on the canvas centre, so it needs no offset.
        drawCircle(color = color, radius = radius4.value, center = center)
        drawCircle(
            color = color,
            radius = radius5.value,
            center = center + Offset(distance.value, 0f)
        )
        drawCircle(
            color = color,
            radius = radius6.value,
            center = center + Offset(-distance.value, -distance.value)
        )
        drawCircle(
            color = color,
            radius = radius7.value,
            center = center + Offset(0f, -distance.value)
        )
        drawCircle(
            color = color,
            radius = radius8.value,
            center = center + Offset(distance.value, -distance.value)
        )
    }
}

/**
 * Reverse makes the radius go radiusMin → radiusMax → radiusMin. Only the first iteration is
 * delayed, so the three phases persist.
 */
@Composable
private fun getRadius(
    infiniteTransition: InfiniteTransition,
    duration: Int,
    delayed: Int,
    radiusMin: Float,
    radiusMax: Float
): State<Float> =
    infiniteTransition.animateFloat(
        initialValue = radiusMin,
        targetValue = radiusMax,
        infiniteRepeatable(
            animation = tween(
                durationMillis = duration,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = StartOffset(delayed)
        )
    )

@Preview
@Composable
fun NinePointAnimationPreview() {
    // The Canvas takes its size from the modifier. fillMaxSize gives it the whole preview area, so
    // the grid is centred there.
    NinePointAnimation(modifier = Modifier.fillMaxSize())
}
