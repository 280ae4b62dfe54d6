/*
 * BASS end-of-stream callback. In loop mode it seeks the stream back to 0 so it keeps playing.
 * Otherwise it calls onPlaybackEnded through the activity handler 600 ms later.
 */
package brirora.drumsolohd;

import com.un4seen.bass.BASS;

class PlaybackEndListener implements BASS.SYNCPROC {
    final LivedrumsActivity.ClaseMidi clase;

    PlaybackEndListener(LivedrumsActivity.ClaseMidi clase) {
        this.clase = clase;
    }

    @Override
    public void SYNCPROC(int handle, int channel, int data, Object user) {
        if(clase.loopEnabled) {
            BASS.BASS_ChannelSetPosition(clase.streamHandle, 0, 0);
            return;
        }
        clase.activity.handler.postDelayed(() -> clase.activity.onPlaybackEnded(), 600);
    }
}
