package listing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list with one entry a line, in file order; surrounding blanks are trimmed and empty
 * lines skipped. The stream is closed once it is read.
 */
public class SatelliteReader {
    /**
     * Each parse appends, so a second call adds to the entries already read.
     */
    private final List<String> satellites = new ArrayList<>();

    public void parse(InputStream in) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    satellites.add(line);
                }
            }
        } catch (IOException e) {
            // A read error becomes unchecked, so parse throws rather than returning a partial
            // list.
            throw new IllegalStateException("Can't read the list", e);
        }
    }

    public List<String> getSatellites() {
        // Returns the list itself, not a copy.
        return satellites;
    }
}
