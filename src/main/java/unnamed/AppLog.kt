package unnamed

import android.util.Log

class AppLog {
    companion object {
        // Logging stays off unless this is switched on
        private var isDebug = false

        fun log(tag: String, msg: String) {
            // Every message is logged at error level.
            if (isDebug) Log.e(tag, msg)
        }
    }
}
