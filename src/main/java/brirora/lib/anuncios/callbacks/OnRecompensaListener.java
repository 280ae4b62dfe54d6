package brirora.lib.anuncios.callbacks;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

/** El usuario se ha ganado el premio del rewarded (llega en el hilo principal). */
public interface OnRecompensaListener {
    void onRecompensaGanada(RewardItem recompensa);
}
