/*
 * One buyable background theme: its coin price, background and icon textures, and whether the
 * player owns it.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;

public class ThemInfo {
    public int priceCoins;
    public Texture bgTexture;
    public Texture iconTexture;
    /**
     * The constructor leaves this false; after a fresh load only theme 0 is true, as AssetsTest
     * checks.
     */
    public boolean active;

    public ThemInfo(int priceCoins, Texture bgTexture, Texture iconTexture) {
        this.priceCoins = priceCoins;
        this.bgTexture = bgTexture;
        this.iconTexture = iconTexture;
    }
}
