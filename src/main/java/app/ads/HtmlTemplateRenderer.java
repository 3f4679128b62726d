/*
 * Reads a template file line by line and replaces every placeholder key starting with "{{" or "{%"
 * with its value from the map. Lines are rejoined with "\n". If any "{{" remains after
 * substitution, the method logs an analytics event and throws. The readers are closed on every
 * exit path, and an OutOfMemoryError is rethrown wrapped in a checked Exception.
 */
package app.ads;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class HtmlTemplateRenderer {
    /**
     * Keys and values of hashMap are cast to String, and keys without a tag prefix are ignored.
     * placement and makeDropPlacement are used only in the analytics event.
     */
    public static String renderTemplate(File file, HashMap hashMap, String placement, String makeDropPlacement) throws Exception {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);

            // Keep only the entries whose keys start a template tag
            HashMap placeholders = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                String key = (String) entry.getKey();
                if (key.startsWith("{{") || key.startsWith("{%")) {
                    placeholders.put(key, (String) entry.getValue());
                }
            }
            Set<Map.Entry> entrySet = placeholders.entrySet();
            // Reserve room for the substituted values on top of the file size
            int extraCapacity = 0;
            for (Map.Entry entry : entrySet) {
                // The estimate is three times each value's length; for example, values of 10 and 4
                // chars add 42 to the file size.
                extraCapacity += ((String) entry.getValue()).length() * 3;
            }
            StringBuilder result = new StringBuilder((int) file.length() + extraCapacity);
            StringBuilder lineBuilder = new StringBuilder(2048);

            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                int tagIndex = line.indexOf("{{");
                int statementIndex = line.indexOf("{%");
                // Picks the earliest tag start. If only one kind is present, max returns its index
                // (tagIndex 5 and statementIndex -1 give 5); if neither is present, it gives -1.
                int min = (tagIndex == -1 || statementIndex == -1) ? Math.max(tagIndex, statementIndex) : Math.min(tagIndex, statementIndex);
                if (min == -1) {
                    // Lines with no tag are copied as they are, skipping the builder.
                    result.append(line);
                } else {
                    lineBuilder.setLength(0);
                    lineBuilder.append(line);
                    // Keys are applied in map iteration order, so a later key can match text
                    // inserted by an earlier value.
                    for (Map.Entry entry : entrySet) {
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        int length = key.length();
                        // Every key starts with "{{" or "{%", so no match can begin before the
                        // first tag in the line.
                        int searchFrom = min;
                        while (true) {
                            int found = lineBuilder.indexOf(key, searchFrom);
                            if (-1 == found) {
                                break;
                            }
                            lineBuilder.replace(found, found + length, value);
                            // Resuming after the inserted value means a value that contains its
                            // own key (e.g. "x{{a}}" for "{{a}}") is not substituted again, which
                            // would otherwise loop forever.
                            searchFrom = found + value.length();
                        }
                    }
                    result.append(lineBuilder);
                }
                // readLine strips line endings, so each line, including the last, is ended with
                // "\n".
                result.append("\n");
            }
            String rendered = result.toString();
            // Only "{{" is checked, so a leftover "{%" tag does not trigger the error.
            if (rendered.contains("{{")) {
                Analytics.log(new AnalyticsEvent("show_html_missing_mustache_error", "", placement, makeDropPlacement));
                throw new IllegalArgumentException("Missing required template parameter");
            }
            try {
                // Close failures are ignored so that the rendered text is still returned.
                bufferedReader.close();
            } catch (IOException ignored) {
            }
            try {
                fileReader.close();
            } catch (IOException ignored) {
            }
            return rendered;
        } catch (OutOfMemoryError e) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException ignored) {
                }
            }
            throw new Exception(e);
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
    }
}
