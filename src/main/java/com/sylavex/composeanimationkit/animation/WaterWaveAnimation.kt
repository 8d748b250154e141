/*
 * Draws a looping water-fill loading animation on a Canvas. An infinite transition drives the
 * horizontal wave phase and a shrinking wave amplitude, while an Animatable moves the water
 * surface down from the top to the canvas height. The Canvas records its measured size into state,
 * which starts that level animation. Each frame rebuilds a wave path and fills everything below
 * it.
 */
package com.sylavex.composeanimationkit.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.tooling.preview.Preview

import com.sylavex.composeanimationkit.AnimationKit

@Composable
fun AnimationKit.LoadingAnimation.WaterWaveAnimation(
    modifier: Modifier = Modifier,
    animColor: Color = Color.Cyan,
    waveWidth: Int = 150,
    waveHeight: Int = 150,
    durationMillis_Y: Int = 10000,
    durationMillis_X: Int = 1000
) {
    // The size is held as state so the effect below can learn the canvas height, which is only
    // known once drawing starts.
    var canvasSize by remember {
        mutableStateOf(Size.Unspecified)
    }
    val transition = rememberInfiniteTransition()
    // The phase goes from 0 to 1 over each X cycle and is multiplied by waveWidth, so the wave
    // shifts exactly one wavelength per cycle and the loop joins seamlessly.
    val waveDxAnim by transition.animateFloat(
        0f, 1f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = durationMillis_X, easing = LinearEasing)
        )
    )
    // The amplitude falls from waveHeight to 0 over the same duration as the water level, so the
    // surface flattens as it moves.
    val waveHeightAnim by transition.animateFloat(
        waveHeight.toFloat(), 0f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = durationMillis_Y, easing = LinearEasing)
        )
    )
    val waterHeightAnim = remember {
        Animatable(0f)
    }
    // Start the water level animation once the canvas has been measured
    LaunchedEffect(canvasSize) {
        // Size.Unspecified has NaN dimensions, so there is no height to animate to yet.
        if (canvasSize == Size.Unspecified) return@LaunchedEffect
        waterHeightAnim.animateTo(
            canvasSize.height, infiniteRepeatable(
                tween(durationMillis = durationMillis_Y, easing = LinearEasing)
            ),
            0f
        )
    }

    Canvas(modifier = modifier) {
        // Writing an equal size leaves the state unchanged, while a new size restarts the effect.
        canvasSize = size
        translate(top = waterHeightAnim.value) {
            val path = Path()
            val halfWaveWidth = waveWidth / 2
            path.moveTo(-waveWidth + waveWidth * waveDxAnim, 0f)
            // With waveWidth 150 and width 1000, i takes 9 values (-150 to 1050), giving 1350 px
            // of wave from the start point.
            for (i in -waveWidth..size.width.toInt() + waveWidth step waveWidth) {
                path.relativeQuadraticBezierTo(
                    halfWaveWidth / 2f,
                    -waveHeightAnim,
                    halfWaveWidth.toFloat(),
                    0f
                )
                path.relativeQuadraticBezierTo(
                    halfWaveWidth / 2f,
                    waveHeightAnim,
                    halfWaveWidth.toFloat(),
                    0f
                )
            }
            // The fill closes down to the bottom corners.
            path.lineTo(size.width, size.height)
            path.lineTo(0f, size.height)
            path.close()
            drawPath(path, animColor)
        }
    }
}

@Preview
@Composable
fun WaterWavePreview() {
    AnimationKit.LoadingAnimation.WaterWaveAnimation(
        modifier = Modifier.fillMaxSize()
    )
}
