package com.ixvolix.escape;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Disposable;
import com.ixvolix.escape.achievement.AchievementChecker;
import com.ixvolix.escape.entity.hazard.MagicalItem;
import com.ixvolix.escape.entity.hazard.MagicalKind;
import com.ixvolix.escape.entity.hazard.SkyLevel;
import com.ixvolix.escape.audio.AudioManager2;
import com.ixvolix.escape.audio.MusicTrack;
import com.ixvolix.escape.audio.SoundEffect;
import com.ixvolix.escape.physics.ContactManager;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.screens.GameScreen;

/**
 * Responsible for setting up the initial states, controllers and audio required by a running level.
 */
public final class RunSession implements Disposable {

    /**
     * Sound effects handed to the sound player.
     */
    public static SoundEffect[] soundEffects = {
            SoundEffect.thunderOnce,
            SoundEffect.thunderTwice,
            SoundEffect.menu_in,
            SoundEffect.button_press,
            SoundEffect.coin_collect,
            SoundEffect.bird_fly,
            SoundEffect.wreck_swing,
            SoundEffect.jump_up,
            SoundEffect.jump_down,
            SoundEffect.tick,
            SoundEffect.worm,
            SoundEffect.bear_trap,
            SoundEffect.fall,
            SoundEffect.red_cube_flying,
            SoundEffect.red_cube_absorb,
            SoundEffect.wreck_hit,
            SoundEffect.evil_chain_wake_up,
            SoundEffect.evil_chain_attack,
            SoundEffect.evil_chain_kill,
            SoundEffect.evil_chain_slam,
            SoundEffect.high_score
    };

    /**
     * Music tracks handed to the sound player.
     */
    public static MusicTrack[] musicTracks = {
            MusicTrack.rain,
            MusicTrack.game_music,
            MusicTrack.post_dead,
            MusicTrack.red_cube_constant,
            MusicTrack.win_music
    };

    private float[] effectVolumes = new float[]{
            0.6f,
            0.6f,
            1f,
            0.5f,
            1f,
            0.6f,
            1f,
            1f,
            0.65f,
            1f,
            1f,
            1f,
            1f,
            0.43f,
            0.3f,
            1f,
            1f,
            0.5f,
            0.55f,
            0.8f,
            0.6f,
            1f

    };

    /**
     * One entry for each of the five musicTracks, passed to AudioManager2 together with them. Keep
     * its order and length in step with that array.
     */
    private float[] musicVolumes = new float[]{
            0.11f,
            0.7f,
            0.58f,
            0.67f,
            0.5f
    };

    /**
     * Also one entry per music track. Only the first entry is true.
     */
    private boolean[] loopFlags = new boolean[]{
            true,
            false,
            false,
            false,
            false
    };


    public boolean reducedAudio = false;

    /**
     * Scale applied to the frame time of the world and the HUD; at 0.5 some sounds are pitched down.
     */
    public float volumeScale;

    /**
     * These are this level's own managers. The fades in this class use the game-wide tweenManager
     * instead.
     */
    public TweenManager tweens, uiTweens;

    // -----------------------------------------------------------------------
    // Configuration
    // -----------------------------------------------------------------------

    /**
     * The game2 screen controlling this component.
     */
    public GameScreen levelScreen;

    public AchievementChecker musicController;

    /**
     * Plays the music and sound effects.
     */
    public AudioManager2 soundPlayer;

    /**
     * Applies the sound settings to soundPlayer while this run lasts.
     */
    private SoundTweenListener settingsListener;

    // -----------------------------------------------------------------------
    // World model and controllers
    // -----------------------------------------------------------------------

    /**
     * The HUD and the view of the game world.
     */
    public com.ixvolix.escape.effects.WorldView levelController;

    /**
     * The state of the game2 world. This contains all active game2-based logic.
     */
    public SkyLevel uiState;

    /**
     * Contact handling for the world, reporting to the world state.
     */
    private ContactManager saveData;

    /**
     * Starts true, so the first playJumpDown call is silent and only clears the flag. Every later
     * call plays.
     */
    private boolean skipNextJump = true;

