package qualavio.wordart.artgenerator.util;

import android.graphics.Path;

import qualavio.wordart.artgenerator.wordview.WordsShape;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A shape given as outline path data: absolute "M x y", "L x y" and "Z" commands separated by
 * spaces or commas, in any units (further pairs after M or L are more lines). initShape scales the
 * outline evenly to 96% of the canvas, keeping its proportions, and centres it. A word fits only
 * when its whole box lies inside the outline (even-odd rule) without touching an edge.
 */
public abstract class PathWordsShapeBase extends WordsShape {
    private final ArrayList<float[]> mOutline;
    private ArrayList<float[]> mPolygons = new ArrayList<>();
    private Path[] mPaths = new Path[0];
    private int mWidth;
    private int mHeight;
    private float mCenterX;
    private float mCenterY;

    protected PathWordsShapeBase(String pathData) {
        mOutline = parse(pathData);
    }

    // Each closed polygon as x0, y0, x1, y1, ...
    private static ArrayList<float[]> parse(String pathData) {
        ArrayList<float[]> polygons = new ArrayList<>();
        ArrayList<Float> points = new ArrayList<>();
        String[] tokens = pathData.trim().split("[\\s,]+");
        for (int i = 0; i < tokens.length; ) {
            String token = tokens[i];
            if (token.equals("M") || token.equals("Z")) {
                addPolygon(polygons, points);
                i++;
            } else if (token.equals("L")) {
                i++;
            } else {
                points.add(Float.parseFloat(token));
                points.add(Float.parseFloat(tokens[i + 1]));
                i += 2;
            }
        }
        addPolygon(polygons, points);
        return polygons;
    }

    private static void addPolygon(ArrayList<float[]> polygons, ArrayList<Float> points) {
        if (points.size() >= 6) {
            float[] polygon = new float[points.size()];
            for (int i = 0; i < polygon.length; i++)
                polygon[i] = points.get(i);
            polygons.add(polygon);
        }
        points.clear();
    }

    @Override
    public void initShape(int canvasWidth, int canvasHeight) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (float[] p : mOutline) {
            for (int i = 0; i < p.length; i += 2) {
                minX = Math.min(minX, p[i]);
                maxX = Math.max(maxX, p[i]);
                minY = Math.min(minY, p[i + 1]);
                maxY = Math.max(maxY, p[i + 1]);
            }
        }
        float scale = Math.min(canvasWidth * 0.96f / (maxX - minX), canvasHeight * 0.96f / (maxY - minY));
        float dx = (canvasWidth - (maxX - minX) * scale) / 2 - minX * scale;
        float dy = (canvasHeight - (maxY - minY) * scale) / 2 - minY * scale;

        ArrayList<float[]> polygons = new ArrayList<>();
        Path[] paths = new Path[mOutline.size()];
        for (int n = 0; n < paths.length; n++) {
            float[] p = mOutline.get(n).clone();
            paths[n] = new Path();
            for (int i = 0; i < p.length; i += 2) {
                p[i] = p[i] * scale + dx;
                p[i + 1] = p[i + 1] * scale + dy;
                if (i == 0)
                    paths[n].moveTo(p[i], p[i + 1]);
                else
                    paths[n].lineTo(p[i], p[i + 1]);
            }
            paths[n].close();
            polygons.add(p);
        }
        mPolygons = polygons;
        mPaths = paths;
        mWidth = canvasWidth;
        mHeight = canvasHeight;

        // The middle of the widest inside span on the outline's middle row, so the centre lies
        // inside the outline even when the middle of its bounds does not.
        mCenterY = (minY + maxY) / 2 * scale + dy;
        mCenterX = canvasWidth / 2f;
        float[] xs = crossings(mCenterY);
        float widest = 0;
        for (int i = 0; i + 1 < xs.length; i += 2) {
            if (xs[i + 1] - xs[i] > widest) {
                widest = xs[i + 1] - xs[i];
                mCenterX = (xs[i] + xs[i + 1]) / 2;
            }
        }
    }

    // The sorted x positions where the outline crosses the row y.
    private float[] crossings(float y) {
        ArrayList<Float> found = new ArrayList<>();
        for (float[] p : mPolygons) {
            for (int i = 0, j = p.length - 2; i < p.length; j = i, i += 2) {
                if ((p[i + 1] > y) != (p[j + 1] > y))
                    found.add(p[i] + (y - p[i + 1]) * (p[j] - p[i]) / (p[j + 1] - p[i + 1]));
            }
        }
        float[] xs = new float[found.size()];
        for (int i = 0; i < xs.length; i++)
            xs[i] = found.get(i);
        Arrays.sort(xs);
        return xs;
    }

    /**
     * The fitted outline, one closed path per polygon, for the drawer to stroke.
     */
    public Path[] getPath() {
        return mPaths;
    }

    @Override
    public boolean isWordWithin(int left, int top, int right, int bottom) {
        // With no edge touching the box, the box lies wholly inside or wholly outside, so one
        // corner decides.
        for (float[] p : mPolygons) {
            for (int i = 0, j = p.length - 2; i < p.length; j = i, i += 2) {
                if (touches(p[j], p[j + 1], p[i], p[i + 1], left, top, right, bottom))
                    return false;
            }
        }
        int inside = 0;
        for (float x : crossings(top)) {
            if (x < left)
                inside++;
        }
        return inside % 2 == 1;
    }

    // Whether any part of the segment lies in the closed box (Liang-Barsky clipping).
    private static boolean touches(float x1, float y1, float x2, float y2, int left, int top, int right, int bottom) {
        float dx = x2 - x1, dy = y2 - y1, t0 = 0, t1 = 1;
        float[] p = {-dx, dx, -dy, dy};
        float[] q = {x1 - left, right - x1, y1 - top, bottom - y1};
        for (int i = 0; i < 4; i++) {
            if (p[i] == 0) {
                if (q[i] < 0)
                    return false;
            } else if (p[i] < 0) {
                t0 = Math.max(t0, q[i] / p[i]);
            } else {
                t1 = Math.min(t1, q[i] / p[i]);
            }
        }
        return t0 <= t1;
    }

    @Override
    public float centerX() {
        return mCenterX;
    }

    @Override
    public float centerY() {
        return mCenterY;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public int getIconName() {
        return 0;
    }
}
