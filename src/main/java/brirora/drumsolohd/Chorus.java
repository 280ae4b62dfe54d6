/*
 * Runs a window for editing six chorus effect parameters and whether the effect is on, keeping
 * them in the "Preferencias" shared preferences. onCreate sizes and styles the window, stores
 * default values on the first run, reads the stored values into fields, and maps them to seek-bar
 * positions and labels. Each seek bar updates its label while it moves and saves all six values
 * through saveToEditor when released. The reset and preset choices go through cargaPreset, which
 * updates fields, bars and labels and then saves. Mix and feedback are kept as floats derived from
 * integer progress, so the two conversion formulas must stay in step.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;

public class Chorus extends AppCompatActivity implements View.OnClickListener {

    /**
     * One set of chorus values in the same units as the activity fields. As a non-static inner
     * class, each instance needs an enclosing Chorus, so the presets below are created together
     * with the activity.
     */
    public class PresetChorus {

        float dryMix, wetMix, feedback;
        int minDelay, maxDelay, rate;

        public PresetChorus(float dryMix, float wetMix, float feedback, int minDelay, int maxDelay, int rate) {
            this.dryMix = dryMix;
            this.wetMix = wetMix;
            this.feedback = feedback;
            this.minDelay = minDelay;
            this.maxDelay = maxDelay;
            this.rate = rate;
        }
    }

    /**
     * Filled from preferences in onCreate or from a preset in cargaPreset, but not updated when a
     * seek bar is dragged. The bars, not these fields, are what saveToEditor stores.
     */
    float dryMix;
    float wetMix;
    float feedback;
    int minDelay;
    int maxDelay;
    int rate;
    boolean chorusActive;
    SeekBar dryMixSeekBar;
    SeekBar wetMixSeekBar;
    SeekBar feedbackSeekBar;
    SeekBar minDelaySeekBar;
    SeekBar maxDelaySeekBar;
    SeekBar rateSeekBar;

    Button resetButton, presetsButton;
    TextView dryMixText, wetMixText, feedbackText, minDelayText, maxDelayText, rateText;
    CheckBox enableCheckBox;

    SharedPreferences prefs;

    /**
     * Used to seed preferences on first run, as fallbacks when reading them, and as the reset
     * preset.
     */
    final float defaultDryMix = 0.90f;
    final float defaultWetMix = 0.50f;
    final float defaultFeedback = 0.50f;
    final int defaultMinDelay = 1;
    final int defaultMaxDelay = 400;
    final int defaultRate = 10;

    /**
     * Each preset must fit the bar ranges after conversion. For example, a wet mix of -0.40 maps
     * to (-0.4 + 2) * 10 = 16 within 0–40, and a max delay of 400 fits within 0–500.
     */
    PresetChorus presetReset = new PresetChorus(defaultDryMix, defaultWetMix, defaultFeedback, defaultMinDelay, defaultMaxDelay, defaultRate);
    PresetChorus presetFlanger = new PresetChorus(1.0f, 0.35f, defaultFeedback, defaultMinDelay, 5, 1);
    PresetChorus presetExcessive = new PresetChorus(0.7f, 0.25f, defaultFeedback, defaultMinDelay, 200, 50);
    PresetChorus presetScooter = new PresetChorus(0.9f, 0.45f, defaultFeedback, defaultMinDelay, 100, 25);
    PresetChorus presetLongDelay = new PresetChorus(0.9f, 0.35f, defaultFeedback, defaultMinDelay, 400, 200);
    PresetChorus presetChipmunk = new PresetChorus(0.9f, -0.2f, defaultFeedback, defaultMinDelay, 400, 400);
    PresetChorus presetWater = new PresetChorus(0.90f, -0.40f, defaultFeedback, defaultMinDelay, 2, 1);
    PresetChorus presetPlane = new PresetChorus(0.30f, 0.40f, defaultFeedback, defaultMinDelay, 10, 5);

    /**
     * Reads the current bar positions, not the fields, and turns them into stored values. For
     * example, a wet progress of 25 becomes 25 / 10 - 2 = 0.5, and a feedback progress of 15
     * becomes 0.5. Only the six parameters are written, and the caller must apply the editor.
     */
    private void saveToEditor(SharedPreferences.Editor editor) {
        editor.putFloat("chorusDryMix", ((float) dryMixSeekBar.getProgress()) / 10 - 2);
        editor.putFloat("chorusWetMix", ((float) wetMixSeekBar.getProgress()) / 10 - 2);
        editor.putFloat("chorusFeedback", ((float) feedbackSeekBar.getProgress()) / 10 - 1);
        editor.putInt("chorusMinDelay", minDelaySeekBar.getProgress());
        editor.putInt("chorusMaxDelay", maxDelaySeekBar.getProgress());
        editor.putInt("chorusRate", rateSeekBar.getProgress());
    }

    /**
     * Hides the status bar and lays the content out as if full screen. It is called before
     * super.onCreate, which works because the activity already has its window by then.
     */
    void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Applies a preset in three steps: fields, then bars, then labels. Setting the bars also fires
     * their change listeners. For the min delay and rate bars, the listener raises a 0 to 1.
     */
    public void cargaPreset(PresetChorus presetChorus) {
        dryMix = presetChorus.dryMix;
        wetMix = presetChorus.wetMix;
        feedback = presetChorus.feedback;
        minDelay = presetChorus.minDelay;
        maxDelay = presetChorus.maxDelay;
        rate = presetChorus.rate;

        // This is the inverse of saveToEditor, and the int cast truncates. For example, a wet mix
        // of 0.5 gives (0.5 + 2) * 10 = 25, and a feedback of 0.5 gives 15.
        dryMixSeekBar.setProgress((int) ((dryMix + 2) * 10));
        wetMixSeekBar.setProgress((int) ((wetMix + 2) * 10));
        feedbackSeekBar.setProgress((int) ((feedback + 1) * 10));
        minDelaySeekBar.setProgress(minDelay); // Range: 0-100
        maxDelaySeekBar.setProgress(maxDelay); // Range: 0-500
        rateSeekBar.setProgress(rate); // Range: 0-500

        // Update text views
        dryMixText.setText(String.format("%.1f", dryMix));
        wetMixText.setText(String.format("%.1f", wetMix));
        feedbackText.setText(String.format("%.1f", feedback));
        minDelayText.setText(minDelay + "ms");
        maxDelayText.setText(maxDelay + "ms");
        rateText.setText(rate + "ms/s");

        // The save must come after the bars are set, because saveToEditor reads the bars. What is
        // stored is the bar-quantized value, not the preset's exact float.
        SharedPreferences.Editor editor = prefs.edit();
        saveToEditor(editor);
        editor.apply();
    }

    /**
     * Handles only the reset and presets buttons. The OK button and the checkbox have their own
     * listeners.
     */
    @Override
    public void onClick(View v) {
        if (v == resetButton) {
            cargaPreset(presetReset);
        }

        else if (v == presetsButton) {
            // The order of these names must match the case numbers in the switch below. Inserting
            // a preset means renumbering both.
            String[] equalizerPresets = {
                    getResources().getString(R.string.preset_chorus_flanger),
                    getResources().getString(R.string.preset_chorus_excessive),
                    getResources().getString(R.string.preset_chorus_scooter),
                    getResources().getString(R.string.preset_chorus_chipmunk),
                    getResources().getString(R.string.preset_chorus_water),
                    getResources().getString(R.string.preset_chorus_plane),
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Passing -1 as the checked item leaves no entry preselected.
            builder.setSingleChoiceItems(equalizerPresets, -1,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog click already arrives on the UI thread, so runOnUiThread
                            // runs the switch at once, before the dialog is dismissed. If which is
                            // outside 0–5, nothing is applied.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (which) {
                                        case 0:
                                            cargaPreset(presetFlanger); break;
                                        case 1:
                                            cargaPreset(presetExcessive); break;
                                        case 2:
                                            cargaPreset(presetScooter); break;
                                        case 3:
                                            cargaPreset(presetChipmunk); break;
                                        case 4:
                                            cargaPreset(presetWater); break;
                                        case 5:
                                            cargaPreset(presetPlane); break;
                                    }
                                }
                            });
                            dialog.dismiss(); // dismiss the dialog
                        }
                    });
            ConstantesYBancos.muestraDialogoGlass(builder);
        }
    }

    /**
     * Window setup has to come before super.onCreate and setContentView. setTheme is meant to be
     * called before the view is created, and requestWindowFeature throws if it is called after
     * setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        hideSystemUi();

        // getRealSize includes the area under the system bars. For example, a 1920×1080 screen
        // gives a window of 1536×1026 in the else branch below.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        int width = size.x;
        int height = size.y;

        int newWidth= (int) (width*0.8f);
        int newHeight = (int) (height*0.95f);

        // On API 26 the window gets the full real size, with no theme change, transparent
        // background or orientation lock.
        if(Build.VERSION.SDK_INT==26) { //Si nuestra versión de Android es la 8.0, establecemos el tamaño de la actividad de esta forma:
            WindowManager.LayoutParams wmlp = getWindow().getAttributes();
            wmlp.height= height;
            wmlp.width= width;
            getWindow().setAttributes(wmlp);
        }

        else { //Si nuestra versión de Android NO es la 8.0, aplicamos el style:
            setTheme(R.style.mytheme);
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            WindowManager.LayoutParams wmlp = getWindow().getAttributes();
            wmlp.height= newHeight;
            wmlp.width= newWidth;
            getWindow().setAttributes(wmlp);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            //También bloqueamos la orientación:
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        // The layout is inflated only after the window has been configured.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogo_chorus);

        //Cargamos la configuración activa:
        prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        // The flag guards the first-run seeding so that saved user values are never overwritten on
        // later launches. It also stores the effect as off.
        if (!prefs.getBoolean("isActivadoAlgunaVezChorus", false)) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putBoolean("isActivadoAlgunaVezChorus", true);
            ed.putFloat("chorusDryMix", defaultDryMix);
            ed.putFloat("chorusWetMix", defaultWetMix);
            ed.putFloat("chorusFeedback", defaultFeedback);
            ed.putInt("chorusMinDelay", defaultMinDelay);
            ed.putInt("chorusMaxDelay", defaultMaxDelay);
            ed.putInt("chorusRate", defaultRate);
            ed.putBoolean("isChorusActivo", false);
            ed.apply();
        }

        // The fallback defaults only matter if a key is missing, since the block above wrote all
        // of them on the first run.
        dryMix = prefs.getFloat("chorusDryMix", defaultDryMix);
        wetMix = prefs.getFloat("chorusWetMix", defaultWetMix);
        feedback = prefs.getFloat("chorusFeedback", defaultFeedback);
        minDelay = prefs.getInt("chorusMinDelay", defaultMinDelay);
        maxDelay = prefs.getInt("chorusMaxDelay", defaultMaxDelay);
        rate = prefs.getInt("chorusRate", defaultRate);
        chorusActive = prefs.getBoolean("isChorusActivo", false);

        presetsButton = findViewById(R.id.botonPresets);
        resetButton = findViewById(R.id.botonReset);
        presetsButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        dryMixSeekBar = (SeekBar) findViewById(R.id.seekbarDryMix);
        wetMixSeekBar = (SeekBar) findViewById(R.id.seekbarWetMix);
        feedbackSeekBar = (SeekBar) findViewById(R.id.seekbarFeedback);
        minDelaySeekBar = (SeekBar) findViewById(R.id.seekbarMinDelay);
        maxDelaySeekBar = (SeekBar) findViewById(R.id.seekbarMaxDelay);
        rateSeekBar = (SeekBar) findViewById(R.id.seekbarRate);

        dryMixText = (TextView) findViewById(R.id.textChorusDryMix);
        wetMixText = (TextView) findViewById(R.id.textChorusWetMix);
        feedbackText = (TextView) findViewById(R.id.textChorusFeedback);
        minDelayText = (TextView) findViewById(R.id.textChorusMinDelay);
        maxDelayText = (TextView) findViewById(R.id.textChorusMaxDelay);
        rateText = (TextView) findViewById(R.id.textChorusRate);

        dryMixText.setText(String.format("%.1f", dryMix));
        wetMixText.setText(String.format("%.1f", wetMix));
        feedbackText.setText(String.format("%.1f", feedback));
        minDelayText.setText(minDelay + "ms");
        maxDelayText.setText(maxDelay + "ms");
        rateText.setText(rate + "ms/s");

        enableCheckBox = (CheckBox) findViewById(R.id.enableChorus);
        enableCheckBox.setChecked(chorusActive);

        // Closes the activity the same way the Back key would. Nothing needs saving here, because
        // each bar release and checkbox click has already written its value.
        findViewById(R.id.botonOk).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View p1) {
                Chorus.super.onBackPressed();
            }
        });

        // Always stores the on/off flag. When the effect is switched on, it also writes the
        // current bars so the stored parameters match what is on screen.
        enableCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor ed = prefs.edit();
                ed.putBoolean("isChorusActivo", enableCheckBox.isChecked());
                if (enableCheckBox.isChecked()) {
                    saveToEditor(ed);
                }
                ed.apply();
            }
        });

        // A max of 40 gives a dry mix from -2.0 to 2.0 in steps of 0.1. The progress is set before
        // the listener is attached, so the label written above stays as it is.
        dryMixSeekBar.setMax(40);
        dryMixSeekBar.setProgress((int) ((dryMix + 2) * 10));
        dryMixSeekBar.setKeyProgressIncrement(1);
        dryMixSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                dryMixText.setText(String.format("%.1f", ((float) dryMixSeekBar.getProgress()) / 10 - 2));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Preferences are written once, when the finger lifts, rather than on every progress
            // step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SharedPreferences.Editor ed = prefs.edit();
                saveToEditor(ed);
                ed.apply();
            }
        });

        wetMixSeekBar.setMax(40);
        wetMixSeekBar.setProgress((int) ((wetMix + 2) * 10));
        wetMixSeekBar.setKeyProgressIncrement(1);
        wetMixSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                wetMixText.setText(String.format("%.1f", ((float) wetMixSeekBar.getProgress()) / 10 - 2));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SharedPreferences.Editor ed = prefs.edit();
                saveToEditor(ed);
                ed.apply();
            }
        });

        // A max of 20 maps to a feedback from -1.0 to 1.0, through progress / 10 - 1.
        feedbackSeekBar.setMax(20);
        feedbackSeekBar.setProgress((int) ((feedback + 1) * 10));
        feedbackSeekBar.setKeyProgressIncrement(1);
        feedbackSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                feedbackText.setText(String.format("%.1f", ((float) feedbackSeekBar.getProgress()) / 10 - 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SharedPreferences.Editor ed = prefs.edit();
                saveToEditor(ed);
                ed.apply();
            }
        });

        // The max is set before the progress so the stored value is not clamped to the default
        // max.
        minDelaySeekBar.setMax(100); //value 0-100
        minDelaySeekBar.setProgress(minDelay);
        minDelaySeekBar.setKeyProgressIncrement(1);
        minDelaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                // Keeps the min delay at 1 ms or more. Resetting to 1 calls this listener again
                // with 1, which then updates the label, so the label never shows 0ms.
                if (progresValue < 1) {
                    seekBar.setProgress(1);
                }
                else {
                    minDelayText.setText(minDelaySeekBar.getProgress() + "ms");
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SharedPreferences.Editor ed = prefs.edit();
                saveToEditor(ed);
                ed.apply();
            }
        });

        // Setting the max first matters here: with the default max of 100, a stored 400 would be
        // clamped to 100.
        maxDelaySeekBar.setMax(500); //value 0-500
        maxDelaySeekBar.setProgress(maxDelay);
        maxDelaySeekBar.setKeyProgressIncrement(1);
        maxDelaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                maxDelayText.setText(maxDelaySeekBar.getProgress() + "ms");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SharedPreferences.Editor ed = prefs.edit();
                saveToEditor(ed);
                ed.apply();
            }
        });

        // Like the max delay, the max must be raised before the stored rate is applied, or values
        // above 100 would be clamped.
        rateSeekBar.setMax(500); //value 0-500
        rateSeekBar.setProgress(rate);
        rateSeekBar.setKeyProgressIncrement(1);
        rateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                // Keeps the rate at 1 or more, the same way as the min delay. The clamped value is
                // also what saveToEditor stores when the bar is released.
                if (progresValue < 1) {
                    seekBar.setProgress(1);
                }
                else {
                    rateText.setText(rateSeekBar.getProgress() + "ms/s");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SharedPreferences.Editor ed = prefs.edit();
                saveToEditor(ed);
                ed.apply();
            }
        });
    }
}
