/*
 * Tests Assets against a real headless libGDX game created once for the whole class. Before each
 * test the stored preferences are wiped and reloaded, so each test starts from fresh-install
 * state. The tests cover loading counts, the save and load round trip, level unlocking, reset, the
 * high-score table and the sound switches.
 */
package com.dorrivan.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.dorrivan.bubbleball.desktop.DesktopLauncher;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class AssetsTest {
    static BucketBall game;

    @BeforeClass
    public static void startGame() throws InterruptedException {
        // Headless has no OpenGL, so a mocked GL20 lets loading textures and fonts run without a
        // GPU.
        Gdx.gl = Gdx.gl20 = mock(GL20.class);
        game = new BucketBall(new DesktopLauncher());
        // HeadlessApplication calls create on its own loop thread, not on the test thread.
        new HeadlessApplication(game);
        CountDownLatch created = new CountDownLatch(1);
        // Posted runnables run on the loop only after create, so a countdown here proves loading
        // is done.
        Gdx.app.postRunnable(created::countDown);
        assertTrue(created.await(60, TimeUnit.SECONDS));
    }

    @Before
    public void newGame() {
        // Clearing and flushing the preferences, then reloading, resets every field that loadDB
        // fills.
        Assets.prefs.clear();
        Assets.prefs.flush();
        Assets.loadDB();
    }

    @Test
    public void createLoadsEverything() {
        // A fresh load gives 24 levels, 21 themes and 12 balls, and each level's idx matches its
        // position.
        assertEquals(24, Assets.levelInfo.length);
        for (int i = 0; i < Assets.levelInfo.length; i++)
            assertEquals(i, Assets.levelInfo[i].idx);
        assertEquals(21, Assets.themInfo.length);
        assertEquals(12, Assets.ballExtraInfo.length);
        assertTrue(Assets.themInfo[0].active);
        assertEquals(9, Assets.animStar.getKeyFrames().length);
        assertNotNull(Assets.bgMusic);
        assertNotNull(Assets.helpRegion);
        assertNotNull(Assets.fontScorePassed);
    }

    @Test
    public void pauseSavesWhatLoadBringsBack() {
        Assets.soundEnabled = 1;
        Assets.coins = 700;
        Assets.totalScore = 1234;
        Assets.lifesCnt = 1;
        Assets.highscores = new int[]{90, 70, 40, 20, 5};
        Assets.themInfo[3].active = true;
        Assets.activeThemIdx = 3;
        Assets.ballExtraInfo[2].active = true;
        Assets.ballExtraInfo[4].active = true;
        // pause calls Assets.saveDB through BucketBall, and the fields are then changed before
        // loading to show that loading really restores them.
        game.pause();

        Assets.coins = 0;
        Assets.themInfo[3].active = false;
        Assets.ballExtraInfo[4].active = false;
        Assets.loadDB();
        assertEquals(1, (int) Assets.soundEnabled);
        // Loading copies soundEnabled into soundStateBeforeCall, and this is the value the Android
        // check restores after a call.
        assertEquals(1, (int) Assets.soundStateBeforeCall);
        assertEquals(700, Assets.coins);
        assertEquals(1234, Assets.totalScore);
        // A saved count of 1 loads back as 2, while the count of 3 below comes back unchanged.
        assertEquals(2, Assets.lifesCnt);
        assertArrayEquals(new int[]{90, 70, 40, 20, 5}, Assets.highscores);
        assertTrue(Assets.themInfo[3].active);
        assertEquals(3, Assets.activeThemIdx);
        assertTrue(Assets.ballExtraInfo[4].active);
        // With balls 2 and 4 active, both the maximum and the last-purchased index load as 4.
        assertEquals(4, Assets.extraBallMax);
        assertEquals(4, Assets.lastPurchasedExtrBallIdx);

        Assets.lifesCnt = 3;
        game.pause();
        Assets.loadDB();
        assertEquals(3, Assets.lifesCnt);
    }

    @Test
    public void maxLevelPassedIsHighestStoredPassedPlusOne() {
        Assets.prefs.putBoolean("levelPassed0", true);
        Assets.prefs.putBoolean("levelPassed1", true);
        Assets.prefs.putBoolean("levelPassed5", true);
        Assets.loadDB();
        // Levels 0, 1 and 5 are stored as passed, giving 5 + 1 = 6; the gap at level 3 does not
        // lower it.
        assertEquals(6, Assets.maxLevelPassed);
        assertTrue(Assets.levelInfo[5].passed);
        assertFalse(Assets.levelInfo[3].passed);
    }

    @Test
    public void passedLevelUnlocksTheNext() {
        Assets.updatePassedLevelInfo(Assets.levelInfo[0]);
        assertEquals(1, Assets.maxLevelPassed);
        Assets.updatePassedLevelInfo(Assets.levelInfo[1]);
        assertEquals(2, Assets.maxLevelPassed);
        // Passing level 0 again keeps the maximum at 2, and reloading keeps it too, so the value
        // is saved.
        Assets.updatePassedLevelInfo(Assets.levelInfo[0]);
        assertEquals(2, Assets.maxLevelPassed);
        Assets.loadDB();
        assertEquals(2, Assets.maxLevelPassed);
    }

    @Test
    public void resetClearsLevelsThemesAndBalls() {
        Assets.updatePassedLevelInfo(Assets.levelInfo[2]);
        Assets.updateThemInfoActive(5);
        Assets.updateExtraBallActive(7);
        Assets.updateDB(Assets.STR_EXTRA_BALL_INDEX, 7);
        Assets.updateDB("coins", 300);
        // Reset clears passed levels, bought themes (leaving theme 0 active), bought balls and the
        // extra-ball index, but leaves coins untouched.
        Assets.resetLevelInfoDB();
        Assets.loadDB();
        assertEquals(0, Assets.maxLevelPassed);
        assertFalse(Assets.themInfo[5].active);
        assertTrue(Assets.themInfo[0].active);
        assertFalse(Assets.ballExtraInfo[7].active);
        assertEquals(0, Assets.lastPurchasedExtrBallIdx);
        assertEquals(300, Assets.coins);
    }

    @Test
    public void addScoreKeepsTableInOrder() {
        Assets.highscores = new int[]{100, 80, 50, 30, 10};
        Assets.addScore(60);
        // A score of 60 lands between 80 and 50 and pushes 10 off the bottom of the table.
        assertArrayEquals(new int[]{100, 80, 60, 50, 30}, Assets.highscores);
        Assets.addScore(80);
        // A second 80 is kept next to the first one, and this pushes 30 out of the table.
        assertArrayEquals(new int[]{100, 80, 80, 60, 50}, Assets.highscores);
        Assets.addScore(50);
        // A score of 50 that only ties the lowest entry does not enter, so the table is unchanged.
        assertArrayEquals(new int[]{100, 80, 80, 60, 50}, Assets.highscores);
    }

    @Test
    public void soundPlaysOnlyWhenEnabled() {
        Sound sound = mock(Sound.class);
        Music music = mock(Music.class);
        // The value 1 mutes playback. DesktopLauncher's check does nothing, so the value set here
        // stays in force.
        Assets.soundEnabled = 1;
        Assets.playSound(sound);
        Assets.playMusic(music);
        verify(sound, never()).play(1);
        verify(music, never()).play();
        Assets.soundEnabled = 0;
        Assets.playSound(sound);
        Assets.playMusic(music);
        // With the value at 0, the sound plays at volume 1 and the music starts.
        verify(sound).play(1);
        verify(music).play();
        // Stopping works whatever the sound setting is.
        Assets.stopSound(sound);
        Assets.stopMusic(music);
        verify(sound).stop();
        verify(music).stop();
    }

    @Test
    public void disposeReleasesTheAudio() {
        Music music = Assets.bgMusic = mock(Music.class);
        Sound sound = Assets.applauseSound = mock(Sound.class);
        // BucketBall.dispose passes on to Assets.dispose, which must dispose the background music
        // and the applause sound.
        game.dispose();
        verify(music).dispose();
        verify(sound).dispose();
    }
}
