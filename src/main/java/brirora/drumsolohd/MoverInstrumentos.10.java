package brirora.drumsolohd;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import brirora.clases.utilidades.ConstantesYBancos;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASSMIDI;

public class MoverInstrumentos extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {

    String nombreInstrumento;
    String rutaSonido;
    int instrumentoSeleccionado;
    Boolean modoTactil;
    float escalaDerecha;
    Boolean bassIniciado;
    Boolean ajusteManual;
    Boolean cambiosPendientes;
    float escalaAltura;
    float posicionX;
    float posicionY;

    public class ClaseMidi {
        private int streamToques=0;
        private int streamSecundario = 0;
        private int fuenteToques = 0;
        private BASSMIDI.BASS_MIDI_FONTEX[] fuentesMidi;
        private int presetToques = 0;
        private int canalMidi = 1;
        private int ultimaNota=0;
        int[] notasPercusion = new int[]{35,38,48,47,45,46,57,51,36,42,52,56,49,91};

        int []streamsExternos;
        int sonidoPad0;
        int sonidoPad1;
        int sonidoPad2;
        int sonidoPad3;
        int sonidoPad4;
        int sonidoPad5;
        int sonidoPad6;
        int sonidoPad7;
        int sonidoPad8;
        int sonidoPad9;
        int sonidoPad10;
        int sonidoPad11;
        int sonidoPad12;
        public ClaseMidi() {
            // All 13 slots start at 0, which the other methods read as no stream loaded. Valid
            // indices are 0..12.
            streamsExternos= new int[13];
            streamsExternos[0]=sonidoPad0;
            streamsExternos[1]=sonidoPad1;
            streamsExternos[2]=sonidoPad2;
            streamsExternos[3]=sonidoPad3;
            streamsExternos[4]=sonidoPad4;
            streamsExternos[5]=sonidoPad5;
            streamsExternos[6]=sonidoPad6;
            streamsExternos[7]=sonidoPad7;
            streamsExternos[8]=sonidoPad8;
            streamsExternos[9]=sonidoPad9;
            streamsExternos[10]=sonidoPad10;
            streamsExternos[11]=sonidoPad11;
            streamsExternos[12]=sonidoPad12;
        };

        public void borraSonido(int sonido) {
            if(streamsExternos[sonido]!=0){
                BASS.BASS_ChannelStop(streamsExternos[sonido]);
                BASS.BASS_StreamFree(streamsExternos[sonido]);
                // The slot is reset so later calls skip it.
                streamsExternos[sonido]=0;
            }
        }
        public void cargaFuenteToques(int nPreset, boolean loadall, boolean loadpre) {
            presetToques=nPreset;
            String nombrePreset = ConstantesYBancos.dameNombrePresetPorNumero(nPreset);

            // The previous font is freed first so each reload holds only one font.
            if (fuenteToques!=0) {
                BASSMIDI.BASS_MIDI_FontFree(fuenteToques);
                fuenteToques=0;
            }

            // The stream must exist before the fonts are attached to it below.
            creaStreamToques();
            int mfont = BASSMIDI.BASS_MIDI_FontInit(new BASS.Asset(getAssets(), nombrePreset), 0);
            fuentesMidi=new BASSMIDI.BASS_MIDI_FONTEX[1];
            // If the font fails to load, no fonts are attached, fuentesMidi[0] stays null and
            // fuenteToques ends up 0.
            if (mfont!=0) {
                if(loadpre) BASSMIDI.BASS_MIDI_FontLoad(mfont, -1, -1);
                BASSMIDI.BASS_MIDI_FONTEX mfex = fuentesMidi[0] = new BASSMIDI.BASS_MIDI_FONTEX();
                mfex.font = mfont;
                // Source preset and bank -1 take the whole font, mapped onto bank 0.
                mfex.spreset = -1;
                mfex.sbank = -1;
                mfex.dbank = 0;
                mfex.dpreset = 0;
                mfex.dbanklsb=0;
                BASSMIDI.BASS_MIDI_StreamSetFonts(streamToques, fuentesMidi,16777217);
                if (streamSecundario!=0)
                    BASSMIDI.BASS_MIDI_StreamSetFonts(streamSecundario, fuentesMidi,16777217);
            }
            fuenteToques=mfont;
        }

        public  void cargaSonidoExterno(int nSonido ,String sonidoFila) {
            // Any stream already in this slot is released before it is replaced. A file that fails
            // to open leaves the slot at 0.
            BASS.BASS_ChannelStop(streamsExternos[nSonido]);
            BASS.BASS_StreamFree(streamsExternos[nSonido]);
            streamsExternos[nSonido] = BASS.BASS_StreamCreateFile(sonidoFila, 0, 0, 0);
            BASS.BASS_ChannelSetAttribute(streamsExternos[nSonido], 16, 10f);

            int h = BASS.BASS_ChannelSetFX(streamsExternos[nSonido], BASS.BASS_FX_VOLUME, 0);
            BASS.BASS_FX_VOLUME_PARAM volumenp = new BASS.BASS_FX_VOLUME_PARAM();
            // The volume is taken from the global setting at load time and is not updated later.
            volumenp.fTarget=ConstantesYBancos.volumenGlobalToques;
            volumenp.fTime = 0f;
            BASS.BASS_FXSetParameters(h, volumenp);

        }

