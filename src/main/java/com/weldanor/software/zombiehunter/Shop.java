/*
 * Builds the shop screen, where the player picks an item, sees its price and info card, and
 * confirms the purchase. Tapping an item icon stores a selection code in showToPay. Each frame,
 * the price text and the five confirm buttons read that code and the money in UserData: the
 * matching info card appears, and the matching button moves on screen only when the player can
 * afford the item. A confirm tap charges the player, records the item in UserData and shows the
 * item's sold sprite. createScene must build the sprites before checkToShow reads them, and the
 * bag can be bought repeatedly until its count reaches 8.
 */
package com.weldanor.software.zombiehunter;

import com.weldanor.software.zombiehunter.managers.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

public class Shop extends BaseScene {
		/**
		 * Current selection, shared by the icon and confirm handlers and the per-frame updates: 0
		 * none, 1 pistols, 2 shotgun, 3 shotgun2, 4 bag, 5 gore.
		 */
		private int showToPay;
		private Text topay,yourmoney,bagnumber;
		private Sprite pistols,yespis,shotgun,yesshot,shotgun2,yesshot2,bag,gore,yesbag,yesgore,menu;
		private Sprite pistolsinfo,shotguninfo,shotgun2info,baginfo,goreinfo;
		private Sprite pistolssold,shotgunsold,shotgun2sold,goresold,bagsold,wallpaper;
	@Override
	public void createScene() {
		// Start with nothing selected, so no price, info card or confirm button shows until an
		// icon is tapped.
		showToPay = 0;
		createBackground();
		createItems();
		// Must run after createItems, because it dereferences the item and sold sprites created
		// there; calling it earlier would throw a NullPointerException.
		checkToShow();
	}
	private void createBackground() {
		wallpaper = new Sprite(400, 240, resourcesManager.wallpapershop_region, vbom);
		attachChild(wallpaper);
	}
	/**
	 * Marks items already owned according to UserData, so a reopened shop shows them as sold and
	 * ignores taps on them; the bag counts as sold only at a count of 8.
	 */
	private void checkToShow()
	{
		if(UserData.getInstance().getPistols()==1){pistols.setVisible(false);pistolssold.setVisible(true);unregisterTouchArea(pistols);};
		if(UserData.getInstance().getShotgun()==1){shotgun.setVisible(false);shotgunsold.setVisible(true);unregisterTouchArea(shotgun);};
		if(UserData.getInstance().getShotgun2()==1){shotgun2.setVisible(false);shotgun2sold.setVisible(true);unregisterTouchArea(shotgun2);};
		if(UserData.getInstance().getBag()==8){bag.setVisible(false);bagsold.setVisible(true);unregisterTouchArea(bag);};
		if(UserData.getInstance().getGore()==1){gore.setVisible(false);goresold.setVisible(true);unregisterTouchArea(gore);};
	}
	private void createItems()
	{
		menu = new Sprite(100, 100, resourcesManager.menu2_region, vbom)
				   {
					   @Override
					   public boolean onAreaTouched(final TouchEvent touchEvent,
							   final float pTouchAreaLocalX,
							   final float pTouchAreaLocalY)
					   {

						   if(touchEvent.isActionDown()){
							   
						   // Reacts only to the down part of a touch, so one tap triggers a single
						   // scene change.
						   SceneManager.getInstance().loadMenuFromShop(engine);
						   }
						   return true;
						   }
					   };
       registerTouchArea(menu);
       attachChild(menu);
       // The initial string reserves room for eleven characters, which is enough for a leading
       // space plus the money digits set each frame.
       yourmoney= new Text(240, 273, resourcesManager.shopFont, "0123456789 ", new TextOptions(HorizontalAlign.CENTER), vbom)
   		{
       		@Override 
       		protected void onManagedUpdate(float pSecondsElapsed) {
       	    super.onManagedUpdate(pSecondsElapsed);
       	    	
       	    	// Rewritten every frame, so the balance shown follows purchases without the
       	    	// confirm handlers updating it.
       	    	yourmoney.setText(" "+ UserData.getInstance().getMoney());
       	    	 
       	    
      		}
   		};
   		yourmoney.setScale(0.8f);
   	   attachChild(yourmoney);
   	topay= new Text(570, 273, resourcesManager.shopFont, "0123456789 ", new TextOptions(HorizontalAlign.CENTER), vbom)
   {
    
	@Override 
	protected void onManagedUpdate(float pSecondsElapsed) {
	    super.onManagedUpdate(pSecondsElapsed);
	    	
	    	// Maps the selection to its price and shows only that item's info card by hiding the
	    	// other four. For example, a tap on the shotgun sets 2, giving "200" and shotguninfo.
	    	// Case 0 clears only the price, so each confirm handler hides its own card. These
	    	// prices must match the amounts charged and checked by the confirm buttons.
	    	switch(showToPay){
	    	
	    	case 0 : topay.setText("");	break;
	    	case 1 : topay.setText("100");
	    			pistolsinfo.setVisible(true);shotguninfo.setVisible(false);shotgun2info.setVisible(false);baginfo.setVisible(false);goreinfo.setVisible(false);
	    			break;
	    	case 2 : topay.setText("200");
						pistolsinfo.setVisible(false);shotguninfo.setVisible(true);shotgun2info.setVisible(false);baginfo.setVisible(false);goreinfo.setVisible(false);
						break;
	    	case 3 : topay.setText("300");
						pistolsinfo.setVisible(false);shotguninfo.setVisible(false);shotgun2info.setVisible(true);baginfo.setVisible(false);goreinfo.setVisible(false);
						break;
	    	case 4 : topay.setText("100");
						pistolsinfo.setVisible(false);shotguninfo.setVisible(false);shotgun2info.setVisible(false);baginfo.setVisible(true);goreinfo.setVisible(false);
						break;
	    	case 5 : topay.setText("300");
						pistolsinfo.setVisible(false);shotguninfo.setVisible(false);shotgun2info.setVisible(false);baginfo.setVisible(false);goreinfo.setVisible(true);
						break;
	    	
	    	}
  		}
	};
	topay.setScale(0.8f);
    attachChild(topay);
    
    // All five info cards share one position; the switch in topay keeps at most one of them
    // visible.
    pistolsinfo = new Sprite(400, 152, resourcesManager.pistolsinfo_region, vbom)
    {
    	@Override
 	   protected void onManagedUpdate(float pSecondsElapsed) {
 	    super.onManagedUpdate(pSecondsElapsed);
 	    
 	
 	   }
    };
    pistolsinfo.setVisible(false);
  
    pistolsinfo.setScale(0.7f);
    attachChild(pistolsinfo);
    shotguninfo = new Sprite(400, 152, resourcesManager.shotguninfo_region, vbom)
    {
    	@Override
 	   protected void onManagedUpdate(float pSecondsElapsed) {
 	    super.onManagedUpdate(pSecondsElapsed);
 	    
 	  
 	   }
    };
    shotguninfo.setVisible(false);
   
    shotguninfo.setScale(0.7f);
    attachChild(shotguninfo);
    shotgun2info = new Sprite(400, 152, resourcesManager.shotgun2info_region, vbom)
    {
    	@Override
 	   protected void onManagedUpdate(float pSecondsElapsed) {
 	    super.onManagedUpdate(pSecondsElapsed);
 	    
 	  
 	   }
    };
    shotgun2info.setVisible(false);
    
    shotgun2info.setScale(0.7f);
    attachChild(shotgun2info);
    baginfo = new Sprite(400, 152, resourcesManager.baginfo_region, vbom)
    {
    	@Override
 	   protected void onManagedUpdate(float pSecondsElapsed) {
 	    super.onManagedUpdate(pSecondsElapsed);
 	    
 	   
 	   }
    };
    baginfo.setVisible(false);
   
    baginfo.setScale(0.7f);
    attachChild(baginfo);
    goreinfo = new Sprite(400, 152, resourcesManager.goreinfo_region, vbom)
    {
    	@Override
 	   protected void onManagedUpdate(float pSecondsElapsed) {
 	    super.onManagedUpdate(pSecondsElapsed);
 	    
 	
 	   }
    };
    goreinfo.setVisible(false);
   
    goreinfo.setScale(0.7f);
    attachChild(goreinfo);
    // Each confirm button is created at x -100, off screen, so it cannot be seen or tapped until
    // its update moves it to (600, 160).
    yespis = new Sprite(-100, 160, resourcesManager.yesshop_region, vbom)
   {
		@Override
		public boolean onAreaTouched(final TouchEvent touchEvent,
		final float pTouchAreaLocalX,
		final float pTouchAreaLocalY)
		{
		         
		    // Resetting the selection to 0 makes the next frame move this button back off screen
		    // and clear the price. Unregistering the icon stops it from being selected again.
		    // setMoney is passed the negative price.
		    if(touchEvent.isActionDown()){
		    	showToPay = 0;
		    	 resourcesManager.pay.play();
		    	 UserData.getInstance().setMoney(-100);
		    	 UserData.getInstance().setPistols();
		    	
		    	 yespis.setPosition(-100, 160);
		 		pistols.setVisible(false);
		    	unregisterTouchArea(pistols);
		    	pistolssold.setVisible(true);
		    	pistolsinfo.setVisible(false);
		    	
		    }
		return true;
		}
		@Override
 	   protected void onManagedUpdate(float pSecondsElapsed) {
 	    super.onManagedUpdate(pSecondsElapsed);
 	    
 	    	// Shown only while pistols are selected and the balance is at least 100; with any
 	    	// other selection the button goes back off screen.
 	    	if(showToPay==1){if(UserData.getInstance().getMoney()>=100){yespis.setPosition(600, 160);}}
 	    	else {yespis.setPosition(-100, 160);};
 	
 	   }
	};
	registerTouchArea(yespis);
	attachChild(yespis);
	
	// Same flow as yespis, for the shotgun at a price of 200 and selection 2.
	yesshot = new Sprite(-100, 160, resourcesManager.yesshop_region, vbom)
	   {
			@Override
			public boolean onAreaTouched(final TouchEvent touchEvent,
			final float pTouchAreaLocalX,
			final float pTouchAreaLocalY)
			{
			         
			    if(touchEvent.isActionDown()){
			    	showToPay = 0;
			    	resourcesManager.pay.play();
			    	UserData.getInstance().setMoney(-200);
			    	UserData.getInstance().setShotgun();
			    	
			    	yesshot.setPosition(-100, 160);
			    	shotgun.setVisible(false);
			    	unregisterTouchArea(shotgun);
			    	shotgunsold.setVisible(true);
			    	shotguninfo.setVisible(false);
			    }
			return true;
			}
			@Override
	 	   protected void onManagedUpdate(float pSecondsElapsed) {
	 	    super.onManagedUpdate(pSecondsElapsed);
	 	    
	 	    	if(showToPay==2){if(UserData.getInstance().getMoney()>=200){yesshot.setPosition(600, 160);}}
	 	    	else {yesshot.setPosition(-100, 160);};
	 	    	
	 	   }
		};
		registerTouchArea(yesshot);
		attachChild(yesshot);
		
		// Same flow as yespis, for shotgun2 at a price of 300 and selection 3.
		yesshot2 = new Sprite(-100, 160, resourcesManager.yesshop_region, vbom)
		   {
				@Override
				public boolean onAreaTouched(final TouchEvent touchEvent,
				final float pTouchAreaLocalX,
				final float pTouchAreaLocalY)
				{
				         
				    if(touchEvent.isActionDown()){
				    	showToPay = 0;
				    	 resourcesManager.pay.play();
				    	UserData.getInstance().setMoney(-300);
				    	UserData.getInstance().setShotgun2();
				    	
				    	 yesshot2.setPosition(-100, 160);
				    	 shotgun2.setVisible(false);
				    	unregisterTouchArea(shotgun2);
				    	shotgun2sold.setVisible(true);
				    	shotgun2info.setVisible(false);
				    }
				return true;
				}
				@Override
		 	   protected void onManagedUpdate(float pSecondsElapsed) {
		 	    super.onManagedUpdate(pSecondsElapsed);
		 	    
		 	    	if(showToPay==3){if(UserData.getInstance().getMoney()>=300){yesshot2.setPosition(600, 160);}}
		 	    	else {yesshot2.setPosition(-100, 160);};
		 	
		 	   }
			};
			registerTouchArea(yesshot2);
			attachChild(yesshot2);
			
			// Unlike the other confirm buttons, this one leaves showToPay at 4 after a purchase,
			// so the bag can be bought several times in a row.
			yesbag = new Sprite(-100, 160, resourcesManager.yesshop_region, vbom)
			   {
					@Override
					public boolean onAreaTouched(final TouchEvent touchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY)
					{
					         
					    // the button stays on screen after a purchase, so recheck the conditions it is shown for
					    if(touchEvent.isActionDown() && UserData.getInstance().getBag()<=7 && UserData.getInstance().getMoney()>=100){
					    	 resourcesManager.pay.play();
					    	UserData.getInstance().setMoney(-100);
					    	UserData.getInstance().setBag();
					    	
					    }
					return true;
					}
					@Override
			 	   protected void onManagedUpdate(float pSecondsElapsed) {
			 	    super.onManagedUpdate(pSecondsElapsed);
			 	    
			 	    	// Checked every frame because a bag purchase does not change the
			 	    	// selection. At count 8 the item is replaced by its sold sprite, its
			 	    	// info is hidden and it takes no more taps.
			 	    	if(UserData.getInstance().getBag()==8)
			 	    	{
			 	    		bag.setVisible(false);
			 	    		bagsold.setVisible(true);
			 	    		baginfo.setVisible(false);
			 	    		unregisterTouchArea(bag);
			 	    	}
			 	     	// The same three conditions as the touch handler, so the button leaves the
			 	     	// screen once the eighth bag is bought or the balance drops below 100.
			 	     	if(showToPay==4 && UserData.getInstance().getBag()<=7 && UserData.getInstance().getMoney()>=100){yesbag.setPosition(600, 160);}
			 	    	else {yesbag.setPosition(-100, 160);};
			 	
			 	   }
				};
				registerTouchArea(yesbag);
				attachChild(yesbag);
				
				// Same flow as yespis, for gore at a price of 300 and selection 5.
				yesgore = new Sprite(-100, 160, resourcesManager.yesshop_region, vbom)
				   {
						@Override
						public boolean onAreaTouched(final TouchEvent touchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY)
						{
						         
						    if(touchEvent.isActionDown()){
						    	showToPay = 0;
						    	 resourcesManager.pay.play();
						    	UserData.getInstance().setMoney(-300);
						    	UserData.getInstance().setGore();
						    	
						    	 yesgore.setPosition(-100, 160);
						    	 gore.setVisible(false);
						    	unregisterTouchArea(gore);
						    	goresold.setVisible(true);
						    	goreinfo.setVisible(false);
						    }
						return true;
						}
						@Override
				 	   protected void onManagedUpdate(float pSecondsElapsed) {
				 	    super.onManagedUpdate(pSecondsElapsed);
				 	    
				 	    	if(showToPay==5){if(UserData.getInstance().getMoney()>=300){yesgore.setPosition(600, 160);}}
				 	    	else {yesgore.setPosition(-100, 160);};
				 	    	
				 	   }
					};
					registerTouchArea(yesgore);
					attachChild(yesgore);
	    
	    // Each sold sprite is attached hidden at its item's position, before the item itself, and
	    // is revealed when the item is bought or already owned.
	    pistolssold = new Sprite(184, 390, resourcesManager.sold_region, vbom);
	    pistolssold.setVisible(false);
	    pistolssold.setScale(0.4f);
	    attachChild(pistolssold);
	    // Item icons only set the selection code; the charge happens in the matching confirm
	    // button.
	    pistols = new Sprite(184, 390, resourcesManager.pistolsshop_region, vbom)
	    {
	    	@Override
	 	   public boolean onAreaTouched(final TouchEvent touchEvent,
	 	    final float pTouchAreaLocalX,
	 	    final float pTouchAreaLocalY)
	    			{
	    	         
	    			    if(touchEvent.isActionDown()){
	    			    				
	    			    	// Selection 1 drives the price "100", pistolsinfo and yespis.
	    			    	showToPay = 1;
	    			    	
	    			    }
	    				return true;
	    				}
	 	   protected void onManagedUpdate(float pSecondsElapsed) {
	 	    super.onManagedUpdate(pSecondsElapsed);
	 	    
	 	   
	 	   }
	    };
	    registerTouchArea(pistols);
	    pistols.setScale(1.2f);
	    attachChild(pistols);
	    
	    shotgunsold = new Sprite(294, 390, resourcesManager.sold_region, vbom);
	    shotgunsold.setVisible(false);
	    shotgunsold.setScale(0.4f);
	    attachChild(shotgunsold);
	    shotgun = new Sprite(294, 390, resourcesManager.shotgunshop_region, vbom)
	    {
	    	@Override
	 	   public boolean onAreaTouched(final TouchEvent touchEvent,
	 	    final float pTouchAreaLocalX,
	 	    final float pTouchAreaLocalY)
	    			{
	    	         
	    			    if(touchEvent.isActionDown()){
	    			    				
	    			    	// Selection 2 drives the price "200", shotguninfo and yesshot.
	    			    	showToPay = 2;
	    			    	
	    			    }
	    				return true;
	    				}
	 	   protected void onManagedUpdate(float pSecondsElapsed) {
	 	    super.onManagedUpdate(pSecondsElapsed);
	 	    
	 	   
	 	   }
	    };
	    registerTouchArea(shotgun);
	    shotgun.setScale(1.2f);
	    attachChild(shotgun);
	    
	    shotgun2sold = new Sprite(404, 390, resourcesManager.sold_region, vbom);
	    shotgun2sold.setVisible(false);
	    shotgun2sold.setScale(0.4f);
	    attachChild(shotgun2sold);
	    shotgun2 = new Sprite(404, 390, resourcesManager.shotgun2shop_region, vbom)
	    {
	    	@Override
	 	   public boolean onAreaTouched(final TouchEvent touchEvent,
	 	    final float pTouchAreaLocalX,
	 	    final float pTouchAreaLocalY)
	    			{
	    	         
	    			    if(touchEvent.isActionDown()){
	    			    				
	    			    	// Selection 3 drives the price "300", shotgun2info and yesshot2.
	    			    	showToPay = 3;
	    			    	
	    			    }
	    				return true;
	    				}
	    	protected void onManagedUpdate(float pSecondsElapsed) {
	 	    super.onManagedUpdate(pSecondsElapsed);
	 	    
	 	   
	 	   }
	    };
	    registerTouchArea(shotgun2);
	    shotgun2.setScale(1.2f);
	    attachChild(shotgun2);
	    
	    bagsold = new Sprite(514, 390, resourcesManager.sold_region, vbom);
	    bagsold.setVisible(false);
	    bagsold.setScale(0.4f);
	    attachChild(bagsold);
	    bag = new Sprite(514, 390, resourcesManager.bagshop_region, vbom)
	    {
	    	@Override
	 	   public boolean onAreaTouched(final TouchEvent touchEvent,
	 	    final float pTouchAreaLocalX,
	 	    final float pTouchAreaLocalY)
	    			{
	    	         
	    			    if(touchEvent.isActionDown()){
	    			    				
	    			    	// Selection 4 drives the price "100", baginfo and yesbag.
	    			    	showToPay = 4;
	    			    	
	    			    }
	    				return true;
	    				}
	    		protected void onManagedUpdate(float pSecondsElapsed) {
	 	    super.onManagedUpdate(pSecondsElapsed);
	 	    
	 	   
	 	   }
	    };
	    registerTouchArea(bag);
	    bag.setScale(1.2f);
	    attachChild(bag);
	    
	     // Overlays the bag icon with the number of bags that can still be bought.
	     bagnumber= new Text(524, 380, resourcesManager.shopFont, "0123456789 ", new TextOptions(HorizontalAlign.CENTER), vbom)
    		{
	    	 

				@Override 
	    		protected void onManagedUpdate(float pSecondsElapsed) {
	    	    super.onManagedUpdate(pSecondsElapsed);
	    	    // Remaining = 8 minus the owned count; for example, 3 owned shows "5".
	    	    int bagsLeft = 8 -     UserData.getInstance().getBag();
	                     bagnumber.setText("" + bagsLeft);
	                     // Hidden once 8 are owned, when bagsold takes the icon's place.
	                     if(UserData.getInstance().getBag()>=8){this.setVisible(false);};
	    	 
	    	
	    		}
	    		};
	    		bagnumber.setScale(0.4f);
	    		attachChild(bagnumber);
	    goresold = new Sprite(624, 390, resourcesManager.sold_region, vbom);
	    goresold.setVisible(false);
	    goresold.setScale(0.4f);
	    attachChild(goresold);
	    gore = new Sprite(624, 390, resourcesManager.goreshop_region, vbom)
	    {
	    	@Override
	 	   public boolean onAreaTouched(final TouchEvent touchEvent,
	 	    final float pTouchAreaLocalX,
	 	    final float pTouchAreaLocalY)
	    			{
	    	         
	    			    if(touchEvent.isActionDown()){
	    			    				
	    			    	// Selection 5 drives the price "300", goreinfo and yesgore.
	    			    	showToPay = 5;
	    			    	
	    			    }
	    				return true;
	    				}
	    		protected void onManagedUpdate(float pSecondsElapsed) {
	 	    super.onManagedUpdate(pSecondsElapsed);
	 	    
	 	   
	 	   }
	    };
	    registerTouchArea(gore);
	    gore.setScale(1.2f);
	    attachChild(gore);
    
	}
	@Override
	public void onBackKeyPressed() {
		// Leaves the shop the same way as the menu button.
		SceneManager.getInstance().loadMenuFromShop(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	@Override
	public void disposeScene() {
		// Detaching and disposing is queued on the engine's update thread, so the scene graph is
		// not changed while the engine is updating it.
		engine.runOnUpdateThread(new Runnable(){
		       
        @Override
           public void run()
           {
            detachChild(wallpaper);
              wallpaper.dispose();
              
           }
	 });
	}

}
