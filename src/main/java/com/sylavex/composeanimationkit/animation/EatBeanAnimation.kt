/*
 * Draws an endless loading loop from two values of one infinite transition: a mouth angle that
 * opens and shuts an arc head, and an offset that slides a bean into the head's centre; the draw
 * block reads both each frame.
 */
package com.sylavex.composeanimationkit.animation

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.sylavex.composeanimationkit.AnimationKit

/** Loading animation: a head opening and closing its mouth while a bean moves into it. */
@Composable
fun AnimationKit.LoadingAnimation.EatBeanAnimation(
    modifier: Modifier = Modifier,
    headColor: Color = Color.Cyan,
    beanColor: Color = Color.Cyan,
    headRadius: Float = 100f,
    beanRadius: Float = 10f
) {
    val infiniteTransition = rememberInfiniteTransition()
    // Goes from 0 to 40 in 500 ms and back, so the mouth shuts and reopens once per second.
    val roteDr = infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = 40f,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // With the defaults this runs from 60 (head edge 50 plus bean radius 10) to 0, then jumps
    // back. The 500 ms offset makes each run end at 1500 ms, 2500 ms and so on, when the mouth is
    // shut.
    val dx = infiniteTransition.animateFloat(
        initialValue = headRadius / 2 + beanRadius, targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            initialStartOffset = StartOffset(500)
        )
    )
    Canvas(modifier = modifier) {
        // The arc is headRadius wide, so its true radius is headRadius / 2. At 0 the mouth gap
        // spans -40° to 40° on the right; at 40 the sweep is 360 and the head is whole.
        drawArc(
            color = headColor,
            startAngle = 40f - roteDr.value,
            sweepAngle = 280f + roteDr.value * 2,
            useCenter = true,


            topLeft = this.center - Offset(headRadius / 2, headRadius / 2),
            size = Size(headRadius, headRadius)
        )
        drawCircle(
            color = beanColor,
            radius = beanRadius,
            center = center + Offset(dx.value, 0f)
        )
    }
}


@Preview
@Composable
fun EatBeanPreview() {
    // fillMaxSize gives the Canvas an area whose centre places the drawing.
    AnimationKit.LoadingAnimation.EatBeanAnimation(
        modifier = Modifier.fillMaxSize()
    )
}
