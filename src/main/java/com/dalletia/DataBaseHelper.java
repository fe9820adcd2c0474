package com.dalletia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.models.SearchObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper for the Search table, which lives in a prebuilt SQLite file shipped in assets. onCreate
 * builds no tables, so createDataBase must run before any query.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	
	
	private static final String DATABASE_NAME = "Search";
	private static final int DATABASE_VERSION = 1;
	private static String TAG = "DataBaseHelper";
	
	public static final String IS_SYNCED = "1";
	public static final String IS_NOT_SYNCED = "0";
	
	public static final String TYPE_ROUTE = "1";
	public static final String TYPE_STOP = "2";
	
	private static final String TABLE_SEARCH = "Search";
	
	private static final String FIELD_ID = "id";
	private static final String FIELD_DATA_ID = "dataid";
	private static final String FIELD_TYPE = "datatype";
	private static final String FIELD_LONGNAME = "longname";
	private static final String FIELD_SHORTNAME = "shortname";
	private static final String FIELD_IS_SYNCED = "issynced";
	private static final String FIELD_AGENCYID = "agencyid";
	
	/**
	 * Serves as both the asset name and the on-device file name. The helper is opened with this
	 * name, not with DATABASE_NAME.
	 */
	private static String DB_NAME = "Search_v3.1.db";
	private static String DB_PATH = "";
	private static Context mContext;
	

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
		// Derived from the app data directory so that checkDataBase and copyDataBase use the file
		// the helper opens, e.g. dataDir + "/databases/Search_v3.1.db".
		DB_PATH = context.getApplicationInfo().dataDir+"/databases/";
		// Static so the private copy methods can open assets; each new helper replaces it.
		mContext = context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The database is copied from the assets, so no table is created here.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCH);
		onCreate(db);
	}
	
	/**
	 * True when at least one row has this short name. The method opens and closes its own
	 * connection.
	 */
	public boolean checkIfExists(String shortName)
	{
		boolean exists = false;		
		SQLiteDatabase db = this.getWritableDatabase();		
		// shortName is bound as an argument, so quotes in it need no escaping.
		String selectQuery = "SELECT "+FIELD_ID+" FROM " + TABLE_SEARCH + " WHERE "+FIELD_SHORTNAME+" = ?";				
		Cursor c = db.rawQuery(selectQuery, new String[] { shortName });		
		if ((c != null) && (c.getCount() > 0)){
		    exists = true;    
		}
		c.close();
		db.close();
		return exists;
	}
	
	/**
	 * Returns the datatype of the first row with this data id, or an empty string when none
	 * matches.
	 */
	public String getSearchType(String id)	{
		
		String selectQuery = "SELECT "+FIELD_TYPE+" FROM " + TABLE_SEARCH + " WHERE "+FIELD_DATA_ID+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();        
        Cursor c = db.rawQuery(selectQuery, new String[] { id }); 
        String type = "";
        if ((c != null) && (c.getCount() > 0)){
		    c.moveToFirst();
		    type = c.getString(c.getColumnIndex(FIELD_TYPE));
		}
        c.close();
        db.close();
        return type;
	}
	
	/**
	 * Returns the first row with this data id, or null when none matches. Only type, data id, long
	 * name and short name are copied.
	 */
	public SearchObject getSearchModel(String dataId)
	{
		SearchObject searchModel = null;
		
		String selectQuery = "SELECT * FROM " + TABLE_SEARCH + " WHERE "+FIELD_DATA_ID+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();        
        Cursor c = db.rawQuery(selectQuery, new String[] { dataId });      
        
        if ((c != null) && (c.getCount() > 0))
        {
		    c.moveToFirst();
		    searchModel = new SearchObject();
		    searchModel.setType(c.getString(c.getColumnIndex(FIELD_TYPE)));			
		    searchModel.setDataId(c.getString(c.getColumnIndex(FIELD_DATA_ID)));
		    searchModel.setLongName(c.getString(c.getColumnIndex(FIELD_LONGNAME)));
		    searchModel.setShortName(c.getString(c.getColumnIndex(FIELD_SHORTNAME)));			
		}
        c.close();
        db.close();
        return searchModel;
	}
	
	/**
	 * Inserts only when no row has this short name, and returns false for a duplicate or a failed
	 * insert. checkIfExists closes its connection, so getWritableDatabase opens it again here.
	 */
	public boolean create(String longName,String shortName,String type)
	{
		boolean result = false;
		
		boolean ifExists = checkIfExists(shortName);
		if(!ifExists)
		{
			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(FIELD_LONGNAME, longName);
			values.put(FIELD_SHORTNAME, shortName);
			values.put(FIELD_TYPE, type);
					
			// Inserting Row
			long id = database.insert(TABLE_SEARCH, null, values);
			
			// insert returns -1 on failure, so only a positive row id counts as success.
			if(id > 0)
				result = true;
			
			database.close(); // Closing database connection
			
			if(result)
			{
				Log.e("TAG", shortName+" created.");
			}
			
		}
		
		return result;
		
	}
	
	/**
	 * Returns rows whose long or short name contains searchString, highest id first. Null or blank
	 * input returns an empty array without opening the database.
	 */
	public SearchObject[] readSearchData(String  searchString)
	{
		SearchObject[] arraySearchModel ;
		if(searchString!=null && searchString.trim().length()>0)
		{			
			String selectQuery = "SELECT * FROM " + TABLE_SEARCH;
			selectQuery += " WHERE "+ FIELD_LONGNAME +" LIKE ? OR ";
			selectQuery += FIELD_SHORTNAME +" LIKE ?";
			
			selectQuery += " ORDER BY "+FIELD_ID+" DESC";			
			
			// For example, "M1" becomes "%M1%". A % or _ inside searchString keeps its LIKE
			// meaning.
			String pattern = "%" + searchString + "%";
			
			SQLiteDatabase db = this.getWritableDatabase();        
	        Cursor c = db.rawQuery(selectQuery, new String[] { pattern, pattern }); 
	        
	        int recCount = c.getCount();
	        
	        Log.e("TAG", recCount+" recCount.");
	              
	        // Sized from the cursor count, so each row fills one slot in query order.
	        arraySearchModel = new SearchObject[recCount];
	        int i=0;
	        if (c.moveToFirst()) 
	        {
	            do 
	            {
	            	SearchObject searchModel = new SearchObject();
					int id = c.getInt((c.getColumnIndex(FIELD_ID)));
					String longName = c.getString(c.getColumnIndex(FIELD_LONGNAME));
					String shortName = c.getString(c.getColumnIndex(FIELD_SHORTNAME));
					String dataId = c.getString(c.getColumnIndex(FIELD_DATA_ID));	
					
					searchModel.setId(id);
					searchModel.setLongName(longName);
					searchModel.setShortName(shortName);
					searchModel.setDataId(dataId);
					
					Log.e("TAG", shortName+" shortName.");
					
					arraySearchModel[i] = searchModel;
					i++;	
	           
	            } 
	            while (c.moveToNext());
	        }	
	        c.close();
	        db.close();
	        
		}
		else
		{			
			arraySearchModel = new SearchObject[0];			
		}
		
		return arraySearchModel;	
	}
	
	/**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase() throws IOException{
    	
        // Copies the asset only when the file is missing, so an existing database is never
        // overwritten.
        boolean dbExist = checkDataBase();
        if(dbExist){
            //do nothing - database already exist
        }else{

            //By calling this method and empty database will be created into the default system path
               //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();

            try {

                // The helper is closed before the copy so that no open connection holds the file
                // being replaced.
                this.close();
                copyDataBase();
                Log.e(TAG, "createDatabase database created");
            } catch (IOException e) {
                e.printStackTrace();
                // A partial or empty file would pass checkDataBase for good, so it goes.
                new File(DB_PATH + DB_NAME).delete();
                // The IOException becomes an Error, so callers catching IOException never see it.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }
    
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase()
    {
       // Only existence is checked; the file's contents and schema are not inspected.
       File dbFile = new File(DB_PATH + DB_NAME);
       return dbFile.exists();
    }
    
    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring ByteStream.
     * */
    private void copyDataBase() throws IOException{
    	//Open your local db as the input stream
        InputStream myInput = mContext.getAssets().open(DB_NAME);

        //Open the empty db as the output stream
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at end of stream, which ends the loop.
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            //Close the streams, also when a read or write fails
            myOutput.close();
            myInput.close();
        }
    }
    
    /**
     * Logs the data id of every row and returns nothing.
     */
    public void getSearchData(){

      String selectQuery = "select * From "+TABLE_SEARCH;
     SQLiteDatabase db = this.getWritableDatabase(); 
     Cursor c = db.rawQuery(selectQuery, null); 
      
       if (c.getCount() > 0){
            if(c.moveToFirst()){ 
        
                     do{
                            String dataId = c.getString(c.getColumnIndex(FIELD_DATA_ID));
                            Log.e("Data Id",""+dataId);
                     }while(c.moveToNext());                
            } 
       }
       
       c.close();
	   db.close();
  }
}
