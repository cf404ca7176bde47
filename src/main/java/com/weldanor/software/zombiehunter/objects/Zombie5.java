/*
 * Drives one zombie sprite from spawn to its bite loop. It starts in one of five random lanes,
 * then grows and climbs the screen for ten seconds. On arrival it switches animation and starts a
 * repeating bite against whichever of Stage1 to Stage5 matches UserData's current level. isTouched
 * is the kill path: it cancels the approach, fades the sprite out and shows hit tiles chosen by
 * gore setting and weapon. Health values come from the player's level through a larger first bite
 * (doDamageN) and smaller one-second repeats (doLeachDamage2N). Each repeat timer is kept in a
 * field, so stopLeachDamageN must use the same stage number that started it.
 */
package com.weldanor.software.zombiehunter.objects;

import com.weldanor.software.zombiehunter.UserData;
import com.weldanor.software.zombiehunter.episode01.Stage1;
import com.weldanor.software.zombiehunter.episode01.Stage2;
import com.weldanor.software.zombiehunter.episode01.Stage3;
import com.weldanor.software.zombiehunter.episode01.Stage4;
import com.weldanor.software.zombiehunter.episode01.Stage5;
import com.weldanor.software.zombiehunter.managers.ResourcesManager;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An AnimatedSprite whose motion comes from entity modifiers and whose damage comes from
 * update-handler timers, both registered on the sprite itself.
 */
public class Zombie5 extends AnimatedSprite
{

    /**
     * One repeating bite timer per stage, kept so the matching stopLeachDamageN can unregister it;
     * only the field for the level current on arrival is assigned.
     */
    private TimerHandler leachTimer1;
    private TimerHandler leachTimer2;
    private TimerHandler leachTimer3;
    private TimerHandler leachTimer4;
    private TimerHandler leachTimer5;

    /**
     * Fade length in seconds for isTouched; the longest hit-tile chain takes 0.5 s, so every tile
     * change lands while the sprite is still fading.
     */
    private float fadeOutDuration = 2;
    int lastRand = 1;

    /**
     * The approach starts as soon as the sprite is built; the pX and pY passed in are overridden
     * on the first update, when the move modifier sets the lane x and y 360.
     */
    public Zombie5(final float pX, final float pY,
                   final ITiledTextureRegion pTextureRegion,
                   VertexBufferObjectManager vbo)
    {
        super(pX, pY, pTextureRegion, vbo);
        // Walking loop over frames 0 to 3, 200 ms each, repeating until the move finishes.
        this.animate(new long[]
        { 200, 200, 200, 200});

        // A new Random per zombie picks the lane: nextInt(5) gives an index 0 to 4 into
        // spawnpoints, so for example index 2 puts the zombie at x 400.
        Random rand = new Random();
        int xspawnpoint = rand.nextInt(5);
        int[] spawnpoints =
        { 50, 225, 400, 575, 750 };
        float newxpoint = spawnpoints[xspawnpoint];

        // Grows from 0.2 to 6 times size over 10 s, the same duration as the move, so it reaches
        // full size as it arrives.
        ScaleModifier mScaleModifier = new ScaleModifier(10, 0.2f, 6f);
        // Keeps x fixed at the lane and moves y from 360 up to 80 over 10 s; reaching the end of
        // this modifier is what starts the bite.
        MoveModifier moveModifier = new MoveModifier(10, newxpoint, 360,
                newxpoint, 80)
        {

            @Override
            protected void onModifierFinished(IEntity pItem)
            {
                super.onModifierFinished(pItem);
                // Stops the walking loop before setting the bite animation, which gives zero
                // duration to frames 0 to 3 and 200 ms each to frames 4 and 5.
                stopAnimation();
                animate(new long[]
                { 0, 0, 0, 0, 200, 200 });
                // The current level selects which stage's health and leech counter are hit; a
                // level outside 1 to 5 matches no case, so the zombie sits at the top without
                // biting.
                switch (UserData.getInstance().getCurrentLevel())
                {
                    case 1:
                        doLeachDamage1();
                        break;
                    case 2:
                        doLeachDamage2();
                        break;
                    case 3:
                        doLeachDamage3();
                        break;
                    case 4:
                        doLeachDamage4();
                        break;
                    case 5:
                        doLeachDamage5();
                        break;
                }
            }
        };

        // Both modifiers are registered together, so scale and move advance on the same frames and
        // finish together.
        registerEntityModifier(mScaleModifier);
        registerEntityModifier(moveModifier);
    }

