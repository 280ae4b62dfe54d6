package brirora.lib.selectorinstrumento;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity principal del selector de instrumentos musicales. Muestra un RecyclerView con los
 * instrumentos disponibles, organizados en categorías principales y subcategorías mediante
 * pestañas (TabLayout). Gestiona la selección del instrumento, la reproducción de muestras,
 * los anuncios rewarded y el contenido Premium (VIP).
 */
public class PantallaSelectorInstrumento extends AppCompatActivity {
    //Adaptador de clase que en AppCompatActivity contiene un RecyclerView:
    MyAdapter adaptador;
    RecyclerView recyclerView;
    //Gestor de los anuncios rewarded:
    private GestorAnunciosRewarded gestorRewarded;
    //Código adMob rewarded recibido desde llamada:
    String codigoRewarded;

    //Clave con la que se guarda el packIndex del instrumento seleccionado
    //para que el resto de la aplicación sepa qué instrumento se ha elegido.
    String clavePack;

    //Instrumento VIP -> si esVIP no debe bloquearse el acceso al instrumento VIP:
    boolean esVip = false;
    //Sonido de usuario (si lo hay, si vale "" no hay sonido usuario):
    String archivoUsuario = "";

    //Contiene identificador del pack correspondiente al instrumento que se haya seleccionado:
    int packSeleccionado = 0;
    private SoundManager soundManager;
    //Clave que se devuelve si el usuario acepta revisar el consentimiento de anuncios:
    String claveDialogo;
    //Parámetros de configuración del selector:
    ParametrosInstrumentos parametros;
    //Instrumentos:
    private List instrumentos;
    /**
     * True only when a user instrument was added and the saved flag says it is the loaded one.
     */
    boolean usuarioCargado = false;
    /**
     * Must match the literal 999 used in actualizarVistaInstrumentos.
     */
    final int idCategoriaUsuario = 999; // Categoría especial "user"

    //Categorías:
    private List categorias;
    private List categoriasPrincipales = new ArrayList<>();
    /**
     * Keys are principal category ids; values are their subcategories in list order.
     */
    private Map subcategoriasPorPrincipal = new HashMap<>();
    /**
     * Subcategories of the selected principal, indexed like the secondary tabs.
     */
    private List subcategoriasActuales = new ArrayList<>();


    // Controladores de las pestañas:
    private TabLayout tabLayoutPrincipal;
    private TabLayout tabLayoutSecundario;
    private LinearLayout contenedorLinear;
    private int posicionPrincipal = 0;
    private int posicionSecundaria = 0;
    // Posiciones de la vista ya pintada (evita reconstruir el adaptador si no cambian):
    private int posicionPrincipalPintada = -1;
    private int posicionSecundariaPintada = -1;

    private void actualizarSubcategorias(int posicionPrincipal) {
        Logg("actualizarSubcategorias - posicionPrincipal: " + posicionPrincipal);
        tabLayoutSecundario.removeAllTabs();
        subcategoriasActuales.clear();
        Logg("principalCategories size: " + categoriasPrincipales.size());

        // Obtener la categoría principal seleccionada
        Categoria categoriaPrincipal = null;
        if (posicionPrincipal >= 0 && posicionPrincipal < categoriasPrincipales.size()) {
            categoriaPrincipal = ((Categoria) categoriasPrincipales.get(posicionPrincipal));
            Logg("categoriaPrincipal ID: " + categoriaPrincipal.getIdCategoria());
        } else {
            Logg("Error: posicionPrincipal fuera de rango");
        }

        if (categoriaPrincipal == null) {
            Logg("Error: categoriaPrincipal es null");
            return;
        }

        // Keys are principal category ids boxed to Integer. A principal without subcategories maps
        // to an empty list, and an unknown id gives null; both leave no secondary tabs.
        List subcategorias = (List) subcategoriasPorPrincipal.get(categoriaPrincipal.getIdCategoria());
        Logg("Subcategorías encontradas: " + (subcategorias != null ? subcategorias.size() : 0));
        // Both loops are needed, in this order. The first addTab on the emptied TabLayout selects
        // that tab and fires the secondary listener. That listener calls
        // actualizarVistaInstrumentos, which reads subcategoriasActuales, so the list must be
        // complete before any tab is added.
        if (subcategorias != null) {
            // Agregar todas las subcategorías a subcategoriasActuales
            for (Categoria sub : (List<Categoria>) subcategorias) {
                subcategoriasActuales.add(sub);
            }

            for (Categoria sub : (List<Categoria>) subcategorias) {
                TabLayout.Tab tab = tabLayoutSecundario.newTab();
                String textoSubcategoria = getResources().getString(sub.getStringResourceId());
                tab.setText(textoSubcategoria);
                tabLayoutSecundario.addTab(tab);
                // Vista de texto tipo cápsula
                androidx.appcompat.widget.AppCompatTextView techo = new androidx.appcompat.widget.AppCompatTextView(this);
                techo.setText(tab.getText());
                techo.setGravity(Gravity.CENTER);
                techo.setMaxLines(1);
                // Chip text shrinks from 12sp down to 8sp in 1sp steps so a long label stays on
                // one line.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(techo, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
                Typeface tipoLetra = ResourcesCompat.getFont(this, R.font.montserrat_medium);
                techo.setTypeface(tipoLetra, Typeface.BOLD);
                techo.setAllCaps(true);
                techo.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(4));
                techo.setTextColor(ResourcesCompat.getColorStateList(getResources(), R.color.selector_texto_chip, getTheme()));
                techo.setBackgroundResource(R.drawable.selector_chip_subcategoria);
                tab.setCustomView(techo);
            }
            // Ajustar ancho después de que se renderice
            ajustaAnchoPestanas(tabLayoutSecundario);
        }

