/*
 * Holds one buyable ball: its coin price, its type, a preview texture, one texture per colour, and
 * whether the player owns it.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;

public class BallExtraInfo {
    public int priceCoins;
    public int ballType;
    public Texture previewTexture;
    public Texture redTexture;
    public Texture greenTexture;
    public Texture blueTexture;
    /**
     * The constructor leaves this false; Assets sets it for bought balls, and saving and loading
     * keep it.
     */
    public boolean active;

    public BallExtraInfo(int priceCoins, int ballType, Texture previewTexture, Texture redTexture, Texture greenTexture, Texture blueTexture) {
        this.priceCoins = priceCoins;
        this.ballType = ballType;
        this.previewTexture = previewTexture;
        this.redTexture = redTexture;
        this.greenTexture = greenTexture;
        this.blueTexture = blueTexture;
    }
}
