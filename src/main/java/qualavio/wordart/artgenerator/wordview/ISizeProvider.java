/*
 * Hands out word sizes from numbered buckets and caps how many words get the biggest size.
 */
package qualavio.wordart.artgenerator.wordview;

public interface ISizeProvider
{
	int getSize(); //returns size
	int getBiggestSizeCount();
	void setBiggestSizeCount(int count);

	int getBucketsCount();
	void setSize(int bucket, int size);
	int getSize(int bucket);

	void init(int wordsCount);
}
