/*
 * Reads field records through DbHelper and hands each row to the shared MapaWrapper as a Cancha
 * marker. The constructor opens the helper with levantar. Each load method then runs a query,
 * either for all rows or for rows whose tipos text contains the chosen number. crearMarcadores
 * walks the cursor, fills a Cancha from columns read by position, and closes the cursor. The types
 * column is stored as bracketed text and parsed back into integers.
 */
package com.zalnoto.canchasargentinas;

import android.content.Context;
import android.database.Cursor;

import com.zalnoto.db.DbHelper;

public class CanchasManager {

    private DbHelper mDbHelper;

    public CanchasManager(Context context) {
        this.mDbHelper = new DbHelper(context);
        this.mDbHelper.levantar();
    }

    public void cargarCanchas() {

        Cursor cursor = mDbHelper.getQuery(null, null, null, null, null, null);
        crearMarcadores(cursor);

    }

    public void cargarCanchas(int tipoDeCanchaElegido) {

        // This is a text match, so choosing 7 matches a row whose tipos is "[5,7]".
        String where = "tipos LIKE '%" + String.valueOf(tipoDeCanchaElegido) + "%'";
        Cursor cursor = mDbHelper.getQuery(null, where, null, null, null, null);
        crearMarcadores(cursor);

    }

    private void crearMarcadores(Cursor cursor) {
        while(cursor.moveToNext()) {


            Cancha unaCancha = new Cancha();
            // Columns are read by position: 1 types, 2 name, 3 address, 4 phones, 5 count, 6
            // longitude, 7 latitude. Column 0 is not read, and reordering the table breaks this
            // mapping.
            unaCancha.setTipos(obtenerTiposDeCancha(cursor.getString(1)));
            unaCancha.setNombre(cursor.getString(2));
            unaCancha.setDireccion(cursor.getString(3));
            unaCancha.setTelefonos(cursor.getString(4));
            unaCancha.setCantidadCanchas(cursor.getInt(5));
            unaCancha.setLongitud(cursor.getDouble(6));
            unaCancha.setLatitud(cursor.getDouble(7));

            MapaWrapper.getInstancia().crearMarcador(unaCancha);

        }
        cursor.close();
    }

    private Integer[] obtenerTiposDeCancha(String stringDeTipos) {
        // Worked example: "[5,7]" becomes "5,7" and then {5, 7}; "[9]" becomes {9}. A space around
        // a number makes Integer.valueOf throw NumberFormatException.
        String sinCorchetes = stringDeTipos.replace("[", "").replace("]", "");
        Integer[] retorno;
        if(sinCorchetes.contains(",")) {
            String[] tipos = sinCorchetes.split(",");
            retorno = new Integer[tipos.length];
            for (int i=0; i< tipos.length ; i++) {
                retorno[i] = Integer.valueOf(tipos[i]);
            }
            return retorno;

        } else {
            retorno = new Integer[] { Integer.valueOf(sinCorchetes) };
            return retorno;
        }
    }

}
