/*
 * Holds the game's shared state in static fields: textures, sounds, music, fonts, the level, theme
 * and extra-ball tables, and saved progress such as high scores, lives, coins and chosen indices.
 * load() must run first. It fills the three tables, then calls loadDB(), which copies values from
 * the Preferences store into those tables and counters, and then it loads the remaining media.
 * saveDB() and the update methods write values back, and each put is followed by a flush.
 * playSound and playMusic produce output only while soundEnabled is 0, and dispose() releases the
 * audio objects.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class Assets {


    //VIDEO AD COIN AND LIFES IDX
    public static int VIDEO_AD_COINS = 1;
    /**
     * Derived from the coins index so the two indices stay distinct: 1 and 2.
     */
    public static int VIDEO_AD_LIVES = VIDEO_AD_COINS + 1;

    public static final int IAB_LEADERBOARD_WIDTH = 90;
    /**
     * Derived from the width: 8 * 90 = 720.
     */
    public static final int IAB_LEADERBOARD_HEIGHT = (8 * IAB_LEADERBOARD_WIDTH);
    public static final int MED_BANNER_WIDTH = 60;
    /**
     * Derived from the width: 8 * 60 = 480.
     */
    public static final int MED_BANNER_HEIGHT = (8 * MED_BANNER_WIDTH);
    public static final int BANNER_AD_WIDTH = 50;
    public static final int BANNER_AD_HEIGHT = 320;

    static public Texture bgTexture;
    static public Texture bgTrans;
    static public Texture bgScores;
    static public Texture scoreTexture;
    static public Texture scoreFaceNormal;
    static public Texture scoreFaceExpert;

    static public Texture bgMenuTexture;
    static public Texture bgGameTexture;
    static public Texture bgRateTexture;
    static public Texture menuExit;
    static public Texture menuNewGame;
    static public Texture menuNewIcon;

    static public Texture[] ballTexture;
    static public Texture snowFlakeTexture;
    static public Texture btnExitToMenu;
    static public Texture btnResumePlay;
    static public Texture btnRate;
    static public Texture btnRemindLater;

    static public Texture btnVolumeOff;
    static public Texture btnVolumeOn;

    static public Texture level1Texture;
    static public Texture level1TextureDis;
    static public Texture level2Texture;
    static public Texture level2TextureDis;
    static public Texture levelTexturePass;
    static public Texture levelTextureWin;

    static public Texture rotateLeft;
    static public Texture rotateRight;

    /**
     * Set to fixed values (120 and 300) by load().
     */
    static public float bottomDelta;
    static public float leftDelta;
    /**
     * One past the highest passed level index, so 0 means no level has been passed. loadDB()
     * computes it from the store, and updateMaxLevelpassed() only ever raises it.
     */
    static public int maxLevelPassed;
    /**
     * numLevelsX * numLevelsY (6 * 4 = 24) sizes levelInfo and bounds the level loops in loadDB()
     * and resetLevelInfoDB().
     */
    static public int numLevelsX;
    static public int numLevelsY;

    /**
     * The active theme, ball and extra-ball indices are read by loadDB() and written back by
     * saveDB() under the STR_* keys below.
     */
    static public int activeBallsIdx;
    public static int activeThemIdx;
    public static int lastPurchasedExtrBallIdx;

    public static int totalScore;

    static public LevelInfo[] levelInfo;
    static public ThemInfo[] themInfo;
    static public BallExtraInfo[] ballExtraInfo;
    /**
     * Sizes themInfo and bounds the theme loops. load() fills exactly 21 slots, so raising this
     * without adding entries would make loadDB() hit a null entry; its catch would then end the
     * load early.
     */
    public static int MAX_THEM_SUPPORTED = 21;
    /**
     * Sizes ballExtraInfo and bounds the extra-ball loops. It must match the 12 entries that
     * load() creates.
     */
    public static int MAX_BALLS_EXTRA_SUPPORTED = 12;

    /**
     * Only sizes ballTexture; load() leaves its slots null.
     */
    public static int MAX_BALLS_SUPPORTED = 3;
    static public Texture btnLeftTexture;
    static public Texture btnRightTexture;


    static public Sound dropSound;
    static public Sound wrongBallSound;
    static public Sound moveBucketSound;
    static public Sound gameOverSound;
    static public Sound applauseSound;
    static public Music bgMusic;

    static public Sound clickSound;
    public static int lifesCnt;

    /**
     * Copied from soundEnabled in loadDB(), so it starts equal to the stored sound state.
     */
    public static Integer soundStateBeforeCall = 0;
    /**
     * 0 means sound is on: load(), playSound() and playMusic() play only when this equals 0. The
     * field is boxed, and the == 0 tests unbox it.
     */
    public static Integer soundEnabled = 0;
    public static TextureRegion offerMoreCoinsRegion;
    public static Texture kubok;
    public static Texture sunduk;
    public static int coins;



    public static Preferences prefs;

    public static BitmapFont fontScore;
    public static Label.LabelStyle style;
    public static BitmapFont font;

    public static BitmapFont fontLevelInfo;
    public static BitmapFont fontScorePassed;
    public static BitmapFont fontLevelInfoPassed;
    public static BitmapFont fontLevelBallActor;

    public static BitmapFont themFont;
    public static Color fntColor;

    public static Texture gameOver;
    public static Texture starTexture;
    public static Animation animStar;
    public static TextureRegion pause;

    public static float btnH;
    public static float btnW;

    public static int adCnt;

    /**
     * Default screen size of 800 x 480, held as floats.
     */
    public static float scrW = 800.0f;
    public static float scrH = 480.0f;

    /**
     * Starting values, kept in descending order by addScore(). loadDB() overwrites all five, using
     * 0 for any slot missing from the store.
     */
    public static int[] highscores = new int[]{100, 80, 50, 30, 10};
    public static String STR_ACTIVE_BALLS_INDEX = "ballsIndex";
    public static String STR_ACTIVE_THEM_INDEX = "themIndex";
    public static String STR_EXTRA_BALL_INDEX = "extraBallIndex";
    /**
     * Used with the slot index appended, as in "extraBallActive3", one key per extra ball.
     * STR_THEM_ACTIVE works the same way for themes.
     */
    public static String STR_EXTRA_BALL_ACTIVE = "extraBallActive";
    public static String STR_THEM_ACTIVE = "themActive";
   /**
    * Highest index whose extra ball is active, as found by loadDB(). It stays 0 when none is
    * active.
    */
   public static int extraBallMax=0;
    public static TextureRegion offerMoreCoinsRegion2;
    public static TextureRegion offerMoreLifesRegion;
    public static TextureRegion helpRegion;

    /**
     * Resolves the path against the app's internal (packaged) files.
     */
    public static Texture loadTexture(String file) {
        return new Texture(Gdx.files.internal(file));
    }

    /**
     * Must run before any other method here that touches prefs or the tables, because prefs is
     * first assigned inside loadDB(), which this method calls.
     */
    public static void load() {
        bottomDelta = 120;
        leftDelta = 300;
        numLevelsX = 6;
        numLevelsY = 4;

        // Sized 6 * 4 = 24. Every slot must be filled before loadDB(), which sets the passed flag
        // on each entry.
        Assets.levelInfo = new LevelInfo[numLevelsX * numLevelsY];
        Assets.levelInfo[0] = new LevelInfo(0, false, 10, true);
        Assets.levelInfo[1] = new LevelInfo(1, false, 20, true);
        Assets.levelInfo[2] = new LevelInfo(2, false, 40, true);
        Assets.levelInfo[3] = new LevelInfo(3, false, 60, true);
        Assets.levelInfo[4] = new LevelInfo(4, false, 80, true);
        Assets.levelInfo[5] = new LevelInfo(5, false, 100, true);
        Assets.levelInfo[6] = new LevelInfo(6, false, 110, true);
        Assets.levelInfo[7] = new LevelInfo(7, false, 120, true);
        Assets.levelInfo[8] = new LevelInfo(8, false, 140, true);
        Assets.levelInfo[9] = new LevelInfo(9, false, 160, true);
        Assets.levelInfo[10] = new LevelInfo(10, false, 180, true);
        Assets.levelInfo[11] = new LevelInfo(11, false, 200, true);
        Assets.levelInfo[12] = new LevelInfo(12, false, 210, true);
        Assets.levelInfo[13] = new LevelInfo(13, false, 220, true);
        Assets.levelInfo[14] = new LevelInfo(14, false, 240, true);
        Assets.levelInfo[15] = new LevelInfo(15, false, 260, true);
        Assets.levelInfo[16] = new LevelInfo(16, false, 280, true);
        Assets.levelInfo[17] = new LevelInfo(17, false, 300, true);
        Assets.levelInfo[18] = new LevelInfo(18, false, 320, true);
        Assets.levelInfo[19] = new LevelInfo(19, false, 350, true);
        Assets.levelInfo[20] = new LevelInfo(20, false, 400, true);
        Assets.levelInfo[21] = new LevelInfo(21, false, 450, true);
        Assets.levelInfo[22] = new LevelInfo(22, false, 500, true);
        Assets.levelInfo[23] = new LevelInfo(23, false, 800, true);
        level1Texture = new Texture("bucket/level1.gif");
        level1TextureDis = new Texture("bucket/level1Dis.png");
        level2Texture = new Texture("bucket/level2.gif");
        level2TextureDis = new Texture("bucket/level2Dis.png");

        scoreTexture = new Texture("bucket/ballScore01.gif");
        levelTexturePass = new Texture("bucket/pass.png");
        levelTextureWin = new Texture("bucket/btnWin.gif");

        // One entry for each of the 21 theme slots. loadDB() marks entry 0 active and reads the
        // others' active flags from the store.
        Assets.themInfo = new ThemInfo[MAX_THEM_SUPPORTED];
        Assets.themInfo[0] = new ThemInfo(0, new Texture("bg/bg01.jpg"), null);
        Assets.themInfo[1] = new ThemInfo(500, new Texture("bg/bg02.jpg"), null);
        Assets.themInfo[2] = new ThemInfo(1000, new Texture("bg/bg03.jpg"), null);
        Assets.themInfo[3] = new ThemInfo(1500, new Texture("bg/bg04.jpg"), null);
        Assets.themInfo[4] = new ThemInfo(1500, new Texture("bg/bg05.jpg"), null);
        Assets.themInfo[5] = new ThemInfo(1700, new Texture("bg/bg06.jpg"), null);
        Assets.themInfo[6] = new ThemInfo(1700, new Texture("bg/bg07.jpg"), null);
        Assets.themInfo[7] = new ThemInfo(2000, new Texture("bg/bg08.jpg"), null);
        Assets.themInfo[8] = new ThemInfo(2000, new Texture("bg/bg09.jpg"), null);
        Assets.themInfo[9] = new ThemInfo(2100, new Texture("bg/bg10.jpg"), null);
        Assets.themInfo[10] = new ThemInfo(2100, new Texture("bg/bg11.jpg"), null);
        Assets.themInfo[11] = new ThemInfo(2200, new Texture("bg/bg21.png"), null);
        Assets.themInfo[12] = new ThemInfo(2200, new Texture("bg/bg22.png"), null);
        Assets.themInfo[13] = new ThemInfo(2300, new Texture("bg/bg23.png"), null);
        Assets.themInfo[14] = new ThemInfo(2300, new Texture("bg/bg24.png"), null);
        Assets.themInfo[15] = new ThemInfo(2400, new Texture("bg/bg25.png"), null);
        Assets.themInfo[16] = new ThemInfo(2400, new Texture("bg/bg26.png"), null);
        Assets.themInfo[17] = new ThemInfo(2500, new Texture("bg/bg27.png"), null);
        Assets.themInfo[18] = new ThemInfo(2500, new Texture("bg/bg28.png"), null);
        Assets.themInfo[19] = new ThemInfo(3000, new Texture("bg/bg29.png"), null);
        Assets.themInfo[20] = new ThemInfo(3000, new Texture("bg/bg30.png"), null);


        // Twelve entries. loadDB() sets each one's active flag from the store.
        Assets.ballExtraInfo = new BallExtraInfo[MAX_BALLS_EXTRA_SUPPORTED];
        Assets.ballExtraInfo[0] = new BallExtraInfo(500, 11, new Texture("ballons/balls01.jpg"), new Texture("ballons/ballRed1.png"), new Texture("ballons/ballGreen1.png"), new Texture("ballons/ballBlue1.png"));
        Assets.ballExtraInfo[1] = new BallExtraInfo(1000, 12, new Texture("ballons/balls02.jpg"), new Texture("ballons/ballSnowRed1.png"), new Texture("ballons/ballSnowGreen1.png"), new Texture("ballons/ballSnowBlue1.png"));
        Assets.ballExtraInfo[2] = new BallExtraInfo(1200, 13, new Texture("ballons/balls03.jpg"), new Texture("ballons/ballCubeRed.png"), new Texture("ballons/ballCubeGreen.png"), new Texture("ballons/ballCubeBlue.png"));
        Assets.ballExtraInfo[3] = new BallExtraInfo(1500, 14, new Texture("ballons/balls04.jpg"), new Texture("ballons/ballKlounRed.png"), new Texture("ballons/ballKlounGreen.png"), new Texture("ballons/ballKlounBlue.png"));
        Assets.ballExtraInfo[4] = new BallExtraInfo(1700, 15, new Texture("ballons/balls05.jpg"), new Texture("ballons/ballCirkRed1.png"), new Texture("ballons/ballCirkGreen1.png"), new Texture("ballons/ballCirkBlue1.png"));
        Assets.ballExtraInfo[5] = new BallExtraInfo(2000, 16, new Texture("ballons/balls06.jpg"), new Texture("ballons/ballStekloRed1.png"), new Texture("ballons/ballStekloGreen1.png"), new Texture("ballons/ballStekloBlue1.png"));
        Assets.ballExtraInfo[6] = new BallExtraInfo(2100, 16, new Texture("ballons/balls10.png"), new Texture("ballons/ballRed.gif"), new Texture("ballons/ballGreen.gif"), new Texture("ballons/ballBlue.gif"));
        Assets.ballExtraInfo[7] = new BallExtraInfo(2200, 16, new Texture("ballons/balls11.png"), new Texture("ballons/ball03Red.png"), new Texture("ballons/ball03Green.png"), new Texture("ballons/ball03Blue.png"));
        Assets.ballExtraInfo[8] = new BallExtraInfo(2300, 16, new Texture("ballons/balls12.png"), new Texture("ballons/ball04Red.png"), new Texture("ballons/ball04Green.png"), new Texture("ballons/ball04Blue.png"));
        Assets.ballExtraInfo[9] = new BallExtraInfo(2400, 16, new Texture("ballons/balls13.png"), new Texture("ballons/ball05Red.png"), new Texture("ballons/ball05Green.png"), new Texture("ballons/ball05Blue.png"));
        Assets.ballExtraInfo[10] = new BallExtraInfo(2500, 16, new Texture("ballons/balls14.png"), new Texture("ballons/ball07Red.png"), new Texture("ballons/ball07Green.png"), new Texture("ballons/ball07Blue.png"));
        Assets.ballExtraInfo[11] = new BallExtraInfo(3000, 16, new Texture("ballons/balls15.png"), new Texture("ballons/ball08Red.png"), new Texture("ballons/ball08Green.png"), new Texture("ballons/ball08Blue.png"));
        // Called only after all three tables are filled, because loadDB() writes into their
        // entries. It also comes before the music check below, so soundEnabled already holds the
        // stored value there.
        loadDB();


        // Allocates three slots and leaves them null.
        ballTexture = new Texture[MAX_BALLS_SUPPORTED];
        snowFlakeTexture = new Texture("bucket/snowFlake66.gif");
        rotateLeft = new Texture("bucket/ballLeft.gif");
        rotateRight = new Texture("bucket/ballRight.gif");
        scoreFaceNormal = new Texture("bucket/faceYellow.gif");
        scoreFaceExpert = new Texture("bucket/facePurple.gif");

        dropSound = Gdx.audio.newSound(Gdx.files.internal("bucket/drop.mp3"));
        wrongBallSound = Gdx.audio.newSound(Gdx.files.internal("bucket/hit.wav"));
        moveBucketSound = Gdx.audio.newSound(Gdx.files.internal("bucket/newMms.mp3"));

        // Looping music starts at once only when the stored sound state is 0 (on).
        bgMusic = Gdx.audio.newMusic(Gdx.files.internal("bucket/bubbleBall.mp3"));
        bgMusic.setLooping(true);
        if (Assets.soundEnabled == 0) {
            bgMusic.play();
        }

        bgGameTexture = new Texture("bucket/bg001.jpg");

        bgMenuTexture = new Texture("bucket/bgMenu.jpg");
        bgRateTexture = new Texture("bucket/rateScreen.jpg");

        menuExit = new Texture("bucket/btnExit.gif");
        menuNewGame = new Texture("bucket/FruitBall-128.gif");
        menuNewIcon = new Texture("bucket/new_64.gif");

        btnVolumeOn = new Texture("bucket/btnVolumeOn.gif");
        btnVolumeOff = new Texture("bucket/btnVolumeOff.gif");
        btnResumePlay = new Texture("bucket/btnResumePlay.gif");
        btnExitToMenu = new Texture("bucket/btnExitMenu.gif");

        gameOver = new Texture("bucket/gameOver250.gif");
        btnRate = new Texture("bucket/btnRate2.gif");
        btnRemindLater = new Texture("bucket/btnRemLater.gif");

        kubok = new Texture("bucket/kubok.gif");
        sunduk = new Texture("bucket/sunduk.gif");
        // Uses only the 64 x 66 pixel block at the texture's top-left corner.
        pause = new TextureRegion(loadTexture("bucket/pause.png"), 0, 0, 64, 66);

        gameOverSound = Gdx.audio.newSound(Gdx.files.internal("bucket/vistrel.mp3"));
        applauseSound = Gdx.audio.newSound(Gdx.files.internal("bucket/applause.mp3"));

        starTexture = loadTexture("bucket/zvezda64.png");
        // Cuts a 3 x 3 grid of 64-pixel cells row by row, giving 9 frames. At 0.3 s per frame, one
        // pass lasts 9 * 0.3 = 2.7 s.
        animStar = new Animation(0.3f, new TextureRegion(starTexture, 0, 0, 64, 64),
                new TextureRegion(starTexture, 64, 0, 64, 64),
                new TextureRegion(starTexture, 128, 0, 64, 64),
                new TextureRegion(starTexture, 0, 64, 64, 64),
                new TextureRegion(starTexture, 64, 64, 64, 64),
                new TextureRegion(starTexture, 128, 64, 64, 64),
                new TextureRegion(starTexture, 0, 128, 64, 64),
                new TextureRegion(starTexture, 64, 128, 64, 64),
                new TextureRegion(starTexture, 128, 128, 64, 64));


        // The counter restarts at 0 on every load().
        adCnt = 0;
        btnH = 37f;
        btnW = 192f;
        bgTexture = new Texture("bucket/bgMenu-orig.jpg");
        bgTrans = new Texture("bucket/bgMenuTrans.png");
        bgScores = new Texture("bucket/bgScores2.jpg");
        font = new BitmapFont(Gdx.files.internal("font/test03.fnt"));
        fntColor = new Color(0.2f, 0.6f, 1.0f, 1.0f);
        // Needs font and fntColor to be assigned first, so these three lines must keep their
        // order.
        style = new Label.LabelStyle(Assets.font, fntColor);
        fontScore = new BitmapFont(Gdx.files.internal("font/test03.fnt"));
        // scale() adds to the current scale, so this font goes from 1.0 to 3.0. themFont below
        // goes to 2.0, and the two 0.1 calls give 1.1.
        fontScore.getData().scale(2.0f);
        themFont = new BitmapFont(Gdx.files.internal("font/test02.fnt"));
        themFont.getData().scale(1.0f);
        fontLevelInfo = new BitmapFont(Gdx.files.internal("font/aaaa.fnt"));
        fontLevelInfo.getData().scale(0.1f);
        fontLevelInfoPassed = new BitmapFont(Gdx.files.internal("font/levelDigitsGreen.fnt"));
        fontLevelInfoPassed.getData().scale(0.1f);
        fontLevelBallActor = new BitmapFont(Gdx.files.internal("font/levelDigitsGreen.fnt"));
        // setScale() replaces the scale outright, so both of these fonts end at 0.9.
        fontLevelBallActor.getData().setScale(0.9f);
        fontScorePassed = new BitmapFont(Gdx.files.internal("font/aaaa.fnt"));
        fontScorePassed.getData().setScale(0.9f);
        clickSound = Gdx.audio.newSound(Gdx.files.internal("bucket/click.wav"));

        btnLeftTexture = new Texture("bucket/btnLeft.gif");
        btnRightTexture = new Texture("bucket/btnRight.gif");

        // Each dialog uses only the given top-left block of its texture: 380 x 376 pixels here,
        // 800 x 406 for help.
        offerMoreCoinsRegion = new TextureRegion(loadTexture("bucket/NotEnoughCoinsDlg.png"), 0, 0, 380, 376);
        offerMoreCoinsRegion2 = new TextureRegion(loadTexture("bucket/MoreCoinsDlg.png"), 0, 0, 380, 376);
        offerMoreLifesRegion = new TextureRegion(loadTexture("bucket/MoreLifesDlg.png"), 0, 0, 380, 376);
        helpRegion = new TextureRegion(loadTexture("bucket/help1.jpg"), 0, 0, 800, 406);
    }


    /**
     * Reads the saved settings into the static fields. It also assigns prefs, which every write
     * method below relies on.
     */
    public static void loadDB() {
        prefs = Gdx.app.getPreferences("PrefBuckeBall2");


        // Any failure, such as a missing table entry, stops the remaining reads. The message is
        // printed, and later fields keep their previous values.
        try {
            String key;
            // A fresh store has no key, so it defaults to 0, which means sound on.
            soundEnabled = prefs.getInteger("sound_state", 0);
            System.out.println("Settings:load: soundEnabled: " + soundEnabled);
            soundStateBeforeCall = soundEnabled;

            // Keys score0 to score4. A missing key yields 0, which replaces the built-in defaults.
            for (int i = 0; i < 5; i++) {
                key = String.format("score%d", i);
                Assets.highscores[i] = prefs.getInteger(key, 0);
                System.out.println("Settings:load: highscore:: " + Assets.highscores[i]);
            }
            // Reset first, then raised to i + 1 for each passed level. The result is one past the
            // highest passed index: if levels 0, 1 and 4 are passed, it ends at 5.
            maxLevelPassed = 0;
            for (int i = 0; i < (numLevelsX * numLevelsY); i++) {
                key = String.format("levelPassed%d", i);
                Assets.levelInfo[i].passed = prefs.getBoolean(key, false);
                if (Assets.levelInfo[i].passed) {

                    maxLevelPassed = i + 1;
                }
            }
            System.out.println("Settings:load: maxLevelPassed:" + maxLevelPassed);
            // Theme 0 is set active in memory without reading the store, which is why the
            // following loop starts at 1.
            Assets.themInfo[0].active = true;
            System.out.println("Settings:load: themInfo[0] " + Assets.themInfo[0].active);

            for (int i = 1; i < MAX_THEM_SUPPORTED; i++) {
                key = String.format(STR_THEM_ACTIVE + "%d", i);
                Assets.themInfo[i].active = prefs.getBoolean(key, false);
                System.out.println("Settings:load: themInfo[" + i + "] " + Assets.themInfo[i].active);
            }
            for (int i = 0; i < MAX_BALLS_EXTRA_SUPPORTED; i++) {
                key = String.format(STR_EXTRA_BALL_ACTIVE + "%d", i);
                Assets.ballExtraInfo[i].active = prefs.getBoolean(key, false);
                System.out.println("Settings:load: ballExtraInfo[" + i + "] " + Assets.ballExtraInfo[i].active);

                // Ends at the highest active index: with slots 2 and 7 active, extraBallMax
                // becomes 7.
                if (Assets.ballExtraInfo[i].active) {

                    extraBallMax = i;
                }
            }
            System.out.println("Settings:load: extraBallMax:" + extraBallMax);
            lifesCnt = prefs.getInteger("lifesCnt", 0);
            System.out.println("Settings:load: lifesCnt: " + lifesCnt);
            // one extra life on every load, capped at 3
            lifesCnt++;
            if (lifesCnt >= 3)
                lifesCnt = 3;

            totalScore = prefs.getInteger("totalScore", 0);
            System.out.println("Settings:load: totalScore: " + totalScore);
            coins = prefs.getInteger("coins", 0);
            System.out.println("Settings:load: coins: " + coins);

            // Each index is read and at once written back. After the first load the key therefore
            // exists in the store, holding 0 if it was absent.
            activeThemIdx = prefs.getInteger(STR_ACTIVE_THEM_INDEX, 0);
            updateDB(STR_ACTIVE_THEM_INDEX, activeThemIdx);
            System.out.println("Settings:load: " + STR_ACTIVE_THEM_INDEX + ":" + activeThemIdx);

            activeBallsIdx = prefs.getInteger(STR_ACTIVE_BALLS_INDEX, 0);
            updateDB(STR_ACTIVE_BALLS_INDEX, activeBallsIdx);
            System.out.println("Settings:load: " + STR_ACTIVE_BALLS_INDEX + ":" + activeBallsIdx);
            lastPurchasedExtrBallIdx = prefs.getInteger(STR_EXTRA_BALL_INDEX, 0);
            updateDB(STR_EXTRA_BALL_INDEX, lastPurchasedExtrBallIdx);
            System.out.println("Settings:load: " + STR_EXTRA_BALL_INDEX + ":" + lastPurchasedExtrBallIdx);
        } catch (Throwable e) {
            System.out.println("Settings:load: Failed !!!: " + e.toString());
        }

    }

    /**
     * Writes the current static state to the store. Every updateDB call flushes on its own, so a
     * failure partway leaves the earlier values saved; the catch only prints the error.
     */
    public static void saveDB() {
        try {
            System.out.println("Settings:save: filehandle ok");


            updateDB("sound_state", soundEnabled);
            System.out.println("Settings:save: soundEnabled: " + soundEnabled);

            String key;
            int i = 0;
            // The same score0 to score4 keys that loadDB() reads.
            for (; i < 5; i++) {
                key = String.format("score%d", i);
                updateDB(key, Assets.highscores[i]);
            }


            updateDB("lifesCnt", lifesCnt);
            System.out.println("Settings:save: lifesCnt: " + lifesCnt);
            updateDB("totalScore", totalScore);
            System.out.println("Settings:save: totalScore: " + totalScore);

            updateDB("coins", coins);
            System.out.println("Settings:save: coins: " + coins);


            // Only active themes are written, as true. An inactive theme writes nothing, so a
            // stored true is never cleared here. Theme 0 is active, so themActive0 is always
            // stored as true.
            for (i = 0; i < MAX_THEM_SUPPORTED; i++) {
                if (themInfo[i].active)
                    updateThemInfoActive(i);

            }
            updateDB(STR_ACTIVE_THEM_INDEX, activeThemIdx);
            System.out.println("Settings:save: " + STR_ACTIVE_THEM_INDEX + ":" + activeThemIdx);

            updateDB(STR_ACTIVE_BALLS_INDEX, activeBallsIdx);
            System.out.println("Settings:save: " + STR_ACTIVE_BALLS_INDEX + ":" + activeBallsIdx);

            // Ends at the highest active extra-ball index, or 0 when none is active. That value is
            // stored and also copied into lastPurchasedExtrBallIdx.
            int purchasedIdx=0;
            for (i = 0; i < MAX_BALLS_EXTRA_SUPPORTED; i++) {
                if (ballExtraInfo[i].active) {
                    purchasedIdx = i;
                    updateExtraBallActive(i);

                }

            }
            updateDB(STR_EXTRA_BALL_INDEX, purchasedIdx);
            lastPurchasedExtrBallIdx = purchasedIdx;
            System.out.println("Settings:save: " + "LastPurchased:" + purchasedIdx);
        } catch (Throwable e) {
            System.out.println("Settings:save: fail:! " + e.toString());
        }


    }

    /**
     * Clears the stored passed, theme and extra-ball flags and stores 0 for the extra-ball index
     * and already_rated. The in-memory tables and maxLevelPassed are not changed, so the cleared
     * state appears only after the next loadDB(). Needs prefs, so loadDB() must have run.
     */
    public static void resetLevelInfoDB() {
        String key;
        //LEVEL INFO
        System.out.println("<<<< ====  RESET LEVEL INFO DB ===== >>>>>");
        for (int i = 0; i < (numLevelsX * numLevelsY); i++) {
            key = String.format("levelPassed%d", i);
            prefs.putBoolean(key, false);
        }
        prefs.flush();

        //BUYED THEMS
        System.out.println("<<<< ====  RESET BUYED THEMS DB ===== >>>>>");
        // This also clears themActive0, but loadDB() forces theme 0 active on the next load
        // regardless.
        for (int i = 0; i < MAX_THEM_SUPPORTED; i++) {
            key = String.format(STR_THEM_ACTIVE + "%d", i);
            prefs.putBoolean(key, false);
        }
        prefs.flush();
        //BUYED BALLS
        System.out.println("<<<< ====  RESET BUYED EXTRA BALL DB ===== >>>>>");
        for (int i = 0; i < MAX_BALLS_EXTRA_SUPPORTED; i++) {
            key = String.format(STR_EXTRA_BALL_ACTIVE + "%d", i);
            prefs.putBoolean(key, false);
        }
        prefs.flush();
        //LAST BUYED BALLS
        updateDB(STR_EXTRA_BALL_INDEX, 0);

        prefs.putInteger("already_rated", 0);
        prefs.flush();

    }

    /**
     * The flag is stored and flushed under the level's idx before the in-memory maximum is raised.
     */
    public static void updatePassedLevelInfo(LevelInfo levelInfo) {
        String key = String.format("levelPassed%d", levelInfo.idx);
        prefs.putBoolean(key, true);
        prefs.flush();
        updateMaxLevelpassed(levelInfo);
    }

    /**
     * Only ever stores true; no method here stores false for a single theme.
     */
    public static void updateThemInfoActive(int them_idx) {
        String key = String.format(STR_THEM_ACTIVE + "%d", them_idx);
        System.out.println("Settings:save: ThemInfo: " + them_idx + " active");
        prefs.putBoolean(key, true);
        prefs.flush();
    }

    public static void updateExtraBallActive(int ball_idx) {
        String key = String.format(STR_EXTRA_BALL_ACTIVE + "%d", ball_idx);
        System.out.println("Settings:save: ExtraBall: " + ball_idx + " active");
        prefs.putBoolean(key, true);
        prefs.flush();
    }

    /**
     * Only raises the value. With maxLevelPassed at 5, idx 2 leaves it at 5, while idx 6 makes it
     * 7.
     */
    public static void updateMaxLevelpassed(LevelInfo levelInfo) {
        if ((levelInfo.idx + 1) > maxLevelPassed) {
            maxLevelPassed = levelInfo.idx + 1;
        }
    }

    /**
     * Inserts into the five-slot descending list. It finds the first slot with a lower value,
     * shifts that slot and those below it down one place, dropping the last, and writes the score
     * there. For example, with {100, 80, 50, 30, 10}, adding 60 gives {100, 80, 60, 50, 30}. An
     * equal score goes below the existing one, and a score no higher than any slot leaves the list
     * unchanged.
     */
    public static void addScore(int score) {
        for (int i = 0; i < 5; i++) {
            if (Assets.highscores[i] >= score)
                continue;

            for (int j = 4; j > i; j--)
                Assets.highscores[j] = Assets.highscores[j - 1];
            Assets.highscores[i] = score;
            break;
        }
    }

    /**
     * Plays at full volume (1) when sound is on. checkPhoneState() runs on every call, even when
     * nothing is played, and it needs the BucketBall instance and its gameController to exist.
     */
    public static void playSound(Sound sound) {
        if (Assets.soundEnabled == 0 && sound != null) {
            sound.play(1);
        }

        BucketBall.getInstance().gameController.checkPhoneState();
    }


    /**
     * Unlike playSound(), this does not call checkPhoneState().
     */
    public static void playMusic(Music music) {
        if (Assets.soundEnabled == 0 && music != null) {
            music.play();
        }
    }

    /**
     * Sound.stop() stops every playing instance of that sound.
     */
    public static void stopSound(Sound sound) {
        if (sound != null)
            sound.stop();
    }

    public static void stopMusic(Music music) {
        if (music != null)
            music.stop();
    }

    /**
     * Picked for boxed arguments such as soundEnabled. The value is unboxed for putInteger, so it
     * must not be null.
     */
    public static void updateDB(String field, Integer value) {
        prefs.putInteger(field, value);
        prefs.flush();
    }

    public static void updateDB(String field, int value) {
        prefs.putInteger(field, value);
        prefs.flush();
    }

    /**
     * Releases the music and the six sounds, each only if it was loaded. A NullPointerException is
     * printed rather than thrown to the caller.
     */
    public static void dispose() {
        try {
            if (bgMusic != null)
                bgMusic.dispose();
            if (wrongBallSound != null)
                wrongBallSound.dispose();
            if (moveBucketSound != null)
                moveBucketSound.dispose();
            if (dropSound != null)
                dropSound.dispose();
            if (gameOverSound != null)
                gameOverSound.dispose();
            if (applauseSound != null)
                applauseSound.dispose();
            if (clickSound != null)
                clickSound.dispose();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
