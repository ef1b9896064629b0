/*
 * libGDX entry point shared by both launchers: create loads all assets, pause saves progress and
 * dispose frees assets. The constructor records the latest instance in a static field so other
 * code can reach the launcher's GameController.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Game;

public class BucketBall extends Game {
    private static BucketBall instance;
    public GameController gameController;

    public BucketBall(GameController gameController) {
        this.gameController = gameController;
        instance = this;
    }

    public static BucketBall getInstance() {
        return instance;
    }

    @Override
    public void create() {
        Assets.load();
    }

    @Override
    public void pause() {
        super.pause();
        Assets.saveDB();
    }

    @Override
    public void dispose() {
        super.dispose();
        Assets.dispose();
    }
}
