/*
 * Builds a ChannelConfig of colours, strings and a string array by resolving every field with the
 * same priority. An attribute set in a style resource wins. Otherwise a station-specific override
 * found by LegacyResourceLookupWrapper is used, and failing that the base resource from the
 * context. The two public entry points differ only in whether a style TypedArray is supplied, and
 * the private getters share one wrapper and at most one TypedArray per build.
 */
package com.calravel.pma.core.channelconfig.data

import android.content.Context
import android.content.res.TypedArray

import com.calravel.pma.common.android.getColorCompat
import com.calravel.pma.core.channelconfig.R
import com.calravel.pma.core.channelconfig.entity.ChannelConfig

/**
 * With no TypedArray, each field comes from the override for this wrapper's stationId or, if there
 * is none, from the base resource.
 */
fun LegacyResourceLookupWrapper.getDefaultChannelConfig(): ChannelConfig =
    channelConfig(this, null)

/**
 * resourceId is a style whose attributes follow the ChannelConfig styleable. stationId picks which
 * "_for_station_" overrides act as defaults for attributes the style leaves unset.
 */
fun Context.getChannelConfig(resourceId: Int, stationId: Int): ChannelConfig {
    val ta = obtainStyledAttributes(resourceId, R.styleable.ChannelConfig)
    val channelConfig = channelConfig(LegacyResourceLookupWrapper(this, stationId), ta)
    // The whole ChannelConfig is built before recycling, because a recycled TypedArray must not be
    // read again.
    ta.recycle()
    return channelConfig
}

/**
 * ta is nullable so the default path can reuse this same field mapping, and every getter below
 * reads it through a safe call. Each field pairs a styleable index with the resource used as its
 * fallback.
 */
private fun channelConfig(lookupWrapper: LegacyResourceLookupWrapper, ta: TypedArray?): ChannelConfig =
    ChannelConfig(
        compressedPlayPauseButtonColor = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_compressed_play_pause_button_color,
            R.color.compressed_play_pause_button_color
        ),
        compressedPlayerBackground = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_compressed_player_background,
            R.color.compressed_player_background
        ),
        compressedPlayerText = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_compressed_player_text,
            R.color.compressed_player_text
        ),
        favoritesDisplayStyle = getString(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_favorites_display_style,
            R.string.favorites_display_style
        ),
        favoritesPositionPerStation = getString(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_favorites_position_per_station,
            R.string.favorites_position_per_station
        ),
        onAirTextColor = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_on_air_text_color,
            R.color.on_air_text_color
        ),
        livePledgeIconTint = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_live_pledge_icon_tint,
            R.color.live_pledge_icon_tint
        ),
        nowPlayingDisplayLargePlaylist = getStringArray(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_nowplaying_metadata_mapping_large_playlist,
            R.array.nowplaying_metadata_mapping_large_playlist
        ),
        playerControlSeekbarText = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_player_control_seekbar_text,
            R.color.player_control_seekbar_text
        ),
        playerMainPlayButtonGb = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_player_main_play_btn_gb,
            R.color.player_main_play_btn_gb
        ),
        returnToLiveTextColor = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_return_to_live_text_color,
            R.color.return_to_live_text_color
        ),
        scheduleTimelineBackground = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_schedule_timeline_background,
            R.color.schedule_timeline_background
        ),
        scheduleTimelineCurrentTimeMarker = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_schedule_timeline_current_time_marker,
            R.color.schedule_timeline_current_time_marker
        ),
        scheduleTimelineScaleColor = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_schedule_timeline_scale_color,
            R.color.schedule_timeline_scale_color
        ),
        scheduleTimelineTextColor = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_schedule_timeline_text_color,
            R.color.schedule_timeline_text_color
        ),
        stationLayoutsHeader = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_station_layout_header,
            R.color.station_layout_header
        ),
        stationLayoutsHeaderText = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_station_layout_header_text,
            R.color.station_layout_header_text
        ),
        stationLayoutsViewBackground = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_station_layouts_view_background,
            R.color.station_layouts_view_background
        ),
        stationPickerBackgroundNormal = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_stream_picker_background_normal,
            R.color.stream_picker_background_normal
        ),
        stationPickerBackgroundSelected = getColor(
            lookupWrapper,
            ta,
            R.styleable.ChannelConfig_stream_picker_background_selected,
            R.color.stream_picker_background_selected
        )
    )

private fun getColor(lookupWrapper: LegacyResourceLookupWrapper, ta: TypedArray?, styleableId: Int, defColorRes: Int ): Int {
    // The fallback is computed even when the style sets the attribute, so the override lookup runs
    // for every field.
    val defValue = lookupWrapper.getColor(defColorRes) ?: lookupWrapper.context.getColorCompat(defColorRes)
    // TypedArray.getColor returns defValue for an absent attribute. For example, a style without
    // on_air_text_color combined with a station 7 override of that colour yields the override
    // colour.
    return ta?.getColor(styleableId, defValue) ?: defValue
}

private fun getString(lookupWrapper: LegacyResourceLookupWrapper, ta: TypedArray?, styleableId: Int, defStringRes: Int): String {
    val defValue = lookupWrapper.getString(defStringRes) ?: lookupWrapper.context.getString(defStringRes)
    // TypedArray.getString returns null for an unset attribute, and the elvis operator turns that
    // null into the fallback.
    return ta?.getString(styleableId) ?: defValue
}

private fun getStringArray(lookupWrapper: LegacyResourceLookupWrapper, ta: TypedArray?, styleableId: Int, defArrayRes: Int): Array<String> {
    val defValue = lookupWrapper.getStringArray(defArrayRes) ?: lookupWrapper.context.resources.getStringArray(defArrayRes)
    // getTextArray yields CharSequence elements, which are converted to plain Strings. A null
    // array from an unset attribute means the fallback is used.
    return ta?.getTextArray(styleableId)?.map(CharSequence::toString)?.toTypedArray() ?: defValue
}

/**
 * This is the integer counterpart of getColor, with the same order: style attribute, then station
 * override, then base integer resource.
 */
private fun getInt(lookupWrapper: LegacyResourceLookupWrapper, ta: TypedArray?, styleableId: Int, defIntRes: Int): Int {
    val defValue = lookupWrapper.getInteger(defIntRes) ?: lookupWrapper.context.resources.getInteger(defIntRes)
    return ta?.getInteger(styleableId, defValue) ?: defValue
}
