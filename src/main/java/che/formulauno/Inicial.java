/*
 * Start screen of the quiz. lanza opens Juego with topic number 1 passed under the extra "valor1",
 * and epoca4 opens a store web page in a browser. The back and menu keys end the whole process.
 */
package che.formulauno;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class Inicial extends Activity {

	String nombreweb;
	Button webButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inicial);
		nombreweb="https://play.google.com/store/apps/developer?id=ExampleDeveloper";
		webButton=findViewById(R.id.button5);
	}
	
	

	public void lanza(View view)
	{
		
		Intent i = new Intent(this, Juego.class);
		int valor = 1;
		i.putExtra("valor1",valor);
		startActivity(i);
	}
	
	@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
	    boolean handled = false;
	    switch (keyCode)
	    {
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_MENU:
	        {
		    	System.exit(0);
	        	handled = true;
	        	break;
	        }
	    }
	    // Keys other than back and menu fall through to the default handling.
	    return handled ? true : super.onKeyUp(keyCode, event);
	}
	
	public void epoca4(View view)
	{
		// The address is only set in onCreate, so the view intent is sent only when that address
		// is non-empty.
		if (nombreweb.length()!=0)
	 	 {
	 		final Uri uri = Uri.parse(nombreweb);
		    final Intent i = new Intent(Intent.ACTION_VIEW, uri);
	        startActivity(i);

	 	 }
	}
}
