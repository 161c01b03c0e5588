/*
 * Loads a JSON file from the external storage root and parses it with Gson into a PgList. The
 * result is accepted only if every declared field of every PgList.Pg entry is non-null. Read
 * failures, missing fields, reflection errors or a null list all produce an empty new PgList
 * rather than an exception, after printing the stack trace.
 */
package com.ralvolix.sdk.integration;

import android.os.Environment;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

public class JsonParser {
    public JsonParser() {
    }

    public PgList makePgData(String jsonFile) {
        FileInputStream stream = null;
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();
        PgList pgList = null;
        try {
            // jsonFile is a path relative to the external storage directory.
            stream = new FileInputStream(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), jsonFile));
            reader = new BufferedReader(new InputStreamReader(stream));
            String tmp;
            while ((tmp = reader.readLine()) != null) {
                // readLine strips line endings, so a newline is added back after each line.
                buffer.append(tmp + "\n");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // The finally block still closes the reader and stream before this return.
            return new PgList();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
        Gson gson = new Gson();
        // Gson returns null for empty input; that, or a null list from getPgList, raises a
        // NullPointerException below that is caught and yields an empty PgList.
        PgList parsedList = gson.fromJson(buffer.toString(), PgList.class);

        Class cls = PgList.Pg.class;

        // Every declared field of each entry must be present; otherwise an empty list is returned
        try {
            Field[] fields = cls.getDeclaredFields();
            for (int i = 0; i < parsedList.getPgList().size(); i++) {
                PgList.Pg pg = parsedList.getPgList().get(i);
                for (Field field : fields) {
                    // setAccessible allows private fields to be read; primitive fields are boxed
                    // and never null, so only reference fields can fail the check.
                    field.setAccessible(true);
                    Object fieldValue = field.get(pg);
                    if (fieldValue == null) {
                        String message = pg.getPgName() + " : " + field.getName() + "is not declared. Please check 'PG_Info.json' file";
                        throw new IllegalArgumentException(message);
                    }
                }
            }
            pgList = parsedList;
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException iex) {
            iex.printStackTrace();
        } catch (NullPointerException nex) {
            nex.printStackTrace();
        }
        return pgList == null ? new PgList() : pgList;
    }
}
