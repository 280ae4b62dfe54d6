/*
 * Builds a serializable snapshot of a layout and its image and sound choices, and lets the user
 * save it to a file. EscribeFichero first calls loadPreferences, which copies every value from the
 * "Preferencias" SharedPreferences into this object's public fields. It then asks for a file name,
 * offering a default built from the current time. When the user presses Ok, the listener
 * serializes the object with Java object serialization into an app-private file ending in
 * ".preset". The fields are the only state shared between these steps, and loading must come
 * before serializing for the file to carry stored values rather than constructor defaults.
 */
package brirora.clases.utilidades;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import brirora.drumsolohd.rock.R;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each of the two groups, Diestro and Zurdo, holds thirteen slots numbered 00 to 12, and each slot
 * has the same five values: movido, resizeado, multiplicador, posicionX and posicionY. That makes
 * 130 layout fields. There are also 26 String fields: 12 imagen/sonido pairs, imagen_background,
 * and sonido08_bombo_derecho. Every field is public and non-transient, so all of them are written
 * to the file. Each field name is also the exact SharedPreferences key that loadPreferences reads,
 * so renaming a field without renaming its key would break that link.
 */
public class PresetSerializable implements Serializable {

    /**
     * Java serialization compares this value when reading a stream back. Changing it makes every
     * .preset file already written fail to deserialize with InvalidClassException. If it stays at
     * 1L, compatible changes such as added fields are tolerated: an added field reads back with
     * its Java default.
     */
    private static final long serialVersionUID=1L;

    /**
     * These are boxed Booleans rather than primitives, so they are serialized as Boolean objects.
     * The getBoolean results assigned in loadPreferences are autoboxed. A null here could only
     * come from code outside this class writing to the public field.
     */
    public Boolean movido00snareDiestro;
    public Boolean resizeado00snareDiestro;
    /**
     * The constructor and the loadPreferences fallback both default this to 1.0f, while the
     * position floats default to 0.0f.
     */
    public float multiplicador00snareDiestro;
    public float posicionX00snareDiestro;
    public float posicionY00snareDiestro;

    public Boolean movido01snareDiestro;
    public Boolean resizeado01snareDiestro;
    public float multiplicador01snareDiestro;
    public float posicionX01snareDiestro;
    public float posicionY01snareDiestro;

    public Boolean movido02snareDiestro;
    public Boolean resizeado02snareDiestro;
    public float multiplicador02snareDiestro;
    public float posicionX02snareDiestro;
    public float posicionY02snareDiestro;

    public Boolean movido03snareDiestro;
    public Boolean resizeado03snareDiestro;
    public float multiplicador03snareDiestro;
    public float posicionX03snareDiestro;
    public float posicionY03snareDiestro;

    public Boolean movido04snareDiestro;
    public Boolean resizeado04snareDiestro;
    public float multiplicador04snareDiestro;
    public float posicionX04snareDiestro;
    public float posicionY04snareDiestro;

    public Boolean movido05snareDiestro;
    public Boolean resizeado05snareDiestro;
    public float multiplicador05snareDiestro;
    public float posicionX05snareDiestro;
    public float posicionY05snareDiestro;

    public Boolean movido06snareDiestro;
    public Boolean resizeado06snareDiestro;
    public float multiplicador06snareDiestro;
    public float posicionX06snareDiestro;
    public float posicionY06snareDiestro;

    public Boolean movido07snareDiestro;
    public Boolean resizeado07snareDiestro;
    public float multiplicador07snareDiestro;
    public float posicionX07snareDiestro;
    public float posicionY07snareDiestro;

    public Boolean movido08snareDiestro;
    public Boolean resizeado08snareDiestro;
    public float multiplicador08snareDiestro;
    public float posicionX08snareDiestro;
    public float posicionY08snareDiestro;

    public Boolean movido09snareDiestro;
    public Boolean resizeado09snareDiestro;
    public float multiplicador09snareDiestro;
    public float posicionX09snareDiestro;
    public float posicionY09snareDiestro;

    public Boolean movido10snareDiestro;
    public Boolean resizeado10snareDiestro;
    public float multiplicador10snareDiestro;
    public float posicionX10snareDiestro;
    public float posicionY10snareDiestro;

