/*
 * Drives LoadingButton through a live scene and checks the background colour at fixed points in
 * each state, the reported clicks, the turning spinner, and the sizing from the caller's modifier.
 * It also checks nextState's transition table, getState's mapping of codes and a round trip
 * through the Saver. In the first test every group of frames starts after the previous one ended,
 * so the frame times keep rising.
 */
package com.sylavex.composeanimationkit.animation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.use
import com.sylavex.composeanimationkit.AnimationKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoadingButtonTest {
    /**
     * Default colours. The tests pass no colours to the button, so they expect it to draw these.
     */
    private val colors = LoadingButtonColors()

    @Test
    fun buttonShowsEachStateAndReportsClicks() {
        val state = LoadingButtonState()
        // Records the state that each click reports.
        val clicked = mutableListOf<LoadingState>()
        ImageComposeScene(200, 100) {
            AnimationKit.LoadingAnimation.LoadingButton(state = state, onClicked = { clicked += it })
        }.use { scene ->
            // A state change starts its 300 ms animations a frame after it is composed.
            fun settled(millis: Long) = scene.run { pixelsAt(millis); pixelsAt(millis + 1); pixelsAt(millis + 400) }
            // The 120 x 58 pill at the top left; (15, 29) lies inside both the pill and the circle.
            val ready = scene.pixelsAt(0)
            // (100, 29) is inside the pill but outside the 58-wide circle, so it tells the pill
            // from the circle.
            assertTrue(ready.shows(15f, 29f, colors.onReadyBackgroundColor))
            assertTrue(ready.shows(100f, 29f, colors.onReadyBackgroundColor))
            // A press and a release at the same point make a single click.
            scene.sendPointerEvent(PointerEventType.Press, Offset(15f, 29f))
            scene.sendPointerEvent(PointerEventType.Release, Offset(15f, 29f))
            scene.pixelsAt(10)
            // The callback receives the state that was current at the click, which is Ready.
            assertEquals(listOf<LoadingState>(LoadingState.Ready), clicked)

            state.changeToState(LoadingState.Loading)
            // settled(20) renders at 20, 21 and 420 ms and returns the last of these frames.
            val loading = settled(20)
            assertTrue(loading.shows(29f, 29f, colors.onLoadingBackgroundColor))
            // The pill has shrunk to the circle, so x 100 is now empty.
            assertTrue(loading.shows(100f, 29f, Color.Transparent))
            // The white spinner runs on a ring just inside the circle's edge and turns.
            val ring = { t: Long ->
                val p = scene.pixelsAt(t)
                (0 until 360 step 10).filter { a ->
                    val r = Math.toRadians(a.toDouble())
                    // Samples 36 points, one every 10°, at radius 25 around (29, 29). A red
                    // channel above 0.9 picks out the white spinner, because the loading
                    // background's red is well below that.
                    p[(29 + 25 * Math.cos(r)).toInt(), (29 + 25 * Math.sin(r)).toInt()].red > 0.9f
                }
            }
            val first = ring(500)
            assertTrue(first.isNotEmpty())
            // Different sets of lit angles 300 ms apart show that the spinner has turned.
            assertNotEquals(first, ring(800))

            state.changeToState(LoadingState.Success)
            // Settles at 900..1300 ms and then 1400..1800 ms, each starting after the previous
            // frames.
            assertTrue(settled(900).shows(15f, 29f, colors.onSuccessBackGroundColor))
            state.changeToState(LoadingState.Error)
            assertTrue(settled(1400).shows(15f, 29f, colors.onErrorBackgroundColor))
        }
    }

    @Test
    fun callerModifierSizesTheButtonNotTheShrinkingContainer() {
        val loading = frames(200, 100, 0) {
            AnimationKit.LoadingAnimation.LoadingButton(
                modifier = Modifier.fillMaxSize(),
                state = LoadingButtonState(LoadingState.Loading),
            )
        }.single()
        // The 58 x 58 circle sits in the middle of the filled 200 x 100 box.
        assertTrue(loading.shows(100f, 50f, colors.onLoadingBackgroundColor))
        // The circle spans x 71..129 around x 100, so x 20 lies outside it.
        assertTrue(loading.shows(20f, 50f, Color.Transparent))
    }

    @Test
    fun nextStateAdvancesLoadingByOutcomeAndResetsTheRest() {
        // Each list gives the expected next state for isSuccess true first, then for false.
        val expected = mapOf(
            LoadingState.Ready to listOf(LoadingState.Loading, LoadingState.Loading),
            LoadingState.Loading to listOf(LoadingState.Success, LoadingState.Error),
            LoadingState.Success to listOf(LoadingState.Ready, LoadingState.Ready),
            LoadingState.Error to listOf(LoadingState.Ready, LoadingState.Ready),
        )
        for ((from, to) in expected) {
            listOf(true, false).forEachIndexed { i, isSuccess ->
                val state = LoadingButtonState(from)
                state.nextState(isSuccess)
                // The message names the starting state and the outcome, so a failure points to the
                // row that failed.
                assertEquals("$from, $isSuccess", to[i], state.currentState)
            }
        }
    }

    @Test
    fun stateCodesAndSaverRoundTrip() {
        assertEquals(LoadingState.Ready, LoadingState.getState(0))
        assertEquals(LoadingState.Loading, LoadingState.getState(1))
        assertEquals(LoadingState.Success, LoadingState.getState(2))
        // Any other code, such as 42, maps to Error.
        assertEquals(LoadingState.Error, LoadingState.getState(42))

        // The cast lets save and restore be called without naming the type that is saved.
        @Suppress("UNCHECKED_CAST")
        val saver = LoadingButtonState.Saver as Saver<LoadingButtonState, Any>
        // This SaverScope's canBeSaved accepts every value. save can return null, hence the !!.
        val saved = with(saver) { SaverScope { true }.save(LoadingButtonState(LoadingState.Success)) }!!
        assertEquals(LoadingState.Success, saver.restore(saved)!!.currentState)
    }
}
