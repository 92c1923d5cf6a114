/*
 * Supplies built-in palettes and random colours. getPalettes builds seven new ColorPalette objects
 * on each call, each pairing fixed ARGB word colours with a background of opaque white, opaque
 * black or 0. The random helpers draw every channel from one shared Random.
 */
package qualavio.wordart.artgenerator.wordview;

import android.graphics.Color;

import java.util.Random;

public class ColorPalettes
{
	static Random mRandom = new Random(); // best used as singleton (1 creation)
	
	public static ColorPalette[] getPalettes()
	{
		// A background of 0 is ARGB zero, which is fully transparent. Because new palettes are
		// built on every call, a caller can edit the result without affecting later calls.
		return new ColorPalette[]
		{
			new ColorPalette(getBlack(), 0xffffffff),

			new ColorPalette(getBreakfastey(), 0xffffffff),
			
			new ColorPalette(getYellowOnBlack(), 0xff000000),

            new ColorPalette(getRetro(), 0xffffffff),
			
			new ColorPalette(getBeigeCyan(), 0),

            new ColorPalette(getBlueishButterfly(), 0xffffffff),

            new ColorPalette(getGreenPinkBlue(), 0),
		};
	}

    public static int[] getBreakfastey() { return new int[]{ Color.parseColor("#F98639"), Color.parseColor("#B28563"), Color.parseColor("#755A52"), Color.parseColor("#EDA650"), Color.parseColor("#8DBA9B")};}
    public static int[] getYellowOnBlack() { return new int[]{ 0xffffff00, Color.parseColor("#d8fcc7")};}
    public static int[] getBeigeCyan() { return new int[]{ Color.parseColor("#63A2A0"), Color.parseColor("#8392AF"), Color.parseColor("#B39E7D")};}
    public static int[] getBlueishButterfly() { return new int[]{Color.parseColor("#48657a"), Color.parseColor("#4bb2c1"), Color.parseColor("#3a8bbd"), Color.parseColor("#877d7d"), Color.parseColor("#020000")};}
    public static int[] getRetro() { return new int[]{Color.parseColor("#a4dcd0"), Color.parseColor("#f8b082"), Color.parseColor("#fdd681"), Color.parseColor("#b7d481"), Color.parseColor("#555555")};}
    public static int[] getGreenPinkBlue() { return new int[]{ Color.parseColor("#53CC8F"), Color.parseColor("#F1467A"), Color.parseColor("#568FBE")};}

    public static int getRandomColor()
	{
		return getRandomColor(false);
	}
	
	public static int getRandomColor(boolean withAlpha)
	{
		// Without alpha the colour is fully opaque at 255. With alpha, transparency is random too,
		// anywhere from 0 (invisible) to 255.
		int alpha = withAlpha ? getRandomColorComponent() : 255;
		int red = 	getRandomColorComponent();
		int green = getRandomColorComponent();
		int blue = 	getRandomColorComponent();

        return Color.argb(alpha, red, green, blue);
    }
	
	public static int[] getRandomColors()
	{
		int[] colors = new int[3];
		
		for(int i = 0; i < colors.length; i++)
		{
			colors[i] = getRandomColor();
		}
		
		return colors;
	}
	
	private static int getRandomColorComponent()
	{
		// nextInt(256) yields 0 to 255 inclusive, the full range of one colour channel.
		return mRandom.nextInt(256);
	}

	public static int[] getBlack() { return  new int[]{0xff000000}; }
}