    public Boolean movido11snareDiestro;
    public Boolean resizeado11snareDiestro;
    public float multiplicador11snareDiestro;
    public float posicionX11snareDiestro;
    public float posicionY11snareDiestro;

    public Boolean movido12snareDiestro;
    public Boolean resizeado12snareDiestro;
    public float multiplicador12snareDiestro;
    public float posicionX12snareDiestro;
    public float posicionY12snareDiestro;

    /**
     * The Zurdo group mirrors the Diestro group field for field, with the same thirteen slots, the
     * same five values per slot and the same defaults. The two groups are independent copies, and
     * nothing in this class links one to the other.
     */
    public Boolean movido00snareZurdo;
    public Boolean resizeado00snareZurdo;
    public float multiplicador00snareZurdo;
    public float posicionX00snareZurdo;
    public float posicionY00snareZurdo;

    public Boolean movido01snareZurdo;
    public Boolean resizeado01snareZurdo;
    public float multiplicador01snareZurdo;
    public float posicionX01snareZurdo;
    public float posicionY01snareZurdo;

    public Boolean movido02snareZurdo;
    public Boolean resizeado02snareZurdo;
    public float multiplicador02snareZurdo;
    public float posicionX02snareZurdo;
    public float posicionY02snareZurdo;

    public Boolean movido03snareZurdo;
    public Boolean resizeado03snareZurdo;
    public float multiplicador03snareZurdo;
    public float posicionX03snareZurdo;
    public float posicionY03snareZurdo;

    public Boolean movido04snareZurdo;
    public Boolean resizeado04snareZurdo;
    public float multiplicador04snareZurdo;
    public float posicionX04snareZurdo;
    public float posicionY04snareZurdo;

    public Boolean movido05snareZurdo;
    public Boolean resizeado05snareZurdo;
    public float multiplicador05snareZurdo;
    public float posicionX05snareZurdo;
    public float posicionY05snareZurdo;

    public Boolean movido06snareZurdo;
    public Boolean resizeado06snareZurdo;
    public float multiplicador06snareZurdo;
    public float posicionX06snareZurdo;
    public float posicionY06snareZurdo;

    public Boolean movido07snareZurdo;
    public Boolean resizeado07snareZurdo;
    public float multiplicador07snareZurdo;
    public float posicionX07snareZurdo;
    public float posicionY07snareZurdo;

    public Boolean movido08snareZurdo;
    public Boolean resizeado08snareZurdo;
    public float multiplicador08snareZurdo;
    public float posicionX08snareZurdo;
    public float posicionY08snareZurdo;

    public Boolean movido09snareZurdo;
    public Boolean resizeado09snareZurdo;
    public float multiplicador09snareZurdo;
    public float posicionX09snareZurdo;
    public float posicionY09snareZurdo;

    public Boolean movido10snareZurdo;
    public Boolean resizeado10snareZurdo;
    public float multiplicador10snareZurdo;
    public float posicionX10snareZurdo;
    public float posicionY10snareZurdo;

    public Boolean movido11snareZurdo;
    public Boolean resizeado11snareZurdo;
    public float multiplicador11snareZurdo;
    public float posicionX11snareZurdo;
    public float posicionY11snareZurdo;

    public Boolean movido12snareZurdo;
    public Boolean resizeado12snareZurdo;
    public float multiplicador12snareZurdo;
    public float posicionX12snareZurdo;
    public float posicionY12snareZurdo;

    /**
     * The String fields stay null after construction, because the constructor never sets them.
     * Only loadPreferences fills them, and it falls back to "" when a key is absent.
     */
    public String imagen_background;
    public String imagen00_bombo_izquierdo;
    public String sonido00_bombo_izquierdo;
    public String imagen01_snare;
    public String sonido01_snare;
    public String imagen02_tomh;
    public String sonido02_tomh;
    public String imagen03_tomm;
    public String sonido03_tomm;
    public String imagen04_toml;
    public String sonido04_toml;
    public String imagen05_hihato;
    public String sonido05_hihato;
    public String imagen06_crash1;
    public String sonido06_crash1;
    public String imagen07_crash2;
    public String sonido07_crash2;
    /**
     * Slot 08 is the only numbered slot with a sonido field and no imagen field. loadPreferences
     * reads this key last, after the slot 12 pair.
     */
    public String sonido08_bombo_derecho;

