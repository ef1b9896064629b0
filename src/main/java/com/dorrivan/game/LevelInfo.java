/*
 * Record for one level: its index, whether it is passed, the score needed to pass it and whether
 * it is enabled.
 */
package com.dorrivan.game;

public class LevelInfo {
    public int idx;
    public boolean passed;
    public int scoreToPass;
    public boolean enabled;

    public LevelInfo(int idx, boolean passed, int scoreToPass, boolean enabled) {
        this.idx = idx;
        this.passed = passed;
        this.scoreToPass = scoreToPass;
        this.enabled = enabled;
    }
}
