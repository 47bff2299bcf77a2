package com.ixtania.myplay.activity.util;

import java.util.ArrayList;

/**
 * For chunking long logs print.
 */
public class StringChunker {
    public static void logChunked(String tag, String str) {
        ArrayList<String> strings = splitIntoChunks(str);
        for (String string : strings) {
            AppLogger.logVerbose(tag, string);
        }
    }

    public static ArrayList<String> splitIntoChunks(String str) {
        int CHUNK_SIZE = 3000;
        return splitByLength(str, CHUNK_SIZE);
    }

    /**
     * Example: 7000 chars with chunkSize 3000 gives [0,3000), [3000,6000), [6000,7000). An exact
     * multiple adds no empty tail. An empty string returns an empty list. chunkSize must be above
     * zero for the loop to end.
     */
    public static ArrayList<String> splitByLength(String s, int chunkSize){
        ArrayList<String> strings = new ArrayList<>();
        int length = s.length();
        int i = 0; //index to iterate over the string
        int lessThanChunks = 0; //end index of the current chunk
        while (length != 0) { //if string becomes empty, break from loop
            if (length >= chunkSize){
                lessThanChunks = i +chunkSize ;
                length = length - chunkSize;
            } else{
                lessThanChunks = s.length();
                length = 0;
            }
        String subString = s.substring(i, lessThanChunks);
            strings.add(subString);
            i = lessThanChunks ;
        }
        return strings;
    }
}
