/*
 * Builds and runs the game's main menu as an AndEngine scene whose content sits in four stacked
 * layer entities: the wallpaper at the back, decor and stage buttons next, then the menu buttons,
 * exit prompt and games panel. createScene must run first, creating the layers before anything
 * attaches to them and the vibrator before any button can use it. After that every touch handler
 * works on shared fields, chiefly leaveInt, the menu mode that onBackKeyPressed reads. The exit
 * prompt slides in and out through leaveCome and leaveGo, which wait on a helper thread and post
 * each sprite change to the engine's update thread. The play button and back key pan the camera
 * between the menu at y 240 and the stage list near y 721, credits open as a child MenuScene, and
 * the sound and music toggles poll a shared sound state every frame.
 */
package com.weldanor.software.zombiehunter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

import com.weldanor.software.zombiehunter.managers.ResourcesManager;
import com.weldanor.software.zombiehunter.managers.SceneManager;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseLinear;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener{
	
	private VertexBufferObjectManager vbom;

	/**
	 * Set by createVibrator, which createScene calls before any vibrating button is built.
	 */
	private Vibrator vibrator;	
	
	/**
	 * Invisible entity the camera chases only while a pan runs; its Y moves between 240 (menu) and
	 * 721 (stage list).
	 */
	private Entity cameraAnchor;
	
	/**
	 * Draw order follows attach order in createLayers: layerOne at the back, layerFour in front.
	 */
	private Entity layerOne;
	private Entity layerTwo;
	private Entity layerThree;
	private Entity layerFour;
	
	/**
	 * Credits image inside the credits child scene; replaced on each creditsScene call and faded
	 * out by both close paths.
	 */
	private Sprite credittext;
	
	private Sprite wallpaper;
	
	/**
	 * Menu mode read by onBackKeyPressed: 1 idle, 2 while the exit prompt is moving, 3 while the
	 * camera is moving or on the level screen, 4 once the prompt has settled, 5 while the games
	 * panel is up, 0 while credits are open.
	 */
	private int leaveInt = 1;
	
	private Sprite credits;
	private Sprite play;
	private Sprite shop;
	private Sprite exit;
	private Sprite no;
	private Sprite sure;
	private Sprite yes;
	private Sprite pole;
	private Sprite leavecredittext;
	private Sprite exitgames;
	private Sprite bugsmasher;
	private Sprite zombie;
	private Sprite stage1;
	private Sprite stage2;
	private Sprite stage3;
	private Sprite stage4;
	private Sprite stage5;
	private Sprite moregames;
	private Sprite antkiller;
	
	private PathModifier.Path mPath = new PathModifier.Path(3).to(-50, 700).to(480, 720).to(850, 650);
	private PathModifier.Path mPath2 = new PathModifier.Path(3).to(850, 650).to(480, 720).to(-50, 700);
	
	private AnimatedSprite bat2;	
	private AnimatedSprite bat;
	private TimerHandler moveBatTimer;
	private int moveBat = 0;

	/**
	 * Exit prompt paths: each first path drops a sprite from above the view (negative Y) to its
	 * resting spot, and its ...2 twin lifts it back; leaveCome uses the first of each pair,
	 * leaveGo the second.
	 */
	private PathModifier.Path pno = new PathModifier.Path(2).to(550, -220).to(550, 220);
	private PathModifier.Path pno2 = new PathModifier.Path(2).to(550, 220).to(550, -220);
	private PathModifier.Path psure = new PathModifier.Path(2).to(400, -200).to(400, 300);
	private PathModifier.Path psure2 = new PathModifier.Path(2).to(400, 300).to(400, -200);
	private PathModifier.Path pyes = new PathModifier.Path(2).to(250, -220).to(250, 220);
	private PathModifier.Path pyes2 = new PathModifier.Path(2).to(250, 220).to(250, -220);
	
	
	private AnimatedSprite music;
	private AnimatedSprite sound;
	/**
	 * Last read of the stored sound state, refreshed each frame by the sound sprite. 0 and 10 mean
	 * sound on, 1 and 11 sound off; 0 and 1 mean music on, 10 and 11 music off.
	 */
	private int soundstate = UserData.getInstance().getSoundState();
	
	/**
	 * Durations in seconds of the prompt moves: speed1 for the sure banner, speed2 for yes and no.
	 */
	private float speed1 = 0.6f;
	private float speed2 = 0.4f;
	
	/**
	 * Centres the wallpaper at x 400 and raises it by a quarter of its height; a 960-high texture,
	 * for example, lands at y 240 + 240 = 480.
	 */
	private void createBackground(){
		
		wallpaper = new Sprite(400, 240, resourcesManager.menu_background_region, vbom);
		wallpaper.setPosition(400,240+wallpaper.getHeight()/4);
		
		layerOne.attachChild(wallpaper);	
	}
	
	/**
	 * Each call attaches to layerThree, so sprites made later draw above those made earlier.
	 */
	private void createButtons(){
    	
    	createExit();
    	createGallery();
    	createCredits();
    	createPlay();
    	createMoregames();
    	createGames();
    	createSure();
    	createYes();
    	createNo();
    	
    }
	
	private void createMoregames() {
		
		moregames = new Sprite(0, 0, resourcesManager.moregames_region, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Returning true consumes the touch so nothing beneath the button also reacts.
				if(touchEvent.isActionDown()){
					showGames();
									
				}
				return true;
			}
	    };
	    registerTouchArea(moregames);
	    moregames.setScale(0.65f);
	    moregames.setPosition(600, 155);
	    layerThree.attachChild(moregames);
	}

	/**
	 * Builds the games panel below the view at y -180 and -330. showGames lifts layerThree by 480,
	 * putting these at 300 and 150 while carrying the menu buttons up by the same amount.
	 */
	private void createGames() {
		
		bugsmasher = new Sprite(0, 0, resourcesManager.bugsmasher_region, vbom) {
			
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){		
					
					// Hands the store link to the system as a VIEW intent, so whichever app
					// handles it opens the page.
					Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.bugsmasher&hl=en");
					Intent openlink = new Intent(Intent.ACTION_VIEW, uri);
	                activity.startActivity(openlink);
				}
				return true;
			}
	    };
	    registerTouchArea(bugsmasher);
	    bugsmasher.setScale(1.1f);
	    bugsmasher.setPosition(250, -180);
	    layerThree.attachChild(bugsmasher);
	    
	    // AndEngine sizes a Text's buffer from its initial string, so the label starts as "Bug
	    // smasher" and is then swapped for the two-line form of the same length; a longer
	    // replacement would not fit.
	    Text bugtext = new Text(-600, 230, resourcesManager.loadingFont, "Bug smasher", new TextOptions(HorizontalAlign.CENTER), vbom);
		bugtext.setScale(0.7f);
		bugtext.setPosition(250, -330);
		bugtext.setText("Bug\nsmasher");
		layerThree.attachChild(bugtext);
		
		antkiller = new Sprite(0, 0, resourcesManager.antkiller_region, vbom) {
			
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){			
					
					Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.antkiller&hl=en");
					Intent openlink = new Intent(Intent.ACTION_VIEW, uri);
	                activity.startActivity(openlink);
				}
				return true;
			}
	    };
	    registerTouchArea(antkiller);
	    antkiller.setScale(1.1f);
	    antkiller.setPosition(550, -180);
	    layerThree.attachChild(antkiller);
	    
	    // Same sizing rule as the first label: "Ant killer" and "Ant\nkiller" are both ten
	    // characters.
	    Text anttext = new Text(-600, 230, resourcesManager.loadingFont, "Ant killer", new TextOptions(HorizontalAlign.CENTER), vbom);
		anttext.setScale(0.7f);
		anttext.setPosition(550, -330);
		anttext.setText("Ant\nkiller");
		layerThree.attachChild(anttext);
	    
	    // Close button of the games panel; it moves with layerThree, so it is only on view while
	    // the panel is up.
	    exitgames = new Sprite(0, 0, resourcesManager.no2_region, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){
					leaveGames();		
				}
				return true;
			}
	    };
	    registerTouchArea(exitgames);
	    exitgames.setScale(1);
	    exitgames.setPosition(700, -330);
	    layerThree.attachChild(exitgames);	    
	}

	/**
	 * Moves layerThree from Y 0 to 480 over 1 s and sets mode 5, in which the back key only
	 * vibrates.
	 */
	private void showGames() {		
		leaveInt = 5;
		MoveYModifier show = new MoveYModifier(1, 0, 480) ;
		layerThree.registerEntityModifier(show);	
	}
	/**
	 * Reverse of showGames: layerThree returns from 480 to 0 and the mode goes back to idle.
	 */
	private void leaveGames() {		
		leaveInt = 1;
		MoveYModifier leave = new MoveYModifier(1, 480, 0) ;
		layerThree.registerEntityModifier(leave);	
	}
	
	private void createExit() {
		
		exit = new Sprite(720, 125, resourcesManager.exit_region, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Mode 2 is set before leaveCome so a back press while the prompt is still moving
				// hides it again.
				if(touchEvent.isActionDown()){
					leaveInt = 2;
					leaveCome();
				}
				return true;
			}
	    };
	    registerTouchArea(exit);
	    exit.setScale(1);
	    layerThree.attachChild(exit);
	}
	
	private void createGallery() {
		
		shop = new Sprite(560, 350, resourcesManager.shop_region, vbom) {
			
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){	
					// Vibrates for 25 ms before the scene manager swaps in the shop scene.
					vibrator.vibrate(25);
					//load shop	
					SceneManager.getInstance().loadShop(engine);
				}
				return true;
			}
	    };
	    shop.setScale(0.7f);
	    registerTouchArea(shop);
	    layerThree.attachChild(shop);	    
	}
	
	/**
	 * Opening credits hides layers two to four, leaving only the wallpaper behind the credits
	 * child scene.
	 */
	private void createCredits() {
		
		credits = new Sprite(700, 310, resourcesManager.credits_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){
					
					leaveInt = 0;
					vibrator.vibrate(25);	
					layerTwo.setVisible(false);
					layerThree.setVisible(false);
					layerFour.setVisible(false);
					
					// With modal draw off the parent scene still renders behind the credits; modal
					// update and touch on stop this scene's updates and keep taps from reaching
					// its buttons.
					setChildScene(creditsScene(),false,true,true);
				}		
				return true;
			}
	    };
	    credits.setRotation(3);
	    credits.setScale(0.75f);
	    registerTouchArea(credits);
	    layerThree.attachChild(credits);	    
	}
	
	/**
	 * Must run before any method that attaches to a layer, since all of them use these fields.
	 */
	private void createLayers() {
		
		layerOne = new Entity();
		layerTwo = new Entity();
		layerThree = new Entity();
		layerFour = new Entity();
		
		attachChild(layerOne);
		attachChild(layerTwo);
		attachChild(layerThree);
		attachChild(layerFour);
	}

	/**
	 * Stage buttons sit between y 590 and 870, above the menu, where the play button's camera pan
	 * brings them into view.
	 */
	private void createLevels() {
		
		stage1 = new Sprite(720, 0, resourcesManager.stage1_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){
					vibrator.vibrate(25);
					//load stage 1
					SceneManager.getInstance().loadStage1(engine);
				}
				
				return true;
			}
	    };
	    // setPosition overrides the constructor's coordinates, so only these values place the
	    // sprite.
	    stage1.setPosition(180, 870);
	    stage1.setRotation(2);
	    stage1.setScale(1);
	    
	    stage2 = new Sprite(160, 0, resourcesManager.stage2_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){
					vibrator.vibrate(25);
					//load stage 2
					SceneManager.getInstance().loadStage2(engine);
				}
				
				return true;
			}
	    };
	    stage2.setPosition(160, 800);
	    stage2.setScale(1);
	    
	    stage3 = new Sprite(180, 0, resourcesManager.stage3_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){
					vibrator.vibrate(25);
					//load stage 3
					SceneManager.getInstance().loadStage3(engine);
				}
				
				return true;
			}
	    };
	    stage3.setPosition(180, 730);
	    stage3.setScale(1);
	    
	    stage4 = new Sprite(200, 0, resourcesManager.stage4_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){
					vibrator.vibrate(25);
					//load stage 4
					SceneManager.getInstance().loadStage4(engine);
				}
				
				return true;
			}
	    };
	    stage4.setPosition(200, 660);
	    stage4.setScale(1);
	    
	    stage5 = new Sprite(180, 0, resourcesManager.stage5_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){
					vibrator.vibrate(25);
					//load stage 5
					SceneManager.getInstance().loadStage5(engine);
				}
				
				return true;
			}
	    };
	    stage5.setPosition(180, 590);
	    stage5.setScale(1);
	    
	   // Stage N shows stages 1 to N. Past 5 (the game completed) shows all five; below 1 none.
	   switch(Math.min(UserData.getInstance().getStage(), 5)){
	   case 1:
		   layerTwo.attachChild(stage1);
		   
		   break;		   
	   case 2:
		   layerTwo.attachChild(stage1);
		   layerTwo.attachChild(stage2);
		  
		   break;
	   case 3:
		   layerTwo.attachChild(stage1);
		   layerTwo.attachChild(stage2);
		   layerTwo.attachChild(stage3);
		  
		   break;
	   case 4:
		   layerTwo.attachChild(stage1);
		   layerTwo.attachChild(stage2);
		   layerTwo.attachChild(stage3);
		   layerTwo.attachChild(stage4);
		  
		   break;
	   case 5:
		   layerTwo.attachChild(stage1);
		   layerTwo.attachChild(stage2);
		   layerTwo.attachChild(stage3);
		   layerTwo.attachChild(stage4);
		   layerTwo.attachChild(stage5);
		  
		   break;
	   default:
		   
		   break;
	   }   
	   // Only the stages shown take taps.
	   if(stage1.getParent() != null) registerTouchArea(stage1);
	   if(stage2.getParent() != null) registerTouchArea(stage2);
	   if(stage3.getParent() != null) registerTouchArea(stage3);
	   if(stage4.getParent() != null) registerTouchArea(stage4);
	   if(stage5.getParent() != null) registerTouchArea(stage5);
	}
	
	/**
	 * Music toggle: taps change the stored state, and each frame the sprite applies whatever state
	 * soundstate holds.
	 */
	private void createMusic() {
		
	music = new AnimatedSprite(250, 160, resourcesManager.music_region, vbom) {
			
		@Override
		public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(touchEvent.isActionDown()){
				
				// Both tests read the same field, which only the sound sprite updates, so one tap
				// makes one call: 10 while music is on, -10 while it is off.
				if(soundstate == 0 || soundstate == 1){
					UserData.getInstance().setSoundState(10);							
				}
				
				if(soundstate == 10 || soundstate == 11){
					UserData.getInstance().setSoundState(-10);							
				}
			}
				
			return true;
		}
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);
			
			if(soundstate == 0 || soundstate == 1){
				music.setCurrentTileIndex(0);
				ResourcesManager.getInstance().menu_music.setVolume(0.1f);
				ResourcesManager.getInstance().menu_music.play();
				ResourcesManager.getInstance().menu_music.setLooping(true);
			}
			
			if(soundstate == 10 || soundstate == 11){
				music.setCurrentTileIndex(1);
				ResourcesManager.getInstance().menu_music.setVolume(0f);
				ResourcesManager.getInstance().menu_music.pause();
				ResourcesManager.getInstance().menu_music.seekTo(0);
			}	
		}
	 };
	    registerTouchArea(music);
	    music.setScale(1f);
	    layerThree.attachChild(music);
	}

	private void createNo() {
		
		// Parked at x 1000 until the prompt path first moves it to x 550.
		no = new Sprite(1000, 130, resourcesManager.no_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){
					vibrator.vibrate(25);
					
					leaveGo();
				}
				return true;
			}
	    };
	    no.setScale(1.5f);
	    registerTouchArea(no);
	    layerThree.attachChild(no);
	}
	
	/**
	 * Decor on layerTwo: a flying bat, a second flipped bat, a zombie, a pole and the title, plus
	 * a tree and an animated sprite only when the gore setting is 1.
	 */
	private void createObjects(){
		
		bat = new AnimatedSprite(-50, 500, resourcesManager.batmenu_region, vbom);
		// Seven 60 ms frames loop for a 420 ms wing cycle.
		bat.animate(new long[] {60, 60, 60, 60, 60, 60, 60});
		layerTwo.attachChild(bat);		
		PathModifier.Path pPath = new PathModifier.Path(3).to(-50, 700).to(480, 720).to(850, 650);
		// One 16 s run through three points, covering two segments from x -50 to x 850.
		PathModifier pm = new PathModifier(16f, pPath);
		bat.registerEntityModifier(pm);
		
		bat2 = new AnimatedSprite(-50, 500, resourcesManager.batmenu_region, vbom);
		bat2.animate(new long[] {60, 60, 60, 60, 60, 60, 60});
		bat2.setFlippedHorizontal(true);
		layerTwo.attachChild(bat2);
		
		zombie = new Sprite(430, 520, resourcesManager.zombiemenu_region, vbom);
		zombie.setScale(0.8f);
		layerTwo.attachChild(zombie);
		
		pole = new Sprite(160, 580, resourcesManager.pole_region, vbom);
		pole.setScale(0.8f);
		layerTwo.attachChild(pole);
		
		Sprite title = new Sprite(160, 360, resourcesManager.zombiehunter_region, vbom);
		layerTwo.attachChild(title);
		
		if(UserData.getInstance().getGore() == 1){
		
			AnimatedSprite doodSprite = new AnimatedSprite(545, 615, resourcesManager.zombiedoodmenu_region, vbom);
			// Four frames held 1 s each, looping.
			doodSprite.animate(new long[] {1000, 1000, 1000, 1000});
			doodSprite.setScale(1);
			layerTwo.attachChild(doodSprite);
			
			Sprite treeSprite = new Sprite(590, 650, resourcesManager.treemenu_region, vbom);
			treeSprite.setScale(2);
			treeSprite.setFlippedHorizontal(true);
			layerTwo.attachChild(treeSprite);
		}
	}
	
	private void createPlay() {

		// Play pans the camera to the stage list instead of starting a level.
		play = new Sprite(420, 275, resourcesManager.play_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(touchEvent.isActionDown()){				
					vibrator.vibrate(25);
					
					// Mode 3 makes the back key skip the prompt; onBackKeyPressed pans back and
					// sets mode 1 when the camera is at the stage list.
					leaveInt = 3;
					
					
						 // The camera follows cameraAnchor only while it moves 240 to 721 over 1
						 // s; releasing the chase afterwards leaves the view resting on the stage
						 // list.
						 camera.setChaseEntity(cameraAnchor);
						 MoveYModifier m = new MoveYModifier (1, 240, 721){
							
							 @Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);
					
								camera.setChaseEntity(null);									
							}					 
						 };			 
						 cameraAnchor.registerEntityModifier(m);	
				}		
				return true;
				
			}
	    };
	    play.setScale(0.9f);
	    registerTouchArea(play);
	    layerThree.attachChild(play);
	}
	
	/**
	 * Sound toggle: like the music toggle, but it also refreshes soundstate each frame for both
	 * toggles.
	 */
	private void createSound() {
		
		sound = new AnimatedSprite(100, 120, resourcesManager.sound_region, vbom) {
			
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Passes 1 while sound is on and -1 while it is off; as with music, both tests see
				// the same unchanged field, so one call is made.
				if(touchEvent.getAction() == TouchEvent.ACTION_DOWN){
					
					if(soundstate == 0 || soundstate == 10){
						UserData.getInstance().setSoundState(1);						
					}
					
					if(soundstate == 1 || soundstate == 11){
						UserData.getInstance().setSoundState(-1);						
					}
				}
				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				
				// The only place soundstate is refreshed, so the music sprite and both tap
				// handlers act on the value read here on the last frame.
				soundstate = UserData.getInstance().getSoundState();
				
				if(soundstate == 0 || soundstate == 10){
					sound.setCurrentTileIndex(0);
					((MainActivity) activity).playSound();
				}
				
				if(soundstate == 1 || soundstate == 11){
					sound.setCurrentTileIndex(1);
					((MainActivity) activity).muteSound();
				}	
			}			
		};
		registerTouchArea(sound);
		sound.setScale(1);
		layerThree.attachChild(sound);
	}
		
	/**
	 * The banner has no touch area; it is parked at x 1000 until psure moves it.
	 */
	private void createSure() {
		
		sure = new Sprite(1000, 240, resourcesManager.sure_region, vbom);
		sure.setScale(1.3f);
	    layerThree.attachChild(sure);
	}
	
	private void createVibrator() {

		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	private void createYes() {
		
		yes = new Sprite(1000, 350,resourcesManager.yes_region, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){
					vibrator.vibrate(25);					
					// Ends the whole process at once rather than finishing the activity.
					System.exit(0);
				}
				return true;
			}
	    };
	    yes.setScale(1.5f);
	    registerTouchArea(yes);
	    layerThree.attachChild(yes);
	}
	
	/**
	 * Staggers the prompt: the banner starts moving at once and 300 ms later yes and no drop in
	 * and become tappable. The wait runs on a new thread so the update thread keeps drawing, and
	 * each scene change is posted back with runOnUpdateThread.
	 */
	private void leaveCome(){
		Thread thread = new Thread(){
			public void run(){
				try{
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// The menu buttons stop taking taps so nothing behind the prompt
							// reacts.
							unregisterTouchArea(play);
							unregisterTouchArea(shop);
							unregisterTouchArea(exit);
							unregisterTouchArea(music);
							unregisterTouchArea(sound);
							unregisterTouchArea(moregames);

							sure.registerEntityModifier(new PathModifier(speed1, psure, EaseLinear.getInstance()));
						}
					});
					sleep(300);
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							yes.registerEntityModifier(new PathModifier(speed2, pyes, EaseLinear.getInstance()));
							no.registerEntityModifier(new PathModifier(speed2, pno, EaseLinear.getInstance()));
							registerTouchArea(no);
							registerTouchArea(yes);
							// Set at 300 ms, while yes and no are still moving; their 0.4 s drop
							// ends about 0.7 s after the tap, when the 0.6 s banner move has also
							// ended.
							leaveInt = 4;
						}
					});
				}catch(InterruptedException e){
					while(true){	
						e.printStackTrace();
					}
				}
			}			
		};
		thread.start();
	}

	/**
	 * Reverse of leaveCome: yes and no lift away and the menu buttons take taps again at once,
	 * then 300 ms later the banner lifts and the mode returns to idle.
	 */
	private void leaveGo(){
		Thread thread = new Thread(){
			public void run(){
				try{
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							registerTouchArea(play);
							registerTouchArea(shop);
							registerTouchArea(exit);
							registerTouchArea(music);
							registerTouchArea(sound);
							registerTouchArea(moregames);

							yes.registerEntityModifier(new PathModifier(speed2, pyes2, EaseLinear.getInstance()));
							no.registerEntityModifier(new PathModifier(speed2, pno2, EaseLinear.getInstance()));
						}
					});
					sleep(300);
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							sure.registerEntityModifier(new PathModifier(speed1, psure2, EaseLinear.getInstance()));
							leaveInt = 1;
						}
					});
				}catch(InterruptedException e){
					while(true)	
					e.printStackTrace();
				}			
			}			
		};
		thread.start();
	}
	
	
	/**
	 * The anchor starts at the view centre, 400,240, so a pan from 240 begins where the camera
	 * already is.
	 */
	private void setCamera(){
		
		cameraAnchor = new Entity();
		cameraAnchor.setPosition(400, 240);
		attachChild(cameraAnchor);	
	}
	

	/**
	 * Music is started at volume 0 here; the music sprite's first update then sets the level or
	 * pauses it from the stored state.
	 */
	public void createScene() {
		
		
		createLayers();
		createBackground();
		createVibrator();
		createSound();
		createMusic();
		createButtons();
		createObjects();
		createLevels();
		
		
		
		ResourcesManager.getInstance().menu_music.setVolume(0f);
		ResourcesManager.getInstance().menu_music.play();
		
		setCamera();
	}
	
	/**
	 * Detaching and disposing are posted to the update thread so entities are not removed
	 * mid-frame; the touch areas are removed at once on the calling thread.
	 */
	@Override
	public void disposeScene(){
		
		camera.setHUD(null);
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				
		wallpaper.detachSelf();
		yes.detachSelf();
		no.detachSelf();
		sure.detachSelf();
		play.detachSelf();
		shop.detachSelf();
		exit.detachSelf();
		pole.detachSelf();
		sound.detachSelf();
		music.detachSelf();
		bat.detachSelf();
		zombie.detachSelf();
		stage1.detachSelf();
		stage2.detachSelf();
		stage3.detachSelf();
		stage4.detachSelf();
		stage5.detachSelf();
		bat2.detachSelf();
		
		wallpaper.dispose();
		yes.dispose();
		no.dispose();
		sure.dispose();
		play.dispose();
		shop.dispose();
		exit.dispose();
		pole.dispose();
		sound.dispose();
		music.dispose();
		bat.dispose();
		zombie.dispose();
		stage1.dispose();
		stage2.dispose();
		stage3.dispose();
		stage4.dispose();
		stage5.dispose();
		bat2.dispose();
			}
		});
		unregisterTouchArea(yes);
		unregisterTouchArea(no);
		unregisterTouchArea(play);
		unregisterTouchArea(shop);
		unregisterTouchArea(exit);
		unregisterTouchArea(sound);
		unregisterTouchArea(music);
		unregisterTouchArea(stage1);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void onBackKeyPressed() {
		
		// A camera centre at or above y 710 means the stage list is shown, so the key pans back to
		// 240 and restores idle mode when the pan ends.
		if(camera.getCenterY() >= 710){
			
			leaveInt = 3;
			camera.setChaseEntity(cameraAnchor);
			 MoveYModifier m = new MoveYModifier (1, 721, 240){				
				 @Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
		 
					camera.setChaseEntity(null);	
					leaveInt = 1;
				}	     
			 };
			 
			 cameraAnchor.registerEntityModifier(m);
			
		}
		vibrator.vibrate(25);
		
		// Only 1 and 2 act here. For 0, 3, 4 and 5 the key only vibrates, so credits, a settled
		// prompt and the games panel must be left through their own buttons.
		switch(leaveInt){
		case 1: //show exit prompt
			// leaveCome later sets mode 4 from its second posted step once yes and no are
			// tappable.
			leaveCome();
			leaveInt = 2;
			break;
		case 2: //hide exit prompt
			leaveGo();
			leaveInt = 1;
			break;
		}	
	}

	/**
	 * Builds a fresh credits child scene each time it is opened: a close button and the credits
	 * image both fade in over 1.5 s.
	 */
	private MenuScene creditsScene() {
		
		final MenuScene creditsGame = new MenuScene(camera);
		leavecredittext = new Sprite(710, 390, resourcesManager.no2_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){	
					// Closing fades both sprites out over 1.5 s before the child scene is removed.
					AlphaModifier back = new AlphaModifier(1.5f, 1, 0);
					credittext.registerEntityModifier(back);	
					
					AlphaModifier back2 = new AlphaModifier(1.5f, 1, 0);
					leavecredittext.registerEntityModifier(back2);	
					
					leaveInt = 1;
					
					// Runs on credittext alongside the fade, so its finish hook clears the child
					// scene and shows the layers only after the fade out has ended.
					DelayModifier waitmodifier = new DelayModifier(1.5f){
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							leaveInt = 1;
							
							clearChildScene();						
							layerTwo.setVisible(true);
							layerThree.setVisible(true);
							layerFour.setVisible(true);
						}		
					};				
					credittext.registerEntityModifier(waitmodifier);
				}			
				return true;
			}
	    };
	    creditsGame.registerTouchArea(leavecredittext);
	    creditsGame.attachChild(leavecredittext);
	    AlphaModifier back2 = new AlphaModifier(1.5f, 0, 1);
		leavecredittext.registerEntityModifier(back2);	    		
		
		credittext = new Sprite(400, 230, resourcesManager.creditstext_region, vbom);
		creditsGame.attachChild(credittext);
		AlphaModifier back = new AlphaModifier(1.5f, 0, 1);
		credittext.registerEntityModifier(back);
		
		// With the background off, the parent's wallpaper shows through the credits.
		creditsGame.setBackgroundEnabled(false);
		creditsGame.setOnMenuItemClickListener(this);
		
		return creditsGame;
	}

	/**
	 * Item ID 1 closes credits with the same fade and delay as the close button, if a child scene
	 * is open; any other ID returns false so the click stays unhandled.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch(pMenuItem.getID()){
		case 1:
			if (hasChildScene()) {
				
				AlphaModifier back = new AlphaModifier(1.5f, 1, 0);
				credittext.registerEntityModifier(back);	
												
				DelayModifier waitmodifier = new DelayModifier(1.5f){
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						leaveInt = 1;
						
						clearChildScene();						
						layerTwo.setVisible(true);
						layerThree.setVisible(true);
						layerFour.setVisible(true);
					}		
				};				
				credittext.registerEntityModifier(waitmodifier);
			}
			return true;
		default:
			return false;
		}
	}	
}
