/*
 * Seek bar listener for the music volume. A user drag sets the activity's volume to progress/100,
 * resets the playing flag and both icons, and queues the new volume on the task runner. Releasing
 * the bar saves the value under "volumeMusica".
 */
package brirora.drumsolohd;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.SeekBar;

import brirora.drumsolohd.rock.R;

class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    final ImageView[] icons;
    final SharedPreferences preferences;
    final LivedrumsActivity activity;

    VolumeChangeListener(LivedrumsActivity activity, ImageView[] views, SharedPreferences preferences) {
        this.icons = views;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean userTriggered) {
        // Progress changes made from code are ignored, so setting the bar programmatically
        // triggers no volume work.
        if (!userTriggered) return;
        activity.volumenMusica = (progress) / 100f;
        if (activity.playing) {
            activity.playing = false;
            icons[0].setImageResource(R.drawable.ic_volumen_musica);
            activity.volumeIcon.setImageResource(R.drawable.ic_volumen_musica);
        }
        float volumen = activity.volumenMusica;
        // The volume is copied into a local, so the queued task applies this drag's value even if
        // the field changes before it runs.
        activity.gestorTareas.ejecutaTask(() -> activity.claseMidi.ponVolumenMusica(volumen));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress 35 is saved as 0.35.
        preferences.edit().putFloat("volumeMusica", seekBar.getProgress() / 100f).apply();
    }
}
