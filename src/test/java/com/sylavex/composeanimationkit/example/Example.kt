/*
 * Desktop demo that opens one 1600 × 300 dp window and shows all eight previews in a row on black.
 * Each preview gets an equal cell, centred and clipped, so one animation cannot draw over another.
 */
package com.sylavex.composeanimationkit.example

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import com.sylavex.composeanimationkit.animation.EatBeanPreview
import com.sylavex.composeanimationkit.animation.HeartBeatPreview
import com.sylavex.composeanimationkit.animation.LoadingButtonPreview
import com.sylavex.composeanimationkit.animation.MultipleLinesAnimationPreview
import com.sylavex.composeanimationkit.animation.NinePointAnimationPreview
import com.sylavex.composeanimationkit.animation.PositronAnimationPreview
import com.sylavex.composeanimationkit.animation.RadarSearchAnimationPreview
import com.sylavex.composeanimationkit.animation.WaterWavePreview

/** Example: the kit's eight previews side by side in one window. Closing it ends the program. */
fun main() = application {
    Window(
        onCloseRequest = ::exitApplication,
        title = "Compose Animation Kit",
        state = rememberWindowState(width = 1600.dp, height = 300.dp)
    ) {
        // Each preview is wrapped in a lambda so it is composed inside its own cell.
        val previews: List<@Composable () -> Unit> = listOf(
            { EatBeanPreview() }, { HeartBeatPreview() }, { MultipleLinesAnimationPreview() },
            { NinePointAnimationPreview() }, { PositronAnimationPreview() },
            { RadarSearchAnimationPreview() }, { WaterWavePreview() }, { LoadingButtonPreview() }
        )
        // The black background shows wherever a preview leaves pixels empty.
        Row(Modifier.fillMaxSize().background(Color.Black)) {
            // weight(1f) splits the 1600 dp evenly into eight cells of 200 dp, and clipToBounds
            // keeps each preview's drawing inside its cell.
            previews.forEach { preview ->
                Box(Modifier.weight(1f).fillMaxSize().clipToBounds(), Alignment.Center) { preview() }
            }
        }
    }
}
