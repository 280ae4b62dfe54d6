package brirora.drumsolohd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.clases.utilidades.PresetSerializable;
import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.formatos.ControladorBanner;
import brirora.lib.selectorinstrumento.ParametrosInstrumentos;
import brirora.lib.selectorinstrumento.SelectorInstrumento;
import brirora.lib.showcase.MaterialShowcaseSequence;
import brirora.lib.showcase.MaterialShowcaseView;
import brirora.lib.showcase.ShowcaseConfig;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Actividad MoverInstrumentos
 *
 */
public class MoverInstrumentos extends AppCompatActivity implements View.OnTouchListener,android.view.View.OnClickListener
	{
	LinearLayout capaOpciones,barraDeBotones;//capa de opciones y barra lateral de botones
	RelativeLayout fondo;
	int anchoPantalla;
	static int kitSeleccionado=1;//Kit de bateria elegido
	Animation animacion;//animacion de los botones
	Animation disappearAnimation;
	ImageView fondoImagen;//Imagen fondo
	ImageView[] instrumentos;//Contendra las imagenes a mostrar
	String imagenBomboIzquierdo,imagenSnare,imagenTomAlto,imagenTomMedio,imagenTomBajo,imagenHihat,imagenCrash1,imagenCrash2,imagenHihatOff,imagenSplash,imagenCworld,imagenCrash3,imagenFondo;
	float factorEscala;
	ToggleButton alternador;//toggle para esconder la barra de botones
	Button folderButton,leftButtonsButton,resetButton,clearImageButton,clearSoundButton,backgroundButton;
	LinearLayout controlsPanel;
	Boolean codigoRutinaConcluida;
	ClaseMidi claseMidi;//Objeto ClaseMidi
	Boolean activoRedim,zurdo;
	MyApplication myapp;
	Boolean todoDesbloqueado;
	private Handler handler;
	private Runnable hideSystemUiRunnable;
	ControladorBanner bannerDinamico;
	FrameLayout barraSup;
	int medidaBarraSup;
	final int codigoVentana;
	final int codigoVentanaInicial;
	final int codigoImagen;
	final int codigoSonido;
	int consentimientoPublicidad;
	/**
	 * Builds the first-run tutorial under the sequence id "tutorial_instru": one pad, the
	 * background button, the layout menu, both clear buttons, the left-buttons control and reset.
	 */
	public void muestraSiProcedeTipInicial ()
		{
			ShowcaseConfig config = new ShowcaseConfig();
	        config.setDelay(150);

	        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "tutorial_instru");
	        sequence.setConfig(config);

	        sequence.addSequenceItem(
			        new  MaterialShowcaseView.Builder(this)
					        .setSkipText(getResources().getString(brirora.lib.showcase.R.string.showcase_skip))
					        .setTarget(instrumentos[12])
					        .setShapePadding(5)
					        .setDismissText(getResources().getString(brirora.lib.showcase.R.string.showcase_next))
					        .setTitleText(getResources().getString(R.string.showcase_mueve_instrumento))
					        .withCircleShape()
					        .setDismissOnTargetTouch(true)
					        .setTargetTouchable(true)
					        .build()
	        );
	        sequence.addSequenceItem(
			        new  MaterialShowcaseView.Builder(this)
					        .setSkipText(getResources().getString(brirora.lib.showcase.R.string.showcase_skip))
					        .setTarget(backgroundButton)
					        .setShapePadding(0)
					        .setDismissText(getResources().getString(brirora.lib.showcase.R.string.showcase_next))
					        .setTitleText(getResources().getString(R.string.showcase_cambiar_imagen_content))
					        .withRectangleShape()
					        .setDismissOnTouch(true)
					        .build()
    	    );
	        sequence.addSequenceItem(
			        new  MaterialShowcaseView.Builder(this)
					        .setSkipText(getResources().getString(brirora.lib.showcase.R.string.showcase_skip))
					        .setTarget(folderButton)
					        .setShapePadding(5)
					        .setDismissText(getResources().getString(brirora.lib.showcase.R.string.showcase_next))
					        .setTitleText(getResources().getString(R.string.showcase_layout))
					        .withCircleShape()
					        .setDismissOnTouch(true)
					        .build()
	        );
	        // The two clear buttons are moved into one vertical wrapper so a single rectangle can
	        // highlight both.
	        ViewGroup vistaPadre=(ViewGroup) clearImageButton.getParent();//obtenemos la vista padre
	        // Index is read before any removal so the wrapper goes back where clearImageButton
	        // stood; clearSoundButton is assumed to share the same parent.
	        int indexOriginal=vistaPadre.indexOfChild(clearImageButton);//obtenemos el indice que ocupa el boton
	        LinearLayout layoutContenedor=new LinearLayout(this);//creamos un nuevo layout
	        layoutContenedor.setOrientation(LinearLayout.VERTICAL);
	        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	        layoutContenedor.setLayoutParams(params);//establecemos  los layout params
	        vistaPadre.removeView(clearImageButton);//quitamos los botones
	        vistaPadre.removeView(clearSoundButton);
	        layoutContenedor.addView(clearImageButton);//los añadimos al layout
	        layoutContenedor.addView(clearSoundButton);
	        vistaPadre.addView(layoutContenedor, indexOriginal);//añadimos el nuevo layout en la posicion que estuvieron los botones
	        	        
	        sequence.addSequenceItem(
			        new  MaterialShowcaseView.Builder(this)
					        .setSkipText(getResources().getString(brirora.lib.showcase.R.string.showcase_skip))
					        .setTarget(layoutContenedor)
					        .setShapePadding(0)
					        .setDismissText(getResources().getString(brirora.lib.showcase.R.string.showcase_next))
					        .setTitleText(getResources().getString(R.string.showcase_cambiar_imagen_title))
					        .setGravity(Gravity.BOTTOM)
					        .withRectangleShape()
					        .setDismissOnTouch(true)
					        .build()
	        );
	        sequence.addSequenceItem(
			        new  MaterialShowcaseView.Builder(this)
					        .setSkipText(getResources().getString(brirora.lib.showcase.R.string.showcase_skip))
					        .setTarget(leftButtonsButton)
					        .setShapePadding(5)
					        .setDismissText(getResources().getString(brirora.lib.showcase.R.string.showcase_next))
					        .setGravity(Gravity.RIGHT)
					        .setTitleText(getResources().getString(R.string.showcase_botones_izquierdos_title))
					        .withCircleShape()
					        .setDismissOnTouch(true)
					        .build()
	        );
	        // Last step: no skip text and the dismiss label is "finish".
	        sequence.addSequenceItem(
			        new  MaterialShowcaseView.Builder(this)
					        .setTarget(resetButton)
					        .setShapePadding(5)
					        .setDismissText(getResources().getString(brirora.lib.showcase.R.string.showcase_finish))
					        .setTitleText(getResources().getString(R.string.showcase_reset_title))
					        .withCircleShape()
					        .setDismissOnTouch(true)
					        .build()
	        );
	        sequence.start();
		}
	
	@Override
	public void onClick(View v) 
		{
			switch(v.getId())
				{
				}
			if(v==leftButtonsButton)
				{
				showZoomDialog();
				}
			else if(v==clearImageButton)
				{
				confirmClearImages();
				}
			else if(v==clearSoundButton)
				{
				confirmClearSounds();
				}
			else if(v==resetButton)
				{
				showResetDialog();
				}
			else if(v==alternador)
				{
				// Checked means hide: the bar slides out and stays INVISIBLE, so it keeps its
				// layout space.
				if(alternador.isChecked())
					{
					Animation a=AnimationUtils.loadAnimation
						(this, R.anim.rail_from_right);
					barraDeBotones.startAnimation(a);
					barraDeBotones.setVisibility(View.INVISIBLE);
					}
				else
					{
					Animation a=AnimationUtils.loadAnimation
						(this, R.anim.rail_from_left);
					barraDeBotones.startAnimation(a);
					barraDeBotones.setVisibility(View.VISIBLE);
					}
				}
			else if(v==folderButton)
				{
                ParametrosInstrumentos parametrosInstrumento=new ParametrosInstrumentos();
                parametrosInstrumento.setClavePack("posicionPresetEscogida");
                parametrosInstrumento.setCentrado(Boolean.TRUE);
				parametrosInstrumento.setMostrarCategoriaPrincipal(false);
				parametrosInstrumento.setDiferenciarSeleccionado(false);
                SelectorInstrumento selector =new SelectorInstrumento(this,parametrosInstrumento);
                selector.addCategoria(0,R.string.abajo, true, -1);
                selector.addCategoria ( 1,R.string.showcase_layout, false, 0);
                selector.anadeInstrumento(0,0,getResources().getString(R.string.saveLayout),R.drawable.icono_floppy,false,false,0,0,1);
                selector.anadeInstrumento(1,1,getResources().getString(R.string.loadLayout),R.drawable.icono_carpeta,false,false,0,0,1);
                selector.anadeInstrumento(2,2,getResources().getString(R.string.deleteLayout),R.drawable.ui_pshd_listado_papelera,false,false,0,0,1);
                // 3 is the number of rows added above.
                selector.muestraPantallaInstrumentos(12316,3);
				}
			else if(v==backgroundButton)
				{
                openBackgroundPicker();
				}
		}

	/**
	 * Codes below 100 are image picks, 100 to 112 are sound picks (image code plus 100), 12316 is
	 * the layout menu, and the final else is only ever reached by 3334, because 12316 is caught
	 * first.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent datos) 
		{
		super.onActivityResult(requestCode, resultCode, datos);
		
		// Whatever branch runs, the panel is hidden again 3.5 s later; the timer thread cannot
		// touch views, so the change is posted to the UI thread.
		Timer temporizadorEspera = new Timer();//timer 
		temporizadorEspera.schedule(new TimerTask()
			{
			@Override
			public void run() 
				{
				runOnUiThread(new Runnable() 
					{
					@Override
					public void run() 
						{
						controlsPanel.setVisibility(View.GONE);
						}
					});//end run Ui Thread
				}
			}, 3500);
		if (requestCode<100)//seleccionado imagen
			{
			if(resultCode==0)//activicidad cancelada
				{
				controlsPanel.setVisibility(View.GONE);
				}
			else//seleccionado una imagen correcta
				{
				String nombreArchivo=datos.getStringExtra("nombre_archivo");
				SharedPreferences preferencias=getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
				Editor editor2=preferencias.edit();
				// Each code matches the two-digit prefix of its preference key, e.g. 6 writes
				// "imagen06_crash1"; code 8 has no image key here.
				switch(requestCode)
					{
					case 0://bombo
						editor2.putString("imagen00_bombo_izquierdo", nombreArchivo);
						 break;
					case 1://redoblante
						editor2.putString("imagen01_snare", nombreArchivo);
						 break;
					case 2://tom alto
						editor2.putString("imagen02_tomh", nombreArchivo);
						 break;
					case 3://tom medio
						editor2.putString("imagen03_tomm", nombreArchivo);
						 break;
					case 4://tom bajo
						editor2.putString("imagen04_toml", nombreArchivo);
						 break;
					case 5://hihat
						editor2.putString("imagen05_hihato", nombreArchivo);
						 break;
					case 6://crash1
						editor2.putString("imagen06_crash1", nombreArchivo);
						 break;
					case 7://crash2
						editor2.putString("imagen07_crash2", nombreArchivo);
						 break;
					case 9://hihat cerrado
						editor2.putString("imagen09_hihatc", nombreArchivo);
						 break;
					case 10://splash
						editor2.putString("imagen10_splash", nombreArchivo);
						 break;
					case 11://cowbell
						editor2.putString("imagen11_cowbell", nombreArchivo);
						 break;
					case 12://crash3
						editor2.putString("imagen12_crash3", nombreArchivo);
						 break;
					}
				editor2.putBoolean("cambio_imagenes_custom", true);
				editor2.commit();
				// The pack is reapplied so the new custom image shows at once.
				kitSeleccionado=preferencias.getInt("pack_guardado_bateria", 0);
				applyPack(kitSeleccionado);
				controlsPanel.setVisibility(View.GONE);
				}
			}
		else if (requestCode!=3334&&requestCode!=12316)//seleccionado sonido
			{
			if(resultCode==0)//activicidad cancelada
				{
				controlsPanel.setVisibility(View.GONE);
				}
			else//seleccionado un sonido correcto
				{
				String nombreArchivo=datos.getStringExtra("nombre_archivo");
				SharedPreferences preferencias=getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
				Editor editor2=preferencias.edit();
				// Code 100 saves from the dialog buttons instead; this flag stops the shared
				// editor from applying and leaves the panel to the timer.
				Boolean ambosLados=false;
				switch(requestCode)
					{
					// Bass drum sound: the chosen side decides whether sonido00, sonido08 or both
					// keys get the file, and each button applies its own edit.
					case 100:
						ambosLados=true;
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
				        builder.setTitle(R.string.selectBassSide);
				        builder.setMessage(R.string.selectBassSideCompleto);
				        builder.setNegativeButton(R.string.leftSide,  new DialogInterface.OnClickListener() 
				        	{
				        	public void onClick(DialogInterface dialog, int whichButton) 
				        		{
				        		SharedPreferences preferencias=getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
								final Editor editor2=preferencias.edit();
								editor2.putString("sonido00_bombo_izquierdo", nombreArchivo);
								editor2.putBoolean("cambio_sonidos_custom", true);
								editor2.apply();
								resetPadViews();
				        		}
				        	});
				        builder.setPositiveButton(R.string.rigthSide, new DialogInterface.OnClickListener() 
				        	{
				        	public void onClick(DialogInterface dialog, int id) 
				        		{
				        		SharedPreferences preferencias=getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
								final Editor editor2=preferencias.edit();
								editor2.putString("sonido08_bombo_derecho", nombreArchivo);
								editor2.putBoolean("cambio_sonidos_custom", true);
								editor2.apply();
								resetPadViews();
				        		}
				        	});
				        builder.setNeutralButton(R.string.bothSides, new DialogInterface.OnClickListener() 
				        	{
				        	public void onClick(DialogInterface dialog, int id) 
				        		{
				        		SharedPreferences preferencias=getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
								final Editor editor2=preferencias.edit();
								editor2.putString("sonido00_bombo_izquierdo", nombreArchivo);
								editor2.putString("sonido08_bombo_derecho", nombreArchivo);
								editor2.putBoolean("cambio_sonidos_custom", true);
								editor2.apply();
								resetPadViews();
				        		}
				        	});
				        ConstantesYBancos.muestraDialogoGlass(builder);
				        break;
					case 101:
						editor2.putString("sonido01_snare", nombreArchivo);
						 break;
					case 102:
						editor2.putString("sonido02_tomh", nombreArchivo);
						 break;
					case 103:
						editor2.putString("sonido03_tomm", nombreArchivo);
						 break;
					case 104:
						editor2.putString("sonido04_toml", nombreArchivo);
						 break;
					case 105:
						editor2.putString("sonido05_hihato", nombreArchivo);
						 break;
					case 106:
						editor2.putString("sonido06_crash1", nombreArchivo);
						 break;
					case 107:
						editor2.putString("sonido07_crash2", nombreArchivo);
						 break;
					case 109:
						editor2.putString("sonido09_hihatc", nombreArchivo);
						 break;
					case 110:
						editor2.putString("sonido10_splash", nombreArchivo);
						 break;
					case 111:
						editor2.putString("sonido11_cowbell", nombreArchivo);
						 break;
					case 112:
						editor2.putString("sonido12_crash3", nombreArchivo);
						 break;						 
					}
				if(!ambosLados)
					{
					editor2.putBoolean("cambio_sonidos_custom", true);
					editor2.apply();
					controlsPanel.setVisibility(View.GONE);
					}
				}
			}
		else if(requestCode==12316)//solicitando abrir presets o colocar uno nuevo
			{
			if(resultCode==0)//activicidad cancelada
				{
				ConstantesYBancos.Logg("activicidad cancelada");
				}
			else//seleccionado un preset
				{
				ConstantesYBancos.Logg("activicidad no cancelada");
				SharedPreferences more = getSharedPreferences("Preferencias",
						Context.MODE_PRIVATE);//Preparo las preferencias
                final int posicionPreset = more.getInt("posicionPresetEscogida", 0);
				ConstantesYBancos.Logg("Has elegido rpeset "+posicionPreset);
				// Row numbers follow the anadeInstrumento order in onClick: 0 save, 1 load, 2
				// delete.
				if(posicionPreset==0)//crear uno nuevo
					{
					PresetSerializable armario=new PresetSerializable();
					armario.EscribeFichero(this);
					}
				else if(posicionPreset==1)//abrir uno existente
					{
					// Two passes over the file list: the first counts ".preset" files so the name
					// array is sized exactly, the second fills it without the extension.
					String[] files = this.fileList();//obtenemos la lista de ficheros ubicados en el directorio de nuestra aplicaicon
					int numerofiles=0;
					for(int i=0;i<files.length;i++)
						{
						if (files[i].endsWith(".preset"))//detecta solo los ficheros con extension preset
							{
							numerofiles++;
							}
						}
					if(numerofiles==0)//no hay layouts
						{
						Toast.makeText(getApplicationContext(), R.string.no_layout_files, Toast.LENGTH_SHORT).show();
						}
					else//hay layouts
						{
						final String[] fileNames= new String[numerofiles];
						int numeroActual=0;
						for(int i=0;i<files.length;i++)
							{
							if (!files[i].endsWith(".preset"))//detecta solo los ficheros con extension preset
								{
								continue;
								}
							else
								{
								fileNames[numeroActual]=files[i].replace(".preset", "");//quitamos la extension, array names
								numeroActual++;
								}
							}
						AlertDialog.Builder dialogo=new  AlertDialog.Builder(this);
						dialogo.setTitle(R.string.loadLayout);
						dialogo.setItems(fileNames, new DialogInterface.OnClickListener()
							{
			                public void onClick(DialogInterface dialog, int which) 
			                	{
			                	FileInputStream entrada;
								try
									{
									entrada = getApplicationContext().openFileInput(fileNames[which]+".preset");
									ObjectInputStream readFile = new ObjectInputStream(entrada);
									PresetSerializable layout=(PresetSerializable)readFile.readObject();
									// Order matters: the preset is applied and saved before the
									// drum pack is read back from preferences, then sounds and
									// positions are reloaded on top of it.
									applyPreset(layout);
									guardaPreferencias();
									// The default here is 0, while the static field starts at 1
									// before any preference read.
									kitSeleccionado=more.getInt("pack_guardado_bateria", 0);
									applyPack(kitSeleccionado);
									loadCustomSounds();
									layoutInstruments(false, true);
									readFile.close();
									}catch(FileNotFoundException e)
										{
										e.printStackTrace();
										}
									catch (IOException e)
										{
										e.printStackTrace();
										} 
									catch (ClassNotFoundException e)
										{
										e.printStackTrace();
										}
			                	}
						});
						ConstantesYBancos.muestraDialogoGlass(dialogo);
						}
					}
				else if(posicionPreset==2)//eliminar uno existente
					{
					String[] files = this.fileList();//obtenemos la lista de ficheros ubicados en el directorio de nuestra aplicaicon
					int numerofiles=0;
					for(int i=0;i<files.length;i++)
						{
						if (files[i].endsWith(".preset"))//detecta solo los ficheros con extension preset
							{
							numerofiles++;
							}
						}
					if(numerofiles==0)//no hay layouts
						{
						Toast.makeText(getApplicationContext(), R.string.no_layout_files, Toast.LENGTH_SHORT).show();
						}
					else//hay layouts
						{
						final String[] fileNames= new String[numerofiles];
						int numeroActual=0;
						for(int i=0;i<files.length;i++)
							{
							if (!files[i].endsWith(".preset"))//detecta solo los ficheros con extension preset
								{
								continue;
								}
							else
								{
								fileNames[numeroActual]=files[i].replace(".preset", "");//quitamos la extension, array names
								numeroActual++;
								}
							}
						AlertDialog.Builder dialogo=new  AlertDialog.Builder(this);
						dialogo.setTitle(R.string.deleteLayout);
						dialogo.setItems(fileNames, new DialogInterface.OnClickListener()
							{
			                public void onClick(DialogInterface dialog, int which) 
			                	{
			                	deleteFile(fileNames[which]+".preset");
			                	}
						});
						dialogo.show();
						}
					}
				}
			}
		else//seleccionada imagen de fondo
            {
			if(resultCode==-1&&datos!=null)//imagen seleccionada correctamente
			    {
			    String nombreArchivo=datos.getStringExtra("nombre_archivo");
			    SharedPreferences preferencias=getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
			    Editor editor2=preferencias.edit();
			    editor2.putString("imagen_background", nombreArchivo);
			    editor2.putBoolean("cambio_imagenes_custom", true);
			    editor2.commit();
                kitSeleccionado=preferencias.getInt("pack_guardado_bateria", 0);
			    applyPack(kitSeleccionado);
                }
            // The panel is hidden at once here, even on cancel, besides the delayed hide.
            this.runOnUiThread(new Runnable() 
	            {
	            public void run() 
	                {
	                controlsPanel.setVisibility(View.GONE);
	        		}
	            });//end run Ui Thread
            }
		}
	
	/**
	 * Handles startup: preferences, pad views, stored image names and the banner strip.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)//carga inicial
		{
		myapp=(MyApplication)this.getApplicationContext();
		// Called before super.onCreate and setContentView, so the bars are hidden from the first
		// frame.
		hideSystemBars();
		SharedPreferences preferencias=getSharedPreferences("Preferencias", Context.MODE_PRIVATE);//cargo las preferencias
		super.onCreate(savedInstanceState);
		claseMidi=new ClaseMidi();
		todoDesbloqueado=MyApplication.conTodo(preferencias);
		// Default 1113 is used when no "consentimiento" value is stored.
		consentimientoPublicidad=preferencias.getInt("consentimiento", 1113);
		setContentView(R.layout.moveresize);//carga layout
		// Banner height comes from the launching intent, 50 px when absent.
		medidaBarraSup=getIntent().getIntExtra("pixelsBanner",50);//obtengo la altura del banner
		
		scheduleUpdate();
		//----------Objetos UI
		disappearAnimation= AnimationUtils.loadAnimation(this, R.anim.disappear);
		controlsPanel=(LinearLayout)findViewById(R.id.splash_en_main);
		fondoImagen=(ImageView)findViewById(R.id.fondoImagen);
		barraDeBotones=(LinearLayout)findViewById(R.id.barra_lateral);
		fondo= (RelativeLayout)findViewById(R.id.ventana_bateria2);
		// Pads are placed only once the window has its real size; the listener removes itself so
		// this runs a single time.
		fondo.getViewTreeObserver().addOnGlobalLayoutListener
			(
			new ViewTreeObserver.OnGlobalLayoutListener() 
			{
				@Override
				public void onGlobalLayout() 
					{
					fondo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					layoutInstruments(true, false);
					}
			});//Ventana donde ponemos los drawables

	    capaOpciones=(LinearLayout)findViewById(R.id.espacio_util);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);//establece controles de volumen normal
		animacion = AnimationUtils.loadAnimation(this, R.anim.animacion_boton0);
		//---------- Acabo de configurarlos
		
        alternador = (ToggleButton) findViewById(R.id.botonEsconderBarra);
		alternador.setOnClickListener(this);//establece listeners
		createPadViews();
		createButtons();
		//----------Imagenes
		imagenBomboIzquierdo=preferencias.getString("imagen00_bombo_izquierdo", "");
		imagenSnare=preferencias.getString("imagen01_snare", "");
		imagenTomAlto=preferencias.getString("imagen02_tomh", "");
		imagenTomMedio=preferencias.getString("imagen03_tomm", "");
		imagenTomBajo=preferencias.getString("imagen04_toml", "");
		imagenHihat=preferencias.getString("imagen05_hihato", "");
		imagenCrash1=preferencias.getString("imagen06_crash1", "");
		imagenCrash2=preferencias.getString("imagen07_crash2", "");
		imagenHihatOff=preferencias.getString("imagen09_hihatc", "");
		imagenSplash=preferencias.getString("imagen10_splash", "");
		imagenCworld=preferencias.getString("imagen11_cowbell", "");
		imagenCrash3=preferencias.getString("imagen12_crash3", "");
		imagenFondo=preferencias.getString("imagen_background", "");
		// Read with a default of 0, overriding the static initial value of 1.
		kitSeleccionado=preferencias.getInt("pack_guardado_bateria", 0);
		zurdo=preferencias.getBoolean("configuracion_zurdo", false);//cargar modo zurdo
		//---------- Acabo de configurarlos
		barraSup=(FrameLayout)findViewById(R.id.barrasuperior);
		ViewGroup.LayoutParams params=barraSup.getLayoutParams();
		// When everything is unlocked, the banner strip is collapsed to 0 height and no ad is
		// loaded.
		if(!todoDesbloqueado)
			{ 
			params.height = medidaBarraSup;
			barraSup.setLayoutParams(params);
			loadBannerAd();
			}
		else
			{
			params.height = 0;
			barraSup.setLayoutParams(params);
			}
		}
	/**
	 * The banner is released before the activity is torn down.
	 */
	@Override
	protected void onDestroy() 
		{
		if(bannerDinamico != null)
			{
			bannerDinamico.destroy();
			}
		super.onDestroy();
		}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
		// 24 and 25 are KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN; pressing them can bring the
		// system bars back, so they are hidden again after 500 ms.
		if(keyCode==25||keyCode==24)//teclas de volumen
			{
			handler.postDelayed(hideSystemUiRunnable, 500);
			}
		// The key is still passed on, so the volume change itself happens.
		return super.onKeyDown(keyCode, event);
		}
	}
