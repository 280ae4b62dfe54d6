package brirora.clases.utilidades;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

//aux. para bitmaps
public class TrabajoBitmap {

    //devuelve un array con la resolucion del bitmap de tipo 2[0]=x,2[1]=y
    public static int[] calculaResolucion (Resources resources, int resourceId) {
        // First decode with inJustDecodeBounds=true to check dimensions
        int[] resolucion=new int[2];
        // Reads only the header: no pixel memory is allocated, but outWidth and outHeight are
        // filled in.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resourceId, options);
        resolucion[0]=options.outWidth;
        resolucion[1]=options.outHeight;
        return resolucion;
    }

    /**
     * Returns a power of two. For a 4000x3000 image and a 1000x1000 request: halves are 2000x1500,
     * so 1 becomes 2; at 2, 750 < 1000 stops the loop, giving 2 and a 2000x1500 decode.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        try {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;
            if (height > reqHeight || width > reqWidth) {

                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) >= reqHeight
                        && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
            return inSampleSize;
        } catch (final java.lang.ArithmeticException e) {
            // With a requested size of 0 or less the loop keeps doubling until the int overflows
            // to 0 and the division throws; that case falls back to no sampling.
            return 1;
        }
    }

    //aligera bitmaps cargado en memoria directamente
    public static Bitmap decodeSampledBitmapFromFile(String nombre ,
                                                        int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // In bounds-only mode this call returns no bitmap and only fills options.
        BitmapFactory.decodeFile(nombre, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // inJustDecodeBounds must be false here or this decode would also return no bitmap.
        Bitmap resultado = BitmapFactory.decodeFile(nombre, options);
        if (resultado == null) return null;

        float reductor=reqWidth*1.0f/resultado.getWidth()*1.0f;

       // Both sides use the same factor, so the aspect ratio is kept. A factor of 1 or more leaves
       // the sampled bitmap as it is.
       if (reductor<1) {
           // If scaling throws, the sampled bitmap is returned unchanged.
           try {
               resultado = Bitmap.createScaledBitmap(resultado,(int) (resultado.getWidth()*reductor), (int) (resultado.getHeight()*reductor), true);
           } catch (Exception e) {	}
        }

        return resultado;
    }

    //aligera bitmaps cargado en memoria directamente
    public static Bitmap decodeSampledBitmapFromResource(Resources resources, int resourceId,
                                      int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resourceId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap resultado = BitmapFactory.decodeResource(resources, resourceId, options);


        float reductor=reqWidth*1.0f/resultado.getWidth()*1.0f;

        if (reductor<1) {
            try {
                resultado = Bitmap.createScaledBitmap(resultado,(int) (resultado.getWidth()*reductor), (int) (resultado.getHeight()*reductor), true);
            } catch (Exception e) {	}
        }

        return resultado;
    }

}
