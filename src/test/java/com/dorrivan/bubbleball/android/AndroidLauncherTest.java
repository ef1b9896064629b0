/*
 * Runs AndroidLauncher under Robolectric and drives the telephony shadow through a ring, a
 * permission loss and a return to idle. Each Assets.playSound call is expected to trigger the
 * launcher's phone-state check.
 */
package com.dorrivan.bubbleball.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import com.badlogic.gdx.Gdx;
import com.dorrivan.game.Assets;
import com.dorrivan.game.BucketBall;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    @Test
    public void callMutesSoundUntilPhoneIsIdle() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).create().get();
        // Checks that onCreate handed this launcher to BucketBall and that initialize made it the
        // libGDX application.
        assertSame(launcher, BucketBall.getInstance().gameController);
        assertSame(launcher, Gdx.app);

        ShadowTelephonyManager phone = shadowOf((TelephonyManager) launcher.getSystemService(Context.TELEPHONY_SERVICE));
        // Sound starts on (0) before the call, so muting shows up as 1 and restoring shows up as
        // 0.
        Assets.soundStateBeforeCall = 0;
        Assets.soundEnabled = 0;
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        Assets.playSound(null);
        assertEquals(1, (int) Assets.soundEnabled);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Idle but without permission: getCallState throws and checkPhoneState leaves the value at
        // 1.
        phone.setReadPhoneStatePermission(false);
        Assets.playSound(null);
        assertEquals(1, (int) Assets.soundEnabled);
        phone.setReadPhoneStatePermission(true);
        // With permission back, idle restores soundStateBeforeCall, which is 0.
        Assets.playSound(null);
        assertEquals(0, (int) Assets.soundEnabled);
    }
}
