/*
 * Builds and manages an effect chain on one BASS mixing channel: a six-band peaking equalizer, a
 * reverb chosen from five presets, an echo used as a delay, and a compressor. Each setter first
 * removes its earlier effect handle from the channel, then attaches a new effect and writes its
 * parameters, so each handle field refers to the latest effect of its kind. ponTodosEfectos
 * rebuilds the whole chain from the app's shared preferences: it reads the stored gains and
 * settings into the fields and then calls the individual setters. cambiaStreamMix can swap the
 * channel handle given at construction, but effects already attached stay on the old channel.
 */
package brirora.clases.utilidades;

import android.content.Context;
import android.content.SharedPreferences;

import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_FX;

public class Efectos {

    /**
     * Handles returned by BASS_ChannelSetFX. Each is zero until its setter has run, and the
     * removal methods pass them back to BASS as they stand.
     */
    private int reverbHandle;
    private int delayHandle;
    private int eqHandle;
    private int compressorHandle;
    /**
     * Flags that ponTodosEfectos loads from preferences. Delay and compressor are restored only
     * when both their "ever activated" flag and their "active" flag are true.
     */
    boolean delayEverActivated;
    boolean eqEverActivated;
    boolean compressEverActivated;
    boolean delayActive;
    boolean compressActive;

    /**
     * Centre frequencies in Hz, paired index by index with bandGains. The length of this array
     * sets how many EQ bands inicializaEcualizacion creates.
     */
    final float[] bandFrequencies = {63, 150, 400, 1000, 2400, 15000};
    /**
     * Gain in dB for each band. ponTodosEfectos fills it from ampBanda0..ampBanda5, and it takes
     * effect only when inicializaEcualizacion rebuilds the EQ; cambiaEcualizacion does not update
     * it.
     */
    int[] bandGains = {0,0,0,0,0,0};
    int reverbType;
    int delayTime;
    int delayMix;
    int delayFeedback;
    int compressGain;
    int compressThreshold;
    float compressRatio;
    float compressAttack;
    float compressRelease;


    private int streamMix;
    Context context;
    /**
     * Parameter set for one reverb preset. ponReverb copies dryMix, wetMix, roomSize, width and
     * reverbMode into the effect.
     */
    public class PresetReverb {
        float dryMix;
        float wetMix;
        float roomSize;
        float extraLevel;
        float width;
        int reverbMode;
        int extraFlag;

        public PresetReverb(float dryMix, float wetMix, float roomSize, float extraLevel, float width, int reverbMode, int extraFlag) {
            this.dryMix = dryMix;
            this.wetMix = wetMix;
            this.roomSize = roomSize;
            this.extraLevel = extraLevel;
            this.width = width;
            this.reverbMode = reverbMode;
            this.extraFlag = extraFlag;
        }
    }

    /**
     * Presets for reverb types 1 to 5, with room size growing from 0.3 to 0.99. Type 5 also raises
     * the dry and wet mix to 1.0.
     */
    PresetReverb reverbPresetOne = new PresetReverb(0.89f, 0.89f, 0.3f, 0.5f, 1f, 0, 0);
    PresetReverb reverbPresetTwo = new PresetReverb(0.89f, 0.89f, 0.75f, 0.5f, 0.7f, 0, 0);
    PresetReverb reverbPresetThree = new PresetReverb(0.89f, 0.89f, 0.85f, 0.5f, 0.9f, 0, 0);
    PresetReverb reverbPresetFour = new PresetReverb(0.89f, 0.89f, 0.9f, 0.3f, 1f, 0, 0);
    PresetReverb reverbPresetFive = new PresetReverb(1.0f, 1.0f, 0.99f, 0.3f, 1f, 0, 0);

    final int  presetNone = 0;
    final int  presetOne = 1;
    final int  presetTwo = 2;
    final int  presetThree = 3;
    final int  presetFour = 4;
    final int  presetFive = 5;

    /**
     * canal is the BASS channel handle that every effect is attached to. No effect is created
     * here, so a setter or ponTodosEfectos must run before the handle fields mean anything.
     */
    public Efectos(int canal,Context c){
        streamMix=canal;
        context=c;
    }

    /**
     * Sets one band's gain on the live EQ. Reading the parameters first, with lBand set, keeps
     * that band's centre frequency and bandwidth, so only fGain changes. inicializaEcualizacion
     * must have created eqHandle beforehand. Example: banda 2 with dB -6 cuts the 400 Hz band by 6
     * dB.
     */
    public void cambiaEcualizacion(int banda,int dB) {

        // get the current parameters
        BASS_FX.BASS_BFX_PEAKEQ eq = new BASS_FX.BASS_BFX_PEAKEQ();
        eq.lBand=banda;
        BASS.BASS_FXGetParameters(eqHandle, eq);

        eq.fGain=dB; // change gain

        // set the new gain
        BASS.BASS_FXSetParameters(eqHandle, eq);

    }

    public void cambiaStreamMix(int canal){
        streamMix=canal;
    }

