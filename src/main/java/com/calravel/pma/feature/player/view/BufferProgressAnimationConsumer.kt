/*
 * On each Long tick, sets the fragment's circular buffer indicator to the shared counter over
 * count, then advances the counter by step.
 */
package com.calravel.pma.feature.player.view

import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.atomic.AtomicInteger

internal class BufferProgressAnimationConsumer(
    private val counter: AtomicInteger,
    private val step: Int,
    private val count: Int,
    private val fragment: PlayerControlFragment,
) : Consumer<Long> {
    override fun accept(aLong: Long) {
        // getAndAdd returns the value before adding, so the first tick shows the starting value;
        // with counter 3, step 1 and count 10, progress is 0.3 and counter becomes 4.
        val progress = counter.getAndAdd(step) / count.toFloat()

        // Advance the buffer progress indicator by one step per tick
        fragment.expanded.holoCircularBufferProgress.setProgress(progress)
    }
}
