// Stand-in helper for the GIS server stand-in (GisServer): parses the SQL subset of ArcGIS REST
// "where" clauses into a row predicate. Supported: "" / 1=1, comparisons (= <> != < > <= >=),
// LIKE with % and _, IS [NOT] NULL, AND, OR and parentheses. Field names are case-insensitive;
// string literals use single quotes with '' inside.
package gisserver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

final class Where {
    private static final Pattern TOKEN = Pattern.compile(
            "\\s*(?:('(?:[^']|'')*')|(-?\\d+(?:\\.\\d+)?)|([A-Za-z_][A-Za-z0-9_.]*)|(<>|!=|<=|>=|=|<|>|\\(|\\)))");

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
        Predicate<JSONObject> p = w.or();
        if (w.pos != w.tokens.size()) throw new IllegalArgumentException("Invalid where clause: " + sql);
        return p;
    }

    private String peek() { return pos < tokens.size() ? tokens.get(pos) : ""; }

    private boolean accept(String word) {
        if (!peek().equalsIgnoreCase(word)) return false;
        pos++;
        return true;
    }

    private String next() {
        if (pos >= tokens.size()) throw new IllegalArgumentException("Incomplete where clause");
        return tokens.get(pos++);
    }

    private Predicate<JSONObject> or() {
        Predicate<JSONObject> p = and();
        while (accept("OR")) p = p.or(and());
        return p;
    }

    private Predicate<JSONObject> and() {
        Predicate<JSONObject> p = primary();
        while (accept("AND")) p = p.and(primary());
        return p;
    }

    private Predicate<JSONObject> primary() {
        if (accept("(")) {
            Predicate<JSONObject> p = or();
            if (!accept(")")) throw new IllegalArgumentException("Missing ) in where clause");
            return p;
        }
        Function<JSONObject, Object> left = operand();
        if (accept("IS")) {
            boolean not = accept("NOT");
            if (!accept("NULL")) throw new IllegalArgumentException("Expected NULL in where clause");
            return row -> (left.apply(row) == null) != not;
        }
        boolean notLike = accept("NOT");
        if (accept("LIKE")) {
            Function<JSONObject, Object> pattern = operand();
            return row -> {
                Object v = left.apply(row), p = pattern.apply(row);
                return v != null && p != null && like(v.toString().trim(), p.toString()) != notLike;
            };
        }
        if (notLike) throw new IllegalArgumentException("Expected LIKE after NOT in where clause");
        String op = next();
        Function<JSONObject, Object> right = operand();
        return row -> {
            Object a = left.apply(row), b = right.apply(row);
            if (a == null || b == null) return false;
            int c = compare(a, b);
            switch (op) {
                case "=": return c == 0;
                case "<>": case "!=": return c != 0;
                case "<": return c < 0;
                case ">": return c > 0;
                case "<=": return c <= 0;
                case ">=": return c >= 0;
                default: throw new IllegalArgumentException("Unknown operator " + op);
            }
        };
    }

    private Function<JSONObject, Object> operand() {
        String t = next();
        if (t.startsWith("'")) {
            String s = t.substring(1, t.length() - 1).replace("''", "'");
            return row -> s;
        }
        if (Character.isDigit(t.charAt(0)) || t.startsWith("-")) {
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

    private static boolean like(String value, String pattern) {
        StringBuilder re = new StringBuilder();
        for (char ch : pattern.toCharArray()) {
            if (ch == '%') re.append(".*");
            else if (ch == '_') re.append('.');
            else re.append(Pattern.quote(String.valueOf(ch)));
        }
        return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
    }
}
