/*
 * An end-to-end Robolectric test of browsing. It creates MediaService and registers its binder so
 * that the browser's bind reaches it. It then connects and checks the root id, the session token
 * and the browse results. The order matters: the binder is registered before connect, and the main
 * looper is idled after connect and after each subscribe so that the queued callbacks run before
 * any assertion.
 */
package com.calravel.pma.feature.player.service

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem
import androidx.media.MediaBrowserServiceCompat
import com.calravel.pma.PmaApplication
import com.calravel.pma.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaServiceTest {

    @Test
    fun clientConnectsAndBrowsesTheMediaItems() {
        val app = RuntimeEnvironment.getApplication()
        // Checks that the test runs with the app's own Hilt application class.
        assertTrue(app is PmaApplication)
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        val component = ComponentName(app, MediaService::class.java)
        // Without this mapping, Robolectric's bindService would have no binder to hand back, and
        // the connection would never finish.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        val browser = MediaBrowserCompat(app, component, MediaBrowserCompat.ConnectionCallback(), null)
        browser.connect()
        // Connection callbacks are posted to the main looper, and idling runs them so that
        // isConnected becomes true.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(browser.isConnected)
        // This equals MediaSessionHelper.ROOT_ID.
        assertEquals("pma://media.service/browser/root", browser.root)
        assertEquals(service.sessionToken, browser.sessionToken)

        val entries = app.resources.getStringArray(R.array.media_items).toList()
        assertTrue(entries.isNotEmpty())
        val root = children(browser, browser.root)
        println("Connected to ${browser.root}, children: ${root.map { it.mediaId }}")
        // Each array entry must appear in order as both title and media id.
        assertEquals(entries, root.map { it.description.title.toString() })
        assertEquals(entries, root.map { it.mediaId })
        assertTrue(root.all { it.isPlayable })
        // A parent id other than the root gets an empty list and no error.
        assertEquals(emptyList<MediaItem>(), children(browser, "pma://media.service/browser/none"))
    }

    private fun children(browser: MediaBrowserCompat, parentId: String): List<MediaItem> {
        // Set only inside the callback, so it stays null until the looper is idled.
        var loaded: List<MediaItem>? = null
        browser.subscribe(parentId, object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: List<MediaItem>) {
                loaded = children
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        // The !! makes the test fail with a NullPointerException if onChildrenLoaded never fired.
        return loaded!!
    }
}
