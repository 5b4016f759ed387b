package sound

import android.media.MediaPlayer
import android.os.Vibrator
import app.database.DatabaseHelper
import fr.jalvinia.binero.App
import fr.jalvinia.binero.R

/**
 * Error feedback for the game, as the settings allow it.
 */
object SoundPlayer {
    private var vibrator: Vibrator? = null

    @JvmStatic
    fun setVibrator(vibrator: Vibrator) {
        this.vibrator = vibrator
    }

    /**
     * Vibrates when setting_vibrator is on and plays bubble1 when setting_sound is on.
     */
    @JvmStatic
    fun play() {
        val db = DatabaseHelper.instance
        if (db.isVibratorEnabled) {
            vibrator?.vibrate(100)
        }
        if (db.isSoundEnabled) {
            MediaPlayer.create(App.appContext, R.raw.bubble1)?.run {
                setOnCompletionListener(MediaPlayer::release)
                start()
            }
        }
    }
}
