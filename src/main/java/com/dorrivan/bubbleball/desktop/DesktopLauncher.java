/*
 * Starts the game in a desktop window sized from Assets.scrW and Assets.scrH, and acts as its
 * GameController, whose phone-state check does nothing.
 */
package com.dorrivan.bubbleball.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dorrivan.game.Assets;
import com.dorrivan.game.BucketBall;
import com.dorrivan.game.GameController;

public class DesktopLauncher implements GameController {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("BubbleBall");
        config.setWindowedMode((int) Assets.scrW, (int) Assets.scrH);
        // Lwjgl3Application runs the game loop inside its constructor, so main returns only after
        // the window closes.
        new Lwjgl3Application(new BucketBall(new DesktopLauncher()), config);
    }

    /**
     * A desktop has no phone calls, so there is nothing to check.
     */
    @Override
    public void checkPhoneState() {
    }
}