    /**
     * Replaces the EQ with a fresh peaking EQ and defines one band per entry of bandFrequencies.
     * It reuses one parameter object and switches lBand on each pass, which gives six bands, each
     * with bandwidth 1 and its gain taken from bandGains.
     */
    public void inicializaEcualizacion(){
        int b;

        BASS.BASS_ChannelRemoveFX(streamMix, eqHandle);
        BASS.BASS_StreamFree(eqHandle);


        // The last argument is the effect priority, which orders effects in the channel's DSP
        // chain: EQ 0, delay 1, reverb 2, compressor 3.
        eqHandle = BASS.BASS_ChannelSetFX(streamMix, BASS_FX.BASS_FX_BFX_PEAKEQ, 0);


        BASS_FX.BASS_BFX_PEAKEQ peakEq=new BASS_FX.BASS_BFX_PEAKEQ();

        peakEq.fBandwidth = 1f;
        peakEq.lChannel = BASS_FX.BASS_BFX_CHANALL;

        for (b=0; b<bandFrequencies.length; b++) {
            peakEq.lBand = b;
            peakEq.fCenter = (float) bandFrequencies[b];
            peakEq.fGain = (float) bandGains[b];
            BASS.BASS_FXSetParameters(eqHandle, peakEq);
        }
    }

    /**
     * Detaches all four effects but keeps the handle fields as they are. To bring the effects
     * back, call the setters or ponTodosEfectos again.
     */
    public void paraTodosEfectos(){

        BASS.BASS_ChannelRemoveFX(streamMix, reverbHandle);
        BASS.BASS_ChannelRemoveFX(streamMix, delayHandle);
        BASS.BASS_ChannelRemoveFX(streamMix, eqHandle);
        BASS.BASS_ChannelRemoveFX(streamMix, compressorHandle);


    }
    /**
     * Attaches a compressor with the given settings, removing the earlier one first only when a
     * handle exists. Integer gain and threshold are widened to float. The existing parameters are
     * read first, so fields not set here keep the effect's defaults.
     */
    public void ponCompress(int gain, int threshold, float ratio,float atack,float releas){
        if (compressorHandle!=0) {
            BASS.BASS_ChannelRemoveFX(streamMix, compressorHandle);
            BASS.BASS_StreamFree(compressorHandle);
        }

        compressorHandle =  BASS.BASS_ChannelSetFX(streamMix, BASS_FX.BASS_FX_BFX_COMPRESSOR2, 3);

        BASS_FX.BASS_BFX_COMPRESSOR2 comp = new BASS_FX.BASS_BFX_COMPRESSOR2();
        BASS.BASS_FXGetParameters(compressorHandle, comp);
        comp.fGain = gain;
        comp.fThreshold = threshold;
        comp.fRatio = ratio;
        comp.fAttack = atack;
        comp.fRelease = releas;
        comp.lChannel = BASS_FX.BASS_BFX_CHANALL;

        BASS.BASS_FXSetParameters(compressorHandle, comp);
    }

    /**
     * Replaces the echo effect. The same delay time goes to both left and right, mix becomes the
     * wet/dry mix and feedback the echo feedback. The defaults stored by ponTodosEfectos are mix
     * 30, feedback 30 and time 250.
     */
    public void ponDelay(int mix,int feedback,int tiem){
        BASS.BASS_ChannelRemoveFX(streamMix, delayHandle);
        BASS.BASS_StreamFree(delayHandle);

        delayHandle =  BASS.BASS_ChannelSetFX(streamMix, BASS.BASS_FX_DX8_ECHO, 1);


        BASS.BASS_DX8_ECHO echo = new BASS.BASS_DX8_ECHO();
        BASS.BASS_FXGetParameters(delayHandle, echo);
        echo.fFeedback=feedback;
        echo.fRightDelay = echo.fLeftDelay = tiem;
        echo.fWetDryMix=mix;
        BASS.BASS_FXSetParameters(delayHandle, echo);

    }

