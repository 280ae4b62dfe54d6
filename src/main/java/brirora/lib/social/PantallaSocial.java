/*
 * Activity with rows to rate the app, invite a friend and write by email, plus four social-network
 * icons. onCreate shows or hides the rows from the ParametrosSociales flags and sends every click
 * to onClick. onClick builds one Intent per view id and opens it through abre. invitacion and abre
 * are static and package-visible, and OfertaInvitar uses both to send its own invitation chooser.
 */
package brirora.lib.social;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Valorar la app, invitar a un amigo, escribirnos y seguirnos en las redes. Las filas que se ven
 * las da el extra {@link #EXTRA_PARAMETROS}; el correo de contacto, {@link #EXTRA_CORREO}.
 */
public class PantallaSocial extends AppCompatActivity implements View.OnClickListener {

    public static final String EXTRA_PARAMETROS = "parametros_sociales";
    public static final String EXTRA_CORREO = "correo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_social);
        ParametrosSociales parametros = (ParametrosSociales) getIntent().getSerializableExtra(EXTRA_PARAMETROS);
        // Without the extra, the defaults of ParametrosSociales decide which rows show.
        if (parametros == null) parametros = new ParametrosSociales();
        findViewById(R.id.linearRate).setVisibility(parametros.isMostrarValorar() ? View.VISIBLE : View.GONE);
        findViewById(R.id.linearInvite).setVisibility(parametros.isMostrarTellAFriend() ? View.VISIBLE : View.GONE);
        findViewById(R.id.linearContactus).setVisibility(parametros.isMostrarContactMail() ? View.VISIBLE : View.GONE);
        findViewById(R.id.linearFollowUs).setVisibility(parametros.isMostrarFollowUs() ? View.VISIBLE : View.GONE);
        // Every id here must exist in the layout, because findViewById returns null for a missing
        // one and setOnClickListener would then throw.
        for (int id : new int[]{R.id.backButton, R.id.linearRate, R.id.linearInvite, R.id.linearContactus,
                R.id.imagenFB, R.id.imagenInstagram, R.id.imagenTiktok, R.id.imagenYT})
            findViewById(id).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // cuenta is the path for Facebook and Instagram, and arroba the path for TikTok and
        // YouTube.
        String cuenta = getString(R.string.lib_social_cuenta), arroba = getString(R.string.lib_social_cuenta_arroba);
        if (id == R.id.backButton) finish();
        else if (id == R.id.linearRate) abre(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        else if (id == R.id.linearInvite) abre(this, invitacion(this, getString(R.string.lib_social_share_with)));
        else if (id == R.id.linearContactus)
            abre(this, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getIntent().getStringExtra(EXTRA_CORREO)))
                    .putExtra(Intent.EXTRA_SUBJECT, getApplicationInfo().loadLabel(getPackageManager())));
        else if (id == R.id.imagenFB) abre(this, web("https://www.facebook.com/" + cuenta));
        else if (id == R.id.imagenInstagram) abre(this, web("https://www.instagram.com/" + cuenta));
        else if (id == R.id.imagenTiktok) abre(this, web("https://www.tiktok.com/" + arroba));
        else if (id == R.id.imagenYT) abre(this, web("https://www.youtube.com/" + arroba));
    }

    private static Intent web(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** El selector de apps para mandar a un amigo el enlace de la app en la tienda. */
    static Intent invitacion(Context context, String titulo) {
        // The store link is built from the running package name, so it points at whichever app
        // includes this screen.
        String enlace = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        // lib_social_download receives the app label and then the link as its format arguments.
        Intent envio = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                context.getString(R.string.lib_social_download, context.getApplicationInfo().loadLabel(context.getPackageManager()), enlace));
        // createChooser always shows the app picker under titulo.
        return Intent.createChooser(envio, titulo);
    }

    static void abre(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.lib_social_sin_app, Toast.LENGTH_SHORT).show();
        }
    }
}
