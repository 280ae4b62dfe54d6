/*
 * Plays one sample at a time through a SoundPool limited to one stream. Each raw resource is
 * loaded once and its sample id cached. reproduce plays at once when the sample is ready.
 * Otherwise it marks the sample as pending, and the load listener starts it when loading ends.
 * para and every new reproduce clear the pending mark, so a late load of an earlier sound stays
 * silent.
 */
package brirora.lib.selectorinstrumento;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The picker's sample player: raw resources through a SoundPool, one sample at a time. */
public class SoundManager {
    final SoundPool sndPool = new SoundPool.Builder().setMaxStreams(1)
            .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build()).build();
    private final Context contexto;
    private final Map<Integer, Integer> cargados = new HashMap<>();
    private final Set<Integer> listos = new HashSet<>();
    private int pendiente;
    private int sonando;

    public SoundManager(Context contexto) {
        this.contexto = contexto;
        // Status 0 means a successful load. Only the sample still pending is played, and every
        // successful load is marked ready for later calls.
        sndPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            if (status == 0) listos.add(sampleId);
            if (sampleId == pendiente) {
                pendiente = 0;
                if (status == 0) sonando = pool.play(sampleId, 1f, 1f, 1, 0, 1f);
            }
        });
    }

    public void precarga(List<Integer> sonidos) {
        for (int sonido : sonidos) carga(sonido);
    }

    /**
     * A resource whose load failed keeps its id here and never becomes ready.
     */
    private int carga(int sonido) {
        Integer id = cargados.get(sonido);
        if (id == null) {
            id = sndPool.load(contexto, sonido, 1);
            cargados.put(sonido, id);
        }
        return id;
    }

    public void reproduce(int sonido) {
        // Resource 0 means "no sound" and leaves the current one playing.
        if (sonido == 0) return;
        para();
        int id = carga(sonido);
        if (listos.contains(id)) sonando = sndPool.play(id, 1f, 1f, 1, 0, 1f);
        else pendiente = id;
    }

    public void para() {
        if (sonando != 0) sndPool.stop(sonando);
        sonando = 0;
        pendiente = 0;
    }

    /**
     * After release the pool can no longer load or play.
     */
    public void libera() {
        sndPool.release();
    }
}
