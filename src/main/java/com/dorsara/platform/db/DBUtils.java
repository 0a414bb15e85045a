/*
 * Converts between model objects and SQLite rows through reflection. SQLSetter fills new model
 * instances from cursor rows, SQLGetter turns an object's non-final fields into ContentValues, and
 * getCreateSQL builds a CREATE TABLE statement from a class's fields. Writing names columns with
 * JEREHCommonStrTools.replaceLowerCase and reading maps them back with replaceUpperCase, so both
 * directions depend on those two helpers agreeing. Each method chooses a conversion from the field
 * type's simple name, compared without case, so a new type has to be added to all three. The
 * single-field helpers catch reflection errors and return their default result instead.
 */
package com.dorsara.platform.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBUtils {

	/**
	 * Schema version handed to SQLiteOpenHelper by JEREHDBHepler; because it is not final, a
	 * change affects only helpers constructed afterwards.
	 */
	public static int DB_VERSION = 18;
	/**
	 * Database file name, used by the helper and by JEREHDBCopyTools to locate the database
	 * directory.
	 */
	public static final String DB_NAME = "tbbbsdb";

	// Maps each cursor row onto a new instance of Model, matching columns to declared fields by name.
	public List<Object> SQLSetter(JEREHDBHepler helper, SQLiteDatabase conn,
			Cursor cursor, Class<?> Model, boolean CONNECTION_OPEN_FLAG) {
		List<Object> list = new ArrayList<Object>();
		try {
			int columnCount = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				// Model needs an accessible no-argument constructor; otherwise the exception ends
				// the loop and the rows built so far are returned.
				Object obj = Model.newInstance();

				String objName = "";
				Field oField = null;
				int index = -1;
				for (int i = 0; i < columnCount; i++) {
					// Turns the column name into a field name, the reverse of the replaceLowerCase
					// naming SQLGetter and getCreateSQL use.
					objName = JEREHCommonStrTools.replaceUpperCase(cursor.getColumnName(i));
						
						try {
							// getDeclaredField sees only fields declared on Model itself, so
							// inherited fields are never filled, and columns with no matching
							// field are skipped.
							oField = Model.getDeclaredField(objName);
						} catch (NoSuchFieldException e) {
							continue;
						}
						oField.setAccessible(true);
						Class<?> fieldType = oField.getType();
						index = cursor.getColumnIndexOrThrow(cursor.getColumnName(i));
						if(index>=0){
							// Boxed and primitive forms share a branch; a field of any other type
							// keeps its default value.
							if (fieldType.getSimpleName().equalsIgnoreCase("String")) {
								oField.set(obj, JEREHCommonStrTools.getFormatStr(cursor.getString(index)));
							} else if (fieldType.getSimpleName().equalsIgnoreCase("Integer") || fieldType.getSimpleName().equalsIgnoreCase("int")) {
									oField.set(obj,cursor.getInt(index));
							} else if (fieldType.getSimpleName().equalsIgnoreCase("Boolean") || fieldType.getSimpleName().equalsIgnoreCase("boolean")) {
									// Only stored text equal to 0 gives false; any other text,
									// such as 1 or true, sets true.
									if(JEREHCommonStrTools.getFormatStr(cursor.getString(index)).equalsIgnoreCase("0")){
										oField.set(obj, false);
									}else{
										oField.set(obj, true);
									}
							} else if (fieldType.getSimpleName().equalsIgnoreCase("Double") || fieldType.getSimpleName().equalsIgnoreCase("double")) {
								oField.set(obj, cursor.getDouble(index));
							} else if (fieldType.getSimpleName().equalsIgnoreCase("Float") || fieldType.getSimpleName().equalsIgnoreCase("float")) {
									oField.set(obj,cursor.getFloat(index));
							} else if (fieldType.getSimpleName().equalsIgnoreCase("Long") || fieldType.getSimpleName().equalsIgnoreCase("long")) {
								oField.set(obj, cursor.getLong(index));
							} else if (fieldType.getSimpleName().equalsIgnoreCase("Date")) {
								// Date and Timestamp columns hold text written by SQLGetter and
								// are parsed back here.
								oField.set(obj,JEREHCommonDateTools.convertToDate(JEREHCommonStrTools.getFormatStr(cursor.getString(index))));
							} else if (fieldType.getSimpleName()
									.equalsIgnoreCase("Timestamp")) {
								oField.set(obj, JEREHCommonDateTools.getTimestamp(cursor.getString(index)));
							}
						}
				}
				// A row is added only after all its columns are copied, so an exception never adds
				// a half-filled object.
				list.add(obj);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e(">>>>>>>>>>.",ex.toString());
		} 
		return list;
	}
	
	// Builds ContentValues from all non-final declared fields of obj, using the lower-case column names.
	public ContentValues SQLGetter(SQLiteDatabase conn,  Object obj, boolean CONNECTION_OPEN_FLAG) {
		ContentValues cv = new ContentValues();
		try {
			// Only fields declared on the object's own class are written, not inherited ones.
			Field[] fields = obj.getClass().getDeclaredFields();
			for(int i=0;i<fields.length;i++){
				fields[i].setAccessible(true);
			 Class<?> fieldType = fields[i].getType();
			
				// Fields with the final modifier are skipped, the same filter getCreateSQL uses,
				// so written columns line up with created ones; an id field is still written and
				// goes to the id primary key column.
				if(Modifier.toString(fields[i].getModifiers()).indexOf("final")<0){
					String name = "";
					String value = "";
					if (fieldType.getSimpleName().equalsIgnoreCase("String")) {
						name = JEREHCommonStrTools.replaceLowerCase(fields[i].getName());
						value = JEREHCommonStrTools.getFormatStr(fields[i].get(obj));
						cv.put(name,value);
					} else if (fieldType.getSimpleName().equalsIgnoreCase("Integer") || fieldType.getSimpleName().equalsIgnoreCase("int")) {
						name = JEREHCommonStrTools.replaceLowerCase(fields[i].getName());
						int iValue =JEREHCommNumTools.getFormatInt(fields[i].get(obj));
						cv.put(name,iValue);
					} else if (fieldType.getSimpleName().equalsIgnoreCase("Boolean") || fieldType.getSimpleName().equalsIgnoreCase("boolean")) {
						name = JEREHCommonStrTools.replaceLowerCase(fields[i].getName());
						// The boolean is turned into text and then into an int, while getCreateSQL
						// declares the column VARCHAR; SQLSetter reads it back as text and
						// compares it with 0.
						int iValue =JEREHCommNumTools.getFormatIntByBool(JEREHCommonStrTools.getFormatStr(fields[i].get(obj)));
						cv.put(name,iValue);
					} else if (fieldType.getSimpleName().equalsIgnoreCase("Double") || fieldType.getSimpleName().equalsIgnoreCase("double")) {
						name = JEREHCommonStrTools.replaceLowerCase(fields[i].getName());
						double dValue = JEREHCommNumTools.getFormatDouble(fields[i].get(obj));
						cv.put(name,dValue);
					} else if (fieldType.getSimpleName().equalsIgnoreCase("Float") || fieldType.getSimpleName().equalsIgnoreCase("float")) {
						name = JEREHCommonStrTools.replaceLowerCase(fields[i].getName());
						float fValue = JEREHCommNumTools.getFormatFloat(fields[i].get(obj));
						cv.put(name,fValue);
					} else if (fieldType.getSimpleName().equalsIgnoreCase("Long") || fieldType.getSimpleName().equalsIgnoreCase("long")) {
						name = JEREHCommonStrTools.replaceLowerCase(fields[i].getName());
						long lValue = JEREHCommNumTools.getFormatLong(fields[i].get(obj));
						cv.put(name,lValue);
					} else if (fieldType.getSimpleName().equalsIgnoreCase("Date")) {
						name = JEREHCommonStrTools.replaceLowerCase(fields[i].getName());
						// The date is stored as text in this pattern, with CST as literal text,
						// and SQLSetter reads it with convertToDate, so the two have to change
						// together.
						value = JEREHCommonDateTools.getFormatDate("yyyy MMM dd HH:mm:ss EEE 'CST'", (Date)fields[i].get(obj));
						cv.put(name,value);
					} else if (fieldType.getSimpleName().equalsIgnoreCase("Timestamp")) {
						name = JEREHCommonStrTools.replaceLowerCase(fields[i].getName());
						value = JEREHCommonDateTools.getFormatDate("yyyy MMM dd HH:mm:ss EEE 'CST'", (Timestamp)fields[i].get(obj));						
						cv.put(name,value);
					}else if (fieldType.getSimpleName().equalsIgnoreCase("byte[]")) {
						name = JEREHCommonStrTools.replaceLowerCase(fields[i].getName());
						// Byte arrays are stored unchanged, matching the BLOB column type from
						// getCreateSQL.
						byte[] byteValue = (byte[])fields[i].get(obj);
						cv.put(name,byteValue);
					}else if (fieldType.getSimpleName().equalsIgnoreCase("List")) {
						
					}	
				}			
			}
		} catch (Exception ex) {
			// On failure the values gathered before the error are still returned.
			ex.printStackTrace();
		} 
		return cv;
	}
	
	/**
	 * Returns the text between the last < and the last >, e.g. com.x.Item for a List<com.x.Item>
	 * field; a non-generic field makes substring throw and gives an empty string.
	 */
	public static String getGenericClassName(Field field) {
		String name = "";
		try {
			String type = field.getGenericType().toString();
			name = type.substring(type.lastIndexOf("<") + 1, type
					.lastIndexOf(">"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}
	
	/**
	 * Reads the object's primaryKey field to learn its key column name, falling back to id when
	 * there is no such field.
	 */
	public static String getPrimaryKey(Object obj) {
		String key = "id";

		try {
			Field fPk = obj.getClass().getDeclaredField("primaryKey");
			fPk.setAccessible(true);
			key = JEREHCommonStrTools.getFormatStr(fPk.get(obj));
		} catch (Exception e) {
			
		}
		return key;

	}
	
	/**
	 * Reads the field named by getPrimaryKey as text; when the lookup fails, the result is the
	 * literal text id.
	 */
	public static String getPrimaryKeyValue(Object obj) {
		String key = "id";

		try {
			Field fVal = obj.getClass().getDeclaredField(getPrimaryKey(obj));
			fVal.setAccessible(true);
			key = JEREHCommonStrTools.getFormatStr( fVal.get(obj));
		} catch (Exception e) {
			
		}
		return key;

	}
	
	/**
	 * Returns an empty string when the field is missing or unreadable.
	 */
	public static String getFieldValue(Object obj,String fieldName) {
		String FieldValue = "";

		try {
			Field fVal = obj.getClass().getDeclaredField(fieldName);
			fVal.setAccessible(true);
			FieldValue = JEREHCommonStrTools.getFormatStr( fVal.get(obj));
		} catch (Exception e) {
			
		}
		return FieldValue;

	}
	
	/**
	 * The value must be assignable to the field's type; otherwise the error is printed and the
	 * field is left unchanged.
	 */
	public static void setFieldValue(Object obj,String fieldName,Object value) {
		try {
			Field fPk = obj.getClass().getDeclaredField(fieldName);
			fPk.setAccessible(true);
			fPk.set(obj, value);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * The field must be a String; a null value counts as empty, so null plus abc gives abc; errors
	 * are ignored.
	 */
	public static void setFieldValueAppned(Object obj,String fieldName,String value) {
		try {
			Field fPk = obj.getClass().getDeclaredField(fieldName);
			fPk.setAccessible(true);
			String current = (String) fPk.get(obj);
			fPk.set(obj, (current == null ? "" : current) + value);
		} catch (Exception e) {
			
		}

	}
	
	
	public static String getCreateSQL(Class<?> Model){
		String createSql = "";
		try {
			Field[] fields = Model.getDeclaredFields();
			String childSQL = "";
			// fieldType is set only by a matching branch, so a field of an unlisted type takes the
			// type of the field before it, or VARCHAR if it comes first.
			String fieldType = "VARCHAR";
			Class<?> fieldClass = null;
			for(int i=0;i<fields.length;i++){
				// The id field is left out here because the id column is added by hand as the
				// primary key below.
				if(!fields[i].getName().equalsIgnoreCase("id")){
					if(Modifier.toString(fields[i].getModifiers()).indexOf("final")<0){
						fieldClass = fields[i].getType();
						if (fieldClass.getSimpleName().equalsIgnoreCase("String")) {
							// NOCASE collation makes comparisons on text columns ignore case.
							fieldType = "VARCHAR(8000) COLLATE NOCASE";
						} else if (fieldClass.getSimpleName().equalsIgnoreCase("Integer") || fieldClass.getSimpleName().equalsIgnoreCase("int")) {
							fieldType = "INTEGER";
						} else if (fieldClass.getSimpleName().equalsIgnoreCase("Boolean") || fieldClass.getSimpleName().equalsIgnoreCase("boolean")) {
							// Booleans, longs, dates and timestamps all become VARCHAR columns.
							fieldType = "VARCHAR";
						} else if (fieldClass.getSimpleName().equalsIgnoreCase("Float") || fieldClass.getSimpleName().equalsIgnoreCase("float")) {
							fieldType = "FLOAT";
						} else if (fieldClass.getSimpleName().equalsIgnoreCase("Double") || fieldClass.getSimpleName().equalsIgnoreCase("double")) {
							fieldType = "DOUBLE";
						} else if (fieldClass.getSimpleName().equalsIgnoreCase("Long") || fieldClass.getSimpleName().equalsIgnoreCase("long")) {
							fieldType = "VARCHAR";
						} else if (fieldClass.getSimpleName().equalsIgnoreCase("Date")) {
							fieldType = "VARCHAR";
						} else if (fieldClass.getSimpleName().equalsIgnoreCase("Timestamp")) {
							fieldType = "VARCHAR";
						}else if (fieldClass.getSimpleName().equalsIgnoreCase("byte[]")) {
							fieldType = "BLOB";
						}
						// The comma is dropped only when the last declared field is included; if
						// that field is skipped, a trailing comma is left.
						if(i==fields.length-1){
							childSQL = childSQL + JEREHCommonStrTools.replaceLowerCase(fields[i].getName()) + " " + fieldType;
						}else{
							childSQL = childSQL + JEREHCommonStrTools.replaceLowerCase(fields[i].getName()) + " " + fieldType+",";
						}
					}	
				}
			}
			// Drop the trailing comma left when the last declared field was skipped
			if(childSQL.endsWith(",")){
				childSQL = childSQL.substring(0,childSQL.length()-1);
			}
			// Gives a statement of the form CREATE TABLE IF NOT EXISTS table(id VARCHAR PRIMARY
			// KEY,col INTEGER,...); IF NOT EXISTS leaves an existing table unchanged, so new
			// fields never add columns to it.
			createSql = "CREATE TABLE IF NOT EXISTS " + JEREHCommonStrTools.replaceXHX(Model.getSimpleName()) + "(id VARCHAR PRIMARY KEY,"
					+ childSQL + ")";
			
		} catch (Exception ex) {
			ex.printStackTrace();
		} 
		// Logs the statement, which is empty when building it failed.
		Log.e("SQL",createSql);
		return createSql;
	}
}
