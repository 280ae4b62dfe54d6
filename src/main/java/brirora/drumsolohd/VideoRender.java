/*
 * Background job that turns a finished mix into a video: it waits for the mixer's wav, checks free
 * disk space, builds VideoDatos and a VideoEstiloBateria, then runs the encoder. The progress bar
 * covers mixing at 0–20 and encoding at 20–100. The finally block, reached on every path, releases
 * the frame source, deletes the wav and any failed video, logs analytics for the last step reached
 * and posts RenderFinisher to the main thread.
 */
package brirora.drumsolohd;

import android.os.Bundle;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

class VideoRender implements Runnable
{
    final VideoPublicador publicador;
    final File wav;
    final VideoCodificador videoEncoder;
    final File video;
    final String proyecto;
    final int ancho;
    final int alto;
    final boolean vertical;
    final int calidad;
    final long inicio;
    VideoRender( VideoPublicador publicador, File wav, VideoCodificador videoEncoder, File video, String proyecto, int ancho, int alto, boolean vertical, int calidad, long inicio )
    {
        this.publicador = publicador;
        this.wav = wav;
        this.videoEncoder = videoEncoder;
        this.video = video;
        this.proyecto = proyecto;
        this.ancho = ancho;
        this.alto = alto;
        this.vertical = vertical;
        this.calidad = calidad;
        this.inicio = inicio;
    }

    @Override
    public void run()
    {
        // Only the encoder's return value sets this; finally uses it to keep or delete the video
        // and to pick the analytics event.
        boolean creado = false;
        double segundos = 0;
        // paso en curso, para la analitica si falla
        String paso = "mezcla";
        VideoEstiloBateria estiloBateria = null;

        try
        {
            int avance = 0;

            // la mezcla ocupa el primer 20% del progreso
            while ( !publicador.cancelled )
            {
                // Polled every 100 ms; 100 means finished and a negative value means the mix
                // failed, and either one ends the loop.
                avance = publicador.mixer.progresoMezcla();

                if ( avance >= 100 || avance < 0 )
                    break;

                // Mixing fills the first fifth of the bar, e.g. 50 becomes 10.
                publicador.updateProgress( (int)( avance * 0.2f ));

                try
                {
                    Thread.sleep( 100 );
                }
                catch ( InterruptedException interrumpido )
                {
                }
            }

            if ( publicador.cancelled )
            {
                if ( publicador.mixer.progresoMezcla() < 100 )
                    publicador.mixer.cancelaMezcla();

                return;
            }

            // A negative progress or a missing wav both count as a failed mix.
            if ( avance < 0 || !wav.exists() )
            {
                publicador.toastOnMain( R.string.error );
                return;
            }

            // espacio estimado del mp4 segun la duracion del wav, mas 50 MB de margen
            long libreNecesario = (long)( ( 2.5 + Math.max( 0, wav.length() - 44 ) / 192000.0 ) * videoEncoder.estimateBytes() * 1.1 ) + 50 * 1024 * 1024;

            if ( video.getParentFile() != null && video.getParentFile().getUsableSpace() < libreNecesario )
            {
                paso = "espacio";
                publicador.toastOnMain( R.string.video_sin_espacio );
                return;
            }

            // Each paso value names the step that was running if an exception escapes, for
            // analytics and the Crashlytics key.
            paso = "golpes";
            final VideoDatos datos = VideoDatos.create( publicador.activity.getApplicationContext(), proyecto, wav );

            if ( publicador.cancelled )
                return;

            paso = "video";
            publicador.mainHandler.post( new CreatingStatusUpdater( this ));
            VideoEstiloBateria videoBateria = new VideoEstiloBateria( publicador.activity.getApplicationContext(), datos, ancho, alto );

            // Held outside the try so finally can release it even if a later call throws.
            estiloBateria = videoBateria;
            segundos = videoBateria.duracionTotal();

            // creado comes only from this return value; the listener maps progress to 20–100 and
            // reports cancellation back.
            boolean listo = videoEncoder.codifica( wav, video, segundos, videoBateria, new RenderProgressListener( this ));
            creado = listo;

            // Cancelled runs get no toast; the encoder's error, when set, feeds the failure
            // analytics.
            if ( !creado && !publicador.cancelled )
            {
                if ( videoEncoder.error != null )
                    publicador.lastError = videoEncoder.error;

                publicador.toastOnMain( R.string.error );
            }
        }
        catch ( Throwable excepcion )
        {
            // Catching Throwable rather than only Exception means errors are also logged, toasted
            // and cleaned up.
            ConstantesYBancos.Logg( "video: " + excepcion );
            publicador.lastError = excepcion;
            publicador.toastOnMain( R.string.error );
        }
        finally
        {
            if ( estiloBateria != null )
                estiloBateria.release();

            if ( wav.exists())
                wav.delete();

            if ( !creado && video.exists())
                video.delete();

            // Cleared here so even the early returns above reset it.
            VideoPublicador.creando = false;

            Bundle analiticas = new Bundle();
            analiticas.putString( "formato", vertical ? "vertical" : "horizontal" );
            analiticas.putString( "calidad", calidad == 0 ? "baja" : ( calidad == 1 ? "media" : "alta" ));

            if ( creado )
            {
                analiticas.putLong( "segundos", Math.round( segundos ));
                analiticas.putLong( "tarda", ( System.currentTimeMillis() - inicio ) / 1000 );
                VideoPublicador.logAnalytics( publicador.activity, "video_creado", analiticas );
            }
            else
            {
                analiticas.putString( "paso", paso );
                analiticas.putString( "espacio", VideoPublicador.sizeRange( video.getParentFile() != null ? video.getParentFile().getUsableSpace() : -1 ));

                // Cancelled runs log no error summary and send no Crashlytics report.
                if ( !publicador.cancelled )
                {
                    analiticas.putString( "error", VideoPublicador.errorSummary( publicador.lastError ));

                    if ( publicador.lastError != null )
                    {
                        // Crashlytics failures are swallowed so RenderFinisher still gets posted.
                        try
                        {
                            FirebaseCrashlytics crash = FirebaseCrashlytics.getInstance();
                            crash.setCustomKey( "video_paso", paso );
                            crash.recordException( publicador.lastError );
                        }
                        catch ( Exception ignored )
                        {
                        }
                    }
                }

                VideoPublicador.logAnalytics( publicador.activity, publicador.cancelled ? "video_cancelado" : "video_fallo", analiticas );
            }

            // Posted after all cleanup, so the dialog closes and the result appears only once the
            // files are settled.
            publicador.mainHandler.post( new RenderFinisher(this, creado) );
        }
    }
}
