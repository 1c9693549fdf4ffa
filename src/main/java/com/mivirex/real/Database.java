/*
 * SQLite helper for the local giftcard.db file at version 1, holding two tables: tranjection for
 * amounts tagged by category, and withdraw for withdrawals. Insert methods stamp each row with the
 * current date as dd-MM-yyyy and a 12-hour time as text. Read methods return a summed total, the
 * most recent withdraw amount, or a raw cursor over all transactions. Each method opens the
 * database itself through getReadableDatabase, and the insert and drop methods close it before
 * returning.
 */
package com.mivirex.real;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Database extends SQLiteOpenHelper {

    public Database(Context context) {
        // Android calls onUpgrade on existing installs only when this version number is raised
        // above the one stored on the device.
        super(context, "giftcard.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // AUTOINCREMENT ids keep rising while the table exists, so the highest id is the newest
        // row.
        String que = "create table tranjection(id integer primary key AUTOINCREMENT,main_cat text,amount integer,date text,time text)";
        db.execSQL(que);


        String que2 = "create table withdraw(id integer primary key AUTOINCREMENT,woption text,wamount integer,date text,time text)";
        db.execSQL(que2);

    }

    /**
     * Drops both tables and recreates them, so every stored transaction and withdrawal is lost on
     * any version rise.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        String drop = "drop table tranjection";
        db.execSQL(drop);

        String drop2 = "drop table withdraw";
        db.execSQL(drop2);

        onCreate(db);

    }

    /**
     * Empties only the transaction table by dropping it and recreating it with the same schema;
     * withdraw rows are kept.
     */
    public void drop_tables() {

        SQLiteDatabase db = this.getReadableDatabase();

        String drop = "drop table tranjection";
        db.execSQL(drop);

        String que = "create table tranjection(id integer primary key AUTOINCREMENT,main_cat text,amount integer,date text,time text)";
        db.execSQL(que);


        db.close();

    }

    /**
     * Adds one row stamped with the current date and time. No id is supplied, so CONFLICT_REPLACE
     * finds no clash and each call adds a new row.
     */
    public void insert_trns(String maincat, int amount) {

        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("main_cat", maincat);
        contentValues.put("amount", amount);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String date = dateFormat.format(new Date());
        contentValues.put("date", date);


        Date c = new Date();
        // hh together with a gives 12-hour time; for example, 14:05:09 is stored as 02:05:09 PM.
        SimpleDateFormat df = new SimpleDateFormat("hh:mm:ss a");
        String time = df.format(c);
        contentValues.put("time", time);


        // res is the new row id, or -1 if the insert fails; it is only logged.
        long res = db.insertWithOnConflict("tranjection", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("insert_db", "insert_data:" + res + "   " + time + "      " + date +  "  " +maincat);

        db.close();
    }

    /**
     * Uses the same date and time stamping as insert_trns, but writes the option and amount into
     * the withdraw table.
     */
    public void insert_withdraw(String option, int amount) {

        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("wamount", amount);
        contentValues.put("woption", option);


        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String date = dateFormat.format(new Date());
        contentValues.put("date", date);


        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("hh:mm:ss a");
        String time = df.format(c);
        contentValues.put("time", time);


        long res = db.insertWithOnConflict("withdraw", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("withdraw", "insert_wh:" + res + "   " + time + "      " + date);

        db.close();


    }


    /**
     * SUM over an empty table yields NULL, which getString returns as null. Otherwise the integer
     * total comes back as text; for example, 10 plus 25 gives "35".
     */
    public String sum_income() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select SUM(amount) as Total FROM tranjection", null);
        cursor.moveToFirst();
        String total_income = cursor.getString(cursor.getColumnIndex("Total"));
        cursor.close();
        return total_income;

    }

    /**
     * Returns the amount of the row with the highest id, which is the latest withdrawal, or null
     * when there is none.
     */
    public String withdraw_amount() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select wamount FROM withdraw order by id desc limit 1", null);
        cursor.moveToFirst();

        // On an empty table the cursor has no row, so getString throws and the catch turns that
        // into null; finally still closes the cursor.
        try {
            return cursor.getString(cursor.getColumnIndex("wamount"));

        } catch (Exception e){
            return null;
        } finally {
            cursor.close();
        }

    }

    /**
     * Returns an open cursor over every transaction row, with columns in create-statement order;
     * the caller must close it, as dispaly does.
     */
    public Cursor RetrivIncomeData() {

        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("select * from tranjection", null);
    }



}
