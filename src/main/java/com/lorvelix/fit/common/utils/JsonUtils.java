/*
 * Pretty-prints a JSON string by scanning it one character at a time. It puts a newline and tab
 * indentation after opening braces and brackets, after commas and before closing ones, and a space
 * after each colon.
 */
package com.lorvelix.fit.common.utils;

public class JsonUtils {
    /**
     * json 格式化
     */
    public static String stringToJSON(String strJson) {
        // level is the current nesting depth and sets the number of tabs. It rises on '{' or '['
        // and falls on '}' or ']'. Example: {"a":[1,2]} becomes five lines: the opening brace, a
        // tab before "a": [, two tabs before 1, and two tabs before 2. That is followed by a tab
        // before ] and the closing brace.
        int level = 0;
        StringBuffer jsonForMatStr = new StringBuffer();
        char prevChar = 0;
        for (int i = 0; i < strJson.length(); i++) {
            char c = strJson.charAt(i);
            if (c == '{') {
                level++;
                jsonForMatStr.append(c + "\n");
                jsonForMatStr.append(getSpaceOrTab(level));
            } else if (c == '}') {
                level--;
                jsonForMatStr.append("\n");
                jsonForMatStr.append(getSpaceOrTab(level));
                jsonForMatStr.append(c);
            } else if (c == ',') {
                jsonForMatStr.append(c + "\n");
                jsonForMatStr.append(getSpaceOrTab(level));
            } else if (c == ':') {
                jsonForMatStr.append(c + " ");
            } else if (c == '[') {
                level++;
                // Looking ahead keeps an empty array as [] on one line; level still rises here and
                // falls at ']', so depth stays balanced.
                char next = strJson.charAt(i + 1);
                if (next == ']') {
                    jsonForMatStr.append(c);
                } else {
                    jsonForMatStr.append(c + "\n");
                    jsonForMatStr.append(getSpaceOrTab(level));
                }
            } else if (c == ']') {
                level--;
                // Pairs with the look-ahead above, so the ']' of an empty array gets no newline or
                // indent.
                if (prevChar == '[') {
                    jsonForMatStr.append(c);
                } else {
                    jsonForMatStr.append("\n" + getSpaceOrTab(level) + c);
                }
            } else {
                jsonForMatStr.append(c);
            }
            prevChar = c;
        }
        return jsonForMatStr.toString();
    }

    /**
     * Returns tabNum tab characters; zero or a negative count gives an empty string.
     */
    private static String getSpaceOrTab(int tabNum) {
        StringBuffer sbTab = new StringBuffer();
        for (int i = 0; i < tabNum; i++) {
            sbTab.append('\t');
        }
        return sbTab.toString();
    }
}
