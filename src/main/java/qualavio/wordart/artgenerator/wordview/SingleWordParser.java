/*
 * Splits text into words on newlines plus optional extra separator characters. Each piece is
 * trimmed, and empty or over-long pieces are dropped.
 */
package qualavio.wordart.artgenerator.wordview;

import java.util.ArrayList;

public class SingleWordParser {
    public static int MAX_WORD_LENGTH = 30;
    public static String SEPARATOR = "\n";

    public SingleWordParser() {

    }

    public static ArrayList<String> parse(String text) {
        return parse(text, null);
    }

    public static ArrayList<String> parse(String text, String extraSeparators) {

        ArrayList<String> result = new ArrayList<String>();
        String separators = SEPARATOR;

        if(extraSeparators != null && !extraSeparators.isEmpty())
            separators += extraSeparators;

        // The separators go inside a regex character class, so each separator is a single
        // character. Characters such as ] or ^ in that class are read as regex syntax.
        String [] words = text.split("[" + separators + "]");

        for(String word : words)
        {
            word = word.trim();

            // Words longer than MAX_WORD_LENGTH are dropped, not truncated.
            if(word.length() > 0
                    && word.length() <= MAX_WORD_LENGTH)
                result.add(word);
        }

        return result;
    }
}
