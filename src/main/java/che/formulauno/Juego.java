/*
 * Quiz screen for one topic. onCreate reads the topic number from the intent, clears every
 * question's used flag, loads the stored record and shows a first question. GenReg draws a random
 * unused question of the topic from table plantas and builds its text and four answers from string
 * resources named after the row. It then marks that row used so it is not drawn again. Puntua
 * scores the tapped answer against the row's correct option, saves a new record in table cursos
 * when it is beaten, and draws the next question. When no unused question is left, the answer
 * buttons are disabled.
 */
package che.formulauno;

import android.app.Activity;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Juego extends Activity {

	Button scoreButton,
	answerButtonA, // Botones respuestas
	answerButtonB,
	answerButtonC,
	answerButtonD,
	noQuestionButton,
	questionButton;
	TextView aciertosLabel,
	recordLabel; // Récord
 	String Pregunta, // Literales
 	 	   PreguntaR,
 	 	   RespuestaA, 
 	 	   RespuestaB,
 	 	   RespuestaC,
 	 	   RespuestaD,
 	 	   Resp1,
 	 	   Resp2,
 	 	   Resp3,
 	 	   Resp4,
 	 	   CadenaPregunta,
 	 	   CadenaRespuestaA,
 	 	   CadenaRespuestaB,
 	 	   CadenaRespuestaC,
 	 	   CadenaRespuestaD;
 		
 	/**
 	 * Respuesta holds the correct option 1 to 4 of the shown question, Aciertos the correct taps
 	 * and Veces all taps of this session. Registro is the drawn row index and Marcado that row's
 	 * codi.
 	 */
 	int Respuesta, // Contadores
 		Aciertos,
 		Veces,Record,Reco,Registro,tema,Marcado;
 	Typeface tipo;
 	public Resources res;
 	SQLiteDatabase resetDatabase;
 	SQLiteDatabase markDatabase;
 	String titulo;   
 	Cursor cursor1,cursor2;
 	UsuariosSQLiteHelper topicHelper;
 	UsuariosSQLiteHelper recordHelper;
 	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.juego);
        
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        res=getResources();

        Bundle extras = getIntent().getExtras();
    	if(extras != null)
    	{
    		// Without extras tema stays 0. The topic selects rows by mat in plantas and by curso
    		// in cursos.
    		tema = extras.getInt("valor1"); 
    	}
    	
     	topicHelper = new UsuariosSQLiteHelper(this);
     	recordHelper = new UsuariosSQLiteHelper(this);
     	tipo=Typeface.createFromAsset(getAssets(),"myria.ttf");
     	Record=LeeRecord();
        // recupero las referencias a los objetos
 		scoreButton = findViewById(R.id.button1);
 		answerButtonA = findViewById(R.id.button2);
 		answerButtonB = findViewById(R.id.button3);
 		answerButtonC = findViewById(R.id.button4);
 		aciertosLabel = findViewById(R.id.textView2);
 		recordLabel = findViewById(R.id.textView3);
 		answerButtonD = findViewById(R.id.button5);
 		noQuestionButton =findViewById(R.id.button6);
 		questionButton =findViewById(R.id.pregunta);
 		noQuestionButton.setTypeface(tipo);
 		scoreButton.setTypeface(tipo);
		answerButtonA.setTypeface(tipo);
		answerButtonB.setTypeface(tipo);
		answerButtonC.setTypeface(tipo);
		answerButtonD.setTypeface(tipo);
		aciertosLabel.setTypeface(tipo);
		recordLabel.setTypeface(tipo);
		noQuestionButton.setVisibility(View.INVISIBLE);
		
		// The reset has to come before the first draw, so every question of the topic is available
		// again in each new session.
		ReiniciaPalabras();
		GenReg();
		
		Aciertos=0;
		Veces=0;
		scoreButton.setText(String.valueOf(Aciertos)+"/"+String.valueOf(Veces));
 		recordLabel.setText(String.valueOf(Record)+"/250");
	
    }
    
    public void GenReg(){
    	cursor1 = topicHelper.leerTema(tema);
    	if (cursor1.moveToFirst()) {
    		while (cursor1.moveToNext()){
    			}
    		}
    	int valor=cursor1.getCount();
    	if (valor<=0) 
    	   {
    		cursor1.close();
    		// Once the topic has no unused rows, the notice is shown and answering stops.
    		noQuestionButton.setVisibility(View.VISIBLE);
    		BloqueaBotones();
    	   }
    	else
    	   {
    		
	    	// Math.random() is below 1, so the index runs from 0 to valor-1. For example, with 5
	    	// rows a draw of 0.93 gives row 4.
	    	Registro=(int)(Math.random()*valor);
	    	if (Registro==valor){
	    		Registro=Registro-1;
	    		}
	    	cursor1.moveToPosition(Registro);
	    	Marcado=cursor1.getInt(1);
	    	// Resource names are built from column 0, cod. A cod of 12 gives p12 for the question
	    	// and pra12 to prd12 for the answers. getString throws if such a name has no string
	    	// resource.
	    	Pregunta="p"+cursor1.getString(0);
	    	RespuestaA="pra"+cursor1.getString(0);
	    	RespuestaB="prb"+cursor1.getString(0);
	    	RespuestaC="prc"+cursor1.getString(0);
	    	RespuestaD="prd"+cursor1.getString(0);
	    	// Column 3, bue, is the correct option that Puntua compares with the tapped button's
	    	// tag.
	    	Respuesta = cursor1.getInt(3);
	    	
	    	int resIDPregunta = getResources().getIdentifier(Pregunta , "string",
	    			"che.formulauno");
	    	CadenaPregunta=res.getString(resIDPregunta);
	    	
	    	int resID1 = getResources().getIdentifier(RespuestaA , "string",
	    			"che.formulauno");
	    	CadenaRespuestaA=res.getString(resID1);
	    	
	    	int resID2 = getResources().getIdentifier(RespuestaB , "string",
	    			"che.formulauno");
	    	CadenaRespuestaB=res.getString(resID2);
	    	
	    	int resID3 = getResources().getIdentifier(RespuestaC , "string",
	    			"che.formulauno");
	    	CadenaRespuestaC=res.getString(resID3);
	    	
	    	int resID4 = getResources().getIdentifier(RespuestaD , "string",
	    			"che.formulauno");
	    	CadenaRespuestaD=res.getString(resID4);
	    	
	    	
	    	questionButton.setText(CadenaPregunta);
	    	answerButtonA.setText(CadenaRespuestaA);
	    	answerButtonB.setText(CadenaRespuestaB); 
	    	answerButtonC.setText(CadenaRespuestaC); 	    		 	
    	    answerButtonD.setText(CadenaRespuestaD); 	    		 	
	    	
	    	cursor1.close();
	    	// Marking the row used keeps it out of later leerTema results until the next reset.
	    	MarcaPalabra(Marcado);
    	   }
     }
    public void ReiniciaPalabras(){
    	UsuariosSQLiteHelper usdbh =
    			new UsuariosSQLiteHelper(this);
    	resetDatabase=usdbh.getWritableDatabase();
    	if(resetDatabase!=null)
    	{
    		resetDatabase.execSQL("UPDATE plantas SET ya=0 ");
    	}
    	resetDatabase.close();
    }
    public void MarcaPalabra(int codi){
    	UsuariosSQLiteHelper usdbh =
    			new UsuariosSQLiteHelper(this);
    	markDatabase=usdbh.getWritableDatabase();
    	if(markDatabase!=null)
    	{
    		markDatabase.execSQL("UPDATE plantas SET ya=1 WHERE codi="+codi+" ");
    	}
    	markDatabase.close();
    }
    
    public void Puntua(View view)
    {
    	// Each answer button's tag is the string "1" to "4". A missing or non-numeric tag makes
    	// parseInt throw.
    	String n = (String) view.getTag();
		int ntag = Integer.parseInt(n);
    	switch (ntag){
    	case 1: //A
    		if (Respuesta==1){
    			Aciertos++;
    			};
    		break;
    	case 2: //B
    		if (Respuesta==2){
    		  Aciertos++;
    		  };
    		break;
    	case 3: //C
    		if (Respuesta==3){
    			Aciertos++;
    			};
    		break;
    	case 4: //D
    		if (Respuesta==4){
    			Aciertos++;
    			};
    		break;
    	}
    	Veces++;
    	// The record is reread before comparing. For example, with a stored record of 7, an eighth
    	// correct tap shows 8/250 and saves 8.
    	Record=LeeRecord();
 		scoreButton.setText(String.valueOf(Aciertos)+"/"+String.valueOf(Veces));
 		if (Aciertos>Record){ //Si la puntuación es mayor que el récord
 			recordLabel.setText(String.valueOf(Aciertos)+"/250"); //Mostrar récord
 			GuardarRecord();
 			}
 		// A new question is drawn after every tap, right or wrong.
 		GenReg();
    }
    public void BloqueaBotones()
    {
    	
    	answerButtonA.setEnabled(false); 	
    	answerButtonB.setEnabled(false); 	
    	answerButtonC.setEnabled(false); 	
    	answerButtonD.setEnabled(false); 	
    	
    }
	public void Adios(View view)
    {
    finish();
    }

    @Override
    protected void onDestroy() {
    	// Only the two helpers created in onCreate are closed here. The other methods open and
    	// close their own.
    	topicHelper.close();
    	recordHelper.close();
    	super.onDestroy();
    }
    
    public int LeeRecord()
    {	
    	cursor2 = recordHelper.leerRecord(tema);
	    	cursor2.moveToFirst();
	    	// Column 2 of cursos is nota. The first row is read without a check, so the topic must
	    	// have a row in cursos.
	    	Reco=cursor2.getInt(2);	 
	    	cursor2.close();
	    	return Reco;
    }
    
    public void GuardarRecord(){
    	UsuariosSQLiteHelper usdbh =
    			new UsuariosSQLiteHelper(this);
    	resetDatabase=usdbh.getWritableDatabase();
    	if(resetDatabase!=null)
    	{
       	   	// Only the current topic's nota is overwritten, with this session's count of correct
       	   	// answers.
       	   	resetDatabase.execSQL("UPDATE cursos SET nota="+Aciertos+" where curso="+tema+" ");
    	}
    	resetDatabase.close();
    	}
    
}
