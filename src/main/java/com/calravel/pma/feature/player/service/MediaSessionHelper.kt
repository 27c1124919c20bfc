/*
 * Holds one media session for the whole app, shares its token, and answers browse requests with a
 * flat list of playable items. Because it is a singleton, every caller gets the same session and
 * token. MediaServiceTest shows a browser that connects, gets ROOT_ID as its root and gets this
 * token.
 */
package com.calravel.pma.feature.player.service

import android.content.Context
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat.Result
import com.calravel.pma.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaSessionHelper @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * The session is created when the helper is constructed, with the application context, so it
     * lives as long as this singleton.
     */
    private val mediaSession = MediaSessionCompat(context, TAG)

    val sessionToken: MediaSessionCompat.Token
        get() = mediaSession.sessionToken

    /** The root's children are the entries of R.array.media_items; any other parent has none. */
    fun requestMediaItems(parentId: String, result: Result<MutableList<MediaItem>>) {
        // Only the exact ROOT_ID string has children; any other parent id yields an empty list,
        // and no error is sent.
        val entries = if (parentId == ROOT_ID) context.resources.getStringArray(R.array.media_items) else emptyArray()
        // Each array string becomes both the media id and the title, so entry order and duplicates
        // pass straight through.
        result.sendResult(entries.mapTo(mutableListOf()) { entry ->
            val description = MediaDescriptionCompat.Builder().setMediaId(entry).setTitle(entry).build()
            MediaItem(description, MediaItem.FLAG_PLAYABLE)
        })
    }

    companion object {
        private const val TAG = "MediaSessionHelper"
        /**
         * Internal so the service in this module can return it as the browse root;
         * MediaServiceTest expects this exact value.
         */
        internal const val ROOT_ID = "pma://media.service/browser/root"
    }
}
