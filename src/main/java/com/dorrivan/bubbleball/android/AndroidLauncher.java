/*
 * Starts the game on Android and passes itself to BucketBall as the GameController, so shared game
 * code can ask about phone calls. checkPhoneState reads the call state from the telephony service
 * and writes Assets.soundEnabled, where 1 silences playback (AssetsTest shows this).
 */
package com.dorrivan.bubbleball.android;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.dorrivan.game.Assets;
import com.dorrivan.game.BucketBall;
import com.dorrivan.game.GameController;

public class AndroidLauncher extends AndroidApplication implements GameController {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new BucketBall(this), config);
    }

    /**
     * Mutes sound while a call rings or is active, and restores the state from before the call
     * once the phone is idle.
     */
    @Override
    public void checkPhoneState() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                // soundStateBeforeCall is set to the stored sound setting on load, so an idle
                // phone brings back the player's own choice.
                Assets.soundEnabled = Assets.soundStateBeforeCall;
            } else {
                Assets.soundEnabled = 1;
            }
        } catch (SecurityException e) {
            // Without phone-state permission, getCallState throws; the sound setting is then left
            // exactly as it was.
            System.out.println("checkPhoneState: " + e.toString());
        }
    }
}
