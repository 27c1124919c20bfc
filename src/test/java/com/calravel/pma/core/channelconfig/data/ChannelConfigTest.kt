/*
 * Robolectric tests for building channel configs from resources. getChannelConfig takes a style
 * and a station number. LegacyResourceLookupWrapper reads only the per-station overrides, and
 * getDefaultChannelConfig falls back to the base resources. Together they check the order of
 * precedence: a style attribute beats a station override, which beats the base resource.
 */
package com.calravel.pma.core.channelconfig.data

import android.content.Context
import com.calravel.pma.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Station 7 has overrides in src/test/res; station 8 has none. */
@RunWith(RobolectricTestRunner::class)
class ChannelConfigTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun styleWinsOverOverrideWhichWinsOverBase() {
        // Station 7's override for onAirTextColor is 0xFF070707, as the next test shows. Here the
        // style's 0xFF010203 must win.
        val config = context.getChannelConfig(R.style.TestChannelConfig, 7)

        assertEquals(0xFF010203.toInt(), config.onAirTextColor)
        assertEquals("grid", config.favoritesDisplayStyle)
        assertArrayEquals(arrayOf("artist"), config.nowPlayingDisplayLargePlaylist)
        assertEquals(0xFF777777.toInt(), config.compressedPlayerText)
        // No style value is set here, so this comes from station 7's override, the same "bottom"
        // that the lookup test reads.
        assertEquals("bottom", config.favoritesPositionPerStation)
        // The station has no override for this color (the wrapper returns null for it), so the
        // base resource supplies it.
        assertEquals(context.getColor(R.color.station_layout_header), config.stationLayoutsHeader)
    }

    @Test
    fun defaultConfigTakesOverrideElseBase() {
        // With no style, each field is the station override if one exists, and otherwise the base
        // resource.
        val config = LegacyResourceLookupWrapper(context, 7).getDefaultChannelConfig()

        assertEquals(0xFF070707.toInt(), config.onAirTextColor)
        // Station 7 has no override for this string, so the base string is expected.
        assertEquals(context.getString(R.string.favorites_display_style), config.favoritesDisplayStyle)
        assertArrayEquals(arrayOf("album", "title"), config.nowPlayingDisplayLargePlaylist)
        assertEquals(context.getColor(R.color.stream_picker_background_selected), config.stationPickerBackgroundSelected)

        // Station 8 has no overrides, so every field should match the base resources.
        val base = LegacyResourceLookupWrapper(context, 8).getDefaultChannelConfig()
        assertArrayEquals(
            context.resources.getStringArray(R.array.nowplaying_metadata_mapping_large_playlist),
            base.nowPlayingDisplayLargePlaylist
        )
    }

    @Test
    fun lookupGivesTheStationOverrideOrNull() {
        val wrapper = LegacyResourceLookupWrapper(context, 7)

        assertEquals(0xFF070707.toInt(), wrapper.getColor(R.color.on_air_text_color))
        assertEquals("bottom", wrapper.getString(R.string.favorites_position_per_station))
        assertArrayEquals(arrayOf("album", "title"), wrapper.getStringArray(R.array.nowplaying_metadata_mapping_large_playlist))
        assertEquals(7, wrapper.getInteger(R.integer.test_count))
        // The result is null rather than the base color, because the wrapper reports only station
        // overrides.
        assertNull(wrapper.getColor(R.color.station_layout_header))
    }

    @Test(expected = IllegalArgumentException::class)
    fun overrideOfUnsupportedTypeThrows() {
        // Reading a bool resource through getInteger must throw IllegalArgumentException.
        LegacyResourceLookupWrapper(context, 7).getInteger(R.bool.test_flag)
    }
}
