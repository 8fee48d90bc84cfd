package ixvilor.movil.simto;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads, writes and deletes act on the same file in the public Downloads folder.
 */
public class AndroidFileFunctions {

    /**
     * @param filename nombre del archivo a leer (en el directorio de descargas)
     * @param context aplicacion que ejecuta la lectura
     * @return el contenido del archivo como String; en caso de error devuelve null
     */
	public static String getFileValue(String filename, Context context) {

	    // Stays null if the file is missing or any read fails, so callers must check for null
	    // before using the text.
	    String result = null;
	    
		try {
			StringBuffer outStringBuf = new StringBuffer();

			FileInputStream fIn 			 = new FileInputStream(downloadsFile(filename));
			InputStreamReader isr     		 = new InputStreamReader(fIn);
			BufferedReader inBuff   		 = new BufferedReader(isr);
			char[] inputBuf    			 = new char[1024];
			int leidos;

			// The text comes back exactly as written.
			while ((leidos = inBuff.read(inputBuf)) != -1) {
				outStringBuf.append(inputBuf, 0, leidos); 
			}
			
			inBuff.close();	

			result 		     			 = outStringBuf.toString();
			
		} 
		catch (IOException e) { }
		
		return result;
	}
	
	/**
	 * Crea un archivo en Android con el texto proporcionado en 'textValue'; en caso de existir, solamente agrega el valor.
	 * @param filename nombre del archivo a crear (se crea en el directorio de descargas)
	 * @param textValue cadena de caracteres a escribir en 'filename'
	 * @param context aplicacion que ejecuta la escritura
	 * @return 'true' si todo se efectuo correctamente o si no hay almacenamiento externo escribible; 'false' en caso contrario
	 */
	public static boolean appendFileValue(String filename, String textValue, Context context) {

		return writeToFile(filename, textValue, context, Context.MODE_APPEND);
	}
	
	
	/**
	 * Crea un archivo en Android con el texto proporcionado en 'textValue'; en caso de existir, crea una nueva version con cero bytes y agrega el valor indicado.
	 * @param filename nombre del archivo a crear (se crea en el directorio de descargas)
     * @param value cadena de caracteres a escribir en 'filename'
	 * @param context aplicacion que ejecuta la escritura
	 * @return 'true' si todo se efectuo correctamente o si no hay almacenamiento externo escribible; 'false' en caso contrario
	 */
	public static boolean setFileValue(String filename, String value, Context context) {

		// Any mode other than MODE_APPEND truncates the file. Here MODE_WORLD_READABLE only picks
		// the overwrite path in writeToFile and sets no file permission.
		return writeToFile(filename, value, context, Context.MODE_WORLD_READABLE);
	}
	
	
    public static boolean writeToFile(String filename, String value, Context context, int modo) {
		
	    // *** Se valida la disponibilidad del Storage
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // validando lectura y escritura
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } 
        else 
        	if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
        		// solo lectura
        		mExternalStorageAvailable = true;
        		mExternalStorageWriteable = false;
        	} 
        	else {
        		// no disponible con caracteristicas de escritura y lectura
        		mExternalStorageAvailable = mExternalStorageWriteable = false;
        	}
		
        boolean result = true;
        
        // If external storage is missing or read-only, nothing is written and true is still
        // returned, so true does not prove the data was saved.
        if(!mExternalStorageAvailable || !mExternalStorageWriteable)
        	return true;
        
        File publicFile = downloadsFile(filename);
        
		try {
			
			// Only these three modes are accepted. Any other value writes nothing and returns
			// false.
			if(modo == Context.MODE_WORLD_READABLE || modo == Context.MODE_WORLD_WRITEABLE || modo == Context.MODE_APPEND) {
				
				// Con MODE_APPEND se agregan datos al final; en otro caso se sobrescribe el archivo
				FileOutputStream fos = new FileOutputStream(publicFile, modo == Context.MODE_APPEND);
				
				// getBytes encodes with the platform default charset.
				try {
					fos.write(value.getBytes());
				}
				finally {
					fos.close();
				}
			}
			else {
				result = false;
			}
		} 
		catch (IOException ex) {
				
			result = false;
		}
		
		return result;
	}

	public static void deleteFile(String filename, Context context) {
	    downloadsFile(filename).delete();
	}

	// Se apunta al directorio de descargas de Android (no se usa la raíz)
	private static File downloadsFile(String filename) {
	    return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);
	}
}
