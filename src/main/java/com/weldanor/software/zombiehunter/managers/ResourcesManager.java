/*
 * Keeps one shared store of the textures, fonts, sounds and music the game draws and plays, and
 * loads or unloads them one screen group at a time. prepareManager must run first, because every
 * loader reads activity for its texture, font, sound and music managers. Each loadXResources
 * method builds a new atlas, cuts regions from asset files, packs and uploads it, then creates
 * that group's fonts and audio, all stored in public fields that callers read directly. The unload
 * methods free only the GPU textures, and loadGameTextures and loadMenuTextures later re-upload
 * the same atlases, so they need the matching loadXResources call to have run before.
 */
package com.weldanor.software.zombiehunter.managers;

import android.graphics.Color;

import com.weldanor.software.zombiehunter.MainActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Singleton that hands out loaded assets through public fields instead of getters, so a field is
 * null until the method that fills it has run.
 */
public class ResourcesManager {

	/**
	 * Created eagerly when the class is initialised, so getInstance always returns this same
	 * object and the loaders need no lazy setup.
	 */
	private final static ResourcesManager INSTANCE = new ResourcesManager();
	/**
	 * The four engine references stay null until prepareManager sets them; every loader
	 * dereferences activity, so calling one earlier throws a NullPointerException.
	 */
	public Engine engine;
	public MainActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;

	// Font
	public Font gameFont, loadingFont, shopFont;

	// Textures
	private BuildableBitmapTextureAtlas splashTextureAtlas,
			gameTextureAtlas, menuTextureAtlas, shopTextureAtlas;

	// Texture regions
	public ITextureRegion start_region, hart_region,
			life_region, raster_region, wallpaper1_region, wallpaper2_region,
			wallpaper3_region, wallpaper4_region, wallpaper5_region,
			coin_region, crosshair_region, schaduw_region, health_region,
			getready_region, healthkader_region, safe_region, hitrifle_region,
			crosshairdot_region, hitpistol_region, hitshotgun_region,
			shotgun2shop_region, pistolicon_region, rifleicon_region,
			shotgun2info_region, shotgunicon_region, snipericon_region, wallpapershop_region,
			bagshop_region, goreshop_region, pistolsinfo_region, shotguninfo_region,
			pistolsshop_region, shotgunshop_region, baginfo_region, goreinfo_region,
			yesshop_region, noshop_region, sold_region, bloodframe_region, bloodframe2_region,
			controlerBase_region, controlerKnob_region, shoot_region, pause_region, continue_region,
			bloodframeleach_region, xp_region, menu_region, bloodframelevelup_region, one_region,
			two_region, three_region, bloodframeheal_region, bloodframecoin_region, reload_region,
			next_region, bulletpistol, bulletshotgun, buyammo_region, ammoshotgun_region,
			ammopistol_region,deadface_region, bugsmasher_region, border_region, layer_region,
			hituzi_region, hitdirtbig_region, hitdirtsmall_region;

	// Menu texture regions
	public ITextureRegion yes_region,
	exit_region, menu2_region, zombiemenu_region,
	pole_region, stage1_region, stage2_region,
	menu_background_region, stage3_region,
	stage4_region, stage5_region, play_region,
	shop_region, credits_region, treemenu_region,
	antkiller_region, sure_region, creditstext_region,
	no_region, no2_region, zombiehunter_region, moregames_region;

	// Tiled texture regions
	public ITiledTextureRegion zombie1_region, zombie2_region, zombie3_region,
	zombie4_region, zombie6_region, zombie7_region, fire_region,
	zombie8_region, zombiebat_region, sound_region, zombie5_region,
	fireball_region, fireball2_region, face_region, pistolleft_region,
	pistolright_region, music_region, shotgun_region, rifle_region,
	shotgun2_region, zombiedoodmenu_region, splash_region, batmenu_region;

	// Sounds
	public Sound gun1, gun2, gun3, gun3reload, gun4, gun4reload, fireball, levelup,
	hartslag, bite, uzi, soulattack, coin, pay;

	// Music
	public Music menu_music;