    /**
     * Slots 09 to 12 follow the same imagen/sonido pairing as slots 00 to 07.
     */
    public String imagen09_hihatc;
    public String sonido09_hihatc;
    public String imagen10_splash;
    public String sonido10_splash;
    public String imagen11_cowbell;
    public String sonido11_cowbell;
    public String imagen12_crash3;
    public String sonido12_crash3;

    /**
     * Sets the layout fields to the same values loadPreferences uses when a key is missing: false
     * for the flags, 1.0f for multiplicador and 0.0f for both positions. As a result, an object
     * that is never loaded still matches what loading an empty preference file would give for
     * those 130 fields. It does not match for the Strings, which stay null here instead of "".
     */
    public PresetSerializable(){
        movido00snareDiestro=false;
        resizeado00snareDiestro=false;
        multiplicador00snareDiestro=1.0f;
        posicionX00snareDiestro=0.0f;
        posicionY00snareDiestro=0.0f;

        movido01snareDiestro=false;
        resizeado01snareDiestro=false;
        multiplicador01snareDiestro=1.0f;
        posicionX01snareDiestro=0.0f;
        posicionY01snareDiestro=0.0f;

        movido02snareDiestro=false;
        resizeado02snareDiestro=false;
        multiplicador02snareDiestro=1.0f;
        posicionX02snareDiestro=0.0f;
        posicionY02snareDiestro=0.0f;

        movido03snareDiestro=false;
        resizeado03snareDiestro=false;
        multiplicador03snareDiestro=1.0f;
        posicionX03snareDiestro=0.0f;
        posicionY03snareDiestro=0.0f;

        movido04snareDiestro=false;
        resizeado04snareDiestro=false;
        multiplicador04snareDiestro=1.0f;
        posicionX04snareDiestro=0.0f;
        posicionY04snareDiestro=0.0f;

        movido05snareDiestro=false;
        resizeado05snareDiestro=false;
        multiplicador05snareDiestro=1.0f;
        posicionX05snareDiestro=0.0f;
        posicionY05snareDiestro=0.0f;

        movido06snareDiestro=false;
        resizeado06snareDiestro=false;
        multiplicador06snareDiestro=1.0f;
        posicionX06snareDiestro=0.0f;
        posicionY06snareDiestro=0.0f;

        movido07snareDiestro=false;
        resizeado07snareDiestro=false;
        multiplicador07snareDiestro=1.0f;
        posicionX07snareDiestro=0.0f;
        posicionY07snareDiestro=0.0f;

        movido08snareDiestro=false;
        resizeado08snareDiestro=false;
        multiplicador08snareDiestro=1.0f;
        posicionX08snareDiestro=0.0f;
        posicionY08snareDiestro=0.0f;

        movido09snareDiestro=false;
        resizeado09snareDiestro=false;
        multiplicador09snareDiestro=1.0f;
        posicionX09snareDiestro=0.0f;
        posicionY09snareDiestro=0.0f;

        movido10snareDiestro=false;
        resizeado10snareDiestro=false;
        multiplicador10snareDiestro=1.0f;
        posicionX10snareDiestro=0.0f;
        posicionY10snareDiestro=0.0f;

        movido11snareDiestro=false;
        resizeado11snareDiestro=false;
        multiplicador11snareDiestro=1.0f;
        posicionX11snareDiestro=0.0f;
        posicionY11snareDiestro=0.0f;

        movido12snareDiestro=false;
        resizeado12snareDiestro=false;
        multiplicador12snareDiestro=1.0f;
        posicionX12snareDiestro=0.0f;
        posicionY12snareDiestro=0.0f;

        // Same defaults for the thirteen Zurdo slots as for the Diestro slots above.
        movido00snareZurdo=false;
        resizeado00snareZurdo=false;
        multiplicador00snareZurdo=1.0f;
        posicionX00snareZurdo=0.0f;
        posicionY00snareZurdo=0.0f;

        movido01snareZurdo=false;
        resizeado01snareZurdo=false;
        multiplicador01snareZurdo=1.0f;
        posicionX01snareZurdo=0.0f;
        posicionY01snareZurdo=0.0f;

        movido02snareZurdo=false;
        resizeado02snareZurdo=false;
        multiplicador02snareZurdo=1.0f;
        posicionX02snareZurdo=0.0f;
        posicionY02snareZurdo=0.0f;

        movido03snareZurdo=false;
        resizeado03snareZurdo=false;
        multiplicador03snareZurdo=1.0f;
        posicionX03snareZurdo=0.0f;
        posicionY03snareZurdo=0.0f;

        movido04snareZurdo=false;
        resizeado04snareZurdo=false;
        multiplicador04snareZurdo=1.0f;
        posicionX04snareZurdo=0.0f;
        posicionY04snareZurdo=0.0f;

        movido05snareZurdo=false;
        resizeado05snareZurdo=false;
        multiplicador05snareZurdo=1.0f;
        posicionX05snareZurdo=0.0f;
        posicionY05snareZurdo=0.0f;

        movido06snareZurdo=false;
        resizeado06snareZurdo=false;
        multiplicador06snareZurdo=1.0f;
        posicionX06snareZurdo=0.0f;
        posicionY06snareZurdo=0.0f;

        movido07snareZurdo=false;
        resizeado07snareZurdo=false;
        multiplicador07snareZurdo=1.0f;
        posicionX07snareZurdo=0.0f;
        posicionY07snareZurdo=0.0f;

        movido08snareZurdo=false;
        resizeado08snareZurdo=false;
        multiplicador08snareZurdo=1.0f;
        posicionX08snareZurdo=0.0f;
        posicionY08snareZurdo=0.0f;

        movido09snareZurdo=false;
        resizeado09snareZurdo=false;
        multiplicador09snareZurdo=1.0f;
        posicionX09snareZurdo=0.0f;
        posicionY09snareZurdo=0.0f;

        movido10snareZurdo=false;
        resizeado10snareZurdo=false;
        multiplicador10snareZurdo=1.0f;
        posicionX10snareZurdo=0.0f;
        posicionY10snareZurdo=0.0f;

        movido11snareZurdo=false;
        resizeado11snareZurdo=false;
        multiplicador11snareZurdo=1.0f;
        posicionX11snareZurdo=0.0f;
        posicionY11snareZurdo=0.0f;

        movido12snareZurdo=false;
        resizeado12snareZurdo=false;
        multiplicador12snareZurdo=1.0f;
        posicionX12snareZurdo=0.0f;
        posicionY12snareZurdo=0.0f;

    }

