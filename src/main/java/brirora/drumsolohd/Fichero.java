/*
 * Holds a recording as a counter and two lists, one of Long values and one of Integer values, and
 * saves the whole object with Java serialization. EscribeFichero shows a dialog asking for a file
 * name, prefilled with the current time. Only when the user presses Ok is the object written to
 * app-private storage, and a toast reports success or error.
 */
package brirora.drumsolohd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import brirora.drumsolohd.rock.R;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("serial")
public class Fichero implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	public int notastotales = 0;
	ArrayList<Long> tiempos_grabados = new ArrayList<Long>();
	ArrayList<Integer> instrumentos = new ArrayList<Integer>();
	
	
	
	/**
	 * Empties both lists but leaves notastotales unchanged.
	 */
	public void Borra()
	{
		instrumentos.clear();
	    tiempos_grabados.clear();
	}
	
	public Boolean BorraFichero()
	{	    	
		return true;
	}
	
	
	/**
	 * Returns true as soon as the dialog is shown. The write happens later in the Ok callback, so
	 * the return value says nothing about whether saving worked.
	 */
	public Boolean EscribeFichero(final Context context)
	{
		
		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setTitle(R.string.save);
		alert.setMessage(R.string.set_file_name);
        final EditText editText = new EditText(context);
        
        Date today = new Date();
        // The default name is eight date digits, an underscore and six time digits. Select-all on
        // focus lets typing replace it in one go.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss");
        
        editText.setText(dateFormat.format(today));
        editText.setSelectAllOnFocus(true);
         
        alert.setView(editText);		

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				String value = editText.getText().toString();				
		    	
		    	
		    	try 
		    	{
		    		FileOutputStream fos = context.openFileOutput(value, Context.MODE_PRIVATE); // Este modo de apertura crea el archivo si no existe, y si existe lo machaca.
		            ObjectOutputStream os = new ObjectOutputStream(fos);		            
		            // self() supplies the Fichero here, because inside the anonymous listener
		            // "this" is the listener.
		            os.writeObject(self());
		            os.close();	 
		            
		            Toast toast = Toast.makeText(context, R.string.file_saved, 3000);
		        		 toast.show();
		    	}
		    	catch (Exception ioe) 
		    	{
		    		Toast toast = Toast.makeText(context, R.string.error, 3000);
	        		 toast.show();
		    	}
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				// Canceled.
			}
		});

		alert.show();
		return true;				
	}
		
	Fichero self()
	{
		return this;
	}
   
}
