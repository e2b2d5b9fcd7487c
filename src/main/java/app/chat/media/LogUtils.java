package app.chat.media;

import android.os.Process;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The app's own log lines (its process's part of the device log), which the visitor sends when an
 * operator asks for them.
 */
public class LogUtils {

    /**
     * Each line ends with its line break, so the lines joined as they are give the log. Where the
     * device log can't be read, the list is empty.
     */
    public static ArrayList<String> getLogLines() {
        ArrayList<String> lines = new ArrayList<>();
        try {
            java.lang.Process logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time", "--pid=" + Process.myPid()});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(logcat.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line + "\n");
                }
            }
        } catch (Exception e) {
            // No device log on this system.
        }
        return lines;
    }
}