    /**
     * Sets up the world, the HUD, input handling and audio for the supplied screen.
     *
     * @param levelScreen Must not be null.
     * @param reducedAudio Stored in {@link #reducedAudio}.
     */
    public RunSession(GameScreen levelScreen, boolean reducedAudio) {
        // Capture the non-nullable instances
        this.reducedAudio = reducedAudio;
        // At 1, world and HUD time run unscaled. The pitched sound variants play only at exactly
        // 0.5.
        volumeScale = 1.0f;
        tweens = new TweenManager();
        uiTweens = new TweenManager();
        musicController = new AchievementChecker();
        this.levelScreen = levelScreen;

        // Passed to the sound player. getAssetManager returns this same manager.
        AssetManager assets = levelScreen.game.levelManager.assets;

        // Built before WorldView and SkyLevel, which receive this manager. It must also exist
        // before the settings listener, which uses soundPlayer.
        soundPlayer = new AudioManager2(assets, RunSession.soundEffects, effectVolumes, RunSession.musicTracks, musicVolumes, loopFlags);
        // Create the HUD and world view, then the world state.
        levelController = new com.ixvolix.escape.effects.WorldView(this);
        uiState = new SkyLevel(this);
        uiState.reset();
        // The HUD gets input first, then our own input processor.
        GameInputProcessor inputProcessor = new GameInputProcessor(this);
        // InputMultiplexer asks the HUD first. An event the HUD handles doesn't reach the game
        // processor.
        InputMultiplexer multiplexer = new InputMultiplexer(levelController.hud.getStage(), inputProcessor);

        // Inject the multiplexer into the Gdx input stream as the active processor
        Gdx.input.setInputProcessor(multiplexer);

        // Route the world's contacts to the world state.
        saveData = new ContactManager();
        saveData.listener = uiState;
        saveData.attach(uiState.world);

        // Listen for audio setting changes, then load the settings and apply them.
        settingsListener = new SoundTweenListener(this);
        levelScreen.game.settings.addListener(settingsListener);
        // The listener is added before load and notifyListeners, so the saved settings reach the
        // sound player during construction.
        levelScreen.game.settings.load();
        levelScreen.game.settings.notifyListeners();

        // Start the game music and rain, and fade out the other tracks that are playing.
        soundPlayer.playMusic(MusicTrack.game_music, true, false);
        soundPlayer.playMusic(MusicTrack.rain, true, false);


        // Only tracks that are still playing get faded to 0. These fades run on the game-wide
        // tween manager.
        if(soundPlayer.isMusicPlaying(MusicTrack.win_music)){
            soundPlayer.duckMusic(MusicTrack.win_music,0f,0.3f,levelScreen.game.tweenManager,true);
        }

        if(soundPlayer.isMusicPlaying(MusicTrack.post_dead)){
            soundPlayer.duckMusic(MusicTrack.post_dead,0f,0.3f,levelScreen.game.tweenManager,true);
        }

        if(soundPlayer.isMusicPlaying(MusicTrack.red_cube_constant)){
            soundPlayer.duckMusic(MusicTrack.red_cube_constant,0f,0.3f,levelScreen.game.tweenManager,true);
        }

        if(soundPlayer.sounds[SoundEffect.indexOf(SoundEffect.red_cube_flying)].isLooping()){
            soundPlayer.duckSound(SoundEffect.red_cube_flying,0f,0.3f,levelScreen.game.tweenManager,true);
        }

    }

    public static void warmUp() {

    }


    public void resumeSounds(){
        soundPlayer.resumeAll();
    }

    public void pauseSounds(){
        soundPlayer.pauseAll();
    }

    public void fadeOutGameMusic() {
        soundPlayer.duckMusic(MusicTrack.game_music, 0f, 0.1f, levelScreen.game.tweenManager, true);
    }

    public AssetManager getAssetManager() {
        return levelScreen.game.levelManager.assets;
    }

    public void onCollectPickup(MagicalItem item) {
        // Cubes and spheres play the same sound. Other kinds play nothing.
        if (item.kind.equals(MagicalKind.magical_cube)) {
            soundPlayer.playSound(SoundEffect.coin_collect, false, false);

        } else if ( item.kind.equals(MagicalKind.magical_sphere)) {
            soundPlayer.playSound(SoundEffect.coin_collect, false, false);

        }
    }

