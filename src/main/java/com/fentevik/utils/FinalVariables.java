/*
 * Shared string constants: a broadcast action name and the "Video" and "Audio" labels.
 */
package com.fentevik.utils;

/**
 * Class for Final Variables
 */

public class FinalVariables {

    public static String BROADCAST_NEW_MESSAGE = "BROADCAST_NEW_MESSAGE";

    public static final String VIDEO = "Video";
    public static final String AUDIO = "Audio";

}
