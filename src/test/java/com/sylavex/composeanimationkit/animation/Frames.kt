/*
 * Holds test helpers that render a composable headless at chosen times and compare single pixels
 * with expected colours. frames opens one scene, renders it at each requested time in order and
 * closes it afterwards. shows is the comparison that every assertion goes through.
 */
package com.sylavex.composeanimationkit.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PixelMap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.use
import kotlin.math.abs

/** Renders [content] headless at density 1 and returns its pixels at each of [millis]. */
fun frames(width: Int, height: Int, vararg millis: Long, content: @Composable () -> Unit): List<PixelMap> =
    ImageComposeScene(width, height, content = content).use { scene ->
        millis.map { scene.pixelsAt(it) }
    }

/**
 * render takes nanoseconds, so milliseconds are scaled by 1,000,000. The image it returns is then
 * read as a PixelMap.
 */
fun ImageComposeScene.pixelsAt(millis: Long): PixelMap = render(millis * 1_000_000).toComposeImageBitmap().toPixelMap()

/** True where the pixel at (x, y) is [color], within a small tolerance; Transparent means empty. */
fun PixelMap.shows(x: Float, y: Float, color: Color): Boolean {
    // Coordinates are truncated to whole pixels, so 145.9 reads pixel 145.
    val p = this[x.toInt(), y.toInt()]
    // An expected alpha of 0 checks only that the pixel is empty and ignores its RGB.
    if (color.alpha == 0f) return p.alpha < 0.1f
    // Every channel, alpha included, must be within 0.1 of the expected colour.
    return abs(p.alpha - color.alpha) < 0.1f && abs(p.red - color.red) < 0.1f &&
        abs(p.green - color.green) < 0.1f && abs(p.blue - color.blue) < 0.1f
}
