/*
 * Lays out Tag chips left to right, each a horizontal LinearLayout of the text plus, when
 * deletable, a tap target, wrapping when a chip would pass the inner width. onMeasure and onLayout
 * run the same wrapping pass over the children in order, so chip order is whatever addTag,
 * addTagOnFirstPos and remove have made it.
 */
package qualavio.wordart.artgenerator.supporters;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows Tag chips in rows, starting a new row when the next chip does not fit. A deletable chip
 * carries a delete mark; tapping it reports the tag and its position to the OnTagDeleteListener,
 * which removes it.
 */
public class TagView extends ViewGroup {

    public interface OnTagDeleteListener {
        void onTagDeleted(TagView view, Tag tag, int position);
    }

    private OnTagDeleteListener deleteListener;
    /**
     * One gap in pixels, used between chips in a row and between rows; dp(6) is 12 px at density
     * 2.
     */
    private final int spacing;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.spacing = dp(6);
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void addTag(Tag tag) {
        addView(createChip(tag));
    }

    /**
     * Inserting at index 0 moves every other chip one position on, which the delete callback
     * follows because it looks the index up at tap time.
     */
    public void addTagOnFirstPos(Tag tag) {
        addView(createChip(tag), 0);
    }

    public void remove(int position) {
        removeViewAt(position);
    }

    public void removeAll() {
        removeAllViews();
    }

    private View createChip(final Tag tag) {
        final LinearLayout chip = new LinearLayout(getContext());
        chip.setOrientation(LinearLayout.HORIZONTAL);
        chip.setGravity(Gravity.CENTER_VERTICAL);
        chip.setPadding(dp(10), dp(4), dp(6), dp(4));
        if (tag.background != null) {
            chip.setBackground(tag.background);
        }

        TextView text = new TextView(getContext());
        text.setText(tag.text);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        chip.addView(text);

        if (tag.isDeletable) {
            TextView delete = new TextView(getContext());
            delete.setText("\u2715");
            delete.setTextColor(Color.WHITE);
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            delete.setPadding(dp(8), 0, dp(2), 0);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        // indexOfChild runs on each tap, so the position stays right after inserts
                        // or removals; the chip is not removed here, so with no listener a tap
                        // does nothing.
                        deleteListener.onTagDeleted(TagView.this, tag, indexOfChild(chip));
                    }
                }
            });
            chip.addView(delete);
        }
        return chip;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int innerWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A chip may be as wide as the inner width but no wider; its height is left free.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(innerWidth, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // x > 0 puts a chip too wide for the row on a row of its own instead of leaving an
            // empty row before it. With 300 px inner width, 12 px spacing and 120 px chips, x
            // becomes 132, then 264; the third needs 384 > 300 and wraps, leaving usedWidth 252.
            if (x > 0 && x + child.getMeasuredWidth() > innerWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Only an exact width spec fills the given width; otherwise the view shrinks to its widest
        // row plus padding.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? maxWidth : usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats onMeasure's wrapping with the measured sizes, so chips land on the rows the
        // height was computed for.
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > innerWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /**
     * The cast truncates, so 6 dp gives 9 px at density 1.5 and 10 px at 1.75.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
