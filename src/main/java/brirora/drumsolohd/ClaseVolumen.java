package brirora.drumsolohd;

import android.content.Context;
import android.content.SharedPreferences;

public class ClaseVolumen {
	/**
	 * Position i here gives the MIDI note of instrument index i, matching vol[i] below. For
	 * example, 42 is index 9, the closed hi-hat.
	 */
	static public int[] equivalentesMidi={35, 38, 48, 47, 45, 46, 57, 51, 36, 42, 52, 56, 49, 91};
	Context context;

	public ClaseVolumen(Context context){
		this.context=context;
	}

	/**
	 * With isValorMidi, entero is a MIDI note, and a note not in the table gives 0. Otherwise
	 * entero must be 0..13, or the array access throws.
	 */
	public float dameVolumenInstrumento(int entero, boolean isValorMidi) {
		float vol[]=new float[equivalentesMidi.length];
		float volFinal=0;
		SharedPreferences prefs = context.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
		float volDrums[]=new float[11];

		// A volume that was never stored counts as 1.0. Preferences are read again on every call.
		volDrums[0]=prefs.getFloat("volumenKick", 1.0f);
		volDrums[1]=prefs.getFloat("volumenSnare", 1.0f);
		volDrums[2]=prefs.getFloat("volumenTomH", 1.0f);
		volDrums[3]=prefs.getFloat("volumenTomM", 1.0f);
		volDrums[4]=prefs.getFloat("volumenTomL", 1.0f);
		volDrums[5]=prefs.getFloat("volumenHihatC", 1.0f);
		volDrums[6]=prefs.getFloat("volumenHihatO", 1.0f);
		volDrums[7]=prefs.getFloat("volumenCrash", 1.0f);
		volDrums[8]=prefs.getFloat("volumenSplash", 1.0f);
		volDrums[9]=prefs.getFloat("volumenRide", 1.0f);
		volDrums[10]=prefs.getFloat("volumenCow", 1.0f);

		//Rellenamos el array donde guardaremos el volumen de cada instrumento:
		vol[0]=volDrums[0]; //Kick
		vol[1]=volDrums[1]; //Snare
		vol[2]=volDrums[2]; //High tom
		vol[3]=volDrums[3]; //Mid tom
		vol[4]=volDrums[4]; //Low tom
		vol[5]=volDrums[6]; //Open high-hat
		vol[6]=volDrums[7]; //Crash
		vol[7]=volDrums[9]; //Ride
		vol[8]=volDrums[0]; //Segundo bombo (igual que el "kick")
		vol[9]=volDrums[5]; //Closed high-hat
		vol[10]=volDrums[8]; //Splash
		vol[11]=volDrums[10]; //Cowbell
		vol[12]=volDrums[7]; //Segundo crash (igual que el crash)
		vol[13]=volDrums[1]; //Otro tipo de snare, con el mismo volumen que el snare

		if(isValorMidi){ //Si el parámetro que pasamos es el ID midi...
			int j=equivalentesMidi.length;
			// There is no break, so the last match would win. Every note in the table appears only
			// once.
			for(int i=0; i<j; i++){
				if(entero==equivalentesMidi[i]){ //...buscamos su posición en equivalentesMidi...
					volFinal=vol[i]; //...y tomamos el volumen que le corresponde
				}
			}
		}
		else{ //Si, por contra, lo que enviamos es el índice del instrumento:
			volFinal=vol[entero];
		}

		return volFinal;

	}

}