    /**
     * Process each amount of time passed to the screen.
     *
     * @param dt Delta time.
     */
    public void update(float dt) {

        soundPlayer.refreshVolumes();
        // Play time gets the raw dt, while the world and HUD get dt times volumeScale. At 0.5 with
        // dt 0.02, the world advances 0.01 but 0.02 is recorded.
        levelScreen.game.feedback.addRunningTime(this, dt);
        // Continually update the level's state, updating the model and all controllers
        uiState.update(volumeScale * dt);

        // The HUD and world view update after the world state, using the same scaled time.
        levelController.updateAndRender(volumeScale * dt);
    }

    public void onPause() {
        levelController.hud.pauseGame();
    }

    public void onDismiss() {
        levelController.rainEffects.pipeline.rebind();
    }

    /**
     * Flushes the play time and disposes the world view, the world state and the sound player.
     */
    @Override
    public void dispose() {
        // Play time is flushed before anything is disposed.
        levelScreen.game.feedback.flushPlayTime();
        levelScreen.game.settings.removeListener(settingsListener);
        levelController.dispose();
        uiState.dispose();
        soundPlayer.dispose();
    }

    public void playButtonPress() {

        soundPlayer.playSound(SoundEffect.button_press, false, false);
    }

    public void playBirdFly() {
        // Exact float compare: the lower pitch applies only when volumeScale is exactly 0.5f. Any
        // other value plays at normal pitch. The same rule holds for both jump sounds.
        if (volumeScale == 0.5f) {
            soundPlayer.playSoundWithPitch(SoundEffect.bird_fly, false, false, 1f, -0.03f);
        } else {
            soundPlayer.playSound(SoundEffect.bird_fly, false, false);
        }
    }

    public void playWreckSwing() {
        soundPlayer.playSound(SoundEffect.wreck_swing, false, false);
    }

    public void playJumpUp() {
        if (volumeScale == 0.5f) {
            soundPlayer.playSoundWithPitch(SoundEffect.jump_up, false, false, 1f, -0.012f);
        } else {
            soundPlayer.playSound(SoundEffect.jump_up, false, false);
        }
    }

    public void playJumpDown() {
        if (skipNextJump) {
            skipNextJump = false;
        } else {
            if (volumeScale == 0.5f) {
                soundPlayer.playSoundWithPitch(SoundEffect.jump_down, false, false, 1f, -0.012f);
            } else {
                soundPlayer.playSound(SoundEffect.jump_down, false, false);
            }
        }
    }

    public void playTick() {

        soundPlayer.playSound(SoundEffect.tick, false, false);
    }

    public void playWormStart() {
        soundPlayer.duckSound(SoundEffect.worm, 0f, 0.2f, levelScreen.game.tweenManager, true);
    }

    public void playWormEnd() {
        soundPlayer.playSound(SoundEffect.worm, false, false);
        soundPlayer.duckSound(SoundEffect.worm, 1f, 0.03f, levelScreen.game.tweenManager, false);
        soundPlayer.stopSound(SoundEffect.red_cube_flying);
    }



    /**
     * Bear trap, fall and wreck hit follow one pattern: play the hit, dip the game music, and stop
     * both red cube sounds.
     */
    public void playBearTrap() {
        soundPlayer.playSound(SoundEffect.bear_trap, false, false);
        soundPlayer.duckSound(SoundEffect.bear_trap, 1f, 0.03f, levelScreen.game.tweenManager, false);
        soundPlayer.duckMusic(MusicTrack.game_music, 0f, 0.2f, levelScreen.game.tweenManager, true);
        soundPlayer.stopSound(SoundEffect.red_cube_flying);
        soundPlayer.stopMusic(MusicTrack.red_cube_constant);
    }

    public void playFall() {
        soundPlayer.playSound(SoundEffect.fall, false, false);
        soundPlayer.duckSound(SoundEffect.fall, 1f, 0.03f, levelScreen.game.tweenManager, false);
        soundPlayer.duckMusic(MusicTrack.game_music, 0f, 0.2f, levelScreen.game.tweenManager, true);
        soundPlayer.stopSound(SoundEffect.red_cube_flying);
        soundPlayer.stopMusic(MusicTrack.red_cube_constant);
    }



    public void playWreckHit() {
        soundPlayer.playSound(SoundEffect.wreck_hit, false, false);
        soundPlayer.duckSound(SoundEffect.wreck_hit, 1f, 0.03f, levelScreen.game.tweenManager, false);
        soundPlayer.duckMusic(MusicTrack.game_music, 0f, 0.05f, levelScreen.game.tweenManager, true);
        soundPlayer.stopSound(SoundEffect.red_cube_flying);
        soundPlayer.stopMusic(MusicTrack.red_cube_constant);
    }