        public void creaStreamToques() {

            // The MIDI stream is built only once and reused; the play call below runs every time,
            // and false keeps the current position.
            if (streamToques==0) {
                streamToques = BASSMIDI.BASS_MIDI_StreamCreate(5, 0, 0);
                BASS.BASS_ChannelSetAttribute(streamToques, BASSMIDI.BASS_ATTRIB_MIDI_CPU, 70);
                BASS.BASS_ChannelSetAttribute(streamToques, 13, 0);
                BASS.BASS_SetConfig(66561, 10);
                int fxhandle = BASS.BASS_ChannelSetFX(streamToques, BASS.BASS_FX_VOLUME, 0);
                BASS.BASS_FX_VOLUME_PARAM volumenp = new BASS.BASS_FX_VOLUME_PARAM();
                volumenp.fTarget=ConstantesYBancos.volumenGlobalToques;
                volumenp.fTime = 0f;
                BASS.BASS_FXSetParameters(fxhandle, volumenp);



            }

            BASS.BASS_ChannelPlay(streamToques, false);
        }
        public void destruyeBass() {
            if(streamToques!=0) BASS.BASS_ChannelStop(streamToques);
            if(streamSecundario!=0) BASS.BASS_ChannelStop(streamSecundario);
            paraStreamExterno();
            if (fuenteToques!=0) {
                BASSMIDI.BASS_MIDI_FontFree(fuenteToques);
                fuenteToques=0;
            }

            // Channels and the font are released before BASS_Free, and the handles are zeroed so
            // creaStreamToques builds a new stream after the next inicializaBass.
            BASS.BASS_Stop();
            BASS.BASS_Free();
            streamToques=0;
            streamSecundario=0;
        }
        public void inicializaBass() {
            // These settings are applied before BASS_Init. If init fails, BASS_Start is skipped.
            BASS.BASS_SetConfig(27, 4);
            BASS.BASS_SetConfig(53, 4);


            if (!BASS.BASS_Init(-1, 44100, 0)) {
                return;
            }
            BASS.BASS_Start();

        }
        public boolean isBassStarted(){
            return (BASS.BASS_IsStarted()!=0);
        }
        public void paraNota(int indiceNota, long msDuracion) {

            // A note event with velocity 0 releases the note; msDuracion is not read here.
            int nota=notasPercusion[indiceNota];
            BASSMIDI.BASS_MIDI_StreamEvent(streamToques,canalMidi,BASSMIDI.MIDI_EVENT_NOTE, BASS.Utils.MAKEWORD(nota,0));

        }

        public void paraStreamExterno() {
            for (int indiceLoop = 0; indiceLoop < streamsExternos.length; indiceLoop++) {
                if(streamsExternos[indiceLoop]!=0) {
                    BASS.BASS_ChannelStop(streamsExternos[indiceLoop]);
                    BASS.BASS_StreamFree(streamsExternos[indiceLoop]);
                }
            }
        }

        public void paraTodasNotas() {
            BASSMIDI.BASS_MIDI_StreamEvent(streamToques,canalMidi,BASSMIDI.MIDI_EVENT_NOTESOFF,0);
        }

        public boolean pausaBass() {
            return(BASS.BASS_Pause());

        }

        public boolean reanudaBASS() {
            return (BASS.BASS_Start());
        }

        /**
         * vel is expected in 0..1 and truncates to a MIDI velocity, e.g. 0.5 * 127 = 63.5 becomes
         * 63. A vel of 0 sends velocity 0, which releases the note like paraNota. indiceNota must
         * be 0..13.
         */
        public void tocaNota(int indiceNota, float vel) {
            int nota=notasPercusion[indiceNota];
            int gradovelocidad = (int)(vel * 127);
            BASSMIDI.BASS_MIDI_StreamEvent(streamToques,canalMidi,BASSMIDI.MIDI_EVENT_NOTE,BASS.Utils.MAKEWORD(nota,gradovelocidad));
        }

        public void tocaStreamExterno(int nSonido, float vel) {
            BASS.BASS_ChannelSetAttribute(streamsExternos[nSonido], BASS.BASS_ATTRIB_VOL, vel);
            // A stream that is still playing is rewound to the start instead of started again, so
            // a quick re-hit restarts the sample.
            if (BASS.BASS_ChannelIsActive(streamsExternos[nSonido])==0)
                BASS.BASS_ChannelPlay(streamsExternos[nSonido], false);
            else
                BASS.BASS_ChannelSetPosition(streamsExternos[nSonido], (long)0, 0);
        }
    }
}