	// Getters and setters
	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Static, but it writes onto the singleton rather than onto a new object; calling it again
	 * replaces all four references, and it does no null checks.
	 */
	public static void prepareManager(Engine engine, MainActivity activity,
									  Camera camera, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	// Loading resources
	public void loadGameResources() {
		// Graphics, fonts and audio each set their own factory's asset base path before loading,
		// so the order of these three calls does not change which files are read.
		loadGameGraphics();
		loadGameFonts();
		loadGameAudio();
	}

	/**
	 * Only re-uploads the atlas that loadGameGraphics already built; the regions keep their packed
	 * positions, so they draw again without being recreated. If loadGameResources never ran,
	 * gameTextureAtlas is null and this throws.
	 */
	public void loadGameTextures() {
		gameTextureAtlas.load();
	}

	/**
	 * Same pattern for the menu group: builds the menu atlas, the menu music and the loading font.
	 */
	public void loadMenuResources() {
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	/**
	 * Re-uploads the menu atlas after unloadMenuTextures; it relies on loadMenuResources having
	 * built it first.
	 */
	public void loadMenuTextures() {
		menuTextureAtlas.load();
	}

	/**
	 * Builds the shop atlas, the shop font and the pay sound; calling it again makes a new atlas
	 * and replaces the old regions.
	 */
	public void loadShopResources() {
		loadShopGraphics();
		loadShopFonts();
		loadShopAudio();
	}

	public void loadSplashScreen() {
		// The asset base path is global state on the factory, and the last call wins, which is why
		// every loader sets it again before cutting its regions.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/splash/");
		splashTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);

		// Cuts logo.png into 2 columns and 1 row, so each frame is half the image width; for
		// example a 512x256 image gives two 256x256 frames.
		splash_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				splashTextureAtlas, activity, "logo.png", 2, 1);

		try {
			// Build must come before load, since regions only get their positions in the atlas
			// during build. The arguments are atlas border spacing 0, spacing between sources 1
			// and source padding 0.
			splashTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,
							1, 0));
			splashTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			// A failed build, for example when the images do not fit in 2048x2048, is only logged;
			// load is skipped and the method returns normally, leaving the region unplaced.
			Debug.e(e);
		}
	}

	// Unloading textures
	public void unloadGameTextures() {
		// Frees the GPU texture but keeps the atlas and its regions, so loadGameTextures can put
		// it back without rebuilding.
		gameTextureAtlas.unload();
	}

	public void unloadMenuTextures() {
		menuTextureAtlas.unload();
	}

	/**
	 * Frees the shop texture; the shop regions still point into this atlas until loadShopResources
	 * replaces it.
	 */
	public void unloadShopTextures() {
		shopTextureAtlas.unload();
	}

	/**
	 * Unlike the other unload methods, this one also drops splash_region, so anything still
	 * drawing the splash must stop before this call.
	 */
	public void unloadSplashScreen() {
		splashTextureAtlas.unload();
		splash_region = null;
	}

	// Load graphics
	private void loadGameGraphics() {

		// The game atlas is 4096x4096 because it holds far more images than the other groups,
		// including the long zombie animation strips.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		gameTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 4096, 4096, TextureOptions.BILINEAR);

		// Regions are only declared here; their real place in the atlas is chosen by the builder
		// at the end of the method, not by this order.
		one_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "1.png");

		two_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "2.png");

		three_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "3.png");

		start_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "start.png");

		getready_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "getready.png");

		hart_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "hart.png");

		life_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "life.png");

		coin_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "coin.png");

		raster_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "raster.png");

		wallpaper1_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "wereld1.jpg");

		wallpaper2_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "wereld2.jpg");

		wallpaper3_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "wereld3.jpg");

		wallpaper4_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "wereld4.jpg");

		wallpaper5_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "wereld5.jpg");

		border_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "border.png");

		layer_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "layer.png");

		schaduw_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "schaduw.png");

		health_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "health.png");

		xp_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "xp.png");

		healthkader_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "healthkader.png");

		safe_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "safe.png");

		hitrifle_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "hitrifle.png");

		hitpistol_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "hitpistol.png");

		hitshotgun_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "hitshotgun.png");

		pistolicon_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "pistolicon.png");

		rifleicon_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "rifleicon.png");

		shotgunicon_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "shotgunicon.png");

		snipericon_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "snipericon.png");

		bloodframe_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "bloodframe.png");

		bloodframe2_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "bloodframe2.png");

		bloodframeleach_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "bloodframeleach.png");

		bloodframelevelup_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "bloodframelevelup.png");

		bloodframeheal_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "bloodframeheal.png");

		bloodframecoin_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "bloodframecoin.png");

		// Fields are tied to files by the literal names below, and several differ from the field
		// name, so search by file name when replacing art: controlerBase_region reads 1base.png
		// and controlerKnob_region reads 1knob.png.
		controlerBase_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "1base.png");

		controlerKnob_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "1knob.png");

		crosshair_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "crosshair.png");

		crosshairdot_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "crosshairdot.png");

		// shoot_region reads go.png and continue_region reads play.png, both from the gfx/game/
		// folder.
		shoot_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "go.png");

		pause_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "pause.png");

		continue_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "play.png");

		menu_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "menu.png");

		reload_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "reload.png");

		next_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "next.png");

		buyammo_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "buyammo.png");

		deadface_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity, "deadface.png");

		// These two bullet fields have no _region suffix but are ordinary regions like the rest.
		bulletshotgun = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTextureAtlas, activity,
						"bulletshotgun.png");

		bulletpistol = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "bulletpistol.png");

		ammoshotgun_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "ammoshotgun.png");

		ammopistol_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTextureAtlas, activity, "ammopistol.png");

		// Each zombie strip is one row of frames of equal width; zombie1 to zombie4 use 21 frames,
		// so a 2100-pixel-wide strip would give 100-pixel frames.
		zombie1_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"zombie1.png", 21, 1);

		zombie2_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"zombie2.png", 21, 1);

		zombie3_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"zombie3.png", 21, 1);

		zombie4_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"zombie4.png", 21, 1);

		// The frame counts differ per strip (14, 16, 11, 11), and each must match the number of
		// frames drawn in its image or the animation cuts through frames.
		zombie5_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"zombie5.png", 14, 1);

		zombie6_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"zombie6.png", 16, 1);

		zombie7_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"zombie7.png", 11, 1);

		zombie8_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"zombie8.png", 11, 1);

		zombiebat_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"zombiebat.png", 7, 1);

		fireball_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"fireball.png", 5, 1);

		fireball2_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"fireball2.png", 5, 1);

		// pistolleft_region reads pistol.png and pistolright_region reads pistol2.png, four frames
		// each.
		pistolleft_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"pistol.png", 4, 1);

		pistolright_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"pistol2.png", 4, 1);

		shotgun_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"shotgun.png", 6, 1);

		shotgun2_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"shotgun2.png", 9, 1);

		// face.png is split into 26 frames in one row, the widest frame count in this atlas.
		face_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTextureAtlas, activity,
						"face.png", 26, 1);

		try {
			// Here source padding is 1 as well as spacing 1, unlike the splash build, which adds a
			// border of edge pixels around each image inside the atlas.
			gameTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 1));
			gameTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			// On failure the game atlas is left unloaded while every region field is already set,
			// so errors show up only as missing graphics later.
			Debug.e(e);
		}

	}

	private void loadShopGraphics() {
		// The shop uses the gfx/game/ folder, so several files are loaded a second time into this
		// separate atlas; that lets the shop texture be unloaded on its own.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		shopTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);

		wallpapershop_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopTextureAtlas, activity, "shop.jpg");

		// menu2_region reads menu.png from the game folder, not from gfx/menu/.
		menu2_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopTextureAtlas, activity, "menu.png");

		// pistolsshop_region reads rifleicon.png, shotgunshop_region reads shotgunicon.png and
		// shotgun2shop_region reads snipericon.png, the same files as the game icons.
		pistolsshop_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopTextureAtlas, activity, "rifleicon.png");

		shotgunshop_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopTextureAtlas, activity, "shotgunicon.png");

		shotgun2shop_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopTextureAtlas, activity, "snipericon.png");

		bagshop_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopTextureAtlas, activity, "bag.png");

		goreshop_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopTextureAtlas, activity, "gore.png");

		pistolsinfo_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopTextureAtlas, activity, "pistolsinfo.png");

		shotguninfo_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopTextureAtlas, activity, "shotguninfo.png");

		shotgun2info_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopTextureAtlas, activity, "shotgun2info.png");

		baginfo_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopTextureAtlas, activity, "baginfo.png");

		goreinfo_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopTextureAtlas, activity, "goreinfo.png");

		// yes.png and no.png here come from the game folder; the menu's yes_region and no_region
		// read files of the same names from gfx/menu/.
		yesshop_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopTextureAtlas, activity, "yes.png");

		noshop_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopTextureAtlas, activity, "no.png");

		sold_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopTextureAtlas, activity, "sold.png");

		// Same build and load step as the other atlases, with spacing 1 and padding 1.
		try {
			shopTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 1));
			shopTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadMenuGraphics() {
		// Menu images come from gfx/menu/, which is why the menu atlas needs its own base path
		// even though it shares file names with the game folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		menuTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);

		menu_background_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "wallpaper.jpg");

		zombiehunter_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "zombiehunter.png");

		play_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "play.png");

		shop_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "shop.png");

		credits_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "credits.png");

		antkiller_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "antkiller.png");

		bugsmasher_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "bugsmasher.png");

		moregames_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "moregames.png");

		sure_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "sure.png");

		creditstext_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "creditstext.png");

		no_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "no.png");

		no2_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "no2.png");

		yes_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "yes.png");

		exit_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "exit.png");

		// zombiemenu_region reads zombie.png and treemenu_region reads tree.png.
		zombiemenu_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "zombie.png");

		pole_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "pole.png");

		stage1_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "stage1.png");

		stage2_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "stage2.png");

		stage3_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "stage3.png");

		stage4_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "stage4.png");

		stage5_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "stage5.png");

		treemenu_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity, "tree.png");

		// sound.png and music.png are each split into two frames, so a tiled sprite can switch
		// between frame 0 and frame 1.
		sound_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(menuTextureAtlas, activity, "sound.png",
						2, 1);

		music_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(menuTextureAtlas, activity, "music.png",
						2, 1);

		batmenu_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(menuTextureAtlas, activity,
						"batmenu.png", 7, 1);

		// zombiedoodmenu_region reads zombiedood.png, four frames in one row.
		zombiedoodmenu_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(menuTextureAtlas, activity,
						"zombiedood.png", 4, 1);

		// The menu atlas builds and loads inside the same try, so a build failure leaves the menu
		// untextured but keeps loading audio and fonts.
		try {
			menuTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 1));
			menuTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}

	}

	// Load audio
	private void loadGameAudio() {

		// Every sound sits in its own try, so one missing or unreadable file leaves only that
		// field null while the rest still load; code playing a sound should allow for that null.
		SoundFactory.setAssetBasePath("sfx/");

		try {
			gun1 = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "gun1.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			gun2 = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "gun2.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			gun3 = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "gun3.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			gun3reload = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "gun3reload.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			gun4 = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "gun4.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			gun4reload = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "gun4reload.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			fireball = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "fireball.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			levelup = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "levelup.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			// Formats are mixed: hartslag and coin are .ogg files while the other sounds are .mp3.
			hartslag = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "hartslag.ogg");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			bite = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "bite.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			uzi = SoundFactory.createSoundFromAsset(activity.getSoundManager(),
					activity, "uzi.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			soulattack = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "soulattack.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			coin = SoundFactory.createSoundFromAsset(activity.getSoundManager(),
					activity, "coin.ogg");
		} catch (final IOException e) {
			e.printStackTrace();
		}

	}

	private void loadMenuAudio() {
		// Music uses a separate factory and folder (mfx/), so its base path is set independently
		// of the sound path.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// If nightmare.ogg cannot be read, menu_music stays null and the error is only
			// printed.
			menu_music = MusicFactory.createMusicFromAsset(
					activity.getMusicManager(), activity, "nightmare.ogg");
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	private void loadShopAudio() {
		// Sets sfx/ again because the shop may be loaded without loadGameAudio having run first.
		SoundFactory.setAssetBasePath("sfx/");
		try {
			pay = SoundFactory.createSoundFromAsset(activity.getSoundManager(),
					activity, "pay.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	// Loading fonts
	private void loadGameFonts() {
		FontFactory.setAssetBasePath("font/");
		// Each font gets its own 256x256 texture with premultiplied-alpha blending, separate from
		// the image atlases, so unloading an atlas never removes a font.
		final ITexture mainFontTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Arguments after the file name are size 30, antialiasing on, white fill, a 2-pixel stroke
		// and a black stroke colour.
		gameFont = FontFactory.createStrokeFromAsset(activity.getFontManager(),
				mainFontTexture, activity.getAssets(),
				"zombiehunter.ttf", 30, true, Color.WHITE, 2, Color.BLACK);
		// load registers and uploads the font; without it the font has no texture to draw glyphs
		// from.
		gameFont.load();
	}

	private void loadMenuFonts() {
		FontFactory.setAssetBasePath("font/");
		final ITexture loadingFontTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// loadingFont uses the same file and colours as gameFont but at size 50.
		loadingFont = FontFactory.createStrokeFromAsset(
				activity.getFontManager(), loadingFontTexture,
				activity.getAssets(), "zombiehunter.ttf", 50,
				true, Color.WHITE, 2, Color.BLACK);
		loadingFont.load();
	}

	private void loadShopFonts() {
		FontFactory.setAssetBasePath("font/");
		final ITexture shopFontTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// shopFont reverses the colours: black fill with a 2-pixel white stroke, at size 50.
		shopFont = FontFactory.createStrokeFromAsset(
				activity.getFontManager(), shopFontTexture,
				activity.getAssets(), "zombiehunter.ttf", 50,
				true, Color.BLACK, 2, Color.WHITE);
		shopFont.load();
	}
	
}
