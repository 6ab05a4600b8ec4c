package common

import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The splash screen's loading-dots animation.
 */
object LoadingDots {

    /**
     * Shows frames in view in turn, one every 300 ms, until the returned job is cancelled.
     */
    fun animate(view: TextView, frames: Array<String>): Job = CoroutineScope(Dispatchers.Main.immediate).launch {
        var frame = 0
        while (true) {
            view.text = frames[frame++ % frames.size]
            delay(300)
        }
    }
}
