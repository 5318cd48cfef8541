package cn.jalmerel.policyexpress.utils;

import com.warmtel.expandtab.KeyValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers for forms, request parameters and replies.
 */
public class StringUtils {
    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str.trim()).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    /** Turns \\uXXXX escapes of a reply body into the characters they stand for. */
    public static String unicodeToString(String str) {
        if (str == null) {
            return null;
        }
        Matcher matcher = UNICODE.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            char ch = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(ch)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /** Request parameters as {name, value} pairs for ApiRequest. */
    public static String[][] mapToStringArrys(Map<String, String> map) {
        if (map == null) {
            return new String[0][];
        }
        String[][] pairs = new String[map.size()][];
        int i = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            pairs[i++] = new String[]{entry.getKey(), entry.getValue()};
        }
        return pairs;
    }

    /**
     * Joins the keys and the texts of chosen items with commas: "KEY" holds the ids, "VALUE" the
     * names. Null when nothing is chosen.
     */
    public static HashMap<String, String> getDivisionKey(ArrayList<KeyValueBean> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        StringBuilder keys = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (KeyValueBean item : items) {
            if (keys.length() > 0) {
                keys.append(',');
                values.append(',');
            }
            keys.append(item.getKey());
            values.append(item.getValue());
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("KEY", keys.toString());
        map.put("VALUE", values.toString());
        return map;
    }

    /** Cuts text into pieces of the given length; the last piece may be shorter. */
    public static List<String> getStrList(String text, int length) {
        List<String> list = new ArrayList<>();
        if (text == null || length <= 0) {
            return list;
        }
        for (int i = 0; i < text.length(); i += length) {
            list.add(text.substring(i, Math.min(text.length(), i + length)));
        }
        return list;
    }
}
