/*
 * Renders each loading animation headless through frames and checks single pixels at two or more
 * moments. Each test picks its parameters so the colour at a given point can be predicted: the
 * animation colour, empty, or a change between frames. polar turns a radius and an angle into
 * canvas coordinates. Because y grows downward, angles run clockwise. Pixels are compared with
 * shows, which allows 0.1 of slack per channel.
 */
package com.sylavex.composeanimationkit.animation

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sylavex.composeanimationkit.AnimationKit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.cos
import kotlin.math.sin

/** Each animation rendered headless; expected positions follow from the parameters chosen here. */
class AnimationsTest {
    private val red = Color.Red
    private val blue = Color.Blue
    /**
     * Transparent has alpha 0, which shows reads as nothing drawn rather than as an exact colour
     * to match.
     */
    private val empty = Color.Transparent

    /** Point at [radius] and [degrees] (clockwise from +x) around (cx, cy). */
    private fun polar(cx: Float, cy: Float, radius: Float, degrees: Double) =
        Pair(cx + radius * cos(Math.toRadians(degrees)).toFloat(), cy + radius * sin(Math.toRadians(degrees)).toFloat())

    @Test
    fun eatBeanClosesItsMouthWhileTheBeanMovesIn() {
        // Head drawn with radius 50 around (100, 100); the bean starts at dx 60 and waits 500 ms.
        val (start, later) = frames(200, 200, 0, 750) {
            // The scene runs at density 1, so 200.dp fills the 200 px canvas.
            AnimationKit.LoadingAnimation.EatBeanAnimation(Modifier.size(200.dp), red, blue, 100f, 10f)
        }
        // Radius 35 at 30° lies inside the head (radius 50) and within the opening ±40° mouth, so
        // this point shows whether the mouth is open.
        val (mx, my) = polar(100f, 100f, 35f, 30.0)
        assertTrue(start.shows(100f, 140f, red))
        assertTrue(start.shows(mx, my, empty)) // inside the 80° mouth
        // x 160 is the bean's start, dx 60 right of the centre at 100.
        assertTrue(start.shows(160f, 100f, blue))
        // At 750 ms the mouth is ±20° and the bean has moved 15 towards the centre.
        assertTrue(later.shows(mx, my, red))
        // dx 60 − 15 = 45 puts the bean at x 145, and its starting spot at 160 is now empty.
        assertTrue(later.shows(145f, 100f, blue))
        assertTrue(later.shows(160f, 100f, empty))
    }

    @Test
    fun heartBeatGrowsAndBecomesOpaque() {
        val (start, later) = frames(400, 400, 0, 600) {
            AnimationKit.LoadingAnimation.HeartBeat(Modifier.size(400.dp), red, 600)
        }
        // minSize 250 at alpha 0.3, then 350 at alpha 1; the tip moves from y 337.5 to 392.5.
        assertTrue(start.shows(230f, 200f, red.copy(alpha = 0.3f)))
        // y 360 lies between the two tip positions: below the tip at 337.5, and above it at 392.5.
        assertTrue(start.shows(205f, 360f, empty))
        assertTrue(later.shows(230f, 200f, red))
        assertTrue(later.shows(205f, 360f, red))
        // The corner stays outside the heart even at its larger size of 350.
        assertTrue(later.shows(10f, 10f, empty))
    }

    @Test
    fun multipleLinesShrinkInTurn() {
        // Lines at x 80, 90, 100, 110, 120 span y 80..120; each end moves in by up to 15.
        val (start, later) = frames(200, 200, 0, 500) {
            AnimationKit.LoadingAnimation.MultipleLinesAnimation(Modifier.size(200.dp), red, 5f, 40f, 500)
        }
        assertTrue(start.shows(80f, 90f, red))
        assertTrue(start.shows(120f, 90f, red))
        // x 85 lies midway between the lines at 80 and 90.
        assertTrue(start.shows(85f, 100f, empty))
        // The first line has shrunk to 95..105, the last (400 ms later) only to 83..117.
        assertTrue(later.shows(80f, 90f, empty))
        // y 100 is the middle of 80..120, which even the most shrunk line still covers.
        assertTrue(later.shows(80f, 100f, red))
        // y 90 is inside the last line's 83..117.
        assertTrue(later.shows(120f, 90f, red))
    }

