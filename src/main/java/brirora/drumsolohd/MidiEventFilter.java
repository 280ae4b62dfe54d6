/*
 * BASSMIDI event filter that handles only the song stream. Note events are moved to the helper's
 * own channel, mapped to a drum piece position, animated and played through the activity's own
 * sounds. A true return lets BASS process the event and false drops it. Played notes are therefore
 * swallowed, and only zero-velocity or unmapped notes reach the synth.
 */
package brirora.drumsolohd;

import brirora.clases.utilidades.ConstantesYBancos;

import com.un4seen.bass.BASS;
import com.un4seen.bass.BASSMIDI;

class MidiEventFilter implements BASSMIDI.MIDIFILTERPROC {
    final LivedrumsActivity.ClaseMidi midi;

    MidiEventFilter(LivedrumsActivity.ClaseMidi midi) {
        this.midi = midi;
    }

    @Override
    public boolean MIDIFILTERPROC(int handle, int track, BASSMIDI.BASS_MIDI_EVENT event, boolean seeking, Object user) {
        if (handle == midi.songStream) {
            if (event.event == BASSMIDI.MIDI_EVENT_NOTE) {
                int nota = BASS.Utils.LOBYTE(event.param);
                int velocidad = BASS.Utils.HIBYTE(event.param);
                ConstantesYBancos.Logg("event / nota / velocidad " + nota + "/" + velocidad);
                // al reproducir en Midi, pasamos la nota al canal propio
                event.chan = midi.canalMidi;
                event.param = BASS.Utils.MAKEWORD(nota, velocidad);
                int currentSegmentSize = LivedrumsActivity.bpmSpacing;
                int position = ConstantesYBancos.damePosicion(nota);
                // During a song with a non-negative tick counter, positions 6 and 12 are replaced
                // by the counter value; any other position stays as mapped.
                if (midi.activity.songId == null || midi.activity.contadorTicks < 0 || (position != 6 && position != 12)) {
                } else {
                    position = midi.activity.contadorTicks;
                }
                // Animation needs a position from 0 to bpmSpacing and a positive velocity. For
                // example, with a spacing of 16, position 17 still plays but is not animated.
                if (position < 0 || position > currentSegmentSize || velocidad <= 0) {
                } else {
                    new Thread(new NoteThread(this, position)).start();
                }
                if (velocidad == 0 || position == -1) {
                    return true;
                } else {
                    // Timed lessons play at 70% velocity but never below 1. For example, 100
                    // becomes 70, and 1 becomes 1 because 7/10 rounds down to 0.
                    if (midi.activity.timedLesson != null) velocidad = Math.max(1, velocidad * 7 / 10);
                    boolean filtrarOdd = midi.activity.timedLesson != null
                            || midi.activity.songId != null;
                    if (filtrarOdd) velocidad = midi.activity.scaleVelocity(velocidad);
                    if (!midi.activity.cancelado && velocidad > 0) {
                        midi.activity.playPieceSound(position, velocidad);
                    }
                    return false;
                }
            } else if (event.event == 71) {
                // For event type 71 with a high byte of 64 or more, the mapped piece is silenced
                // and its image animated on the UI thread. The event is dropped either way.
                if (BASS.Utils.HIBYTE(event.param) >= 64) {
                    if (!midi.activity.cancelado) {
                        int numNota = BASS.Utils.LOBYTE(event.param);
                        int pos = ConstantesYBancos.damePosicion(numNota);
                        if (pos >= 0) {
                            midi.callaNota(pos, false);
                            midi.activity.runOnUiThread(() -> midi.activity.animaImagen(pos, true, 0, false));
                        }
                    }
                }
                return false;
            } else if (event.event == 62) {
                //ESTO SI QUE NO SE SI ES NECESARIO
                return true;
            }
        }
        // Other event types, and every event from a stream other than songStream, are dropped.
        return false;
    }
}