    /**
     * Removes any current reverb. For tipo 0 it stops there, leaving no reverb and reverbHandle
     * pointing at the removed effect. Types 1 to 5 attach a Freeverb and copy the matching preset;
     * any other value keeps the parameters read back from the new effect.
     */
    public void ponReverb(int tipo) {
        BASS.BASS_ChannelRemoveFX(streamMix, reverbHandle);
        BASS.BASS_StreamFree(reverbHandle);

        if (tipo == 0) {
            return;
        }

        reverbHandle = BASS.BASS_ChannelSetFX(streamMix, BASS_FX.BASS_FX_BFX_FREEVERB, 2);

        BASS_FX.BASS_BFX_FREEVERB verb = new BASS_FX.BASS_BFX_FREEVERB();
        BASS.BASS_FXGetParameters(reverbHandle, verb);
        switch (tipo) {
            case 1:
                verb.fDryMix = reverbPresetOne.dryMix;
                verb.fWetMix = reverbPresetOne.wetMix;
                verb.fRoomSize = reverbPresetOne.roomSize;
                verb.fWidth = reverbPresetOne.width;
                verb.lMode = reverbPresetOne.reverbMode;
                verb.lChannel = BASS_FX.BASS_BFX_CHANALL;
                break;
            case 2:
                verb.fDryMix = reverbPresetTwo.dryMix;
                verb.fWetMix = reverbPresetTwo.wetMix;
                verb.fRoomSize = reverbPresetTwo.roomSize;
                verb.fWidth = reverbPresetTwo.width;
                verb.lMode = reverbPresetTwo.reverbMode;
                verb.lChannel = BASS_FX.BASS_BFX_CHANALL;
                break;
            case 3:
                verb.fDryMix = reverbPresetThree.dryMix;
                verb.fWetMix = reverbPresetThree.wetMix;
                verb.fRoomSize = reverbPresetThree.roomSize;
                verb.fWidth = reverbPresetThree.width;
                verb.lMode = reverbPresetThree.reverbMode;
                verb.lChannel = BASS_FX.BASS_BFX_CHANALL;
                break;
            case 4:
                verb.fDryMix = reverbPresetFour.dryMix;
                verb.fWetMix = reverbPresetFour.wetMix;
                verb.fRoomSize = reverbPresetFour.roomSize;
                verb.fWidth = reverbPresetFour.width;
                verb.lMode = reverbPresetFour.reverbMode;
                verb.lChannel = BASS_FX.BASS_BFX_CHANALL;
                break;
            case 5:
                verb.fDryMix = reverbPresetFive.dryMix;
                verb.fWetMix = reverbPresetFive.wetMix;
                verb.fRoomSize = reverbPresetFive.roomSize;
                verb.fWidth = reverbPresetFive.width;
                verb.lMode = reverbPresetFive.reverbMode;
                verb.lChannel = BASS_FX.BASS_BFX_CHANALL;
                break;
        }

        BASS.BASS_FXSetParameters(reverbHandle, verb);
    }

    /**
     * Reloads the chain from the "Preferencias" store. The EQ is always rebuilt from the six
     * stored gains, and reverb is set from tipoReverb, which defaults to 2, so a reverb is on
     * unless 0 was saved. Delay and compressor are attached only when both of their flags are
     * true; otherwise any delay or compressor already on the channel is left alone. Compressor
     * defaults are gain 0, threshold -15, ratio 3, attack 10 and release 200.
     */
    public void ponTodosEfectos(){
        SharedPreferences prefs=context.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        eqEverActivated=prefs.getBoolean("isActivadoAlgunaVezEQ",false);
        delayEverActivated=prefs.getBoolean("isActivadoAlgunaVezDelay",false);
        compressEverActivated=prefs.getBoolean("isActivadoAlgunaVezCompres",false);
        delayActive=prefs.getBoolean("isDelayActivo",false);
        compressActive=prefs.getBoolean("isCompresActivo",false);


        bandGains[0]=prefs.getInt("ampBanda0",0);
        bandGains[1]=prefs.getInt("ampBanda1",0);
        bandGains[2]=prefs.getInt("ampBanda2",0);
        bandGains[3]=prefs.getInt("ampBanda3",0);
        bandGains[4]=prefs.getInt("ampBanda4",0);
        bandGains[5]=prefs.getInt("ampBanda5",0);


        inicializaEcualizacion();



        reverbType=prefs.getInt("tipoReverb",2);
        ponReverb(reverbType);

        if((delayEverActivated)&&(delayActive)){
            delayMix=prefs.getInt("delayMix",30);
            delayFeedback=prefs.getInt("delayFeedback",30);
            delayTime=prefs.getInt("delayDelay",250);

            ponDelay(delayMix, delayFeedback, delayTime);

        }
        if((compressEverActivated)&&(compressActive)){
            compressGain=prefs.getInt("gainCompress",0);
            compressThreshold=prefs.getInt("thresholdCompres",-15);
            compressRatio=prefs.getFloat("ratioCompress",3);
            compressAttack=prefs.getFloat("attackCompress",10);
            compressRelease=prefs.getFloat("releaseCompress",200);

            ponCompress(compressGain,compressThreshold,compressRatio,compressAttack,compressRelease);

        }

    }

    public void quitaDelay(){
        BASS.BASS_ChannelRemoveFX(streamMix, delayHandle);
        BASS.BASS_StreamFree(delayHandle);
    }

    /**
     * Only detaches the EQ. eqHandle is kept, and inicializaEcualizacion can rebuild the EQ from
     * bandGains.
     */
    public void quitaEfectoEq(){
        BASS.BASS_ChannelRemoveFX(streamMix, eqHandle);
    }

    public void quitaEfectoReverb(){
        BASS.BASS_ChannelRemoveFX(streamMix, reverbHandle);
        BASS.BASS_StreamFree(reverbHandle);
    }

    /**
     * Removes reverb, EQ and delay. The compressor stays attached; paraTodosEfectos or ponCompress
     * are the ways to affect it.
     */
    public void quitaTodosEfectos(){
        BASS.BASS_ChannelRemoveFX(streamMix, reverbHandle);
        BASS.BASS_StreamFree(reverbHandle);

        BASS.BASS_ChannelRemoveFX(streamMix, eqHandle);
        BASS.BASS_StreamFree(eqHandle);

        BASS.BASS_ChannelRemoveFX(streamMix, delayHandle);
        BASS.BASS_StreamFree(delayHandle);

    }
}