    /**
     * Overwrites every field from the "Preferencias" SharedPreferences file, opened in
     * MODE_PRIVATE. Each read is independent, so the order of the calls has no effect. A missing
     * key yields the given default and does not throw. A key that exists but holds another type
     * makes getBoolean, getFloat or getString throw ClassCastException. Nothing here catches that
     * exception, so it would escape EscribeFichero before any dialog is built. This method only
     * reads preferences and never writes them.
     */
    private void loadPreferences(Context context){
        SharedPreferences preferences = context.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);

        // Within each slot the reads run movido, posicionX, posicionY, resizeado, multiplicador.
        // That order differs from the field declarations but has no effect on the result. Every
        // call passes the field name itself as the key.
        movido00snareDiestro = preferences.getBoolean("movido00snareDiestro", false);
        posicionX00snareDiestro = preferences.getFloat("posicionX00snareDiestro", 0.0f);
        posicionY00snareDiestro = preferences.getFloat("posicionY00snareDiestro", 0.0f);
        resizeado00snareDiestro= preferences.getBoolean("resizeado00snareDiestro",false);
        multiplicador00snareDiestro= preferences.getFloat("multiplicador00snareDiestro",1.0f);

        movido01snareDiestro = preferences.getBoolean("movido01snareDiestro", false);
        posicionX01snareDiestro = preferences.getFloat("posicionX01snareDiestro", 0.0f);
        posicionY01snareDiestro = preferences.getFloat("posicionY01snareDiestro", 0.0f);
        resizeado01snareDiestro= preferences.getBoolean("resizeado01snareDiestro",false);
        multiplicador01snareDiestro= preferences.getFloat("multiplicador01snareDiestro",1.0f);

        movido02snareDiestro = preferences.getBoolean("movido02snareDiestro", false);
        posicionX02snareDiestro = preferences.getFloat("posicionX02snareDiestro", 0.0f);
        posicionY02snareDiestro = preferences.getFloat("posicionY02snareDiestro", 0.0f);
        resizeado02snareDiestro= preferences.getBoolean("resizeado02snareDiestro",false);
        multiplicador02snareDiestro= preferences.getFloat("multiplicador02snareDiestro",1.0f);

