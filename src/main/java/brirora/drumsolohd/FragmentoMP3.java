/*
 * Lets the user pick an audio file through the system document picker and hands a local copy of it
 * back to the hosting activity. onActivityCreated builds two buttons that both open the picker;
 * onActivityResult then shows a dialog offering to play over the track or to remove its drums
 * first. importAudio copies the picked content into a file on a background thread and, once done,
 * finishes the activity with a result carrying the file path, the original display name and the
 * chosen mode.
 */
package brirora.drumsolohd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.GestorAnuncios;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FragmentoMP3 extends Fragment {

    LinearLayout listContainer;
    ScrollView scrollView;

    /**
     * Value placed in the "codigo" extra of every result this fragment returns.
     */
    private final int codigo = 2312;

    /**
     * Sets the ad manager's file-choosing flag before launching the picker; request code 3001 is
     * the one onActivityResult matches, and a toast is shown if no app can handle the intent.
     */
    private void openFilePicker() {
        GestorAnuncios.get().setEligiendoArchivos(true);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("audio/*");
        try {
            startActivityForResult(intent, 3001);
        } catch (Exception e) {
            Toast.makeText(getActivity(), R.string.error_no_explorer, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Ignores other request codes, cancelled picks and results without a URI.
        if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            if (resultData != null) {
                Uri uri = resultData.getData();
                if (uri != null) {
                    String fileName = queryFileName(uri);
                    String titulo = Canciones.limpiaNombre(fileName);
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(titulo)
                            .setItems(new CharSequence[]{
                                    getString(R.string.hoja_tocar_encima),
                                    getString(R.string.hoja_quitar_bateria)
                            }, (d, which) -> {
                                // Item 1 removes the drums and needs a network connection, so it
                                // stops when avisaSiSinRed returns true; item 0 imports directly.
                                if(which == 1) {
                                    if (MyApplication.avisaSiSinRed(getActivity()))
                                        return;
                                }
                                if(which == 1) {
                                    // Removing drums goes through CondicionesCanciones.checkAndRun
                                    // with "mp3", which runs the import only through its callback.
                                    CondicionesCanciones.checkAndRun(getActivity(), "mp3", () -> importAudio(uri, true), null);
                                } else {
                                    importAudio(uri, false);
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .create();
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_sidebar_glass_todo_redondeado);
                    }
                    dialog.show();
                }
            }
        }
    }

    /**
     * Shows a non-cancellable progress dialog, then copies the file off the main thread and posts
     * the result or an error toast back to the UI thread.
     */
    private void importAudio(Uri uri, boolean quitarBateria) {
        ProgressDialog progress = new ProgressDialog(getActivity());
        if (progress.getWindow() != null) {
            progress.getWindow().setBackgroundDrawableResource(R.drawable.bg_sidebar_glass_todo_redondeado);
        }
        progress.setMessage(getString(R.string.loading_audio_file));
        progress.setCancelable(false);
        progress.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String originalName = queryFileName(uri);

                    // Mantener la extensión original
                    String ext = ".mp3";
                    if (originalName.contains(".")) {
                        ext = originalName.substring(originalName.lastIndexOf('.'));
                    }

                    final File outFile;
                    // Drum removal writes to a file from MyApplication.ficheroParaSeparar;
                    // otherwise a fixed name in the external cache is reused, overwriting the
                    // previous import.
                    if (quitarBateria) {
                        outFile = MyApplication.ficheroParaSeparar(getActivity(), ext);
                    } else {
                        outFile = new File(getActivity().getExternalCacheDir(), "batal_imported_track.tmp");
                    }

                    // try-with-resources closes both streams even when the copy fails; the loop
                    // copies 8192-byte chunks until read returns no more data.
                    try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(outFile)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) > 0) {
                            out.write(buffer, 0, len);
                        }
                    }

                    final String absolutePath = outFile.getAbsolutePath();

                    // The activity may be gone once the copy ends, so results are posted only
                    // while it exists.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progress.isShowing()) progress.dismiss();

                                Intent intent = new Intent();
                                intent.putExtra("nombre_archivo", absolutePath);
                                intent.putExtra("codigo", codigo);
                                intent.putExtra("nombre_real_ui", originalName);
                                intent.putExtra("quitar_bateria", quitarBateria);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                                getActivity().overridePendingTransition(0, 0);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure during name lookup, file creation or copying lands here,
                    // dismissing the progress dialog and showing an error toast.
                    e.printStackTrace();
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progress.isShowing()) progress.dismiss();
                                Toast.makeText(getActivity(), R.string.error_loading_audio, Toast.LENGTH_SHORT).show();
                            }
                        });
                }
            }
        }).start();
    }

    public static FragmentoMP3 newInstance() {
        return new FragmentoMP3();
    }

    /**
     * Clears the container and centers an accent-tinted icon and a rounded text button, both
     * opening the picker.
     */
    private void buildLayout() {
        listContainer.removeAllViews();
        listContainer.setGravity(Gravity.CENTER);
        listContainer.setOrientation(LinearLayout.VERTICAL);
        listContainer.setPadding(dpToPx(32), dpToPx(64), dpToPx(32), dpToPx(32));

        ImageView importButton = new ImageView(getActivity());
        importButton.setImageResource(R.drawable.ui_pshd_topbar_play);
        int sizeButton = dpToPx(80);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(sizeButton, sizeButton);
        buttonParams.setMargins(0, 0, 0, dpToPx(48));
        importButton.setLayoutParams(buttonParams);
        importButton.setColorFilter(ThemeColors.getTheme(getActivity()).accentColor, PorterDuff.Mode.SRC_IN);
        TypedValue ta = new TypedValue();
        getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, ta, true);
        importButton.setBackgroundResource(ta.resourceId);

        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilePicker();
            }
        });
        listContainer.addView(importButton);

        Button importTextButton = new Button(getActivity());
        importTextButton.setText(R.string.titulo_listado_mp3);
        importTextButton.setTextColor(ThemeColors.getTheme(getActivity()).accentColor);

        // Fondo con esquinas redondeadas
        importTextButton.setBackground(getResources().getDrawable(R.drawable.silueta_boton_redondeado));
        importTextButton.setPadding(dpToPx(48), dpToPx(12), dpToPx(48), dpToPx(12));

        LinearLayout.LayoutParams textBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textBtnParams.setMargins(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(16));
        importTextButton.setLayoutParams(textBtnParams);
        importTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilePicker();
            }
        });
        listContainer.addView(importTextButton);
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * For content URIs reads the provider's display name; otherwise, or if that fails, takes the
     * text after the last slash of the path, so "/storage/music/song.mp3" gives "song.mp3", and
     * falls back to "pista_importada".
     */
    private String queryFileName(Uri uri) {
        String result = null;
        if (uri.getScheme() != null && uri.getScheme().equals("content")) {
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (result == null) {
            result = uri.getPath();
            if (result != null) {
                int cut = result.lastIndexOf('/');
                if (cut != -1) {
                    result = result.substring(cut + 1);
                }
            }
        }
        // Nombre por defecto si no se obtuvo ninguno
        if (result == null) {
            result = "pista_importada";
        }
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super runs first here, then the views from the shared "listado" layout are found before
        // buildLayout fills them.
        super.onActivityCreated(savedInstanceState);
        listContainer = (LinearLayout) getView().findViewById(brirora.lib.social.R.id.listado);
        scrollView = (ScrollView) getView().findViewById(R.id.scrollBarra);
        buildLayout();
        LayoutStyles.applyGradientBackground(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.listado, container, false);
    }
}
