// Stand-in for the scratch-off library's threshold processor: measures the scratched share of the cover on a grid.
package com.jackpocket.scratchoff.processors;

public class ThresholdProcessor {
    public interface ScratchValueChangedListener {
        void onScratchPercentChanged(double percent);
    }

    private static final int CELLS = 20;
    private final boolean[] scratched = new boolean[CELLS * CELLS];
    private final float cellWidth, cellHeight;
    private int count;

    public ThresholdProcessor(int width, int height) {
        cellWidth = width / (float) CELLS;
        cellHeight = height / (float) CELLS;
    }

    // Marks the cells whose centres lie within radius of (x, y); returns the scratched share, 0 to 1.
    public double scratch(float x, float y, float radius) {
        for (int c = 0; c < scratched.length; c++) {
            float cx = (c % CELLS + 0.5f) * cellWidth, cy = (c / CELLS + 0.5f) * cellHeight;
            if (!scratched[c] && Math.hypot(cx - x, cy - y) <= radius) {
                scratched[c] = true;
                count++;
            }
        }
        return count / (double) scratched.length;
    }
}
