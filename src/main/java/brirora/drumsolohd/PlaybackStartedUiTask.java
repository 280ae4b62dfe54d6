/*
 * Last UI-thread step of the delayed start chain DelayedStartTask, ResumeStreamTask,
 * StreamStartTask. It reads the duration in milliseconds and in ticks from the engine, then calls
 * onMidiLoaded. It fills in the title and duration text and sets the bar visibility from the
 * preference.
 */
package brirora.drumsolohd;

import android.view.View;

import brirora.drumsolohd.rock.R;

import java.util.concurrent.TimeUnit;

class PlaybackStartedUiTask implements Runnable {
    final StreamStartTask starter;

    PlaybackStartedUiTask(StreamStartTask starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        // Shown first; the preference check at the end may hide it again.
        starter.resume.task.outer.activity.barView.setVisibility(View.VISIBLE);
        starter.resume.task.outer.activity.duration = starter.resume.task.outer.activity.audioEngine.dameDuracionInicial() * 1000.0;
        starter.resume.task.outer.activity.durationTicks = starter.resume.task.outer.activity.audioEngine.dameDuracionTicks();

        starter.resume.task.outer.activity.onMidiLoaded();
        // Difficulty words are replaced with localized strings and ".mid" is dropped, so "Song
        // Expert.mid" becomes "Song " followed by the translated expert label.
        starter.resume.task.outer.activity.titleText.setText(starter.nombre
                .replace("Beginner", starter.resume.task.outer.activity.getString(R.string.beginner))
                .replace("Intermediate", starter.resume.task.outer.activity.getString(R.string.intermediate))
                .replace("Advanced", starter.resume.task.outer.activity.getString(R.string.advanced))
                .replace("Expert", starter.resume.task.outer.activity.getString(R.string.expert))
                .replace(".mid", ""));
        // For example, 125700 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as "02:05".
        starter.resume.task.outer.activity.durationText.setText(String.format("%02d:%02d"
                , TimeUnit.MILLISECONDS.toMinutes((long) starter.resume.task.outer.activity.duration)
                , TimeUnit.MILLISECONDS.toSeconds((long) starter.resume.task.outer.activity.duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) starter.resume.task.outer.activity.duration))
        ));

        boolean barras_activa = starter.pre.getBoolean("barra_activa", true);

        if (barras_activa) {
            starter.resume.task.outer.activity.barView.setVisibility(View.VISIBLE);
        } else {
            starter.resume.task.outer.activity.barView.setVisibility(View.GONE);
        }
    }
}