    /**
     * Kills the zombie for a hit with the given weapon; it only changes tiles and fades, and
     * leaves any bite timer to be stopped by the caller through stopLeachDamageN.
     */
    public void isTouched(int weapon)
    {
        AlphaModifier fadeOut = new AlphaModifier(fadeOutDuration, 1.0f, 0.0f);
        // Clearing comes before the fade is registered, or the fade would be removed too; it also
        // removes the move, so a zombie hit before arriving never runs onModifierFinished and
        // never starts biting.
        this.clearEntityModifiers();
        // Stopping the animation is needed, or the running frame loop would overwrite the hit
        // tiles set below.
        this.stopAnimation();
        this.registerEntityModifier(fadeOut);
        // The gore setting is read at hit time, so a change to it affects only later hits.
        int bloodgore = UserData.getInstance().getGore();

        // Gore 0 shows one static hit tile, and gore 1 plays the timed tile sequence. Any other
        // gore value, or a weapon outside 1 to 4, changes no tile and only fades.
        switch (bloodgore)
        {
            case 0:
                if (weapon == 1 || weapon == 2)
                {
                    // Weapons 1 and 2 use tile 6, and weapons 3 and 4 use tile 8.
                    this.setCurrentTileIndex(6);
                } else if (weapon == 3 || weapon == 4)
                {
                    this.setCurrentTileIndex(8);
                }
                break;
            case 1:
                if (weapon == 1 || weapon == 2)
                {
                    // With gore on, weapons 1 and 2 switch from tile 6 to tile 7 after 0.1 s.
                    this.setCurrentTileIndex(6);
                    // After 0.1 s the delay's finish callback swaps to the second hit tile, while
                    // the fade keeps running beside it.
                    DelayModifier waitmodifier = new DelayModifier(0.1f)
                    {
                        @Override
                        protected void onModifierFinished(IEntity pItem)
                        {
                            super.onModifierFinished(pItem);
                            setCurrentTileIndex(7);
                        }
                    };
                    this.registerEntityModifier(waitmodifier);
                } else if (weapon == 3 || weapon == 4)
                {
                    this.setCurrentTileIndex(8);
                    // Each delay registers the next one when it finishes, stepping tiles 8, 9, 10,
                    // 11, 12, 13 at 0.1 s intervals, so tile 13 shows 0.5 s after the hit.
                    DelayModifier waitmodifier = new DelayModifier(0.1f)
                    {
                        @Override
                        protected void onModifierFinished(IEntity pItem)
                        {
                            super.onModifierFinished(pItem);
                            setCurrentTileIndex(9);

                            // A fresh modifier is registered from inside the finishing one's
                            // callback, so only one delay in the chain is ever active at a time.
                            DelayModifier waitmodifier = new DelayModifier(0.1f)
                            {
                                @Override
                                protected void onModifierFinished(IEntity pItem)
                                {
                                    super.onModifierFinished(pItem);
                                    setCurrentTileIndex(10);

                                    DelayModifier waitmodifier = new DelayModifier(
                                            0.1f)
                                    {
                                        @Override
                                        protected void onModifierFinished(
                                                IEntity pItem)
                                        {
                                            super.onModifierFinished(pItem);
                                            setCurrentTileIndex(11);

                                            DelayModifier waitmodifier = new DelayModifier(
                                                    0.1f)
                                            {
                                                @Override
                                                protected void onModifierFinished(
                                                        IEntity pItem)
                                                {
                                                    super.onModifierFinished(pItem);
                                                    setCurrentTileIndex(12);

                                                    DelayModifier waitmodifier = new DelayModifier(
                                                            0.1f)
                                                    {
                                                        @Override
                                                        protected void onModifierFinished(
                                                                IEntity pItem)
                                                        {
                                                            super.onModifierFinished(pItem);
                                                            // Last step of the chain; tile 13 stays until the
                                                            // fade ends, since no further delay is registered.
                                                            setCurrentTileIndex(13);
                                                        }
                                                    };
                                                    registerEntityModifier(waitmodifier);
                                                }
                                            };
                                            registerEntityModifier(waitmodifier);
                                        }
                                    };
                                    registerEntityModifier(waitmodifier);
                                }
                            };
                            registerEntityModifier(waitmodifier);
                        }
                    };
                    this.registerEntityModifier(waitmodifier);
                }
                break;
        }
    }

