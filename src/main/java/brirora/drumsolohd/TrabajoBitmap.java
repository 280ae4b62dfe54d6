package brirora.drumsolohd;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class TrabajoBitmap {

    /**
     * Reads only the header, so no pixels are allocated. Returns [width, height].
     */
    public static int[] calculaResolucion(Resources res,int drawableId) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, drawableId, options);

        int heightR = options.outHeight;
        int widthR = options.outWidth;
    int[] resolucion;
        resolucion=new int[2];
        resolucion[0]=widthR;
        resolucion[1]=heightR;
        return resolucion;
    }

	 /**
	  * Largest power of 2 that keeps both halved sides at or above the request. With 4000x3000 and
	  * a request of 1000x1000, the halves are 2000x1500. 1500/1 and 2000/1 pass, so the value
	  * doubles to 2. 1500/2 is 750, below 1000, so it stops. The result is 2, which decodes to
	  * 2000x1500.
	  */
	 public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){

	// ¿Cual es el ancho/alto del bitmap original?
         try{
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	      int inSampleSize = 1;
	 
	    if (height > reqHeight || width > reqWidth) {
	      //los factores comunes para calcular el "tamaño de muestreo"
	     // (por supuesto debe ser una potencia de 2)
	      final int halfHeight = height / 2;
	      final int halfWidth = width  / 2;
	 
	      // Calcular el mayor sampleSize que sea un valor de potencia de 2 y sirva
	      // para mantener tanto el alto como la anchura del bitmap reducido por encima de lo requerido.
	     while ((halfHeight / inSampleSize) >= reqHeight
	       && (halfWidth  / inSampleSize) >= reqWidth) {
	        inSampleSize *= 2;
	     }
	   }
	   return inSampleSize;
       }catch (ArithmeticException e) {
            return 1;

        }
	 }
	 
	/**
	 * Two passes: bounds first, then a decode subsampled by calculateInSampleSize.
	 */
	public static Bitmap decodeSampledBitmapFromFile(String res,
	        int reqWidth, int reqHeight) {

	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(res, options);

	    // Calculate inSampleSize
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);



	    options.inJustDecodeBounds = false;
	    Bitmap loquedevuelvo = BitmapFactory.decodeFile(res, options);
	    if (loquedevuelvo == null) {
	        return null;
	    }



        // Compares reqWidth with the decoded width. If the width exceeds reqWidth, both sides
        // are scaled by the same ratio. For example, 2000x1500 with reqWidth 800 gives 0.4,
        // which yields 800x600.
        float ratioBitmap = (reqWidth*1.0f/loquedevuelvo.getWidth())*1.0f;

        if (ratioBitmap<1.0f){
            try {
                loquedevuelvo = Bitmap.createScaledBitmap(loquedevuelvo, (int) (loquedevuelvo.getWidth() * ratioBitmap),
                        (int) (loquedevuelvo.getHeight() * ratioBitmap), true);
            }catch (Exception e){
                //puede fallar...
            }
        }



	    return loquedevuelvo;
	}
	 
	 /**
	  * Same steps as decodeSampledBitmapFromFile, reading from resources instead of a file path.
	  */
	 public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
	        int reqWidth, int reqHeight) {
	 
	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeResource(res, resId, options);
	 
	    // Calculate inSampleSize
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

	    options.inJustDecodeBounds = false;
        Bitmap loquedevuelvo = BitmapFactory.decodeResource(res, resId, options);


        float ratioBitmap = (reqWidth*1.0f/loquedevuelvo.getWidth())*1.0f;

        if (ratioBitmap<1.0f){
            try {
                loquedevuelvo = Bitmap.createScaledBitmap(loquedevuelvo, (int) (loquedevuelvo.getWidth() * ratioBitmap),
                        (int) (loquedevuelvo.getHeight() * ratioBitmap), true);
            }catch (Exception e){
                //puede fallar.
            }
        }



	    return loquedevuelvo;
	}


}
