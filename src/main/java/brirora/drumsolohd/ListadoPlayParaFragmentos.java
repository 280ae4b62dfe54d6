/*
 * Builds a row of tab labels from PESTANAS and swaps the chosen tab's fragment into the container
 * below. A label click, the first creation and a change of columns all go through muestraPestana.
 * It records the index, recolours the labels and replaces the fragment with a fresh instance from
 * that tab's supplier. The current index survives recreation through the saved-instance bundle.
 */
package brirora.drumsolohd;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.function.Supplier;

import brirora.drumsolohd.rock.R;

/** Las listas para tocar encima, en pestañas; el fragmento elegido devuelve su elección como resultado de esta actividad. */
public class ListadoPlayParaFragmentos extends AppCompatActivity {

    /**
     * Each tab pairs its title string with a supplier, so every switch builds a new fragment
     * rather than reusing the old one.
     */
    record Pestana(int titulo, Supplier<Fragment> fragmento) {
    }

    static final List<Pestana> PESTANAS = List.of(
            new Pestana(R.string.pestana_demos, FragmentoDemos::newInstance),
            new Pestana(R.string.pestana_estilos, FragmentoStyles::newInstance),
            new Pestana(R.string.pestana_mp3, FragmentoMP3::newInstance),
            new Pestana(R.string.pestana_sesiones, FragmentoSesiones::newInstance),
            new Pestana(R.string.pestana_mis_canciones, FragmentoMisCanciones::newInstance));

    LinearLayout pestanas;
    int pestanaActual;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listado_play);
        pestanas = findViewById(R.id.pestanas);
        // 12 dp of vertical padding converted to pixels; at density 2 this is 24 px.
        int margen = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < PESTANAS.size(); i++) {
            TextView pestana = new TextView(this);
            pestana.setText(PESTANAS.get(i).titulo());
            pestana.setGravity(Gravity.CENTER);
            pestana.setPadding(0, margen, 0, margen);
            int cual = i;
            pestana.setOnClickListener(v -> muestraPestana(cual));
            // Width 0 with weight 1 makes the five labels share the row equally.
            pestanas.addView(pestana, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        // After recreation the saved index is shown again; on a first start the first tab shows.
        muestraPestana(savedInstanceState == null ? 0 : savedInstanceState.getInt("pestana"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pestana", pestanaActual);
    }

    void muestraPestana(int cual) {
        pestanaActual = cual;
        // Only the chosen label gets the accent colour; every other label is reset to white.
        for (int i = 0; i < pestanas.getChildCount(); i++)
            ((TextView) pestanas.getChildAt(i)).setTextColor(ContextCompat.getColor(this, i == cual ? R.color.color_accent : R.color.blanco));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contenedor_pestanas, PESTANAS.get(cual).fragmento().get()).commit();
    }

    /** Rehace la pestaña a la vista (p. ej. con otro número de columnas). */
    void refreshFragments() {
        muestraPestana(pestanaActual);
    }

    void onColumnsChanged() {
        refreshFragments();
    }
}
