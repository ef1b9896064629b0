package com.dorrivan.game;

/**
 * Hook that each platform launcher implements so shared game code can check for phone calls.
 */
public interface GameController {
    void checkPhoneState();
}