        movido03snareDiestro = preferences.getBoolean("movido03snareDiestro", false);
        posicionX03snareDiestro = preferences.getFloat("posicionX03snareDiestro", 0.0f);
        posicionY03snareDiestro = preferences.getFloat("posicionY03snareDiestro", 0.0f);
        resizeado03snareDiestro= preferences.getBoolean("resizeado03snareDiestro",false);
        multiplicador03snareDiestro= preferences.getFloat("multiplicador03snareDiestro",1.0f);

        movido04snareDiestro = preferences.getBoolean("movido04snareDiestro", false);
        posicionX04snareDiestro = preferences.getFloat("posicionX04snareDiestro", 0.0f);
        posicionY04snareDiestro = preferences.getFloat("posicionY04snareDiestro", 0.0f);
        resizeado04snareDiestro= preferences.getBoolean("resizeado04snareDiestro",false);
        multiplicador04snareDiestro= preferences.getFloat("multiplicador04snareDiestro",1.0f);

        movido05snareDiestro = preferences.getBoolean("movido05snareDiestro", false);
        posicionX05snareDiestro = preferences.getFloat("posicionX05snareDiestro", 0.0f);
        posicionY05snareDiestro = preferences.getFloat("posicionY05snareDiestro", 0.0f);
        resizeado05snareDiestro= preferences.getBoolean("resizeado05snareDiestro",false);
        multiplicador05snareDiestro= preferences.getFloat("multiplicador05snareDiestro",1.0f);

        movido06snareDiestro = preferences.getBoolean("movido06snareDiestro", false);
        posicionX06snareDiestro = preferences.getFloat("posicionX06snareDiestro", 0.0f);
        posicionY06snareDiestro = preferences.getFloat("posicionY06snareDiestro", 0.0f);
        resizeado06snareDiestro= preferences.getBoolean("resizeado06snareDiestro",false);
        multiplicador06snareDiestro= preferences.getFloat("multiplicador06snareDiestro",1.0f);

        movido07snareDiestro = preferences.getBoolean("movido07snareDiestro", false);
        posicionX07snareDiestro = preferences.getFloat("posicionX07snareDiestro", 0.0f);
        posicionY07snareDiestro = preferences.getFloat("posicionY07snareDiestro", 0.0f);
        resizeado07snareDiestro= preferences.getBoolean("resizeado07snareDiestro",false);
        multiplicador07snareDiestro= preferences.getFloat("multiplicador07snareDiestro",1.0f);

        movido08snareDiestro = preferences.getBoolean("movido08snareDiestro", false);
        posicionX08snareDiestro = preferences.getFloat("posicionX08snareDiestro", 0.0f);
        posicionY08snareDiestro = preferences.getFloat("posicionY08snareDiestro", 0.0f);
        resizeado08snareDiestro= preferences.getBoolean("resizeado08snareDiestro",false);
        multiplicador08snareDiestro= preferences.getFloat("multiplicador08snareDiestro",1.0f);

        movido09snareDiestro = preferences.getBoolean("movido09snareDiestro", false);
        posicionX09snareDiestro = preferences.getFloat("posicionX09snareDiestro", 0.0f);
        posicionY09snareDiestro = preferences.getFloat("posicionY09snareDiestro", 0.0f);
        resizeado09snareDiestro= preferences.getBoolean("resizeado09snareDiestro",false);
        multiplicador09snareDiestro= preferences.getFloat("multiplicador09snareDiestro",1.0f);

        movido10snareDiestro = preferences.getBoolean("movido10snareDiestro", false);
        posicionX10snareDiestro = preferences.getFloat("posicionX10snareDiestro", 0.0f);
        posicionY10snareDiestro = preferences.getFloat("posicionY10snareDiestro", 0.0f);
        resizeado10snareDiestro= preferences.getBoolean("resizeado10snareDiestro",false);
        multiplicador10snareDiestro= preferences.getFloat("multiplicador10snareDiestro",1.0f);

