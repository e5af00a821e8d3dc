// Stand-in helper for the GIS server stand-in (GisServer): parses the where clauses the app sends
// into a row predicate: "" (all rows), 1=1 and field = 'literal'. Field names are
// case-insensitive; string literals use single quotes with '' inside.
package gisserver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

final class Where {
    /**
     * Numeric literals match only unsigned digit runs, so negative or decimal numbers make the
     * clause invalid, whereas ArcGIS where clauses accept them.
     */
    private static final Pattern TOKEN = Pattern.compile(
            "\\s*(?:('(?:[^']|'')*')|(\\d+)|([A-Za-z_][A-Za-z0-9_.]*)|(=))");

    private final List<String> tokens = new ArrayList<>();
    private final Function<String, String> fields;
    private int pos;

    private Where(String sql, Function<String, String> fields) {
        this.fields = fields;
        Matcher m = TOKEN.matcher(sql);
        int at = 0;
        while (at < sql.length()) {
            if (sql.substring(at).isBlank()) break;
            if (!m.find(at) || m.start() != at) throw new IllegalArgumentException("Invalid where clause: " + sql);
            tokens.add(m.group().trim());
            at = m.end();
        }
    }

    /** fields maps a name to the layer's canonical field name, or null when there is no such field. */
    static Predicate<JSONObject> parse(String sql, Function<String, String> fields) {
        if (sql == null || sql.isBlank()) return row -> true;
        Where w = new Where(sql, fields);
        Predicate<JSONObject> p = w.equality();
        if (w.pos != w.tokens.size()) throw new IllegalArgumentException("Invalid where clause: " + sql);
        return p;
    }

    private String next() {
        if (pos >= tokens.size()) throw new IllegalArgumentException("Incomplete where clause");
        return tokens.get(pos++);
    }

    /**
     * A clause is a single comparison of the form a = b; AND, OR, NOT, other operators, LIKE, IN
     * and parentheses are all rejected, whereas ArcGIS accepts them.
     */
    private Predicate<JSONObject> equality() {
        Function<JSONObject, Object> left = operand();
        if (!next().equals("=")) throw new IllegalArgumentException("Expected = in where clause");
        Function<JSONObject, Object> right = operand();
        return row -> {
            Object a = left.apply(row), b = right.apply(row);
            return a != null && b != null && compare(a, b) == 0;
        };
    }

    private Function<JSONObject, Object> operand() {
        String t = next();
        if (t.startsWith("'")) {
            String s = t.substring(1, t.length() - 1).replace("''", "'");
            return row -> s;
        }
        if (Character.isDigit(t.charAt(0))) {
            Double d = Double.valueOf(t);
            return row -> d;
        }
        String field = fields.apply(t);
        if (field == null) throw new IllegalArgumentException("Invalid field in where clause: " + t);
        return row -> {
            Object v = row.opt(field);
            return v == null || v == JSONObject.NULL ? null : v;
        };
    }

    /** Numbers compare numerically when either side is a number; otherwise as trimmed strings. */
    static int compare(Object a, Object b) {
        if (a instanceof Number || b instanceof Number) {
            try {
                return Double.compare(Double.parseDouble(a.toString().trim()), Double.parseDouble(b.toString().trim()));
            } catch (NumberFormatException e) {
                // fall through to a string comparison
            }
        }
        return a.toString().trim().compareTo(b.toString().trim());
    }
}
