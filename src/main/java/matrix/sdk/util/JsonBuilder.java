/*
 * Appends each field as a quoted key, a colon and a value to a buffer that starts with an opening
 * brace.
 */
package matrix.sdk.util;

import org.json.JSONObject;

/**
 * Writes a flat JSON object field by field; flip() closes it.
 */
public class JsonBuilder {
    private final StringBuilder json = new StringBuilder("{");

    public JsonBuilder append(String key, String value) {
        // JSONObject.quote adds the surrounding quotes and escapes the text, so a quote inside the
        // value is written as a backslash followed by a quote.
        return field(key, JSONObject.quote(value));
    }

    public JsonBuilder append(String key, int value) {
        return field(key, String.valueOf(value));
    }

    private JsonBuilder field(String key, String value) {
        // A length above 1 means a field already follows the opening brace, so a comma goes first.
        if (json.length() > 1) {
            json.append(',');
        }
        json.append(JSONObject.quote(key)).append(':').append(value);
        return this;
    }

    public String flip() {
        // Appends the closing brace to the same buffer, so calling flip twice, or appending after
        // it, gives invalid JSON.
        return json.append('}').toString();
    }
}