        movido11snareDiestro = preferences.getBoolean("movido11snareDiestro", false);
        posicionX11snareDiestro = preferences.getFloat("posicionX11snareDiestro", 0.0f);
        posicionY11snareDiestro = preferences.getFloat("posicionY11snareDiestro", 0.0f);
        resizeado11snareDiestro= preferences.getBoolean("resizeado11snareDiestro",false);
        multiplicador11snareDiestro= preferences.getFloat("multiplicador11snareDiestro",1.0f);

        movido12snareDiestro = preferences.getBoolean("movido12snareDiestro", false);
        posicionX12snareDiestro = preferences.getFloat("posicionX12snareDiestro", 0.0f);
        posicionY12snareDiestro = preferences.getFloat("posicionY12snareDiestro", 0.0f);
        resizeado12snareDiestro= preferences.getBoolean("resizeado12snareDiestro",false);
        multiplicador12snareDiestro= preferences.getFloat("multiplicador12snareDiestro",1.0f);

        // The Zurdo keys repeat the Diestro pattern with the suffix "Zurdo", for example
        // "posicionX05snareZurdo". That key fills posicionX05snareZurdo and falls back to 0.0f
        // when the key is absent.
        movido00snareZurdo = preferences.getBoolean("movido00snareZurdo", false);
        posicionX00snareZurdo = preferences.getFloat("posicionX00snareZurdo", 0.0f);
        posicionY00snareZurdo = preferences.getFloat("posicionY00snareZurdo", 0.0f);
        resizeado00snareZurdo= preferences.getBoolean("resizeado00snareZurdo",false);
        multiplicador00snareZurdo= preferences.getFloat("multiplicador00snareZurdo",1.0f);

        movido01snareZurdo = preferences.getBoolean("movido01snareZurdo", false);
        posicionX01snareZurdo = preferences.getFloat("posicionX01snareZurdo", 0.0f);
        posicionY01snareZurdo = preferences.getFloat("posicionY01snareZurdo", 0.0f);
        resizeado01snareZurdo= preferences.getBoolean("resizeado01snareZurdo",false);
        multiplicador01snareZurdo= preferences.getFloat("multiplicador01snareZurdo",1.0f);

        movido02snareZurdo = preferences.getBoolean("movido02snareZurdo", false);
        posicionX02snareZurdo = preferences.getFloat("posicionX02snareZurdo", 0.0f);
        posicionY02snareZurdo = preferences.getFloat("posicionY02snareZurdo", 0.0f);
        resizeado02snareZurdo= preferences.getBoolean("resizeado02snareZurdo",false);
        multiplicador02snareZurdo= preferences.getFloat("multiplicador02snareZurdo",1.0f);

        movido03snareZurdo = preferences.getBoolean("movido03snareZurdo", false);
        posicionX03snareZurdo = preferences.getFloat("posicionX03snareZurdo", 0.0f);
        posicionY03snareZurdo = preferences.getFloat("posicionY03snareZurdo", 0.0f);
        resizeado03snareZurdo= preferences.getBoolean("resizeado03snareZurdo",false);
        multiplicador03snareZurdo= preferences.getFloat("multiplicador03snareZurdo",1.0f);

        movido04snareZurdo = preferences.getBoolean("movido04snareZurdo", false);
        posicionX04snareZurdo = preferences.getFloat("posicionX04snareZurdo", 0.0f);
        posicionY04snareZurdo = preferences.getFloat("posicionY04snareZurdo", 0.0f);
        resizeado04snareZurdo= preferences.getBoolean("resizeado04snareZurdo",false);
        multiplicador04snareZurdo= preferences.getFloat("multiplicador04snareZurdo",1.0f);

        movido05snareZurdo = preferences.getBoolean("movido05snareZurdo", false);
        posicionX05snareZurdo = preferences.getFloat("posicionX05snareZurdo", 0.0f);
        posicionY05snareZurdo = preferences.getFloat("posicionY05snareZurdo", 0.0f);
        resizeado05snareZurdo= preferences.getBoolean("resizeado05snareZurdo",false);
        multiplicador05snareZurdo= preferences.getFloat("multiplicador05snareZurdo",1.0f);

        movido06snareZurdo = preferences.getBoolean("movido06snareZurdo", false);
        posicionX06snareZurdo = preferences.getFloat("posicionX06snareZurdo", 0.0f);
        posicionY06snareZurdo = preferences.getFloat("posicionY06snareZurdo", 0.0f);
        resizeado06snareZurdo= preferences.getBoolean("resizeado06snareZurdo",false);
        multiplicador06snareZurdo= preferences.getFloat("multiplicador06snareZurdo",1.0f);

