/*
 * Picks a grid column count that brings each column's width close to a preferred width, and
 * recalculates it whenever the manager is attached to a RecyclerView. onAttachedToWindow records
 * the view weakly and applies calculateSpanCount to the constructor's span. If the view has no
 * width yet, a one-shot SpanCountListener repeats that step once layout finishes. Detaching drops
 * the view reference, so later calculations return their input unchanged.
 */
package com.mivorio.dev678166.app755375;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

    /**
     * Copy of the span most recently applied through setSpanCount; the calculation itself reads
     * only its argument.
     */
    protected int spanCount;
    /** The span passed to the constructor: the base of every recalculation. */
    private final int baseSpanCount;
    /**
     * Holds no view until attached and is emptied again on detach; while it holds none,
     * calculateSpanCount returns its argument as is.
     */
    protected WeakReference<RecyclerView> recyclerRef = new WeakReference<RecyclerView>(null);

    protected final int calculateSpanCount(int spanCount) {
        RecyclerView recyclerView = recyclerRef.get();
        if (recyclerView != null) {
            if (recyclerView.getWidth() == 0) {
                // not laid out yet, recalculate once the layout pass is done
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountListener(recyclerView));
            } else {
                Context context = recyclerView.getContext();
                if (LayoutUtils.isColumnFittingEnabled(context)) {
                    int c = recyclerView.getWidth(); // container width (full width)
                    int mcw = LayoutUtils.getPreferredGridWidth(context) / spanCount; // prefered column width
                    int prev = Integer.MAX_VALUE; // difference of the previous candidate
                    int cr = Integer.MAX_VALUE;
                    int count = spanCount;
                    // Tries spans spanCount through spanCount+8 and keeps the one whose column
                    // width is nearest mcw, stopping once the gap starts growing, so the result is
                    // never below the argument. For example, with width 1080, preferred grid width
                    // 600 and span 2, mcw is 300 and the gaps are 240, 60 and 30; span 5 gives 84,
                    // which ends the loop with 4.
                    for (int s = spanCount, i = 0; i < 9; s++, i++) {
                        int w = c / s; // current width of column
                        int cw = Math.abs(w - mcw);
                        if (cw < cr) {
                            count = s;
                            cr = cw;
                        } else if (cw > prev) {
                            break;
                        }
                        prev = cw;
                    }
                    spanCount = count;
                } else {
                    recyclerView.getWidth();
                }
            }
        }
        return spanCount;
    }

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.baseSpanCount = spanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.recyclerRef = new WeakReference<RecyclerView>(view);
        // Each recalculation starts from the constructor value, not the last applied span, so a
        // reattach does not widen the grid again.
        setSpanCount(calculateSpanCount(baseSpanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        this.recyclerRef = new WeakReference<RecyclerView>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }

    protected final class SpanCountListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private RecyclerView recyclerView;

        public SpanCountListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onGlobalLayout() {
            // Removes itself first so the recalculation runs once per registration; before API 16
            // only the older method name exists.
            if (Build.VERSION.SDK_INT < 16) {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            // Reaches the manager through the view and casts it, so the view's layout manager must
            // still be a GridLayoutManager at this point.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            ((GridLayoutManager) layoutManager).setSpanCount(calculateSpanCount(baseSpanCount));
        }
    }
}
