/*
 * Loads Android Typefaces for FontDetails and caches them per FontDetails instance. Asset fonts
 * load from the fonts folder, and the others load by system family name. A null result falls back
 * to a common typeface that is created once, on first need. That fallback is not cached under the
 * failing key, so loading is retried on the next request.
 */
package qualavio.wordart.artgenerator.wordview;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceFactory
{
	private HashMap<FontDetails, Typeface> mTypefaces;
	private AssetManager mAssetManager;
	private Typeface mCommonTypeface;
	
	public TypefaceFactory(AssetManager assetManager)
	{
		mTypefaces = new HashMap<FontDetails, Typeface>();
		mAssetManager = assetManager;
	}
	
	public Typeface getTypeface(FontDetails fontDetail){
		//is in cache?
		if(mTypefaces.containsKey(fontDetail)) {
			return mTypefaces.get(fontDetail);
		}else{
			Typeface typeFace = null;
			//create
			if(fontDetail.getIsFromResource()){
				typeFace = Typeface.createFromAsset(mAssetManager, "fonts/" + fontDetail.getFontName());
			}else {
				typeFace = Typeface.create(fontDetail.getFontName(), Typeface.NORMAL);
			}
			
			if(typeFace == null){
				//fall back to the common font
				if(mCommonTypeface == null)
				{
					FontDetails fd = Fonts.getCommonFont();
					mCommonTypeface = Typeface.create(fd.getFontName(), Typeface.NORMAL);
				}
				
				typeFace = mCommonTypeface;
			} else{
				mTypefaces.put(fontDetail, typeFace);
			}
			return typeFace;
		}
	}

}
