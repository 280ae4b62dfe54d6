package brirora.drumsolohd;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import brirora.drumsolohd.rock.R;

    /**
     * Activity for moving and resizing the instrument views. Each instrument keeps one saved
     * layout for right-handed mode and a separate one for left-handed mode.
     */
    public class MoverInstrumentos extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {

        ToggleButton toggleButton;
        String backgroundImage;
        Button backgroundButton;

        //Banner var
        FrameLayout bannerContainer;

        /**
         * Cleared while the zoom dialog is open. Only the dialog's OK button sets it back to true.
         */
        Boolean busy;
        /**
         * showZoomDialog indexes this from 0 to 12, so it must hold at least 13 views when a scale
         * is saved.
         */
        ImageView[] instrumentViews;
        /**
         * Unboxed directly in showZoomDialog, so it must be non-null before the dialog is used. It
         * picks which field set and which Diestro or Zurdo keys are read and written.
         */
        Boolean leftHanded;
        /**
         * -1 means nothing is selected, and showZoomDialog refuses to open in that state. Any
         * other value outside 0 to 12 leaves the base scale at 1.0 and saves nothing on release.
         */
        int selectedInstrument;

        // Diestro: movido, resizeado, multiplicador, posicion X, posicion Y por instrumento
        Boolean manualFlag0;
        Boolean enabledFlag;
        float rightScale0;
        float manualX0;
        float manualY0;
        Boolean resizedSnareRight01;
        Boolean bassIniciado;
        float rightScale1;
        float manualX1;
        float manualY1;
        Boolean manualFlag2;
        Boolean resizedSnareRight02;
        float rightScale2;
        float manualX2;
        float manualY2;
        Boolean manualFlag3;
        Boolean modoTactil;
        float posicionX;
        float manualX3;
        float manualY3;
        Boolean manualFlag4;
        Boolean resizedSnareRight04;
        float posicionY;
        float manualX4;
        float manualY4;
        Boolean manualFlag5;
        Boolean resizedSnareRight05;
        float rightScale5;
        float manualX5;
        float manualY5;
        Boolean manualFlag6;
        Boolean resizedSnareRight06;
        float rightScale6;
        float manualX6;
        float manualY6;
        Boolean manualFlag7;
        Boolean resizedSnareRight07;
        float rightScale7;
        float manualX7;
        float manualY7;
        Boolean movedSnareRight08;
        Boolean resizedSnareRight08;
        float rightScale8;
        float posXSnareRight08;
        float posYSnareRight08;
        Boolean manualFlag9;
        Boolean resizedSnareRight09;
        float rightScale9;
        float manualX9;
        float manualY9;
        Boolean manualFlag10;
        Boolean resizedSnareRight10;
        float rightScale10;
        float manualX10;
        float manualY10;
        Boolean manualFlag11;
        Boolean resizedSnareRight11;
        float distancia;
        float manualX11;
        float manualY11;
        Boolean manualFlag12;
        Boolean resizedSnareRight12;
        float rightScale12;
        float manualX12;
        float manualY12;

        // Zurdo: movido, resizeado, multiplicador, posicion X, posicion Y por instrumento
        Boolean customFlag0;
        Boolean customScaleFlag0;
        float customScaleValue0;
        float fallbackX0;
        float fallbackY0;
        Boolean customFlag1;
        Boolean customScaleFlag1;
        float customScaleValue1;
        float fallbackX1;
        float fallbackY1;
        Boolean customFlag2;
        Boolean customScaleFlag2;
        float customScaleValue2;
        float fallbackX2;
        float fallbackY2;
        Boolean customFlag3;
        Boolean customScaleFlag3;
        float customScaleValue3;
        float fallbackX3;
        float fallbackY3;
        Boolean customFlag4;
        Boolean customScaleFlag4;
        float customScaleValue4;
        float fallbackX4;
        float fallbackY4;
        Boolean customFlag56;
        Boolean customScaleFlag5;
        float customScaleValue5;
        float fallbackX5;
        float fallbackY5;
        Boolean leftMoved6;
        Boolean customScaleFlag6;
        float customScaleValue6;
        float fallbackX6;
        float fallbackY6;
        Boolean customFlag7;
        Boolean customScaleFlag7;
        float customScaleValue7;
        float fallbackX7;
        float fallbackY7;
        Boolean leftMoved8;
        Boolean leftResized8;
        float leftScale8;
        float leftSnarePosX08;
        float escalaImagen;
        Boolean customFlag9;
        Boolean customScaleFlag9;
        float customScaleValue9;
        float fallbackX9;
        float fallbackY9;
        Boolean customFlag10;
        Boolean customScaleFlag10;
        float customScaleValue10;
        float fallbackX10;
        float fallbackY10;
        Boolean customFlag11;
        Boolean customScaleFlag11;
        float customScaleValue11;
        float fallbackX11;
        float fallbackY11;
        Boolean customFlag12;
        Boolean customScaleFlag12;
        float customScaleValue12;
        float fallbackX12;
        float fallbackY12;

        /**
         * Opens a slider dialog that rescales the selected instrument relative to its size when
         * the dialog opened. It saves the result under the current hand's keys and refreshes the
         * views. A selection is required first.
         */
        private void showZoomDialog() {
            // Comprobación de seguridad: Asegurarse de que se ha seleccionado un instrumento
            if (selectedInstrument == -1) {
                // This toast is the only feedback on this path; busy is left untouched.
                Toast.makeText(this, getResources().getString(R.string.select_instrument_first),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            busy = false;

            // Inicialización del diálogo
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            // Inflated with a null parent; setView below attaches it to the dialog.
            View viewInflated = View.inflate(this, R.layout.dialogo_seekbar, null);
            SeekBar seekbarScala = viewInflated.findViewById(R.id.seekbar);

            builder.setTitle("Tama\u00f1o / Zoom");
            builder.setView(viewInflated);

            final android.app.AlertDialog dialog = builder.create();

            // Fondo del diálogo
            if (dialog.getWindow() != null) {
                // getWindow() is nullable, so the background is set only when a window exists.
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_sidebar_glass_todo_redondeado);
            }

            // Cargar escala base según instrumento
            float baseScale = 1.0f;
            // Right-handed scales for 3, 4 and 11 live in posicionX, posicionY and distancia. The
            // save switch below writes the same fields, so both switches must change together.
            if (!leftHanded) {
                switch (selectedInstrument) {
                    case 0: baseScale = rightScale0; break;
                    case 1: baseScale = rightScale1; break;
                    case 2: baseScale = rightScale2; break;
                    case 3: baseScale = posicionX; break;
                    case 4: baseScale = posicionY; break;
                    case 5: baseScale = rightScale5; break;
                    case 6: baseScale = rightScale6; break;
                    case 7: baseScale = rightScale7; break;
                    case 8: baseScale = rightScale8; break;
                    case 9: baseScale = rightScale9; break;
                    case 10: baseScale = rightScale10; break;
                    case 11: baseScale = distancia; break;
                    case 12: baseScale = rightScale12; break;
                }
            } else {
                // Left-handed instrument 8 reads leftScale8; every other instrument reads
                // customScaleValueN.
                switch (selectedInstrument) {
                    case 0: baseScale = customScaleValue0; break;
                    case 1: baseScale = customScaleValue1; break;
                    case 2: baseScale = customScaleValue2; break;
                    case 3: baseScale = customScaleValue3; break;
                    case 4: baseScale = customScaleValue4; break;
                    case 5: baseScale = customScaleValue5; break;
                    case 6: baseScale = customScaleValue6; break;
                    case 7: baseScale = customScaleValue7; break;
                    case 8: baseScale = leftScale8; break;
                    case 9: baseScale = customScaleValue9; break;
                    case 10: baseScale = customScaleValue10; break;
                    case 11: baseScale = customScaleValue11; break;
                    case 12: baseScale = customScaleValue12; break;
                }
            }

            // SEEKBAR: Usamos Progreso Neutro (50) como base 1.0x
            seekbarScala.setMax(100);
            // The thumb starts at the middle on every open, so 50 always means the size the
            // instrument had when the dialog opened.
            seekbarScala.setProgress(50); // Neutro siempre al abrir

            // Lógica del SeekBar al soltar
            final float finalBaseScale = baseScale;
            // Only the release of a drag applies a scale. Changes that never start touch tracking,
            // such as key presses, reach only the empty onProgressChanged. Every release
            // multiplies the same captured base, so two drags in one dialog do not compound.
            // Reopening the dialog does compound, because it reads the newly saved scale.
            seekbarScala.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}
                // The ratio runs from 0.0 to 2.0 across the 0-100 slider. Example: base 1.5 at
                // progress 75 gives 1.5 * 1.5 = 2.25. Progress 0 gives ratio 0.1, so 0.15, which
                // the 0.2 floor then lifts. One dialog can at most double the base, so 4.0 is
                // reached only from a base of 2.0 or more.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // CÁLCULO RELATIVO: Tamaño Actual * (Progreso / 50)
                    float progressRatio = seekBar.getProgress() / 50.0f;

                    // Bloqueo de seguridad para que no reduzca del todo (mínimo 0.1f)
                    if (progressRatio < 0.1f) progressRatio = 0.1f;

                    // Cálculo escala final dinámica
                    float finalScale = finalBaseScale * progressRatio;
                    
                    // Limitar entre 0.2 y 4.0
                    if (finalScale > 4.0f) finalScale = 4.0f;
                    // The clamp also applies at ratio 1, so a base outside 0.2 to 4.0 is pulled
                    // into range by a release at the middle.
                    if (finalScale < 0.2f) finalScale = 0.2f;

                    // Guardado en preferencias para cada instrumento
                    SharedPreferences.Editor editor = getSharedPreferences("Preferencias", MODE_PRIVATE).edit();

                    // Each case sets the in-memory scale and resized flag and saves
                    // multiplicadorNN plus resizeadoNN. If the instrument was never moved, it also
                    // saves the view's current X and Y as its moved position. A release at 50
                    // still does all of this, so merely touching the slider marks the instrument
                    // resized and pins it where it stands. Keys carry the index as two digits, 00
                    // to 12. Anything reading these preferences must use the identical strings.
                    if (!leftHanded) {
                        switch (selectedInstrument) {
                            case 0:
                                rightScale0 = finalScale; enabledFlag = true;
                                editor.putFloat("multiplicador00snareDiestro", finalScale); editor.putBoolean("resizeado00snareDiestro", true);
                                // The position is taken from the live view only the first time.
                                // After that the stored X and Y are kept and only the scale
                                // changes. The moved flags are unboxed here, so they must be
                                // non-null.
                                if (!manualFlag0) {
                                    editor.putFloat("posicionX00snareDiestro", instrumentViews[0].getX()); editor.putFloat("posicionY00snareDiestro", instrumentViews[0].getY()); editor.putBoolean("movido00snareDiestro", true); manualFlag0 = true; manualX0 = instrumentViews[0].getX(); manualY0 = instrumentViews[0].getY();
                                } break;
                            // Instrument 1 checks resizedSnareRight01 as its moved flag and sets
                            // bassIniciado as its resized flag, matching the field order above.
                            case 1:
                                rightScale1 = finalScale; bassIniciado = true;
                                editor.putFloat("multiplicador01snareDiestro", finalScale); editor.putBoolean("resizeado01snareDiestro", true);
                                if (!resizedSnareRight01) {
                                    editor.putFloat("posicionX01snareDiestro", instrumentViews[1].getX()); editor.putFloat("posicionY01snareDiestro", instrumentViews[1].getY()); editor.putBoolean("movido01snareDiestro", true); resizedSnareRight01 = true; manualX1 = instrumentViews[1].getX(); manualY1 = instrumentViews[1].getY();
                                } break;
                            case 2:
                                rightScale2 = finalScale; resizedSnareRight02 = true;
                                editor.putFloat("multiplicador02snareDiestro", finalScale); editor.putBoolean("resizeado02snareDiestro", true);
                                if (!manualFlag2) {
                                    editor.putFloat("posicionX02snareDiestro", instrumentViews[2].getX()); editor.putFloat("posicionY02snareDiestro", instrumentViews[2].getY()); editor.putBoolean("movido02snareDiestro", true); manualFlag2 = true; manualX2 = instrumentViews[2].getX(); manualY2 = instrumentViews[2].getY();
                                } break;
                            // Instrument 3 writes its scale into posicionX and its resized flag
                            // into modoTactil, the same fields read when the dialog opened.
                            case 3:
                                posicionX = finalScale; modoTactil = true;
                                editor.putFloat("multiplicador03snareDiestro", finalScale); editor.putBoolean("resizeado03snareDiestro", true);
                                if (!manualFlag3) {
                                    editor.putFloat("posicionX03snareDiestro", instrumentViews[3].getX()); editor.putFloat("posicionY03snareDiestro", instrumentViews[3].getY()); editor.putBoolean("movido03snareDiestro", true); manualFlag3 = true; manualX3 = instrumentViews[3].getX(); manualY3 = instrumentViews[3].getY();
                                } break;
                            case 4:
                                // Instrument 4's scale goes into posicionY, the field read for it
                                // when the dialog opened.
                                posicionY = finalScale; resizedSnareRight04 = true;
                                editor.putFloat("multiplicador04snareDiestro", finalScale); editor.putBoolean("resizeado04snareDiestro", true);
                                if (!manualFlag4) {
                                    editor.putFloat("posicionX04snareDiestro", instrumentViews[4].getX()); editor.putFloat("posicionY04snareDiestro", instrumentViews[4].getY()); editor.putBoolean("movido04snareDiestro", true); manualFlag4 = true; manualX4 = instrumentViews[4].getX(); manualY4 = instrumentViews[4].getY();
                                } break;
                            case 5:
                                rightScale5 = finalScale; resizedSnareRight05 = true;
                                editor.putFloat("multiplicador05snareDiestro", finalScale); editor.putBoolean("resizeado05snareDiestro", true);
                                if (!manualFlag5) {
                                    editor.putFloat("posicionX05snareDiestro", instrumentViews[5].getX()); editor.putFloat("posicionY05snareDiestro", instrumentViews[5].getY()); editor.putBoolean("movido05snareDiestro", true); manualFlag5 = true; manualX5 = instrumentViews[5].getX(); manualY5 = instrumentViews[5].getY();
                                } break;
                            case 6:
                                rightScale6 = finalScale; resizedSnareRight06 = true;
                                editor.putFloat("multiplicador06snareDiestro", finalScale); editor.putBoolean("resizeado06snareDiestro", true);
                                if (!manualFlag6) {
                                    editor.putFloat("posicionX06snareDiestro", instrumentViews[6].getX()); editor.putFloat("posicionY06snareDiestro", instrumentViews[6].getY()); editor.putBoolean("movido06snareDiestro", true); manualFlag6 = true; manualX6 = instrumentViews[6].getX(); manualY6 = instrumentViews[6].getY();
                                } break;
                            case 7:
                                rightScale7 = finalScale; resizedSnareRight07 = true;
                                editor.putFloat("multiplicador07snareDiestro", finalScale); editor.putBoolean("resizeado07snareDiestro", true);
                                if (!manualFlag7) {
                                    editor.putFloat("posicionX07snareDiestro", instrumentViews[7].getX()); editor.putFloat("posicionY07snareDiestro", instrumentViews[7].getY()); editor.putBoolean("movido07snareDiestro", true); manualFlag7 = true; manualX7 = instrumentViews[7].getX(); manualY7 = instrumentViews[7].getY();
                                } break;
                            // Instrument 8 uses movedSnareRight08 as its moved flag and
                            // posXSnareRight08 and posYSnareRight08 as its position.
                            case 8:
                                rightScale8 = finalScale; resizedSnareRight08 = true;
                                editor.putFloat("multiplicador08snareDiestro", finalScale); editor.putBoolean("resizeado08snareDiestro", true);
                                if (!movedSnareRight08) {
                                    editor.putFloat("posicionX08snareDiestro", instrumentViews[8].getX()); editor.putFloat("posicionY08snareDiestro", instrumentViews[8].getY()); editor.putBoolean("movido08snareDiestro", true); movedSnareRight08 = true; posXSnareRight08 = instrumentViews[8].getX(); posYSnareRight08 = instrumentViews[8].getY();
                                } break;
                            case 9:
                                rightScale9 = finalScale; resizedSnareRight09 = true;
                                editor.putFloat("multiplicador09snareDiestro", finalScale); editor.putBoolean("resizeado09snareDiestro", true);
                                if (!manualFlag9) {
                                    editor.putFloat("posicionX09snareDiestro", instrumentViews[9].getX()); editor.putFloat("posicionY09snareDiestro", instrumentViews[9].getY()); editor.putBoolean("movido09snareDiestro", true); manualFlag9 = true; manualX9 = instrumentViews[9].getX(); manualY9 = instrumentViews[9].getY();
                                } break;
                            case 10:
                                rightScale10 = finalScale; resizedSnareRight10 = true;
                                editor.putFloat("multiplicador10snareDiestro", finalScale); editor.putBoolean("resizeado10snareDiestro", true);
                                if (!manualFlag10) {
                                    editor.putFloat("posicionX10snareDiestro", instrumentViews[10].getX()); editor.putFloat("posicionY10snareDiestro", instrumentViews[10].getY()); editor.putBoolean("movido10snareDiestro", true); manualFlag10 = true; manualX10 = instrumentViews[10].getX(); manualY10 = instrumentViews[10].getY();
                                } break;
                            case 11:
                                // Instrument 11's scale goes into distancia, the field read for it
                                // when the dialog opened.
                                distancia = finalScale; resizedSnareRight11 = true;
                                editor.putFloat("multiplicador11snareDiestro", finalScale); editor.putBoolean("resizeado11snareDiestro", true);
                                if (!manualFlag11) {
                                    editor.putFloat("posicionX11snareDiestro", instrumentViews[11].getX()); editor.putFloat("posicionY11snareDiestro", instrumentViews[11].getY()); editor.putBoolean("movido11snareDiestro", true); manualFlag11 = true; manualX11 = instrumentViews[11].getX(); manualY11 = instrumentViews[11].getY();
                                } break;
                            case 12:
                                rightScale12 = finalScale; resizedSnareRight12 = true;
                                editor.putFloat("multiplicador12snareDiestro", finalScale); editor.putBoolean("resizeado12snareDiestro", true);
                                if (!manualFlag12) {
                                    editor.putFloat("posicionX12snareDiestro", instrumentViews[12].getX()); editor.putFloat("posicionY12snareDiestro", instrumentViews[12].getY()); editor.putBoolean("movido12snareDiestro", true); manualFlag12 = true; manualX12 = instrumentViews[12].getX(); manualY12 = instrumentViews[12].getY();
                                } break;
                        }
                    } else {
                        // Same steps as the right-handed branch, but under snareZurdo keys and the
                        // left-handed fields.
                        switch (selectedInstrument) {
                            case 0:
                                customScaleValue0 = finalScale; customScaleFlag0 = true;
                                editor.putFloat("multiplicador00snareZurdo", finalScale); editor.putBoolean("resizeado00snareZurdo", true);
                                if (!customFlag0) {
                                    editor.putFloat("posicionX00snareZurdo", instrumentViews[0].getX()); editor.putFloat("posicionY00snareZurdo", instrumentViews[0].getY()); editor.putBoolean("movido00snareZurdo", true); customFlag0 = true; fallbackX0 = instrumentViews[0].getX(); fallbackY0 = instrumentViews[0].getY();
                                } break;
                            case 1:
                                customScaleValue1 = finalScale; customScaleFlag1 = true;
                                editor.putFloat("multiplicador01snareZurdo", finalScale); editor.putBoolean("resizeado01snareZurdo", true);
                                if (!customFlag1) {
                                    editor.putFloat("posicionX01snareZurdo", instrumentViews[1].getX()); editor.putFloat("posicionY01snareZurdo", instrumentViews[1].getY()); editor.putBoolean("movido01snareZurdo", true); customFlag1 = true; fallbackX1 = instrumentViews[1].getX(); fallbackY1 = instrumentViews[1].getY();
                                } break;
                            case 2:
                                customScaleValue2 = finalScale; customScaleFlag2 = true;
                                editor.putFloat("multiplicador02snareZurdo", finalScale); editor.putBoolean("resizeado02snareZurdo", true);
                                if (!customFlag2) {
                                    editor.putFloat("posicionX02snareZurdo", instrumentViews[2].getX()); editor.putFloat("posicionY02snareZurdo", instrumentViews[2].getY()); editor.putBoolean("movido02snareZurdo", true); customFlag2 = true; fallbackX2 = instrumentViews[2].getX(); fallbackY2 = instrumentViews[2].getY();
                                } break;
                            case 3:
                                customScaleValue3 = finalScale; customScaleFlag3 = true;
                                editor.putFloat("multiplicador03snareZurdo", finalScale); editor.putBoolean("resizeado03snareZurdo", true);
                                if (!customFlag3) {
                                    editor.putFloat("posicionX03snareZurdo", instrumentViews[3].getX()); editor.putFloat("posicionY03snareZurdo", instrumentViews[3].getY()); editor.putBoolean("movido03snareZurdo", true); customFlag3 = true; fallbackX3 = instrumentViews[3].getX(); fallbackY3 = instrumentViews[3].getY();
                                } break;
                            case 4:
                                customScaleValue4 = finalScale; customScaleFlag4 = true;
                                editor.putFloat("multiplicador04snareZurdo", finalScale); editor.putBoolean("resizeado04snareZurdo", true);
                                if (!customFlag4) {
                                    editor.putFloat("posicionX04snareZurdo", instrumentViews[4].getX()); editor.putFloat("posicionY04snareZurdo", instrumentViews[4].getY()); editor.putBoolean("movido04snareZurdo", true); customFlag4 = true; fallbackX4 = instrumentViews[4].getX(); fallbackY4 = instrumentViews[4].getY();
                                } break;
                            case 5:
                                customScaleValue5 = finalScale; customScaleFlag5 = true;
                                editor.putFloat("multiplicador05snareZurdo", finalScale); editor.putBoolean("resizeado05snareZurdo", true);
                                // Instrument 5's moved flag is customFlag56.
                                if (!customFlag56) {
                                    editor.putFloat("posicionX05snareZurdo", instrumentViews[5].getX()); editor.putFloat("posicionY05snareZurdo", instrumentViews[5].getY()); editor.putBoolean("movido05snareZurdo", true); customFlag56 = true; fallbackX5 = instrumentViews[5].getX(); fallbackY5 = instrumentViews[5].getY();
                                } break;
                            case 6:
                                customScaleValue6 = finalScale; customScaleFlag6 = true;
                                editor.putFloat("multiplicador06snareZurdo", finalScale); editor.putBoolean("resizeado06snareZurdo", true);
                                // Instrument 6's moved flag is leftMoved6.
                                if (!leftMoved6) {
                                    editor.putFloat("posicionX06snareZurdo", instrumentViews[6].getX()); editor.putFloat("posicionY06snareZurdo", instrumentViews[6].getY()); editor.putBoolean("movido06snareZurdo", true); leftMoved6 = true; fallbackX6 = instrumentViews[6].getX(); fallbackY6 = instrumentViews[6].getY();
                                } break;
                            case 7:
                                customScaleValue7 = finalScale; customScaleFlag7 = true;
                                editor.putFloat("multiplicador07snareZurdo", finalScale); editor.putBoolean("resizeado07snareZurdo", true);
                                if (!customFlag7) {
                                    editor.putFloat("posicionX07snareZurdo", instrumentViews[7].getX()); editor.putFloat("posicionY07snareZurdo", instrumentViews[7].getY()); editor.putBoolean("movido07snareZurdo", true); customFlag7 = true; fallbackX7 = instrumentViews[7].getX(); fallbackY7 = instrumentViews[7].getY();
                                } break;
                            case 8:
                                leftScale8 = finalScale; leftResized8 = true;
                                editor.putFloat("multiplicador08snareZurdo", finalScale); editor.putBoolean("resizeado08snareZurdo", true);
                                if (!leftMoved8) {
                                    // Instrument 8 stores its left-handed Y in escalaImagen, the
                                    // fifth field of its group.
                                    editor.putFloat("posicionX08snareZurdo", instrumentViews[8].getX()); editor.putFloat("posicionY08snareZurdo", instrumentViews[8].getY()); editor.putBoolean("movido08snareZurdo", true); leftMoved8 = true; leftSnarePosX08 = instrumentViews[8].getX(); escalaImagen = instrumentViews[8].getY();
                                } break;
                            case 9:
                                customScaleValue9 = finalScale; customScaleFlag9 = true;
                                editor.putFloat("multiplicador09snareZurdo", finalScale); editor.putBoolean("resizeado09snareZurdo", true);
                                if (!customFlag9) {
                                    editor.putFloat("posicionX09snareZurdo", instrumentViews[9].getX()); editor.putFloat("posicionY09snareZurdo", instrumentViews[9].getY()); editor.putBoolean("movido09snareZurdo", true); customFlag9 = true; fallbackX9 = instrumentViews[9].getX(); fallbackY9 = instrumentViews[9].getY();
                                } break;
                            case 10:
                                customScaleValue10 = finalScale; customScaleFlag10 = true;
                                editor.putFloat("multiplicador10snareZurdo", finalScale); editor.putBoolean("resizeado10snareZurdo", true);
                                if (!customFlag10) {
                                    editor.putFloat("posicionX10snareZurdo", instrumentViews[10].getX()); editor.putFloat("posicionY10snareZurdo", instrumentViews[10].getY()); editor.putBoolean("movido10snareZurdo", true); customFlag10 = true; fallbackX10 = instrumentViews[10].getX(); fallbackY10 = instrumentViews[10].getY();
                                } break;
                            case 11:
                                customScaleValue11 = finalScale; customScaleFlag11 = true;
                                editor.putFloat("multiplicador11snareZurdo", finalScale); editor.putBoolean("resizeado11snareZurdo", true);
                                if (!customFlag11) {
                                    editor.putFloat("posicionX11snareZurdo", instrumentViews[11].getX()); editor.putFloat("posicionY11snareZurdo", instrumentViews[11].getY()); editor.putBoolean("movido11snareZurdo", true); customFlag11 = true; fallbackX11 = instrumentViews[11].getX(); fallbackY11 = instrumentViews[11].getY();
                                } break;
                            case 12:
                                customScaleValue12 = finalScale; customScaleFlag12 = true;
                                editor.putFloat("multiplicador12snareZurdo", finalScale); editor.putBoolean("resizeado12snareZurdo", true);
                                if (!customFlag12) {
                                    editor.putFloat("posicionX12snareZurdo", instrumentViews[12].getX()); editor.putFloat("posicionY12snareZurdo", instrumentViews[12].getY()); editor.putBoolean("movido12snareZurdo", true); customFlag12 = true; fallbackX12 = instrumentViews[12].getX(); fallbackY12 = instrumentViews[12].getY();
                                } break;
                        }
                    }
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so a failed disk write is not reported here.
                    editor.apply();
                    actualizaTambores(); // Actualizar instrumentos en pantalla tras cada cambio de zoom/escala
                    // Runs on every release, after the refresh above.
                    dimUnselectedViews();
                }
            });

            // Botón Aceptar
            dialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Marks the screen free again before the dialog closes.
                            busy = true;
                            dialog.dismiss();
                        }
                    });

            // This must come before the styling below. AlertDialog creates its buttons only when
            // shown, and getButton returns null before that.
            dialog.show();

            // Estilo del botón positivo del AlertDialog
            android.widget.Button btnPositivo = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
            if (btnPositivo != null) {
                btnPositivo.setBackgroundResource(R.drawable.bluetooth_btn_border);
                btnPositivo.setTextColor(getResources().getColor(R.color.blanco));
            }
        }
    }