        // Resetear la pestaña secundaria
        if (tabLayoutSecundario.getTabCount() > 0) {
            // With no subcategories, the previous posicionSecundaria is kept. No secondary tab
            // fires either, so the RecyclerView keeps the list it already shows.
            posicionSecundaria = 0;
        }
    }

    private void actualizarVistaInstrumentos(int posicionPrincipal, int posicionSecundaria) {
        Logg("actualizarVistaInstrumentos - posicionPrincipal: " + posicionPrincipal + ", posicionSecundaria: " + posicionSecundaria);

        // Evita repintar todo el RecyclerView si ya está mostrando exactamente estas posiciones
        if (adaptador != null && posicionPrincipal == posicionPrincipalPintada && posicionSecundaria == posicionSecundariaPintada) {
            Logg("actualizarVistaInstrumentos - ya pintado, no se reconstruye");
            return;
        }
        
        // Asegurarse de que el RecyclerView esté inicializado
        if (recyclerView == null) {
            Logg("Error: RecyclerView no inicializado");
            return;
        }

        // Validar los índices de las pestañas
        Logg("principalCategories size: " + categoriasPrincipales.size());
        Categoria categoriaPrincipal = null;
        if (posicionPrincipal >= 0 && posicionPrincipal < categoriasPrincipales.size()) {
            categoriaPrincipal = ((Categoria) categoriasPrincipales.get(posicionPrincipal));
            Logg("categoriaPrincipal ID: " + categoriaPrincipal.getIdCategoria());
        } else {
            Logg("Error: posicionPrincipal fuera de rango");
        }

        Logg("subcategoriasActuales size: " + subcategoriasActuales.size());
        Categoria categoriaSecundaria = null;
        if (posicionSecundaria >= 0 && posicionSecundaria < subcategoriasActuales.size()) {
            categoriaSecundaria = ((Categoria) subcategoriasActuales.get(posicionSecundaria));
            Logg("categoriaSecundaria ID: " + categoriaSecundaria.getIdCategoria());
        } else {
            Logg("Error: posicionSecundaria fuera de rango");
        }

        if (categoriaPrincipal == null || categoriaSecundaria == null) {
            Logg("Error: Categoría no encontrada");
            return;
        }

        // Filtrar instrumentos según la categoría seleccionada
        List instrumentosFiltrados = new ArrayList();
        // Instruments tagged with category 999 show whenever the selected subcategory is 999,
        // whatever the principal. This literal must stay equal to idCategoriaUsuario.
        for (DatosInstrumento instrumento : (List<DatosInstrumento>) instrumentos) {
            // Verificar si es instrumento de usuario (ID 999) y estamos en categoría usuario
            if (instrumento.getCategoriaIds().contains(999) && categoriaSecundaria.getIdCategoria() == 999) {
                instrumentosFiltrados.add(instrumento);
            } else if (instrumento.perteneceACategorias(categoriaPrincipal.getIdCategoria(), categoriaSecundaria.getIdCategoria())) {//Comparamos agrupación de instrumentos con categoria principal, secundaria
                instrumentosFiltrados.add(instrumento);
            }
        }

        // Actualizar el adaptador con la lista filtrada
        this.adaptador = new MyAdapter(this, instrumentosFiltrados, packSeleccionado);
        recyclerView.setAdapter(adaptador);
        // Memoriza qué posiciones ya están pintadas, para no repintar luego innecesariamente si no cambian.
        posicionPrincipalPintada = posicionPrincipal;
        posicionSecundariaPintada = posicionSecundaria;
    }

    static public void Logg(String mensaje) {
    }

    /**
     * No restaura el estado guardado de los controles.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    }

    /**
     * Libera los sonidos del SoundManager.
     */
    @Override
    public void onDestroy() {
        // soundManager stays null when onCreate closed early for missing extras.
        if(soundManager!=null)
            soundManager.libera();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        //Detiene la muestra que se esté reproduciendo
        if(soundManager!=null)
            soundManager.para();
        super.onPause();
    }

    //*****************************************************************************************
    //Convierte dp a px:
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Estiliza un AlertDialog del selector.
     * Aplica el fondo selector_fondo_ventana, el color de texto selector_texto_nombre,
     * la tipografía montserrat_medium y el botón positivo con selector_boton_principal.
     * El botón Cancelar usa selector_texto_boton_secundario.
     *
     * @param dialogo el AlertDialog ya mostrado.
     */
    private void estilizaDialogo(final AlertDialog dialogo) {
        // Buttons and the message view exist only once the dialog is shown, hence the
        // already-shown dialog. Any failure while styling is swallowed so the dialog still appears
        // with its default look.
        if (dialogo == null) return;
        try {
            // 1. Fondo de la ventana
            if (dialogo.getWindow() != null) {
                dialogo.getWindow().setBackgroundDrawableResource(R.drawable.selector_fondo_ventana);
            }
            Typeface tipoLetra = ResourcesCompat.getFont(this, R.font.montserrat_medium);

            // 2. Texto del mensaje
            TextView tvMensaje = dialogo.findViewById(android.R.id.message);
            if (tvMensaje != null) {
                tvMensaje.setTextColor(getResources().getColor(R.color.selector_texto_nombre));
                if (tipoLetra != null) tvMensaje.setTypeface(tipoLetra);
            }

            // 3. Botón POSITIVO (Acción principal)
            Button btnPositivo = dialogo.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
            if (btnPositivo != null) {
                btnPositivo.setBackgroundResource(R.drawable.selector_boton_principal);
                btnPositivo.setTextColor(getResources().getColor(R.color.selector_tinta_sobre_acento));
                btnPositivo.setTypeface(tipoLetra, Typeface.BOLD);
                btnPositivo.setAllCaps(false);
                btnPositivo.setPadding(dpToPx(20), dpToPx(8), dpToPx(20), dpToPx(8));
            }

            // 4. Botón NEGATIVO (Cancelar / Secundario)
            TextView btnNegativo = dialogo.getButton(android.content.DialogInterface.BUTTON_NEGATIVE);
            if (btnNegativo != null) {
                btnNegativo.setTextColor(getResources().getColor(R.color.selector_texto_boton_secundario));
                if (tipoLetra != null) btnNegativo.setTypeface(tipoLetra);
                btnNegativo.setAllCaps(false);
            }
        } catch (Exception e) {
            Logg("estilizaDialogo: " + e);
        }
    }

    // **************************************************************************************************
    /**
     * ViewHolder de cada fila o tarjeta de instrumento.
     */
    class InstrumentoViewHolder extends RecyclerView.ViewHolder {
        ImageView imagen, imagenVip, botonMuestra, imagenAd;
        TextView titulo, estado;
        CardView tarjeta;
        FrameLayout contenedorFrame, fondo;
        View filaSeleccion;

        InstrumentoViewHolder(View itemView) {
            super(itemView);

            imagen = (ImageView) itemView.findViewById(R.id.ivImage);
            titulo = (TextView) itemView.findViewById(R.id.tvTitle);
            fondo = (FrameLayout) itemView.findViewById(R.id.fondoInstrumento);
            // The selected state lets the title run a marquee, when its layout asks for one,
            // without needing focus.
            titulo.setSelected(true);
            tarjeta = (CardView) itemView.findViewById(R.id.cardview);
            imagenVip = (ImageView) itemView.findViewById(R.id.vipImage);
            botonMuestra = (ImageView) itemView.findViewById(R.id.playSample);
            imagenAd = (ImageView) itemView.findViewById(R.id.adImage);
            contenedorFrame = (FrameLayout) itemView.findViewById(R.id.contenedorFramelayout);
            estado = (TextView) itemView.findViewById(R.id.tvEstado);
            // En modo cuadrícula no existe (findViewById devuelve null).
            filaSeleccion = itemView.findViewById(R.id.selector_fila);
        }
    }

    // **************************************************************************************************
    /**
     * Adaptador que va rellenando el Recyclerview que a su vez es contenido
     * de la Activity PantallaSelectorInstrumento.
     */
    public class MyAdapter extends RecyclerView.Adapter<InstrumentoViewHolder> {

        // array que contiene los sonidos:
        private List instrumentosAdaptador;

        // pack de sonidos que corresponde al instrumento seleccionado
        private int packIndex;


        /**
         * Constructor de la clase. Prepara los sonidos que contendrá el RecyclerView.
         *
         * @param ct                     Contexto.
         * @param instrumentos_adaptador Array con los sonidos a cargar.
         * @param packIndex              Pack al que pertenece el sonido seleccionado.
         */
        MyAdapter(Context ct, List instrumentos_adaptador, int packIndex) {
            // recibe datos y construir el set de datos nuestro
            this.instrumentosAdaptador = instrumentos_adaptador;
            // The pack marked as in use stays fixed for the life of this adapter.
            this.packIndex = packIndex;

            // Precarga las muestras de los instrumentos VIP y Rewarded.
            java.util.List<Integer> preelegidos = new java.util.ArrayList<>();
            for (DatosInstrumento instrumento : (List<DatosInstrumento>) instrumentosAdaptador) {
                if (instrumento.isInstrumentoVIP() || instrumento.isInstrumentoRewarded()) {
                    preelegidos.add(instrumento.getIdSonido());
                }
            }
            // The list holds every VIP and rewarded instrument in this view, unlocked or not,
            // while the play button shows only on locked rows.
            soundManager.precarga(preelegidos);
        }

        /**
         * ¿El toque cayó en la zona del triángulo del botón REPRODUCIR?
         * Se delimita por geometría: solo cuenta el toque si está en el 40 % izquierdo
         * y en el 50 % superior de la vista.
         */
        public boolean esPixelRelleno(View v, MotionEvent ev) {
            // On a 100 x 80 px view, a touch at (40, 40) counts (40 <= 40.0 and 40 <= 40.0), while
            // (41, 10) or (10, 41) does not. Coordinates are truncated to int before comparing.
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            final float TOPE_X = 0.40f;
            final float TOPE_Y = 0.50f;
            return x <= v.getWidth() * TOPE_X && y <= v.getHeight() * TOPE_Y;
        }

        /**
         * Establece la imagen del instrumento.
         *
         * @param myImageView Imagen portada del sonido.
         * @param dibujo      Recurso drawable a mostrar.
         */
        public void estableceSourceImage(ImageView myImageView, int dibujo) {
            // Resuelve el drawable con el tema de la Activity.
            myImageView.setImageDrawable(
                    androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), dibujo, getTheme()));
        }

        @Override
        public InstrumentoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Elige la fila según el modo: lista o tarjeta.
            boolean modoLista = parametros != null && parametros.isModoLista();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View vista = inflater.inflate(
                    modoLista ? R.layout.recyclerview_row_lista : R.layout.recyclerview_row_item,
                    parent, false);
            return new InstrumentoViewHolder(vista);
        }

        @Override
        public int getItemCount() {
            // total de items
            return instrumentosAdaptador.size();
        }

        /**
         * Refresca el elemento para actualizar la visibilidad de la imagen Rewarded.
         *
         * @param pos Posición del sonido al que corresponde la imagen.
         */
        public void setImageVisibility(int pos) {
            this.notifyItemChanged(pos);
        }

        @Override
        public void onBindViewHolder(InstrumentoViewHolder holder, int position) {
            // Asignar los datos a los componentes visuales del holder
            DatosInstrumento instrumento = ((DatosInstrumento) instrumentosAdaptador.get(position));

            estableceSourceImage(holder.imagen, instrumento.getIntDrawable());

            // Rows are recycled, so all three icons are hidden first. Otherwise a holder reused
            // from a locked instrument would keep its lock and play icons.
            holder.imagenVip.setVisibility(View.GONE);
            holder.botonMuestra.setVisibility(View.GONE);
            holder.imagenAd.setVisibility(View.GONE);

            // Si el instrumento está desbloqueado por anuncio
            SharedPreferences prefs = getSharedPreferences("desbloqueos_instrumentos", Context.MODE_PRIVATE);

            // The unlock flag is keyed by the instrument id as a string in
            // desbloqueos_instrumentos. The reward callback and desbloqueaInstrumento write the
            // same key.
            boolean yaDesbloqueado = prefs.getBoolean(String.valueOf(instrumento.getIdInstrumento()), false);

            //Inicializar nombre:
            holder.titulo.setText(instrumento.getNombreInstrumento());

            // Configurar estados
            if (instrumento.isInstrumentoVIP() && !esVip) {
                holder.imagenVip.setVisibility(View.VISIBLE);
                if (instrumento.getIdSonido() != 0) {
                    holder.botonMuestra.setVisibility(View.VISIBLE);
                }
            } else if (instrumento.isInstrumentoRewarded() && !esVip && !yaDesbloqueado) {
                holder.imagenAd.setVisibility(View.VISIBLE);
                if (instrumento.getIdSonido() != 0) {
                    holder.botonMuestra.setVisibility(View.VISIBLE);
                }
            }

            //Instrumento seleccionado en este momento:
            // Caso 1: el usuario ha cargado su propio sonido → el instrumento cuyo ID de categoría contiene
            //         idCategoriaUsuario (999) es el seleccionado.
            // Caso 2: no hay carga de usuario → el seleccionado es el que coincide con packSeleccionado.
            boolean esCategoriaUsuario = instrumento.getCategoriaIds().contains(idCategoriaUsuario);
            // With usuarioCargado true, only the user-category instrument is marked, and no pack
            // instrument is, even if its packIndex matches.
            boolean instrumentoSeleccionado = (esCategoriaUsuario && usuarioCargado)
                    || (instrumento.getPackIndex() == packIndex && !usuarioCargado);

            // ¿Se marca como en uso (lo decide la app)?
            boolean marcarEnUso = instrumentoSeleccionado && parametros.isDiferenciarSeleccionado();

            // En modo lista se marca el selector_fila; en modo tarjeta, el fondo del FrameLayout.
            View selectorFila = holder.filaSeleccion;
            if (selectorFila != null) {
                // Modo lista
                selectorFila.setBackground(ResourcesCompat.getDrawable(getResources(), marcarEnUso
                                ? R.drawable.selector_fila_tarjeta_elegida
                                : R.drawable.selector_fila_tarjeta,
                        getTheme()));
                holder.fondo.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.selector_opcion,
                        getTheme()));
            } else {
                // Modo tarjeta
                holder.fondo.setBackground(ResourcesCompat.getDrawable(getResources(), marcarEnUso
                                ? R.drawable.selector_opcion_elegida : R.drawable.selector_opcion,
                        getTheme()));
            }

            // Su sombra adopta el acento al seleccionar, negra si no.
            if ((Build.VERSION.SDK_INT >= 28)) {
                holder.fondo.setOutlineSpotShadowColor(
                        marcarEnUso ? getResources().getColor(R.color.selector_acento) : Color.BLACK);
            }

            //Click sobre la tarjeta
            holder.fondo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Preguntamos si está desbloqueado por rewarded ad
                    SharedPreferences prefs = getSharedPreferences("desbloqueos_instrumentos", Context.MODE_PRIVATE);
                    // The flag is read again at click time instead of reusing yaDesbloqueado from
                    // bind time.
                    boolean desbloqueado = prefs.getBoolean(String.valueOf(instrumento.getIdInstrumento()), false);


                    //Si está bloqueado por VIP mostramos ventana VIP para comprar Premium
                    if (instrumento.isInstrumentoVIP() && !esVip) {
                        // The caller receives pulsadoVIP = true and handles Premium; nothing is
                        // saved here.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra(Constantes.pulsadoVIP, true);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                        // Called after finish to drop the closing animation.
                        PantallaSelectorInstrumento.this.overridePendingTransition(0, 0);
                        return;
                    }

                    if (instrumento.isInstrumentoRewarded() && !esVip && !desbloqueado) {
                        // Registrar que el próximo Rewarded lo pide este instrumento,
                        // para que al premiar se pueda desbloquear
                        SharedPreferences.Editor editorDesbloqueo = prefs.edit();
                        // The id is stored before the ad is shown so the no-argument
                        // muestraSiProcedRewardedAdmob can find which instrument asked. This tap
                        // never selects the instrument, even when the reward is granted; once
                        // unlocked it needs another tap.
                        editorDesbloqueo.putInt("quienPideAnuncioPlay",instrumento.getIdInstrumento());
                        editorDesbloqueo.apply();

                        if(muestraSiProcedRewardedAdmob(instrumento.getIdInstrumento())) {
                            // Se ha mostrado el anuncio o el diálogo: para la muestra en curso.
                            soundManager.para();
                        }
                        return;
                    }
                        //Procede devolver el sonido seleccionado
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra(Constantes.pulsadoVIP, false);
                        //Guardar instrumento seleccionado
                        SharedPreferences prefsSB = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefsSB.edit();
                        // With a user sound present, the choice is also stored as a flag. The user
                        // instrument sets cargadoSFUsuario to true and removes the saved pack; any
                        // other instrument sets it to false and saves its pack. Without a user
                        // sound, only the pack is saved and the flag is left as it is.
                        if (!archivoUsuario.equals("")) {
                            // Verificar si estamos en la categoría especial del usuario
                            if (instrumento.getCategoriaIds().contains(idCategoriaUsuario)) {
                                editor.putBoolean(Constantes.cargadoSFUsuario, true);
                                editor.remove(clavePack);
                            } else {
                                editor.putBoolean(Constantes.cargadoSFUsuario, false);
                                editor.putInt(clavePack, instrumento.getPackIndex());
                            }
                        } else {
                            editor.putInt(clavePack, instrumento.getPackIndex());
                        }
                        editor.apply();
                        setResult(RESULT_OK, returnIntent);
                        finish();
                        PantallaSelectorInstrumento.this.overridePendingTransition(0, 0);
                }
            });
            // Estado textual bajo el título
            if ((holder.estado != null)) {
                // The priority is in use, then watch video, then Premium only. It reads the icon
                // visibilities set earlier in this bind, so this block must stay after them.
                if (instrumentoSeleccionado) {
                    holder.estado.setText(R.string.selector_en_uso);
                    holder.estado.setTextColor(getResources().getColor(R.color.selector_acento));
                    holder.estado.setVisibility(View.VISIBLE);
                } else if (holder.imagenAd.getVisibility() == View.VISIBLE) {
                    holder.estado.setText(R.string.selector_ver_video);
                    holder.estado.setTextColor(getResources().getColor(R.color.selector_texto_secundario));
                    holder.estado.setVisibility(View.VISIBLE);
                } else if (holder.imagenVip.getVisibility() == View.VISIBLE) {
                    holder.estado.setText(R.string.selector_solo_premium);
                    holder.estado.setTextColor(getResources().getColor(R.color.selector_texto_secundario));
                    holder.estado.setVisibility(View.VISIBLE);
                } else {
                    holder.estado.setVisibility(View.GONE);
                }

                // Toque sobre la fila = pulsar la tarjeta: reenvía el clic al fondo, que decide
                // (VIP / rewarded / seleccionar).
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only layouts with a status text forward row taps to the card.
                        holder.fondo.performClick();
                    }
                });
            }

            // Pulsación sobre el icono play: el triángulo reproduce la muestra; el resto del
            // botón se comporta como pulsar VIP o rewarded.
            holder.botonMuestra.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent b) {
                    // This acts on ACTION_UP only and returns true for every event, so a click
                    // listener on this view cannot fire while this listener is set.
                    if (b.getAction() == MotionEvent.ACTION_UP) {
                        if (esPixelRelleno(v, b)) {
                            // Triángulo (play real): reproduce la muestra y se come el toque.
                            soundManager.reproduce(instrumento.getIdSonido());
                            return true;
                        }

                        // Zona vacía dentro de REPRODUCIR: se comporta como pulsar VIP/reward.
                        if (holder.imagenVip.getVisibility() == View.VISIBLE) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra(Constantes.pulsadoVIP, true);
                            setResult(RESULT_OK, returnIntent);
                            finish();
                            PantallaSelectorInstrumento.this.overridePendingTransition(0, 0);
                            return true;
                        }
                        if (holder.imagenAd.getVisibility() == View.VISIBLE) {
                            // Registrar qué instrumento pide anuncio
                            SharedPreferences.Editor ed = getSharedPreferences(
                                    "desbloqueos_instrumentos", Context.MODE_PRIVATE).edit();
                            ed.putInt("quienPideAnuncioPlay",instrumento.getIdInstrumento());
                            ed.apply();

                            if(muestraSiProcedRewardedAdmob(instrumento.getIdInstrumento())) {
                                // Se ha mostrado el anuncio o el diálogo: para la muestra en curso.
                                soundManager.para();
                            }
                        }
                    }
                    return true;
                }
            });

            // Con texto de estado, el botón reproducir solo reproduce la muestra.
            if ((holder.estado != null)) {
                // Clearing the touch listener is required, since it consumes every event and would
                // keep the click listener below from ever firing.
                holder.botonMuestra.setOnTouchListener(null);
                holder.botonMuestra.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        soundManager.reproduce(instrumento.getIdSonido());
                    }
                });
            }

            // Pulsación sobre el icono de anuncio: pide el rewarded para este instrumento.
            holder.imagenAd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Same flow as the rewarded tap on the card: remember the instrument, then try
                    // the ad.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        SharedPreferences.Editor ed = getSharedPreferences(
                                "desbloqueos_instrumentos", Context.MODE_PRIVATE).edit();
                        ed.putInt("quienPideAnuncioPlay", instrumento.getIdInstrumento());
                        ed.apply();

                        if (muestraSiProcedRewardedAdmob(instrumento.getIdInstrumento())) {
                            soundManager.para();
                        }
                    }
                    return true;
                }
            });

        } // fin onBindViewHolder
    }// fin my adapter

    // ****************************************************************************
    // ************************* CONSTRUCTOR MAIN *********************************
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Ocultar barras del sistema (modo inmersivo)
        ocultaBarrasSistema();

        //----Recibir valores de la llamada
        Intent i = getIntent();// capturar intent

        // Recibe el número de posiciones de la cuadrícula.
        // Si no existe, usa un valor por defecto.
        int posiciones = i.getIntExtra("numero_posiciones", 2); // 2 es el valor por defecto
        parametros = (ParametrosInstrumentos) i.getSerializableExtra("parametros");
        instrumentos = (List) i.getSerializableExtra("instrumentos");  // recoger instrumentos de intent
        categorias = (List) i.getSerializableExtra("categorias");
        // Falta de datos obligatorios: un selector sin instrumentos o categorías no
        // puede funcionar; se avisa y se cierra.
        if (parametros == null || instrumentos == null || categorias == null) {
            // super.onCreate must run even when closing at once, because Android throws if an
            // Activity returns from onCreate without calling it. soundManager, gestorRewarded and
            // adaptador stay null on this path.
            super.onCreate(savedInstanceState);
            SelectorInstrumentosUtilidades.avisaAbiertaSinDatos(this,
                    "parametros=" + (parametros != null) + ", instrumentos=" + (instrumentos != null)
                    + ", categorias=" + (categorias != null));
            finish();
            return;
        }
        boolean portrait = parametros.getPortrait();
        esVip = parametros.isEsVIP();
        archivoUsuario = parametros.getArchivoUsuario();
        clavePack = parametros.getClavePack();
        codigoRewarded = parametros.getCodigoRewarded();
        claveDialogo = parametros.getClaveDialogoPersonalizado();

        // ponemos landscape orientation salvo en Android 8.0 (API 26):
        if (portrait || (Build.VERSION.SDK_INT == Build.VERSION_CODES.O))
            // portrait
            ;
        else {
            // landscape
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        super.onCreate(savedInstanceState);

        SharedPreferences prefsTotal = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);  // recoger sonido
        setContentView(R.layout.listado_instrumentos);

        // The two TabLayouts and the RecyclerView container are inserted at indices 0, 1 and 2,
        // ahead of any children this layout already holds.
        contenedorLinear = (LinearLayout) findViewById(R.id.contenedorLinearTotal);//contiene las Tab y el recycler view

        // ────────── Imagen de fondo opcional ──────────
        ImageView imagenFondoTotal = findViewById(R.id.imagenFondoTotal);

        // A drawable id of 0 means no background image.
        if (parametros.getDrawableFondo() != 0) {
            // ── IMAGEN ──
            imagenFondoTotal.setImageResource(parametros.getDrawableFondo());
            imagenFondoTotal.setVisibility(View.VISIBLE);
            contenedorLinear.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // ── MODO ESTÁNDAR (sin imagen) ──
            imagenFondoTotal.setVisibility(View.GONE);
            contenedorLinear.setBackgroundResource(R.drawable.selector_fondo_pantalla);
        }

        //Parámetros del TabLayout secundario
        LinearLayout.LayoutParams paramsTabLayoutSecundario = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Inicializar los TabLayouts
        tabLayoutPrincipal = new TabLayout(this);
        tabLayoutSecundario = new TabLayout(this);

        LinearLayout.LayoutParams paramsTabLayoutPrincipal = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsTabLayoutPrincipal.setMargins(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(2));

        // Agregar tabLayoutPrincipal en posición 0
        contenedorLinear.addView(tabLayoutPrincipal, 0, paramsTabLayoutPrincipal);
        // Agregar tabLayoutSecundario en posición 1
        contenedorLinear.addView(tabLayoutSecundario, 1, paramsTabLayoutSecundario);

        LinearLayout contenedorRV = new LinearLayout(this);
        LinearLayout.LayoutParams paramsRVLinearLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        contenedorRV.setLayoutParams(paramsRVLinearLayout);
        contenedorRV.setBackgroundColor(Color.TRANSPARENT);
        contenedorRV.setOrientation(LinearLayout.VERTICAL);

        recyclerView = new RecyclerView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Si la propiedad "centrado" es true, centramos el RecyclerView
        if (parametros.getCentrado()) {
            contenedorRV.setGravity(Gravity.CENTER);
            params.gravity = Gravity.CENTER;
        }
        // Agregar un poco de padding alrededor del RecyclerView
        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.setClipToPadding(false); // Para que los items no se recorten con el padding
        recyclerView.setBackgroundColor(Color.TRANSPARENT);

        // Aplicar layout según el modo: lista (una columna) o cuadrícula.
        if (parametros != null && parametros.isModoLista()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            // posiciones columns, or 2 when the extra is missing.
            recyclerView.setLayoutManager(new GridLayoutManager(this, posiciones));
        }

        // Agregar recyclerView al nuevo LinearLayout
        contenedorRV.addView(recyclerView, params);

        // Agregar contenedorRV al contenedorLinear como tercer hijo
        contenedorLinear.addView(contenedorRV, 2, paramsRVLinearLayout);


        //------Añadir a la lista de instrumentos el sonido del usuario---
        if (archivoUsuario.compareTo("") != 0) {
            // Obtener el ID de la primera categoría principal (menor ID)
            int primeraCategoriaPrincipal = Integer.MAX_VALUE;
            // The user instrument hangs under the principal with the smallest id, whatever its
            // position in the list. With no principal at all, it is not added.
            for (Categoria categoria : (List<Categoria>) categorias) {
                if (categoria.isPrincipal() && categoria.getIdCategoria() < primeraCategoriaPrincipal) {
                    primeraCategoriaPrincipal = categoria.getIdCategoria();
                }
            }
            // Solo agregar el instrumento de usuario si encontramos una categoría principal
            if (primeraCategoriaPrincipal != Integer.MAX_VALUE) {
                // The id is the highest packIndex plus one, used as both instrument id and
                // packIndex, so it matches no existing pack. For example, packs 0 to 11 give 12;
                // an empty list gives -1 + 1 = 0.
                int userInstrumentId = getMaxIdInstrumento(instrumentos) + 1; // ID único para el instrumento del usuario
                // This keeps the part after the last slash, so "/a/b/grito.wav" gives "grito.wav".
                // With no slash, lastIndexOf returns -1 and the whole string is kept.
                String userInstrumentName = archivoUsuario.substring(archivoUsuario.lastIndexOf("/") + 1); // Nombre del archivo como nombre del instrumento

                // Crear el nuevo instrumento para el usuario con el icono genérico audio_compress
                DatosInstrumento nuevoInstrumento = new DatosInstrumento(
                        userInstrumentId,
                        userInstrumentId, // Usamos el mismo ID para packIndex
                        userInstrumentName,
                        R.drawable.audio_compress, // Usamos el drawable especificado
                        false, // No es VIP
                        false, // No es Rewarded
                        0 // idSonido
                );

                // Crear la categoría especial para el usuario
                Categoria categoriaUsuario = new Categoria(
                        idCategoriaUsuario, // Nuevo ID para categoría de usuario
                        R.string.user, // Texto recurso “Usuario”
                        false, // No es principal
                        primeraCategoriaPrincipal // ID de la categoría principal padre
                );

                // Agregar categoría a la lista
                categorias.add(categoriaUsuario);

                // Agregar las categorías al instrumento (la principal y la categoría especial del usuario)
                nuevoInstrumento.addCategoria(primeraCategoriaPrincipal);
                nuevoInstrumento.addCategoria(idCategoriaUsuario);

                // Agregar el instrumento a las categorías correspondientes
                for (Categoria categoria : (List<Categoria>) categorias) {
                    // Agregar al padre y a la subcategoría de usuario
                    if (categoria.getIdCategoria() == primeraCategoriaPrincipal || categoria.getIdCategoria() == idCategoriaUsuario) {
                        categoria.addInstrumentoId(userInstrumentId);
                    }
                }

                // Agregar el nuevo instrumento a la lista principal
                instrumentos.add(nuevoInstrumento);

                // Verificar si fue cargado el usuario
                usuarioCargado = prefsTotal.getBoolean("cargadoSFusuario", false);
            }
        }

        // Pack elegido, para marcar el instrumento seleccionado
        packSeleccionado = prefsTotal.getInt(clavePack, 0);

        //Gestor de las muestras de sonido
        soundManager = new SoundManager(this);

        // soundManager must exist before this point. configuraPestanas selects tabs, which builds
        // MyAdapter, and its constructor calls soundManager.precarga. cargaCategorias must also
        // run before configuraPestanas, which reads the lists it fills.
        cargaCategorias();

        configuraPestanas();

        // Rewarded: si se ha pasado código, precarga.
        gestorRewarded = SelectorFactory.chooseProvider(this, codigoRewarded);
        if (codigoRewarded.compareTo("") != 0) {
            gestorRewarded.precarga();
        }


        // Agregar ItemDecoration para el padding entre items
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Espaciado entre items
                int space = dpToPx(6);
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
                outRect.top = space;

                // Espaciado vertical reducido en modo lista
                if (parametros != null && parametros.isModoLista()) {
                    outRect.top = dpToPx(4);
                    outRect.bottom = dpToPx(4);
                }
            }
        });

        // --- Aspecto de las pestañas ---

        // Carril compartido por las pestañas principales (chips flotando sobre él)
        tabLayoutPrincipal.setBackgroundResource(R.drawable.selector_carril_pestanas);
        // This padding is set after configuraPestanas, but ajustaAnchoPestanas reads it in a
        // posted Runnable that runs later, so the 3dp is subtracted from the width shared by the
        // tabs.
        int pCarril = dpToPx(3);
        tabLayoutPrincipal.setPadding(pCarril, pCarril, pCarril, pCarril);

        // Las pestañas secundarias se dibujan directamente sobre el fondo (sin rectángulo propio)
        tabLayoutSecundario.setBackgroundColor(Color.TRANSPARENT);

    }//****** FIN OnCreate ****************

    /**
     * Obtiene el índice máximo de pack de los instrumentos.
     * @return  Índice máximo. -1 si la lista está vacía.
     */
    public int getMaxIdInstrumento(List<DatosInstrumento> instrumentos) {
        // Compares packIndex values, not instrument ids; an empty list returns -1.
        int maxId = -1;
        for (DatosInstrumento instrumento : instrumentos) {
            if (instrumento.getPackIndex() > maxId) {
                maxId = instrumento.getPackIndex();
            }
        }
        return maxId;
    }

    /**
     * Intenta mostrar el rewarded para el instrumento que lo pidió en último lugar.
     *
     * @return true si se ha mostrado el anuncio o el diálogo de consentimiento.
     */
    public boolean muestraSiProcedRewardedAdmob() {
        // The default is -1 when no instrument has asked yet. The reward then unlocks nothing, and
        // no unlock without video is offered.
        return muestraSiProcedRewardedAdmob(getSharedPreferences("desbloqueos_instrumentos", Context.MODE_PRIVATE)
                .getInt("quienPideAnuncioPlay", -1));
    }


    // *****************************************************************************************
    // Guarda el momento en que se mostró el último anuncio.
    public void ponTiempoUltimoAnuncio() {
        // Milliseconds since the epoch, saved under tiempo_anuncio in Preferencias.
        long tiempo = System.currentTimeMillis();
        SharedPreferences prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("tiempo_anuncio", tiempo);
        editor.apply();
    }

    // *****************************************************************************************
    /**
     * Intenta mostrar el anuncio rewarded. Si no hay disponible, ofrece desbloquear sin vídeo
     * o avisa con un mensaje: el usuario siempre recibe una explicación cuando pulsa y no
     * ocurre nada.
     *
     * @param id Identificador del instrumento por el que se solicitó el anuncio.
     * @return true si se ha mostrado un anuncio o el diálogo de consentimiento.
     */
    public boolean muestraSiProcedRewardedAdmob(int id) {

        // Si se ha pasado clave de diálogo y no hay anuncio disponible por falta de
        // consentimiento, se pregunta al usuario si quiere revisarlo:
        // la clave de dialogoPersonalizado no puede ser null porque si no lanza excepción
        if(claveDialogo.compareTo("") != 0) {
            // The consent dialog is considered only when claveDialogo is non-empty, no ad is
            // loaded, and the provider says consent must be reviewed. A positive answer returns
            // claveDialogo = true to the caller and closes the selector.
            if (!gestorRewarded.hayDisponible()) {
                if (gestorRewarded.requiereRevisarConsentimiento(this)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);

                        builder.setMessage(getResources().getString(R.string.lib_selectorinstrumento_consentimiento_necesario));

                        builder.setPositiveButton(getResources().getString(R.string.lib_selectorinstrumento_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra(claveDialogo, true);
                                setResult(RESULT_OK, returnIntent);
                                finish();
                                PantallaSelectorInstrumento.this.overridePendingTransition(0, 0);
                            }
                        });

                        builder.setNegativeButton(getResources().getString(R.string.lib_selectorinstrumento_no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        // Aplica el aspecto de la app (fondo, color, tipografía, botones) al dialogo.
                        estilizaDialogo(builder.show());
                        // This returns true so the caller stops the playing sample, just as when
                        // an ad is shown.
                        return true;

                }
            }
        }

        // "concedido" se pone a true al ganar la recompensa. Es un boolean[](1) y no una variable
        // simple porque la asignación se hace dentro de un lambda y Java exige que las variables
        // que captura sean "efectivamente definitivas".
        final boolean[] concedido = {false};
        boolean muestra = gestorRewarded.muestra(this, () -> {
            concedido[0] = true;
            // A negative id still marks the reward as granted for the closing toast, but unlocks
            // nothing.
            if (id < 0) return;
            SharedPreferences prefs = getSharedPreferences("desbloqueos_instrumentos", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(String.valueOf(id), true);
            // Marca que se ha ganado el premio para agradecerlo al cerrar el anuncio.
            editor.putBoolean("haGanadoPremio", true);
            // Forzar guardado sincrónico antes de refrescar la lista
            editor.commit();
            // Rebinding reads the unlock flag from the same preferences, so the row drops its ad
            // icon at once. This is why the value is committed synchronously just above.
            if (adaptador != null) adaptador.notifyDataSetChanged();
            ponTiempoUltimoAnuncio();
        }, () -> {
            // Tras cerrar el anuncio, si se premió: agradece.
            SharedPreferences prefs = getSharedPreferences("desbloqueos_instrumentos", Context.MODE_PRIVATE);
            // haGanadoPremio is checked as well as concedido, so a grant recorded in preferences
            // still gets its toast. The flag is cleared once the toast is shown.
            if (concedido[0] || prefs.getBoolean("haGanadoPremio", false)) {
                Toast.makeText(this, R.string.lib_selectorinstrumento_reward_achieved, Toast.LENGTH_SHORT).show();
                prefs.edit().putBoolean("haGanadoPremio", false).apply();
            }
        });

        // Si no se mostró nada, con un id válido se ofrece el desbloqueo sin vídeo del proveedor;
        // si no se ofrece, se avisa con un mensaje.
        if (!muestra) {
            ProveedorRewarded proveedor = SelectorInstrumento.getProveedorRewarded();
            // The unlock without video is offered only for a valid id when a provider is set; its
            // callback runs desbloqueaInstrumento. Either way, the method returns false when no ad
            // was shown.
            boolean ofrecido = id >= 0 && proveedor != null && proveedor.ofreceSinVideo(this, () -> desbloqueaInstrumento(id));
            if (!ofrecido) {
                Toast.makeText(this, R.string.lib_selectorinstrumento_aun_no_hay_anuncio, Toast.LENGTH_SHORT).show();
            }
        }
        return muestra;
    }

    // Desbloquea un instrumento (rewarded sin vídeo) y refresca la lista para que deje de pedir anuncio.
    private void desbloqueaInstrumento(int id) {
        SharedPreferences prefs = getSharedPreferences("desbloqueos_instrumentos", Context.MODE_PRIVATE);
        // commit, as in the reward callback, so the rebind below already sees the unlock.
        prefs.edit().putBoolean(String.valueOf(id), true).commit();
        if (adaptador != null) adaptador.notifyDataSetChanged();
    }

    // *****************************************************************************************
    /**
     * Carga las categorías principales y secundarias en las listas correspondientes.
     */
    private void cargaCategorias() {
        // Principal tab order follows the order in categorias. Subcategories are grouped by parent
        // id, and those whose parent matches no principal never reach a tab.
        if (categorias != null) {
            Logg("Total categorías: " + categorias.size());
            for (Categoria categoria : (List<Categoria>) categorias) {
                Logg("Categoría ID: " + categoria.getIdCategoria() + ", Principal: " + categoria.isPrincipal());
                if (categoria.isPrincipal()) {
                    categoriasPrincipales.add(categoria);
                    // Inicializar la lista de subcategorías para esta principal
                    subcategoriasPorPrincipal.put(categoria.getIdCategoria(), new ArrayList<>());
                } else {
                    // Agregar la subcategoría a la lista de su principal correspondiente
                    int idPadre = categoria.getIdCategoriaPrincipalPadre();
                    if (!subcategoriasPorPrincipal.containsKey(idPadre)) {
                        subcategoriasPorPrincipal.put(idPadre, new ArrayList<>());
                    }
                    ((List) subcategoriasPorPrincipal.get(idPadre)).add(categoria);
                }
            }
        }
    }

    /**
     * Ajusta el ancho de las pestañas para que todas tengan el mismo tamaño.
     */
    private void ajustaAnchoPestanas(TabLayout tabLayout) {
        // Posted so the TabLayout has been measured; before layout, getWidth() is 0.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                int tabCount = tabLayout.getTabCount();
                // This also keeps the division below from dividing by zero.
                if (tabCount == 0) return;

                int anchoDisponible = tabLayout.getWidth() - tabLayout.getPaddingLeft() - tabLayout.getPaddingRight();
                // Integer division: 988 px over 3 tabs gives 329 each, with 1 px left unused.
                int anchoPorPestana = anchoDisponible / tabCount;

                // Relies on the TabLayout's first child holding one view per tab with LinearLayout
                // params, as in the Material TabLayout.
                ViewGroup slidingTabIndicator = (ViewGroup) tabLayout.getChildAt(0);
                for (int i = 0; i < tabCount; i++) {
                    View tabView = slidingTabIndicator.getChildAt(i);
                    if (tabView != null) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = anchoPorPestana;
                        params.weight = 0; // Asegurarse de que no haya weight que distorsione
                        tabView.setLayoutParams(params);

                        tabView.setMinimumWidth(0); // Eliminar ancho mínimo predeterminado

                        // Centrar el contenido de la pestaña (puede incluir ícono y texto)
                        if (tabView instanceof ViewGroup) {
                            for (int j = 0; j < ((ViewGroup) tabView).getChildCount(); j++) {
                                View child = ((ViewGroup) tabView).getChildAt(j);
                                if (child instanceof TextView) {
                                    ((TextView) child).setGravity(Gravity.CENTER);
                                }
                            }
                        }
                        tabView.requestLayout();
                    }
                }
            }
        });
    }

    /**
     * Configura y organiza las pestañas de categorías desde las listas de categorías principales y secundarias.
     */
    private void configuraPestanas() {
        // Validar lista de categorías
        if (categorias == null || categorias.isEmpty()) {
            Logg("Error: No hay categorías definidas");
            return;
        }

        // Configurar TabLayouts
        tabLayoutPrincipal.setTabMode(TabLayout.MODE_FIXED);
        tabLayoutPrincipal.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayoutSecundario.setTabMode(TabLayout.MODE_FIXED);
        tabLayoutSecundario.setTabGravity(TabLayout.GRAVITY_FILL);
        // Colores del texto de las pestañas (normal y seleccionada)
        tabLayoutPrincipal.setTabTextColors(getResources().getColor(R.color.selector_texto_secundario), getResources().getColor(R.color.selector_acento));
        tabLayoutSecundario.setTabTextColors(getResources().getColor(R.color.selector_texto_secundario), getResources().getColor(R.color.selector_tinta_sobre_acento));
        // Indicador de la pestaña principal: pastilla que ocupa toda la pestaña
        tabLayoutPrincipal.setSelectedTabIndicator(R.drawable.selector_pastilla_pestana);
        tabLayoutPrincipal.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_STRETCH);
        tabLayoutPrincipal.setTabIndicatorFullWidth(true);
        tabLayoutPrincipal.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayoutPrincipal.setTabRippleColor(null);
        tabLayoutSecundario.setSelectedTabIndicatorHeight(0);
        tabLayoutSecundario.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayoutSecundario.setTabRippleColor(null);

        // Mostrar categoría principal según el número de principales y el parámetro `mostrarCategoriaPrincipal`.
        int numeroCategoriasPrincipales = categoriasPrincipales.size();
        // With 0 principals the tabs are hidden; with 1 they are shown only if
        // isMostrarCategoriaPrincipal; with 2 or more they are always shown. Hidden tabs are still
        // filled and selected, so the secondary tabs keep working.
        boolean mostrarCategoriaPrincipal = (numeroCategoriasPrincipales > 1) ||
                (numeroCategoriasPrincipales == 1 && parametros.isMostrarCategoriaPrincipal());
        if (mostrarCategoriaPrincipal) {
            tabLayoutPrincipal.setVisibility(View.VISIBLE);
        } else {
            tabLayoutPrincipal.setVisibility(View.GONE);
        }

        // Agregar las categorías principales al tabLayoutPrincipal
        for (Categoria catPrincipal : (List<Categoria>) categoriasPrincipales) {
            // The first addTab selects tab 0, but no listener is registered yet, so that selection
            // does not call actualizarSubcategorias. The restore block below calls it explicitly.
            TabLayout.Tab tab = tabLayoutPrincipal.newTab();
            String textoCategoria = getResources().getString(catPrincipal.getStringResourceId());
            tab.setText(textoCategoria);
            tabLayoutPrincipal.addTab(tab);
            // Vista de texto propia de la pestaña
            AppCompatTextView techo = new AppCompatTextView(this);
            techo.setText(tab.getText());
            techo.setGravity(Gravity.CENTER);
            techo.setMaxLines(1);
            // Autoajuste: el texto se reduce (9↔14sp, paso 1) si no cabe → una sola línea aunque la traducción sea larga
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(techo, 9, 14, 1, TypedValue.COMPLEX_UNIT_SP);
            Typeface tipoLetra = ResourcesCompat.getFont(this, R.font.montserrat_medium);
            techo.setTypeface(tipoLetra, Typeface.BOLD);
            techo.setAllCaps(true);
            techo.setTextColor(ResourcesCompat.getColorStateList(getResources(), R.color.selector_texto_pestana, getTheme()));
            tab.setCustomView(techo);
        }
        // Calcular e ajustar el ancho de las pestañas para que todas tengan el mismo tamaño
        ajustaAnchoPestanas(tabLayoutPrincipal);

        // Configurar el listener para tabLayoutPrincipal
        tabLayoutPrincipal.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int posicionPrincipalLocal = tab.getPosition();
                Logg("tabLayoutPrincipal - onTabSelected: " + posicionPrincipalLocal);

                // Guardar la categoría principal seleccionada en SharedPreferences
                SharedPreferences prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Stores the tab index, not the category id, so on the next launch the selection
                // is restored by position.
                editor.putInt("categoriaPrincipalSeleccionada", posicionPrincipalLocal);
                editor.apply();

                // Actualizar las subcategorías
                actualizarSubcategorias(posicionPrincipalLocal);
                Logg("subcategoriasActuales size: en tablayoutprincipal " + subcategoriasActuales.size());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Configurar el listener para tabLayoutSecundario
        tabLayoutSecundario.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int posicionSecundariaLocal = tab.getPosition();
                Logg("tabLayoutSecundario - onTabSelected: " + posicionSecundariaLocal);

                // Guardar posicionSecundaria
                posicionSecundaria = posicionSecundariaLocal;

                // Guardar la subcategoría secundaria seleccionada en SharedPreferences
                SharedPreferences prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("categoriaSecundariaSeleccionada", posicionSecundariaLocal);
                editor.apply();

                // Actualizar la vista de instrumentos
                int posicionPrincipalActual = tabLayoutPrincipal.getSelectedTabPosition();
                actualizarVistaInstrumentos(posicionPrincipalActual, posicionSecundaria);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Restaurar las pestañas seleccionadas desde SharedPreferences
        SharedPreferences prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        int posicionGuardadaPrincipal = prefs.getInt("categoriaPrincipalSeleccionada", 0);
        int posicionGuardadaSecundaria = prefs.getInt("categoriaSecundariaSeleccionada", 0);

        Logg("Restaurando pestañas - Principal: " + posicionGuardadaPrincipal + ", Secundaria: " + posicionGuardadaSecundaria);

        // Seleccionar la pestaña principal guardada
        try {
            // A saved index at or beyond the current tab count falls back to tab 0.
            if (tabLayoutPrincipal.getTabCount() > 0 && posicionGuardadaPrincipal < tabLayoutPrincipal.getTabCount()) {
                TabLayout.Tab tabPrincipal = tabLayoutPrincipal.getTabAt(posicionGuardadaPrincipal);
                if (tabPrincipal != null) {
                    tabPrincipal.select();
                }
            } else {
                // Si no hay pestaña guardada, seleccionar la primera
                if (tabLayoutPrincipal.getTabCount() > 0) {
                    TabLayout.Tab tabPrincipal = tabLayoutPrincipal.getTabAt(0);
                    if (tabPrincipal != null) {
                        tabPrincipal.select();
                    }
                }
                posicionGuardadaPrincipal = 0;
            }

            // Seleccionar la pestaña secundaria guardada
            actualizarSubcategorias(posicionGuardadaPrincipal);
            Logg("subcategoriasActuales size despues de restauracion: " + subcategoriasActuales.size());
            // Rebuilding the subcategory tabs has already selected tab 0 and painted that view
            // through the secondary listener. Selecting a different saved tab repaints. The final
            // actualizarVistaInstrumentos call is then skipped by the painted-position check when
            // that view is already shown.
            if (tabLayoutSecundario.getTabCount() > 0 && posicionGuardadaSecundaria < tabLayoutSecundario.getTabCount()) {
                TabLayout.Tab tabSecundario = tabLayoutSecundario.getTabAt(posicionGuardadaSecundaria);
                if (tabSecundario != null) {
                    tabSecundario.select();
                }
            } else {
                // Si no hay pestaña guardada, seleccionar la primera
                if (tabLayoutSecundario.getTabCount() > 0) {
                    TabLayout.Tab tabSecundario = tabLayoutSecundario.getTabAt(0);
                    if (tabSecundario != null) {
                        tabSecundario.select();
                    }
                }
                posicionGuardadaSecundaria = 0;
            }

            // Actualizar la vista de instrumentos
            actualizarVistaInstrumentos(posicionGuardadaPrincipal, posicionGuardadaSecundaria);
        } catch (Exception e) {
            // On any failure, the first tabs and the view for (0, 0) are shown instead.
            e.printStackTrace();
            // Manejo de errores: seleccionar la primera pestaña como fallback
            if (tabLayoutPrincipal.getTabCount() > 0) {
                TabLayout.Tab tab = tabLayoutPrincipal.getTabAt(0);
                if (tab != null) {
                    tab.select();
                }
            }
            if (tabLayoutSecundario.getTabCount() > 0) {
                TabLayout.Tab tab = tabLayoutSecundario.getTabAt(0);
                if (tab != null) {
                    tab.select();
                }
            }
            actualizarVistaInstrumentos(0, 0);
        }
    }

    void ocultaBarrasSistema() {
        // Deshabilita el ajuste por defecto del contenido a los bordes del sistema
        // para permitir que la interfaz se dibuje de borde a borde durante el modo inmersivo.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat cont = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        // Oculta las barras de estado y navegación
        cont.hide(WindowInsetsCompat.Type.systemBars());
        // Permite que las barras aparezcan temporalmente si el usuario desliza desde el borde
        // y se oculten automáticamente después.
        cont.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}//*** FIN PantallaSelectorInstrumento ************************************************************
