/*
 * Hands out words to the drawing loop one at a time, cycling through the word list and building
 * each Word with a font, size, color and rotation from the four providers. mWasPlaced counts each
 * word's consecutive failed placements, and a word leaves the rotation after MAX_TIMES_NOT_PLACED
 * misses in a row. Once no words are left, getNextWord returns null, which ends the drawing loop.
 * setWords resets all state, so it must run before a new drawing.
 */
package qualavio.wordart.artgenerator.wordview;

import java.util.ArrayList;
import java.util.HashMap;

/* 
 * This class is for providing word list to WordDrawer
 */
public class WordProvider {
    protected ArrayList<String> mWords;
    /**
     * Maps word text to its count of consecutive failed placements; a word is still offered only
     * while its key is present. Duplicate strings share one entry.
     */
    protected HashMap<String, Integer> mWasPlaced;
    protected HashMap<String, Integer> mWasPlacedTimesDebug;
    /**
     * Index in mWords of the next candidate word.
     */
    protected int mPos = 0;
    protected IColorProvider mColorProvider;
    protected IFontProvider mFontProvider;
    protected ISizeProvider mSizeProvider;
    protected IRotationProvider mRotationProvider;
    /**
     * Set once mPos has wrapped past the end, meaning every word has been offered at least once.
     */
    protected boolean mOverflow = false;
    private static int MAX_TIMES_NOT_PLACED = 3;

    public WordProvider(
            IColorProvider colorProvider,
            IFontProvider fontProvider,
            ISizeProvider sizeProvider,
            IRotationProvider rotationProvider) {
        mWords = new ArrayList<String>();
        mWasPlaced = new HashMap<String, Integer>();
        mWasPlacedTimesDebug = new HashMap<String, Integer>();

        mColorProvider = colorProvider;
        mFontProvider = fontProvider;
        mSizeProvider = sizeProvider;
        mRotationProvider = rotationProvider;
    }

    public void setWords(ArrayList<String> words) {
        mWords.clear();
        mColorProvider.init();

        mWasPlaced.clear();
        mWasPlacedTimesDebug.clear();
        mPos = 0;
        mOverflow = false;

        mWords.addAll(words);
        // Sizes are initialised with the full list count, duplicates included.
        mSizeProvider.init(mWords.size());

        for (String word : mWords)
            mWasPlaced.put(word, 0);
    }

    public Word getNextWord(boolean allowFill) {
        if (mWasPlaced.size() == 0)
            return null;

        // Without fill, the words are drawn for a single pass only.
        if (!allowFill && mOverflow)
            return null;

        String wordText = mWords.get(mPos);
        // Skips dropped words; this ends because the map is non-empty and every key comes from
        // mWords. Wrapping while skipping also sets mOverflow.
        while (!mWasPlaced.containsKey(wordText)) {
            incPos();
            wordText = mWords.get(mPos);
        }
        if (wordText == null)
            return null;
        // Moves past the chosen word. With [a,b,c] and mPos 2, "c" is returned, mPos becomes 0 and
        // mOverflow turns true.
        incPos();

        // Counts every attempt, placed or not, for printDebug.
        if (mWasPlacedTimesDebug.containsKey(wordText)) {
            mWasPlacedTimesDebug.put(wordText, mWasPlacedTimesDebug.get(wordText) + 1);
        } else {
            mWasPlacedTimesDebug.put(wordText, 1);
        }
        // The font is fetched first because the color provider receives it.
        FontDetails font = mFontProvider.getFont();
        // build the word with its font, size, color and rotation
        return new Word(
                wordText,
                font,
                mSizeProvider.getSize(),
                mColorProvider.getColor(wordText, font),
                mRotationProvider.getAngle(wordText)
        );
    }

    private void incPos() {
        mPos++;
        if (mPos >= mWords.size()) {
            mPos = 0;
            mOverflow = true;
        }
    }

    // call from WordDrawer after word is placed
    public void setWasPlaced(Word word, boolean wasPlaced) {
        int times = mWasPlaced.get(word.getWord());
        // A success resets the counter, so only misses in a row count: fail, fail, success, fail
        // leaves 1.
        if (wasPlaced)
            times = 0;
        else
            times++;
        mWasPlaced.put(word.getWord(), times);

        // Once a word failed to be placed MAX_TIMES_NOT_PLACED times in a row, it is no longer offered.
        if (times == MAX_TIMES_NOT_PLACED)
            mWasPlaced.remove(word.getWord());
    }

    public void printDebug() {
        System.out.println("All words count: " + mWords.size());
        System.out.println("Tried to place words:");
        int total = 0;
        //Print how many times word was tried to be placed
        for (String s : mWasPlacedTimesDebug.keySet()) {
            int times = mWasPlacedTimesDebug.get(s);
            System.out.println("\"" + s + "\"\t- " + times);
            total += times;
        }
        System.out.println("Overall tried to place count: " + total);
    }
}