    @Test
    fun positronDotGrowsAndArcsMoveOut() {
        val (start, later) = frames(400, 400, 0, 800) {
            PositronAnimation(Modifier.size(400.dp), red, 40f, 80f, 8f, 800)
        }
        // Both sample points at 30° lie on the arcs, while the point at 120° and radius 80 lies
        // off them.
        val (innerX, innerY) = polar(200f, 200f, 40f, 30.0)
        val (outerX, outerY) = polar(200f, 200f, 80f, 30.0)
        val (gapX, gapY) = polar(200f, 200f, 80f, 120.0)
        // Arcs of radius 40 and a dot of radius 10, then arcs of radius 80 and a dot of radius 50.
        assertTrue(start.shows(200f, 200f, red))
        assertTrue(start.shows(innerX, innerY, red))
        // x 215 is 15 from the centre: outside the radius-10 dot but inside the later radius-50
        // dot.
        assertTrue(start.shows(215f, 200f, empty))
        // The arcs have not yet reached radius 80.
        assertTrue(start.shows(outerX, outerY, empty))
        assertTrue(later.shows(215f, 200f, red))
        assertTrue(later.shows(outerX, outerY, red))
        assertTrue(later.shows(gapX, gapY, empty))
    }

    @Test
    fun radarSweepTurns() {
        // Rings of radius 95, 63.3 and 31.7 around (100, 100); the wedge covers 0..18° and turns 90° in 1250 ms.
        val (start, later) = frames(200, 200, 0, 1250) {
            AnimationKit.LoadingAnimation.RadarSearchAnimation(Modifier.size(200.dp), red, 10f)
        }
        // 16° lies inside the 0..18° wedge, and 106° is the same point after the 90° turn.
        val (wedgeX, wedgeY) = polar(100f, 100f, 80f, 16.0)
        val (turnedX, turnedY) = polar(100f, 100f, 80f, 106.0)
        val (ringX, ringY) = polar(100f, 100f, 95f, 45.0)
        // Radius 47.5 falls between the rings at 31.7 and 63.3, so it stays empty in both frames.
        val (gapX, gapY) = polar(100f, 100f, 47.5f, 45.0)
        for (frame in listOf(start, later)) {
            assertTrue(frame.shows(ringX, ringY, red))
            assertTrue(frame.shows(gapX, gapY, empty))
        }
        // Only alpha is checked here, so the wedge's shade need not match red exactly.
        assertTrue(start[wedgeX.toInt(), wedgeY.toInt()].alpha > 0.5f)
        assertTrue(start.shows(turnedX, turnedY, empty))
        assertTrue(later[turnedX.toInt(), turnedY.toInt()].alpha > 0.5f)
        // Once the wedge has turned, it no longer covers 16°.
        assertTrue(later.shows(wedgeX, wedgeY, empty))
    }

    @Test
    fun waterLevelSinks() {
        // Crests reach 20 above the level, troughs 20 below; the level falls 300 in 1000 ms. The
        // canvas is measured in the first frame, the effect starts in the second, timed from the third.
        val (start, _, _, later) = frames(300, 300, 0, 1, 2, 500) {
            // Only the 0 ms and 500 ms frames are asserted on; the frames at 1 and 2 ms are
            // discarded.
            AnimationKit.LoadingAnimation.WaterWaveAnimation(Modifier.size(300.dp), red, 100, 40, 1000, 1000)
        }
        assertTrue(start.shows(150f, 100f, red))
        // By 500 ms about half of the 300 fall has passed, so y 100 is now above the water and y
        // 200 still below it.
        assertTrue(later.shows(150f, 100f, empty))
        assertTrue(later.shows(150f, 200f, red))
    }

    @Test
    fun ninePointsPulseInThreePhases() {
        // Centres 60 apart around (150, 150); phases start at 0, 200 and 400 ms.
        val (start, later) = frames(300, 300, 0, 600) {
            NinePointAnimation(Modifier.size(300.dp), red, 600, 5f, 20f)
        }
        // The nine centres are every pairing of 90, 150 and 210.
        for (x in listOf(90f, 150f, 210f)) for (y in listOf(90f, 150f, 210f)) {
            assertTrue(start.shows(x, y, red))
            // A point 15 to the right of each centre lies beyond every dot at the start.
            assertTrue(start.shows(x + 15f, y, empty))
        }
        // Phase 0 (bottom left, middle right, top middle) at radius 20; the bottom right (phase 2) at 10.
        assertTrue(later.shows(90f + 15f, 210f, red))
        assertTrue(later.shows(210f + 15f, 150f, red))
        assertTrue(later.shows(150f + 15f, 90f, red))
        // assertFalse allows a partial shade here and rules out only full red, since a radius of
        // 10 stops short of 15.
        assertFalse(later.shows(210f + 15f, 210f, red))
    }
}
