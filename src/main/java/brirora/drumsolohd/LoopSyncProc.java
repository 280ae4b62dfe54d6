/*
 * BASS sync callback for the activity's MIDI helper. With filtering off it clicks the active
 * toggles again 600 ms later through the UI handler; with filtering on it rewinds the MP3 stream
 * to position 0.
 */
package brirora.drumsolohd;

import com.un4seen.bass.BASS;

class LoopSyncProc implements BASS.SYNCPROC {
    final LivedrumsActivity.ClaseMidi midi;

    LoopSyncProc(LivedrumsActivity.ClaseMidi midi) {
        this.midi = midi;
    }

    @Override
    public void SYNCPROC(int handle, int channel, int data, Object user) {
        if (!midi.filterEnabled) {
            midi.activity.uiHandler.postDelayed(() -> midi.activity.clickActiveToggles(), 600);
        } else {
            // vuelve al principio del stream
            BASS.BASS_ChannelSetPosition(midi.mp3Stream, 0, 0);
        }
    }
}
