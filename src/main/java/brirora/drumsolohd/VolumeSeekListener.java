/*
 * Sends user drags on the music volume bar to the engine as a gain of progress/100, unmuting first
 * if needed. The value is only written to preferences when the drag ends.
 */
package brirora.drumsolohd;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.SeekBar;

import brirora.drumsolohd.rock.R;

/**
 * Callback for the music volume SeekBar.
 * On progress change, updates the music gain via the engine.
 * On stop tracking, persists the volume value to SharedPreferences.
 */
class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final LivedrumsActivity owner;
    private final ImageView[] imageViews;
    private final SharedPreferences preferences;

    VolumeSeekListener(LivedrumsActivity owner, ImageView[] imageViews, SharedPreferences preferences) {
        this.owner = owner;
        this.imageViews = imageViews;
        this.preferences = preferences;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores programmatic progress changes, so restoring the bar neither resends the gain nor
        // unmutes.
        if (!fromUser) return;

        owner.musicVolume = progress / 100f;
        // Dragging while muted clears the mute and restores both volume icons.
        if (owner.musicMuted) {
            owner.musicMuted = false;
            imageViews[0].setImageResource(R.drawable.ic_volumen_musica);
            owner.musicVolumeIcon.setImageResource(R.drawable.ic_volumen_musica);
        }
        // A local copy lets the lambda send the gain as it was at this moment, even if later drags
        // change musicVolume first.
        float musica = owner.musicVolume;
        owner.taskRunner.ejecutaTask(() -> owner.audioEngine.ponVolumenMusica(musica));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        SharedPreferences.Editor edi = preferences.edit();
        // Stores the bar's progress on the same scale as the gain, for example 40 becomes 0.4.
        edi.putFloat("volumeMusica", seekBar.getProgress() / 100f);
        edi.apply();
    }
}
