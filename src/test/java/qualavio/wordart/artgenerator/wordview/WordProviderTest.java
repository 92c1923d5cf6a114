/*
 * Checks the words a provider hands out: their order, size, colour, font and rotation, and when it
 * stops offering them. Each test gets a fresh provider over sun, moon and stars with a red and
 * black palette. The provider's rotation object is kept in a field so a test can change it
 * afterwards.
 */
package qualavio.wordart.artgenerator.wordview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import qualavio.wordart.artgenerator.Utils;

/** The word, size, colour and rotation rules that every drawing rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordProviderTest {
    static final List<String> WORDS = Arrays.asList("sun", "moon", "stars");
    WordProvider provider;
    /**
     * Its ratio starts at 0, which turns no word; the first test relies on this when it expects
     * angle 0.
     */
    VerticalRotationImpl rotation = new VerticalRotationImpl(0);

    @Before
    public void setUp() {
        // The palette list and the selected id are static fields on Utils, so they are reset
        // before every test and no test sees another's palette.
        Utils.palleteList = new ArrayList<>();
        Utils.palleteList.add(new ArrayList<>(Arrays.asList(new WordColor(0xFFFF0000), new WordColor(0xFF000000))));
        Utils.selectedPalleteID = 0;
        provider = new WordProvider(new RandomColorGenerator(null), new FontProviderImpl(Fonts.getFonts(), Fonts.getCommonFont()),
                new RandomSizeProviderExceptForBiggest(2, 100, 50, 40, 30), rotation);
        provider.setWords(new ArrayList<>(WORDS));
    }

    @Test
    public void withoutFillEachWordOnceBiggestFirstNeverTheBackgroundColour() {
        for (int i = 0; i < 3; i++) {
            Word w = provider.getNextWord(false);
            assertEquals(WORDS.get(i), w.getWord());
            // the first two get the biggest size, later ones one of the other three
            assertTrue(i < 2 ? w.getSize() == 100 : Arrays.asList(50, 40, 30).contains(w.getSize()));
            assertEquals(0xFFFF0000, w.getColor().getColor());
            assertSame(Fonts.getCommonFont(), w.getFont());
            assertEquals(0, w.getRotationAngle());
            // Once all three words are reported placed, the next call without fill must return
            // null.
            provider.setWasPlaced(w, true);
        }
        assertNull(provider.getNextWord(false));

        // a new list starts over: position, pass and the biggest-size quota
        provider.setWords(new ArrayList<>(WORDS));
        assertEquals(100, provider.getNextWord(false).getSize());
    }

    @Test
    public void withFillWordsRepeatUntilEachFailsThreeTimesInARow() {
        int offered = 0;
        // Taking the words in turn, the calls run sun, moon, stars, sun (placed), moon, stars,
        // sun, moon, stars, sun, sun, numbered 0 to 10. Moon and stars drop out at calls 7 and 8,
        // and sun at call 10.
        for (Word w; (w = provider.getNextWord(true)) != null; offered++) {
            // only "sun" on its second turn fits, which clears its earlier failure
            provider.setWasPlaced(w, offered == 3);
            // Caps the loop, so a provider that never returns null fails the test instead of
            // running forever.
            assertTrue(offered < 20);
        }
        // sun: 1 failed + 1 placed + 3 failed; moon and stars: 3 failed each
        assertEquals(11, offered);
    }

    @Test
    public void onlyMiddleLengthWordsTurnAndOnlyWhenRotationIsOn() {
        // At the setup ratio of 0 no word turns. At ratio 1 the five-letter word turns to -90,
        // while the two-letter and eleven-letter words stay level.
        assertEquals(0, rotation.getAngle("stars"));
        rotation.setHorizontalToVerticalRatio(1);
        assertEquals(-90, rotation.getAngle("stars"));
        assertEquals(0, rotation.getAngle("up"));
        assertEquals(0, rotation.getAngle("wonderfully"));
    }

    @Test
    public void selectedFontsAreUsedAndUnselectingFallsBackToTheCommonFont() {
        FontProviderImpl fonts = new FontProviderImpl(Fonts.getFonts(), Fonts.getCommonFont());
        // An unknown file name is listed beside a known one; the known font is still expected to
        // be the one used.
        fonts.setSelectedFonts(Arrays.asList("Pacifico.ttf", "unknown.ttf"));
        assertEquals("Pacifico.ttf", fonts.getFont().getFontName());
        assertTrue(fonts.selectOrUnselectFont(Fonts.getFonts()[0]));
        assertEquals(2, fonts.getSelectedFonts().size());
        // Null clears the selection, and with nothing selected the common font is the fallback.
        fonts.setSelectedFonts(null);
        assertSame(Fonts.getCommonFont(), fonts.getFont());
    }
}
