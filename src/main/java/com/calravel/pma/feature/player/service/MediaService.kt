/*
 * Media browser service that takes its session token from an injected MediaSessionHelper, gives
 * every client the same root and leaves loading children to that helper.
 */
package com.calravel.pma.feature.player.service

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(MediaBrowserServiceCompat::class)
class MediaService : Hilt_MediaService() {

    @Inject
    internal lateinit var mediaSessionHelper: MediaSessionHelper

    companion object {
        private val TAG = MediaService::class.java.simpleName
    }

    override fun onCreate() {
        super.onCreate()

        // Must follow super.onCreate(), which performs Hilt injection, or the helper is not yet
        // set.
        sessionToken = mediaSessionHelper.sessionToken
    }

    /**
     * Package, uid and hints are ignored, so every client is accepted.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot = BrowserRoot(MediaSessionHelper.ROOT_ID, null)

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // The result is passed on unsent, so answering it is up to the helper.
        mediaSessionHelper.requestMediaItems(parentId, result)
    }
}
