/*
 * Per-station look and layout settings: resolved color ints, display style strings and the
 * metadata fields for the large now-playing playlist. The tests show each color as a final ARGB
 * value rather than a resource id; for example, onAirTextColor is 0xFF010203 when a style sets it.
 * The values are filled by a lookup in which the style wins, then the station override, then the
 * base resources.
 */
package com.calravel.pma.core.channelconfig.entity

class ChannelConfig(
    val compressedPlayPauseButtonColor: Int,
    val compressedPlayerBackground: Int,
    val compressedPlayerText: Int,
    val favoritesDisplayStyle: String,
    val favoritesPositionPerStation: String,
    val onAirTextColor: Int,
    val livePledgeIconTint: Int,
    val nowPlayingDisplayLargePlaylist: Array<String>,
    val playerControlSeekbarText: Int,
    val playerMainPlayButtonGb: Int,
    val returnToLiveTextColor: Int,
    val scheduleTimelineBackground: Int,
    val scheduleTimelineCurrentTimeMarker: Int,
    val scheduleTimelineScaleColor: Int,
    val scheduleTimelineTextColor: Int,
    val stationLayoutsHeader: Int,
    val stationLayoutsHeaderText: Int,
    val stationLayoutsViewBackground: Int,
    val stationPickerBackgroundNormal: Int,
    val stationPickerBackgroundSelected: Int
)
