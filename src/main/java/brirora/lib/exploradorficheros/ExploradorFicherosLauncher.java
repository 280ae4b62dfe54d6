package brirora.lib.exploradorficheros;

import android.app.Activity;
import android.content.Intent;

import brirora.drumsolohd.ExploradorFicheros;

/**
 * Opens the program's file browser (ExploradorFicheros) for the file types asked; the chosen file's
 * path comes back to onActivityResult as the extra "nombre_archivo".
 */
public class ExploradorFicherosLauncher {

    public static class Builder {
        private final Activity actividad;
        // ExploradorFicheros' "tipobusqueda": 1234 sounds, 1235 png, 1236 jpg
        private int tipoBusqueda = 1234;

        public Builder(Activity actividad) {
            this.actividad = actividad;
        }

        /** ExploradorFicheros titles its list by the file type itself. */
        public Builder setPie(String pie) {
            return this;
        }

        /** ExploradorFicheros has no SoundFont import. */
        public Builder setImportarSF2(boolean importar) {
            return this;
        }

        public Builder setExtensiones(String... extensiones) {
            for (String extension : extensiones) {
                String tipo = extension.toLowerCase();
                if (tipo.equals("png")) tipoBusqueda = 1235;
                else if (tipo.equals("jpg") || tipo.equals("jpeg")) tipoBusqueda = 1236;
            }
            return this;
        }

        public void launch(int codigoPeticion) {
            Intent intent = new Intent(actividad, ExploradorFicheros.class);
            intent.putExtra("tipobusqueda", tipoBusqueda);
            actividad.startActivityForResult(intent, codigoPeticion);
        }
    }
}
