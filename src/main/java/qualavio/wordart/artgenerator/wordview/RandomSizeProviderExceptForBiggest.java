/*
 * Gives the biggest size to the first words requested, up to a cap, then picks randomly among the
 * other three sizes. Bucket 0 holds the biggest size. init resets the count so each drawing starts
 * again.
 */
package qualavio.wordart.artgenerator.wordview;

import java.util.Random;

public class RandomSizeProviderExceptForBiggest implements ISizeProvider {

    private int[] mSizes;
    private int mMaxBiggestWords;
    private int mBiggestCurrentCount = 0;
    private Random mRandom;

    public RandomSizeProviderExceptForBiggest(int maxBiggestWords, int biggestSize, int firstSize, int secondSize, int defaultSize) {
        mMaxBiggestWords = maxBiggestWords;
        mSizes = new int[] {biggestSize, firstSize, secondSize, defaultSize};
        mRandom = new Random();
    }

    @Override
    public int getSize() {
        if (mBiggestCurrentCount >= mMaxBiggestWords) {
            // nextInt(length - 1) + 1 yields 1 to 3 and never bucket 0. For example, with a cap of
            // 2, the third and later calls each get a random size from buckets 1 to 3.
            return mSizes[mRandom.nextInt(mSizes.length - 1) + 1];
        }
        mBiggestCurrentCount++;
        return mSizes[0];
    }

    @Override
    public int getBiggestSizeCount() {
        // Returns the cap, not how many biggest sizes have been handed out so far.
        return mMaxBiggestWords;
    }

    @Override
    public void setBiggestSizeCount(int count) {
        mMaxBiggestWords = count;
    }

    @Override
    public int getBucketsCount() {
        return mSizes.length;
    }

    @Override
    public void setSize(int bucket, int size) {
        mSizes[bucket] = size;
    }

    @Override
    public int getSize(int bucket) {
        return mSizes[bucket];
    }

    @Override
    public void init(int wordsCount) {
        mBiggestCurrentCount = 0;
    }
}
