/*
 * Compose checks of a chart screen and of image loading. The first only launches DevActivity and
 * asserts a node tagged "chart" is shown. The second sets TestPage in a bare activity and checks
 * the placeholder's width. It then draws once and waits for the GIF to reach Coil's memory cache.
 * The third composes a missing file and an empty Banner; it passes if nothing throws and the
 * tagged image node exists.
 */
package com.generic.sa.web

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import coil.Coil
import com.generic.sa.DevActivity
import com.generic.sa.TestServer
import com.generic.sa.banner.library.Banner
import com.generic.sa.utils.ImageLoader
import com.generic.sa.page.test.TestPage
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class ChartAndImageTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun devActivityShowsChart() {
        ActivityScenario.launch(DevActivity::class.java)
        rule.onNodeWithTag("chart").assertIsDisplayed()
    }

    @Test
    fun testPageShowsPlaceholderThenImage() = TestServer().use {
        val cache = Coil.imageLoader(ApplicationProvider.getApplicationContext()).memoryCache!!
        // Cleared so that an entry left by an earlier test cannot satisfy the wait on 190.
        cache.clear()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TestPage() }
        // Until the image is in, the placeholder (144 px at xxhdpi) gives the image its size.
        rule.onNodeWithContentDescription("").assertWidthIsEqualTo(48.dp)
        // Without this draw no load starts, and the wait below would time out after 15 s.
        drawOnce(activity)
        waitIdling { cache.keys.any { it.key == "https://p1.example/2021/11/23/619c40887a577.gif" } }
    }

    @Test
    fun imagesWithNothingToShowDrawNothing() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Column {
                // A local file that isn't there, and a banner before its data has loaded.
                ImageLoader("/no/such/image.png", Modifier.testTag("file"))
                // The item lambda throws for any index, so the test passes only if Banner asks for
                // no item while its list is empty.
                Banner(emptyList<String>(), { index: Int -> listOf<String>()[index] })
            }
        }
        rule.onNodeWithTag("file").assertExists()
    }
}
