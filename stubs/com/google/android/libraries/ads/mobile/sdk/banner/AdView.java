// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: a banner
// view that shows a placeholder of the requested height (nothing without consent, see Placeholder).
// The placeholder does not refresh, so pause and resume have nothing to stop.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.libraries.ads.mobile.sdk.common.Placeholder;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(BannerAdRequest request) {
        removeAllViews();
        if (Placeholder.sinFill(getContext())) return;
        TextView texto = new TextView(getContext());
        texto.setText("Ad");
        texto.setGravity(Gravity.CENTER);
        texto.setTextColor(Color.WHITE);
        texto.setBackgroundColor(0xFF37474F);
        addView(texto, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, request.adSize.getHeightInPixels(getContext())));
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {
        removeAllViews();
    }
}
