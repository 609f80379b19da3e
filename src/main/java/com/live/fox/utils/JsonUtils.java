/*
 * Wraps Gson parsing and file reading so that failures are swallowed: the parsers return null or
 * an empty list, and readFileToString returns null.
 */
package com.live.fox.utils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public class JsonUtils {

    public static <T> T parseJson(String str, Class<T> cls) {
        T t = null;
        try {
            t = new Gson().fromJson(str, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * The Type overload serves generic targets, such as a Gson TypeToken type, which a Class
     * cannot express.
     */
    public static <T> T parseJson(String json, Type tClass) {
        T t = null;
        try {
            t = new Gson().fromJson(json, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Maps the whole file read-only and decodes it with the platform default charset; the stream
     * is closed before any exception reaches the outer catch.
     */
    public static String readFileToString(String filepath) {
        File f = new File(filepath);
        String result = null;
        try {
            FileInputStream in = new FileInputStream(f);
            try{
                FileChannel fc = in.getChannel();
                MappedByteBuffer buffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                result = Charset.defaultCharset().decode(buffer).toString();
            }finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses into an array type and copies it into a new list, so callers always get a list, and
     * it is empty when parsing fails.
     */
    public static <T> ArrayList<T> parseJsonArray(String json, Class< T[]> cls) {
        ArrayList<T> tList = new ArrayList<>() ;
        try {
            T[] data = new Gson().fromJson(json, cls);
            tList.addAll(Arrays.asList(data));
        } catch (Exception e) {

        }
        return tList;
    }

}
