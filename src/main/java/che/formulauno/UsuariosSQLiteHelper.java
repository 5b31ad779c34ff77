/*
 * Opens the app's SQLite database with two tables. plantas holds one row per question with its
 * topic (mat), correct option (bue) and used flag (ya), and cursos holds each topic's record
 * (nota). On first creation both tables are made and filled from the asset scripts datos.sql and
 * datoscurso.sql, each run in its own transaction. An upgrade drops and recreates the tables
 * without refilling them. leerTema and leerRecord return cursors that the caller closes.
 */
package che.formulauno;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class UsuariosSQLiteHelper extends SQLiteOpenHelper {
	private static String name = "datplantas";
	private static int version = 1;
	private static SQLiteDatabase.CursorFactory cursorFactory = null;
	static String TablePlantas = "plantas";							// Tabla bbdd plantas
	static String TableCursos = "cursos";
	/**
	 * Column order matters because Juego reads by index: cod at 0, codi at 1 and bue at 3 in
	 * plantas, and nota at 2 in cursos.
	 */
	static String SQLCreatePlantas = "create table if not exists "+TablePlantas+ " (cod VARCHAR(3),codi INT(4),mat INT(1),bue INT(1),ya INT(1))";
	static String SQLCreateCursos = "create table if not exists "+TableCursos+ " (cod VARCHAR(4) PRIMARY KEY,curso INT(1),nota INT(2))";
	private Context mContext;

	public UsuariosSQLiteHelper(Context contexto) {
		super(contexto, name, cursorFactory, version);
		mContext = contexto;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		InputStream is =null;
		InputStream is1 =null;
		db.execSQL(SQLCreatePlantas);
		db.execSQL(SQLCreateCursos);
		// each asset holds one SQL statement per line; loading stops at the first empty line
		try {
			 is = mContext.getAssets().open("datos.sql");
			 if(is!=null)
			 {
				db.beginTransaction();
				BufferedReader buffer = new BufferedReader(new InputStreamReader(is));
				String line = buffer.readLine();
				// readLine returns null at end of file, and isEmpty treats null as empty too.
				while (!TextUtils.isEmpty(line))
				{
					db.execSQL(line);
					line = buffer.readLine();
				 }
				db.setTransactionSuccessful();
			 }
		}
		catch (Exception e) {
			// the transaction is left unmarked and rolled back
			}
		finally 
			{
			// endTransaction commits only if setTransactionSuccessful was reached, so one failing
			// line discards every line of that file.
			db.endTransaction();
			if(is!=null) try {is.close();} catch (IOException e) {}
			}
		try {
			 is1 = mContext.getAssets().open("datoscurso.sql");
			 if(is1!=null)
			 {
				db.beginTransaction();
				BufferedReader buffer = new BufferedReader(new InputStreamReader(is1));
				String line = buffer.readLine();
				while (!TextUtils.isEmpty(line))
				{
					db.execSQL(line);
					line = buffer.readLine();
				 }
				db.setTransactionSuccessful();
			 }
		}
		catch (Exception e) {
			// the transaction is left unmarked and rolled back
			}
		finally 
			{
			db.endTransaction();
			if(is1!=null) try {is1.close();} catch (IOException e) {}
			}
		}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {
		// Dropping discards all records and used flags, and the tables come back empty because the
		// asset loading is not repeated here.
		db.execSQL("DROP TABLE IF EXISTS "+TablePlantas);
		db.execSQL("DROP TABLE IF EXISTS "+TableCursos);
		db.execSQL(SQLCreatePlantas);
		db.execSQL(SQLCreateCursos);
		}
	public Cursor leerTema(int numero){
		SQLiteDatabase db = getReadableDatabase();
		// Only rows of the topic still marked ya=0 are returned, ordered by cod, with the topic
		// number concatenated into the SQL.
		return db.rawQuery("SELECT * FROM "+TablePlantas+" where mat= "+numero+" " +
				"and ya=0 order by cod asc;",null);
	}
	public Cursor leerRecord(int numero){
		SQLiteDatabase db = getReadableDatabase();
		return db.rawQuery("SELECT * FROM "+TableCursos+" where curso= "+numero+" order by cod asc;",null);
	}
		
	}
