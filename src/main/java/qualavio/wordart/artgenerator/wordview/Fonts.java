/*
 * Static catalogue of the app's fonts: asset font files, which TypefaceFactory loads from the
 * fonts asset folder, followed by the system families. Some entries are kept in their own fields
 * so the getters return the same instances as the array. This matters because FontDetails is
 * compared by identity in sets and maps.
 */
package qualavio.wordart.artgenerator.wordview;

public class Fonts
{
	private static FontDetails mCommonFont = new FontDetails("sans-serif", false);
	private static FontDetails mFontAmaticSCRegular = new FontDetails("AmaticSC-Regular.ttf", true);
	private static FontDetails mFontCaptureIt = new FontDetails("Capture_it.ttf", true);
	private static FontDetails mFontJournal = new FontDetails("journal.ttf", true);

        private static FontDetails[] mFonts = new FontDetails[]{
		mFontAmaticSCRegular,
                new FontDetails("black_jack.ttf", true),
				mFontCaptureIt,
                new FontDetails("CaviarDreams.ttf", true),
		new FontDetails("Courier_Prime.ttf", true),
				new FontDetails("FFF_Tusj.ttf", true),
                mFontJournal,
				new FontDetails("ostrich-regular.ttf", true),
                new FontDetails("Oswald-Regular.ttf", true),
                new FontDetails("Pacifico.ttf", true),
                new FontDetails("Raleway-Regular.ttf", true),
                new FontDetails("SEASRN__.ttf", true),
                new FontDetails("Tangerine_Regular.ttf", true),
                new FontDetails("Walkway_SemiBold.ttf", true),
                new FontDetails("Windsong.ttf", true),


				mCommonFont,
                new FontDetails("serif", false),
                new FontDetails("monospace", false)
        };

        /**
         * Returns the shared array itself, so changing its elements changes the catalogue for
         * every caller.
         */
        public static FontDetails[] getFonts() {
                return mFonts;
        }

	/**
	 * The same instance appears in getFonts, so it matches selections made from that array.
	 */
	public static FontDetails getCommonFont()
	{
		return mCommonFont;
	}

        public static FontDetails getInterestingFont1()
        {
                return mFontAmaticSCRegular;
        }

        public static FontDetails getInterestingFont2()
        {
                return mFontCaptureIt;
        }

        public static FontDetails getInterestingFont3()
        {
                return mFontJournal;
        }
}
