package app.preload.dns;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs the given command (a ping of the test host) and keeps its output, error output included.
 * result grows line by line, so a caller that stops waiting early reads what has come so far.
 */
public class DnsResolver implements Runnable {

    public final String command;
    public volatile String result = "";
    public volatile boolean success = false;

    public DnsResolver(String command) {
        this.command = command;
    }

    @Override
    public void run() {
        try {
            Process process = new ProcessBuilder(command.trim().split("\\s+")).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
                result = output.toString();
            }
            process.waitFor();
            // The command ran to its end, whatever its exit code.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
