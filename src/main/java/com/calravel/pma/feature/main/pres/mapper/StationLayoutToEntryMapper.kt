/*
 * Maps a StationLayout to banner view data that carries its analytic name and optional list
 * position.
 */
package com.calravel.pma.feature.main.pres.mapper

import com.calravel.model.StationLayouts
import com.calravel.pma.common.rbm.entity.StationLayout
import com.calravel.pma.feature.main.logic.AdPlacementMetrics
import com.calravel.pma.feature.main.pres.UnderwritingBannerViewData

/**
 * index stays null when the caller has no position.
 */
internal fun StationLayout.toUnderwritingBannerViewData(index: Int? = null) = UnderwritingBannerViewData(
    stationLayout = this,
    adPlacement = AdPlacementMetrics(
        source = StationLayouts.getNameForAnalytic(this),
        position = index
    )
)
