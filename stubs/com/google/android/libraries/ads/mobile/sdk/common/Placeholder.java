// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: what the
// formats share. Ads are local placeholders; with the GDPR and no consent for purpose 1 in the
// IABTCF preferences (written by the consent stand-in) none is served, as Google does.
package com.google.android.libraries.ads.mobile.sdk.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class Placeholder {
    private static Context context;

    private Placeholder() {}

    public static void inicia(Context c) {
        context = c.getApplicationContext();
    }

    public static boolean sinFill(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        return prefs.getInt("IABTCF_gdprApplies", 0) == 1
                && !prefs.getString("IABTCF_PurposeConsents", "").startsWith("1");
    }

    /** A preloader: per unit, a buffer of ready ads, filled on the main thread and refilled after each poll. */
    public static final class Precarga<T> {
        private final Supplier<T> nuevo;
        private final Map<String, ArrayDeque<T>> buffers = new HashMap<>();
        private final Map<String, PreloadConfiguration> configs = new HashMap<>();
        private final Map<String, PreloadCallback> callbacks = new HashMap<>();
        private final Map<String, Boolean> cargando = new HashMap<>();

        public Precarga(Supplier<T> nuevo) {
            this.nuevo = nuevo;
        }

        /** False before MobileAds.initialize. */
        public synchronized boolean start(String unit, PreloadConfiguration config, PreloadCallback callback) {
            if (context == null) return false;
            buffers.put(unit, new ArrayDeque<>());
            configs.put(unit, config);
            callbacks.put(unit, callback);
            rellena(unit);
            return true;
        }

        private void rellena(String unit) {
            if (Boolean.TRUE.equals(cargando.put(unit, true))) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                synchronized (this) {
                    cargando.put(unit, false);
                    if (sinFill(context)) {
                        callbacks.get(unit).onAdFailedToPreload(unit, new LoadAdError("No fill: no consent to store data (TCF purpose 1)"));
                        return;
                    }
                    while (buffers.get(unit).size() < configs.get(unit).bufferSize) {
                        buffers.get(unit).add(nuevo.get());
                        callbacks.get(unit).onAdPreloaded(unit, new ResponseInfo());
                    }
                }
            });
        }

        /** A real preloader retries on its own after a failure; this one retries when asked. */
        public synchronized boolean isAdAvailable(String unit) {
            if (!buffers.containsKey(unit)) return false;
            if (buffers.get(unit).isEmpty()) rellena(unit);
            return !buffers.get(unit).isEmpty();
        }

        public synchronized int getNumAdsAvailable(String unit) {
            return buffers.containsKey(unit) ? buffers.get(unit).size() : 0;
        }

        public synchronized T pollAd(String unit) {
            T ad = buffers.containsKey(unit) ? buffers.get(unit).poll() : null;
            if (ad == null) return null;
            if (buffers.get(unit).isEmpty()) callbacks.get(unit).onAdsExhausted(unit);
            rellena(unit);
            return ad;
        }
    }

    /** Shows a full-screen placeholder ad that closes when tapped; {@code alMostrarse} runs once it shows. */
    public static void muestra(Activity activity, FullScreenContentEventCallback callback, Runnable alMostrarse) {
        FullScreenContentEventCallback eventos = callback != null ? callback : new FullScreenContentEventCallback() {};
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            eventos.onAdFailedToShowFullScreenContent(new FullScreenContentError("No activity to show the ad in"));
            return;
        }
        Dialog dialogo = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView texto = new TextView(activity);
        texto.setText("Ad\n\n(tap to close)");
        texto.setGravity(Gravity.CENTER);
        texto.setTextColor(Color.WHITE);
        texto.setBackgroundColor(0xFF37474F);
        texto.setTextSize(28);
        texto.setOnClickListener(v -> dialogo.dismiss());
        dialogo.setContentView(texto);
        dialogo.setOnDismissListener(d -> eventos.onAdDismissedFullScreenContent());
        dialogo.show();
        eventos.onAdShowedFullScreenContent();
        if (alMostrarse != null) alMostrarse.run();
    }
}