        movido07snareZurdo = preferences.getBoolean("movido07snareZurdo", false);
        posicionX07snareZurdo = preferences.getFloat("posicionX07snareZurdo", 0.0f);
        posicionY07snareZurdo = preferences.getFloat("posicionY07snareZurdo", 0.0f);
        resizeado07snareZurdo= preferences.getBoolean("resizeado07snareZurdo",false);
        multiplicador07snareZurdo= preferences.getFloat("multiplicador07snareZurdo",1.0f);

        movido08snareZurdo = preferences.getBoolean("movido08snareZurdo", false);
        posicionX08snareZurdo = preferences.getFloat("posicionX08snareZurdo", 0.0f);
        posicionY08snareZurdo = preferences.getFloat("posicionY08snareZurdo", 0.0f);
        resizeado08snareZurdo= preferences.getBoolean("resizeado08snareZurdo",false);
        multiplicador08snareZurdo= preferences.getFloat("multiplicador08snareZurdo",1.0f);

        movido09snareZurdo = preferences.getBoolean("movido09snareZurdo", false);
        posicionX09snareZurdo = preferences.getFloat("posicionX09snareZurdo", 0.0f);
        posicionY09snareZurdo = preferences.getFloat("posicionY09snareZurdo", 0.0f);
        resizeado09snareZurdo= preferences.getBoolean("resizeado09snareZurdo",false);
        multiplicador09snareZurdo= preferences.getFloat("multiplicador09snareZurdo",1.0f);

        movido10snareZurdo = preferences.getBoolean("movido10snareZurdo", false);
        posicionX10snareZurdo = preferences.getFloat("posicionX10snareZurdo", 0.0f);
        posicionY10snareZurdo = preferences.getFloat("posicionY10snareZurdo", 0.0f);
        resizeado10snareZurdo= preferences.getBoolean("resizeado10snareZurdo",false);
        multiplicador10snareZurdo= preferences.getFloat("multiplicador10snareZurdo",1.0f);

        movido11snareZurdo = preferences.getBoolean("movido11snareZurdo", false);
        posicionX11snareZurdo = preferences.getFloat("posicionX11snareZurdo", 0.0f);
        posicionY11snareZurdo = preferences.getFloat("posicionY11snareZurdo", 0.0f);
        resizeado11snareZurdo= preferences.getBoolean("resizeado11snareZurdo",false);
        multiplicador11snareZurdo= preferences.getFloat("multiplicador11snareZurdo",1.0f);

        movido12snareZurdo = preferences.getBoolean("movido12snareZurdo", false);
        posicionX12snareZurdo = preferences.getFloat("posicionX12snareZurdo", 0.0f);
        posicionY12snareZurdo = preferences.getFloat("posicionY12snareZurdo", 0.0f);
        resizeado12snareZurdo= preferences.getBoolean("resizeado12snareZurdo",false);
        multiplicador12snareZurdo= preferences.getFloat("multiplicador12snareZurdo",1.0f);

        // Absent String keys become "" rather than null. After this method runs, every String
        // field holds the stored text or the empty string, unless a null value was stored under
        // the key.
        imagen_background=preferences.getString("imagen_background","");
        imagen00_bombo_izquierdo=preferences.getString("imagen00_bombo_izquierdo","");
        sonido00_bombo_izquierdo=preferences.getString("sonido00_bombo_izquierdo","");
        imagen01_snare=preferences.getString("imagen01_snare","");
        sonido01_snare=preferences.getString("sonido01_snare","");
        imagen02_tomh=preferences.getString("imagen02_tomh","");
        sonido02_tomh=preferences.getString("sonido02_tomh","");
        imagen03_tomm=preferences.getString("imagen03_tomm","");
        sonido03_tomm=preferences.getString("sonido03_tomm","");
        imagen04_toml=preferences.getString("imagen04_toml","");
        sonido04_toml=preferences.getString("sonido04_toml","");
        imagen05_hihato=preferences.getString("imagen05_hihato","");
        sonido05_hihato=preferences.getString("sonido05_hihato","");
        imagen06_crash1=preferences.getString("imagen06_crash1","");
        sonido06_crash1=preferences.getString("sonido06_crash1","");
        imagen07_crash2=preferences.getString("imagen07_crash2","");
        sonido07_crash2=preferences.getString("sonido07_crash2","");

