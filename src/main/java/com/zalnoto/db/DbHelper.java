/*
 * Keeps the canchas in one SQLite table, filled from a ';'-separated asset when the database is
 * first created, and runs queries on it. levantar must run before getQuery, since db is null until
 * then. onCreate runs only when the database file does not exist yet, so edits to canchas.txt
 * reach only new installs or cleared data.
 */
package com.zalnoto.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Base de canchas. Se crea la primera vez a partir de assets/canchas.txt, una cancha por linea con
 * los campos separados por ';' en el orden de las columnas que siguen a id.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String TABLA = "canchas";
    private static final String[] COLUMNAS =
            {"tipos", "nombre", "direccion", "telefonos", "cantidad", "longitud", "latitud"};

    private final Context context;
    private SQLiteDatabase db;

    public DbHelper(Context context) {
        super(context, "canchas.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLA + " (id INTEGER PRIMARY KEY, tipos TEXT, nombre TEXT, "
                + "direccion TEXT, telefonos TEXT, cantidad INTEGER, longitud REAL, latitud REAL)");
        try (BufferedReader lector = new BufferedReader(
                new InputStreamReader(context.getAssets().open("canchas.txt"), "UTF-8"))) {
            String linea;
            while ((linea = lector.readLine()) != null) {
                String[] campos = linea.split(";");
                ContentValues valores = new ContentValues();
                for (int i = 0; i < COLUMNAS.length; i++) {
                    // Field i goes to COLUMNAS[i]; split drops trailing empty fields, so 'a;b;;'
                    // gives two, and a line with fewer than seven fields throws
                    // ArrayIndexOutOfBoundsException.
                    valores.put(COLUMNAS[i], campos[i]);
                }
                // A failed insert throws out of onCreate instead of skipping the row.
                db.insertOrThrow(TABLA, null, valores);
            }
        } catch (IOException e) {
            throw new IllegalStateException("No se pudieron cargar las canchas", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Abre la base, creandola si hace falta. Va antes de cualquier consulta.
     */
    public void levantar() {
        // The first call creates the table and loads the asset here, on the calling thread.
        db = getReadableDatabase();
    }

    public Cursor getQuery(String[] columns, String selection, String[] selectionArgs,
                           String groupBy, String having, String orderBy) {
        return db.query(TABLA, columns, selection, selectionArgs, groupBy, having, orderBy);
    }
}