    /**
     * Also stops the attack sound, which may still be playing.
     */
    public void playEvilChainKill() {
        soundPlayer.playSound(SoundEffect.evil_chain_kill, false, false);
        soundPlayer.duckSound(SoundEffect.evil_chain_kill, 1f, 0.03f, levelScreen.game.tweenManager, false);
        soundPlayer.duckMusic(MusicTrack.game_music, 0f, 0.1f, levelScreen.game.tweenManager, true);
        soundPlayer.stopSound(SoundEffect.evil_chain_attack);
        soundPlayer.stopSound(SoundEffect.red_cube_flying);
        soundPlayer.stopMusic(MusicTrack.red_cube_constant);
    }

    public void playRedCubeLoop() {
        // Starts only while the player state is not 5 and the player is not hit or dying. Otherwise
        // neither the sound nor the music dip happens.
        if (uiState.player.state.state != 5 && !uiState.player.state.isAirborne()) {
            soundPlayer.playSound(SoundEffect.red_cube_flying, true, true);

            soundPlayer.duckSound(SoundEffect.red_cube_flying, 0f, 1f, 1.5f, levelScreen.game.tweenManager, false);
            soundPlayer.duckMusic(MusicTrack.game_music, 0.3f, 0.4f, levelScreen.game.tweenManager, false);
        }
    }

    public void fadeOutRedCube() {
        soundPlayer.duckSound(SoundEffect.red_cube_flying, 0f, 1.2f, levelScreen.game.tweenManager, true);
        // The red cube sound always fades. Game music comes back up only under the same player
        // condition as in playRedCubeLoop.
        if (uiState.player.state.state != 5 && !uiState.player.state.isAirborne()) {
            soundPlayer.duckMusic(MusicTrack.game_music, 1f, 0.4f, levelScreen.game.tweenManager, false);

        }
    }

    public void fadeRedCube() {
        soundPlayer.duckSound(SoundEffect.red_cube_flying, 0f, 0.1f, levelScreen.game.tweenManager, true);
    }

    public void absorbRedCube() {

        soundPlayer.duckMusic(MusicTrack.game_music, 0f, 0.2f, levelScreen.game.tweenManager, false);
        // Game music fades while the red cube track starts. resumeParallax reverses both.
        soundPlayer.playMusic(MusicTrack.red_cube_constant, true, false);
        soundPlayer.duckMusic(MusicTrack.red_cube_constant, 0f, 1f, 1f, levelScreen.game.tweenManager, false);
        soundPlayer.playSound(SoundEffect.red_cube_absorb, false, true);

    }

    /**
     * Undoes absorbRedCube: game music comes back up and the red cube track fades out.
     */
    public void resumeParallax() {

        soundPlayer.duckMusic(MusicTrack.game_music, 1f, 0.3f, levelScreen.game.tweenManager, false);
        Log2.log("resumed from parralax effect");
        soundPlayer.duckMusic(MusicTrack.red_cube_constant, 0f, 0.3f, levelScreen.game.tweenManager, true);
    }

    public void playEvilChainWakeUp() {
        soundPlayer.playSound(SoundEffect.evil_chain_wake_up, false, false);
        soundPlayer.duckSound(SoundEffect.evil_chain_wake_up, 1f, 0.03f, levelScreen.game.tweenManager, false);
    }

    public void playEvilChainAttack() {
        soundPlayer.playSound(SoundEffect.evil_chain_attack, false, false);
        soundPlayer.duckSound(SoundEffect.evil_chain_attack, 1f, 0.03f, levelScreen.game.tweenManager, false);
    }

    public void playEvilChainSlam() {
        soundPlayer.playSound(SoundEffect.evil_chain_slam, false, false);
        soundPlayer.duckSound(SoundEffect.evil_chain_slam, 1f, 0.03f, levelScreen.game.tweenManager, false);
    }


    public void playHighScore() {
        soundPlayer.playSound(SoundEffect.high_score, false, false);
        soundPlayer.duckSound(SoundEffect.high_score, 1f, 0.03f, levelScreen.game.tweenManager, false);
    }

}
