package ixvilor.movil.simto;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class WebAppInterface 
{
	Context cntxt;
	Handler handler;
	FuncionesGenerales	func;
	DBHelper dbH;
	
	//elemento webview para cargar
	WebView wv;
	
	/** Instancia de la clase y almacenar el contexto */
    WebAppInterface(Context c, WebView _wv) 
    {
    	cntxt = c;
    	//Inicializar
    	handler = new Handler(cntxt.getMainLooper());
    	func = new FuncionesGenerales(cntxt);
    	//Instanciar BD
		dbH = new DBHelper(cntxt, Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);
		wv = _wv;
    }
    
    private void runOnUiThread(Runnable r) 
    {
        handler.post(r);
    }
    
    //LLAMADO DESDE EL JAVASCRIPT: ELIMINA EL REGISTRO ind
    @JavascriptInterface
    public void eliminar(int ind)
    {
    	dbH.eliminar(ind);
    }
}