        imagen09_hihatc=preferences.getString("imagen09_hihatc","");
        sonido09_hihatc=preferences.getString("sonido09_hihatc","");
        imagen10_splash=preferences.getString("imagen10_splash","");
        sonido10_splash=preferences.getString("sonido10_splash","");
        imagen11_cowbell=preferences.getString("imagen11_cowbell","");
        sonido11_cowbell=preferences.getString("sonido11_cowbell","");
        imagen12_crash3=preferences.getString("imagen12_crash3","");
        sonido12_crash3=preferences.getString("sonido12_crash3","");

        // This key is read apart from the paired imagen/sonido keys because slot 08 has no image
        // key. Moving the line elsewhere in the method would change nothing.
        sonido08_bombo_derecho=preferences.getString("sonido08_bombo_derecho","");

    }

    /**
     * Returns true right away, before the user has picked a file name or pressed either button.
     * The return value therefore never reports whether the file was written; only the Toast shown
     * from the Ok listener does. The context is used for the dialog, the EditText, the
     * preferences, the file and both Toasts, so it must be one that can host a dialog.
     */
    public Boolean EscribeFichero(final Context context){
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(R.string.saveLayout);
        alert.setMessage(R.string.set_file_name);
        final EditText editText = new EditText(context);
        Date date=new Date();
        // The pattern gives 8 date digits, an underscore and 6 time digits, 15 characters in all.
        // With ".preset" added in the Ok listener, an unedited name becomes a 22-character file
        // name. Two saves within the same second would propose the same name.
        SimpleDateFormat formatofecha=new SimpleDateFormat("yyyyMMdd_HHmmss");
        String otraFecha= formatofecha.format(date);
        editText.setText(otraFecha);
        editText.setGravity(Gravity.CENTER);
        // With the default text fully selected on focus, the user's first keystroke replaces the
        // whole timestamp instead of adding to it.
        editText.setSelectAllOnFocus(true);
        alert.setView(editText);

        // Preferences are copied into the fields here, synchronously and before the dialog is
        // passed on. The file written on Ok therefore holds the preference values as they stood
        // when EscribeFichero was called. Preferences changed while the dialog is open are not
        // included, unless the public fields are also updated directly.
        loadPreferences(context);

        // The file name is the EditText text plus ".preset", with no trimming or checks. Empty
        // text gives the name ".preset". openFileOutput in MODE_PRIVATE writes into the app's
        // internal files directory and replaces any existing file of the same name. A name
        // containing a path separator makes openFileOutput throw IllegalArgumentException, which
        // the catch below turns into the error Toast.
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String file=editText.getText().toString() + ".preset";
                try {
                    FileOutputStream fileOutputStream = context.openFileOutput(file, Context.MODE_PRIVATE);
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
                    // Inside this anonymous listener, a plain this refers to the listener, so
                    // getSelf supplies the enclosing preset object. writeObject serializes every
                    // field. This works because Boolean, float and String are all serializable,
                    // and a new field of a non-serializable type would make this call throw
                    // NotSerializableException.
                    objectOutputStream.writeObject(getSelf());
                    // Closing the ObjectOutputStream flushes its buffered bytes and also closes
                    // the FileOutputStream beneath it. Without the close, the file could be left
                    // incomplete.
                    objectOutputStream.close();
                    Toast.makeText(context,R.string.preset_saved,Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    Toast.makeText(context,R.string.error,Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Cancel writes nothing and only lets the dialog close. The fields keep the values
        // loadPreferences copied in, so a later call to EscribeFichero simply loads them again.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {


            }
        });

        // This method never calls show() itself. The builder is handed to
        // ConstantesYBancos.muestraDialogoGlass, and the dialog appears only through that call.
        ConstantesYBancos.muestraDialogoGlass(alert);


        // This is reached as soon as the dialog has been handed off, whatever the user does later.
        return true;
    }

    /**
     * Package-private accessor that returns this object. The Ok listener uses it to pass the
     * enclosing preset, not the listener, to writeObject.
     */
    PresetSerializable getSelf(){
        return this;
    }

}