    /**
     * Removes the zombie from play without detaching it from the scene.
     */
    public void reachEnd()
    {
        this.setVisible(false);
        // With updates ignored, the engine skips this entity's managed update, so its modifiers
        // and its registered bite timer stop advancing as well.
        this.setIgnoreUpdate(true);
    }

    /**
     * Bite for stage 1: one immediate hit, a leech-counter update and the bite sound, then a timer
     * that repeats the smaller hit every second until stopLeachDamage1 runs.
     */
    public void doLeachDamage1()
    {
        doDamage1();
        Stage1.setLeachCounter(1);
        ResourcesManager.getInstance().bite.play();
        // The timer repeats and its first tick comes one second after the opening bite; each tick
        // uses doLeachDamage21, not doDamage1, so the repeats are smaller.
        leachTimer1 = new TimerHandler(1f, true, new ITimerCallback()
        {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler)
            {
                doLeachDamage21();
                // The counter is set on every tick as well as at the start, so Stage1 sees it
                // again after each repeat hit.
                Stage1.setLeachCounter(1);
            }
        });
        // Registered as an update handler rather than an entity modifier, so clearEntityModifiers
        // in isTouched leaves it running.
        this.registerUpdateHandler(leachTimer1);
    }

    /**
     * Same sequence as doLeachDamage1, aimed at Stage2 and stored in leachTimer2.
     */
    public void doLeachDamage2()
    {
        doDamage2();
        Stage2.setLeachCounter(1);
        ResourcesManager.getInstance().bite.play();
        leachTimer2 = new TimerHandler(1f, true, new ITimerCallback()
        {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler)
            {
                doLeachDamage22();
                Stage2.setLeachCounter(1);
            }
        });
        this.registerUpdateHandler(leachTimer2);
    }

    /**
     * Same sequence as doLeachDamage1, aimed at Stage3 and stored in leachTimer3.
     */
    public void doLeachDamage3()
    {
        doDamage3();
        Stage3.setLeachCounter(1);
        ResourcesManager.getInstance().bite.play();
        leachTimer3 = new TimerHandler(1f, true, new ITimerCallback()
        {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler)
            {
                doLeachDamage23();
                Stage3.setLeachCounter(1);
            }
        });
        this.registerUpdateHandler(leachTimer3);
    }

    /**
     * Same sequence as doLeachDamage1, aimed at Stage4 and stored in leachTimer4.
     */
    public void doLeachDamage4()
    {
        doDamage4();
        Stage4.setLeachCounter(1);
        ResourcesManager.getInstance().bite.play();
        leachTimer4 = new TimerHandler(1f, true, new ITimerCallback()
        {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler)
            {
                doLeachDamage24();
                Stage4.setLeachCounter(1);
            }
        });
        this.registerUpdateHandler(leachTimer4);
    }

    /**
     * Same sequence as doLeachDamage1, aimed at Stage5 and stored in leachTimer5.
     */
    public void doLeachDamage5()
    {
        doDamage5();
        Stage5.setLeachCounter(1);
        ResourcesManager.getInstance().bite.play();
        leachTimer5 = new TimerHandler(1f, true, new ITimerCallback()
        {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler)
            {
                doLeachDamage25();
                Stage5.setLeachCounter(1);
            }
        });
        this.registerUpdateHandler(leachTimer5);
    }

    /**
     * Removes only the stage 1 timer, so it must follow doLeachDamage1 on this same zombie to have
     * any effect.
     */
    public void stopLeachDamage1()
    {
        this.unregisterUpdateHandler(leachTimer1);
    }

    /**
     * Removes only the timer started by doLeachDamage2.
     */
    public void stopLeachDamage2()
    {
        this.unregisterUpdateHandler(leachTimer2);
    }

    /**
     * Removes only the timer started by doLeachDamage3.
     */
    public void stopLeachDamage3()
    {
        this.unregisterUpdateHandler(leachTimer3);
    }

    /**
     * Removes only the timer started by doLeachDamage4.
     */
    public void stopLeachDamage4()
    {
        this.unregisterUpdateHandler(leachTimer4);
    }

    /**
     * Removes only the timer started by doLeachDamage5.
     */
    public void stopLeachDamage5()
    {
        this.unregisterUpdateHandler(leachTimer5);
    }

    /**
     * Opening-bite value for Stage1, 20 minus twice the player level for levels 1 to 8; for
     * example level 3 gives 14. Any other level, including 0 or above 8, falls to the final branch
     * and passes 2.
     */
    private void doDamage1()
    {
        // Each branch reads the player level again from UserData instead of caching it, so one
        // call compares the same value up to eight times.
        if (UserData.getInstance().getPlayersLevel() == 1)
        {
            Stage1.setMyHealth(18);
        } else if (UserData.getInstance().getPlayersLevel() == 2)
        {
            Stage1.setMyHealth(16);
        } else if (UserData.getInstance().getPlayersLevel() == 3)
        {
            Stage1.setMyHealth(14);
        } else if (UserData.getInstance().getPlayersLevel() == 4)
        {
            Stage1.setMyHealth(12);
        } else if (UserData.getInstance().getPlayersLevel() == 5)
        {
            Stage1.setMyHealth(10);
        } else if (UserData.getInstance().getPlayersLevel() == 6)
        {
            Stage1.setMyHealth(8);
        } else if (UserData.getInstance().getPlayersLevel() == 7)
        {
            Stage1.setMyHealth(6);
        } else if (UserData.getInstance().getPlayersLevel() == 8)
        {
            Stage1.setMyHealth(4);
        } else
        {
            Stage1.setMyHealth(2);
        }
    }

    /**
     * Same level table as doDamage1, from 18 at level 1 down to 4 at level 8 and 2 otherwise,
     * applied to Stage2.
     */
    private void doDamage2()
    {
        if (UserData.getInstance().getPlayersLevel() == 1)
        {
            Stage2.setMyHealth(18);
        } else if (UserData.getInstance().getPlayersLevel() == 2)
        {
            Stage2.setMyHealth(16);
        } else if (UserData.getInstance().getPlayersLevel() == 3)
        {
            Stage2.setMyHealth(14);
        } else if (UserData.getInstance().getPlayersLevel() == 4)
        {
            Stage2.setMyHealth(12);
        } else if (UserData.getInstance().getPlayersLevel() == 5)
        {
            Stage2.setMyHealth(10);
        } else if (UserData.getInstance().getPlayersLevel() == 6)
        {
            Stage2.setMyHealth(8);
        } else if (UserData.getInstance().getPlayersLevel() == 7)
        {
            Stage2.setMyHealth(6);
        } else if (UserData.getInstance().getPlayersLevel() == 8)
        {
            Stage2.setMyHealth(4);
        } else
        {
            Stage2.setMyHealth(2);
        }
    }

    /**
     * Same level table as doDamage1, applied to Stage3.
     */
    private void doDamage3()
    {
        if (UserData.getInstance().getPlayersLevel() == 1)
        {
            Stage3.setMyHealth(18);
        } else if (UserData.getInstance().getPlayersLevel() == 2)
        {
            Stage3.setMyHealth(16);
        } else if (UserData.getInstance().getPlayersLevel() == 3)
        {
            Stage3.setMyHealth(14);
        } else if (UserData.getInstance().getPlayersLevel() == 4)
        {
            Stage3.setMyHealth(12);
        } else if (UserData.getInstance().getPlayersLevel() == 5)
        {
            Stage3.setMyHealth(10);
        } else if (UserData.getInstance().getPlayersLevel() == 6)
        {
            Stage3.setMyHealth(8);
        } else if (UserData.getInstance().getPlayersLevel() == 7)
        {
            Stage3.setMyHealth(6);
        } else if (UserData.getInstance().getPlayersLevel() == 8)
        {
            Stage3.setMyHealth(4);
        } else
        {
            Stage3.setMyHealth(2);
        }
    }

    /**
     * Same level table as doDamage1, applied to Stage4.
     */
    private void doDamage4()
    {
        if (UserData.getInstance().getPlayersLevel() == 1)
        {
            Stage4.setMyHealth(18);
        } else if (UserData.getInstance().getPlayersLevel() == 2)
        {
            Stage4.setMyHealth(16);
        } else if (UserData.getInstance().getPlayersLevel() == 3)
        {
            Stage4.setMyHealth(14);
        } else if (UserData.getInstance().getPlayersLevel() == 4)
        {
            Stage4.setMyHealth(12);
        } else if (UserData.getInstance().getPlayersLevel() == 5)
        {
            Stage4.setMyHealth(10);
        } else if (UserData.getInstance().getPlayersLevel() == 6)
        {
            Stage4.setMyHealth(8);
        } else if (UserData.getInstance().getPlayersLevel() == 7)
        {
            Stage4.setMyHealth(6);
        } else if (UserData.getInstance().getPlayersLevel() == 8)
        {
            Stage4.setMyHealth(4);
        } else
        {
            Stage4.setMyHealth(2);
        }
    }

    /**
     * Same level table as doDamage1, applied to Stage5.
     */
    private void doDamage5()
    {
        if (UserData.getInstance().getPlayersLevel() == 1)
        {
            Stage5.setMyHealth(18);
        } else if (UserData.getInstance().getPlayersLevel() == 2)
        {
            Stage5.setMyHealth(16);
        } else if (UserData.getInstance().getPlayersLevel() == 3)
        {
            Stage5.setMyHealth(14);
        } else if (UserData.getInstance().getPlayersLevel() == 4)
        {
            Stage5.setMyHealth(12);
        } else if (UserData.getInstance().getPlayersLevel() == 5)
        {
            Stage5.setMyHealth(10);
        } else if (UserData.getInstance().getPlayersLevel() == 6)
        {
            Stage5.setMyHealth(8);
        } else if (UserData.getInstance().getPlayersLevel() == 7)
        {
            Stage5.setMyHealth(6);
        } else if (UserData.getInstance().getPlayersLevel() == 8)
        {
            Stage5.setMyHealth(4);
        } else
        {
            Stage5.setMyHealth(2);
        }
    }

    /**
     * Repeat-bite value for Stage1, 16 minus twice the player level for levels 1 to 6; for example
     * level 3 gives 10. Level 7 and every level outside 1 to 6 pass 2, the same as the opening
     * bite gives from level 9 on.
     */
    private void doLeachDamage21()
    {
        if (UserData.getInstance().getPlayersLevel() == 1)
        {
            Stage1.setMyHealth(14);
        } else if (UserData.getInstance().getPlayersLevel() == 2)
        {
            Stage1.setMyHealth(12);
        } else if (UserData.getInstance().getPlayersLevel() == 3)
        {
            Stage1.setMyHealth(10);
        } else if (UserData.getInstance().getPlayersLevel() == 4)
        {
            Stage1.setMyHealth(8);
        } else if (UserData.getInstance().getPlayersLevel() == 5)
        {
            Stage1.setMyHealth(6);
        } else if (UserData.getInstance().getPlayersLevel() == 6)
        {
            Stage1.setMyHealth(4);
        } else
        {
            Stage1.setMyHealth(2);
        }
    }

    /**
     * Same repeat table as doLeachDamage21, 14 at level 1 down to 4 at level 6 and 2 otherwise,
     * applied to Stage2.
     */
    private void doLeachDamage22()
    {
        if (UserData.getInstance().getPlayersLevel() == 1)
        {
            Stage2.setMyHealth(14);
        } else if (UserData.getInstance().getPlayersLevel() == 2)
        {
            Stage2.setMyHealth(12);
        } else if (UserData.getInstance().getPlayersLevel() == 3)
        {
            Stage2.setMyHealth(10);
        } else if (UserData.getInstance().getPlayersLevel() == 4)
        {
            Stage2.setMyHealth(8);
        } else if (UserData.getInstance().getPlayersLevel() == 5)
        {
            Stage2.setMyHealth(6);
        } else if (UserData.getInstance().getPlayersLevel() == 6)
        {
            Stage2.setMyHealth(4);
        } else
        {
            Stage2.setMyHealth(2);
        }
    }

    /**
     * Same repeat table as doLeachDamage21, applied to Stage3.
     */
    private void doLeachDamage23()
    {
        if (UserData.getInstance().getPlayersLevel() == 1)
        {
            Stage3.setMyHealth(14);
        } else if (UserData.getInstance().getPlayersLevel() == 2)
        {
            Stage3.setMyHealth(12);
        } else if (UserData.getInstance().getPlayersLevel() == 3)
        {
            Stage3.setMyHealth(10);
        } else if (UserData.getInstance().getPlayersLevel() == 4)
        {
            Stage3.setMyHealth(8);
        } else if (UserData.getInstance().getPlayersLevel() == 5)
        {
            Stage3.setMyHealth(6);
        } else if (UserData.getInstance().getPlayersLevel() == 6)
        {
            Stage3.setMyHealth(4);
        } else
        {
            Stage3.setMyHealth(2);
        }
    }

    /**
     * Same repeat table as doLeachDamage21, applied to Stage4.
     */
    private void doLeachDamage24()
    {
        if (UserData.getInstance().getPlayersLevel() == 1)
        {
            Stage4.setMyHealth(14);
        } else if (UserData.getInstance().getPlayersLevel() == 2)
        {
            Stage4.setMyHealth(12);
        } else if (UserData.getInstance().getPlayersLevel() == 3)
        {
            Stage4.setMyHealth(10);
        } else if (UserData.getInstance().getPlayersLevel() == 4)
        {
            Stage4.setMyHealth(8);
        } else if (UserData.getInstance().getPlayersLevel() == 5)
        {
            Stage4.setMyHealth(6);
        } else if (UserData.getInstance().getPlayersLevel() == 6)
        {
            Stage4.setMyHealth(4);
        } else
        {
            Stage4.setMyHealth(2);
        }
    }

    /**
     * Same repeat table as doLeachDamage21, applied to Stage5.
     */
    private void doLeachDamage25()
    {
        if (UserData.getInstance().getPlayersLevel() == 1)
        {
            Stage5.setMyHealth(14);
        } else if (UserData.getInstance().getPlayersLevel() == 2)
        {
            Stage5.setMyHealth(12);
        } else if (UserData.getInstance().getPlayersLevel() == 3)
        {
            Stage5.setMyHealth(10);
        } else if (UserData.getInstance().getPlayersLevel() == 4)
        {
            Stage5.setMyHealth(8);
        } else if (UserData.getInstance().getPlayersLevel() == 5)
        {
            Stage5.setMyHealth(6);
        } else if (UserData.getInstance().getPlayersLevel() == 6)
        {
            Stage5.setMyHealth(4);
        } else
        {
            Stage5.setMyHealth(2);
        }
    }
}
