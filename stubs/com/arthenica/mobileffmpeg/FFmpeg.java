// Stand-in for the Android FFmpeg library (not served): runs Debian's ffmpeg with the same
// arguments and answers its exit code, 0 for success.
package com.arthenica.mobileffmpeg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FFmpeg {
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            // Output is discarded; the library logs it.
            return process.waitFor();
        } catch (Exception e) {
            return 1;
        }
    }
}
