package brirora.drumsolohd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.GestorAnuncios;
import brirora.lib.anuncios.formatos.ControladorBanner;
import brirora.lib.iap.GestorCompras;
import brirora.lib.iap.OpcionSuscripcion;
import brirora.lib.iap.callbacks.OnResultadoCompra;
import brirora.lib.splash.AnimationHelper;
import brirora.lib.splash.MyAnimationController;

/** La pantalla principal: la batería. */
public class LivedrumsActivity extends AppCompatActivity {

    /** El splash se va cuando el logo ha rebotado y se ha visto un momento. */
    static final long DURACION_SPLASH_MS = 1500;
    static final long DURACION_FUNDIDO_MS = 400;

    Handler uiHandler = new Handler(Looper.getMainLooper());
    MyAnimationController splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livedrums);
        ViewGroup principal = findViewById(R.id.principal);
        splash = AnimationHelper.inflateAndCreateController(this, principal);
        View vistaSplash = principal.getChildAt(principal.getChildCount() - 1);
        uiHandler.postDelayed(() -> splash.setVisible(false, DURACION_FUNDIDO_MS), DURACION_SPLASH_MS);
        // Oculto ya, el splash deja la pantalla (con su fundido, que lo mantendría dibujado).
        uiHandler.postDelayed(() -> {
            vistaSplash.clearAnimation();
            principal.removeView(vistaSplash);
        }, DURACION_SPLASH_MS + DURACION_FUNDIDO_MS);
    }

    // ---- Compras, anuncios y consentimiento ----

    /** La pantalla se está yendo: al acabar de arrancar los anuncios ya no se pone el banner. */
    boolean saliendo;
    ControladorBanner banner;

    /** Los anuncios ya se pueden pedir: el banner va abajo de la pantalla y sigue su ciclo de vida. */
    void trasArrancarAnuncios() {
        banner = GestorAnuncios.get().nuevoBanner();
        banner.attach(findViewById(R.id.contenedor_banner), this);
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                GestorAnuncios.get().setEligiendoArchivos(false);
                banner.resume();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                banner.pause();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                banner.destroy();
            }
        });
    }

    /** Vuelve a preguntar el consentimiento de los anuncios. */
    public void pideConsentimiento() {
        GestorAnuncios.get().consentimiento().revisa(this);
    }

    /** La tienda: premium, los planes de la suscripción de canciones, restaurar y gestionar la suscripción. */
    void abreTienda(String origen) {
        GestorCompras compras = GestorCompras.get();
        compras.ataListenersA(this);
        compras.setOnResultadoCompra(new OnResultadoCompra() {
            @Override
            public void onCompletada(String idProducto) {
                if (MyApplication.SUSCRIPCION_CANCIONES.equals(idProducto))
                    getSharedPreferences("Preferencias", MODE_PRIVATE).edit().putBoolean("bienvenida_suscripcion_pendiente", true).apply();
                else if (banner != null) banner.destroy();
            }

            @Override
            public void onPendiente(String idProducto) {
                Toast.makeText(LivedrumsActivity.this, R.string.compra_pendiente, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelada() {
            }

            @Override
            public void onError(int codigo, int subcodigo, String mensaje) {
                ConstantesYBancos.muestraAvisoCompraSinRespuesta(LivedrumsActivity.this);
            }
        });
        compras.pidePrecios();
        List<String> textos = new ArrayList<>();
        List<Runnable> acciones = new ArrayList<>();
        if (!compras.esPremium()) {
            textos.add(conPrecio(R.string.tienda_con_todo, compras.precio()));
            acciones.add(() -> compras.compraPremium(this));
        }
        if (MyApplication.suscrito(this)) {
            textos.add(getString(R.string.tienda_gestionar_suscripcion));
            acciones.add(() -> {
                if (!compras.abreGestionSuscripcion(this, MyApplication.SUSCRIPCION_CANCIONES))
                    ConstantesYBancos.muestraAvisoCompraSinRespuesta(this, 3);
            });
        } else {
            List<OpcionSuscripcion> planes = compras.opciones(MyApplication.SUSCRIPCION_CANCIONES);
            for (OpcionSuscripcion plan : planes) {
                textos.add(conPrecio(R.string.tienda_suscripcion, plan.getPrecio()));
                acciones.add(() -> compras.compra(this, plan));
            }
            if (planes.isEmpty()) {
                textos.add(conPrecio(R.string.tienda_suscripcion, compras.precio(MyApplication.SUSCRIPCION_CANCIONES)));
                acciones.add(() -> compras.compra(this, MyApplication.SUSCRIPCION_CANCIONES));
            }
        }
        textos.add(getString(R.string.iap_restaurar_compra));
        acciones.add(() -> {
            compras.refresca();
            compras.compruebaCompras(resultado -> {
                if (resultado == 2) ConstantesYBancos.muestraAvisoCompraSinRespuesta(this);
                else Toast.makeText(this, resultado == 0 ? R.string.iap_compra_restaurada : R.string.tienda_sin_compras, Toast.LENGTH_LONG).show();
            });
        });
        ConstantesYBancos.muestraDialogoGlass(new AlertDialog.Builder(this).setTitle(R.string.tienda_titulo)
                .setItems(textos.toArray(new String[0]), (dialogo, cual) -> acciones.get(cual).run()));
    }

    private String conPrecio(int texto, String precio) {
        return precio.isEmpty() ? getString(texto) : getString(texto) + " · " + precio;
    }

    /** Lo que la lista de canciones, demos y sesiones pide al volver: la tienda o el consentimiento. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("pedir_vip", false)) abreTienda("pedir_vip");
            else if (data.getBooleanExtra("pide_suscripcion", false)) abreTienda(data.getStringExtra("origen_suscripcion"));
            else if (data.getBooleanExtra(ConstantesYBancos.claveDialogoPersonalizado, false)) pideConsentimiento();
        }
    }
}
