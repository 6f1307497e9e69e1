package com.evladex.temperature_control;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Runs commands in a root shell.
 */
public class RootCmd {

    /** Writes cmd to a new su shell and returns once that shell has ended. */
    public static void execRootCmd(String cmd) {
        try {
            Process process = Runtime.getRuntime().exec("su");
            OutputStream os = process.getOutputStream();
            os.write((cmd + "\nexit\n").getBytes());
            os.close();
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
